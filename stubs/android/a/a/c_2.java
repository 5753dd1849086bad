// Stands for android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelectedComponentListener
// under its obfuscated name, with only the inverse (selectedItemPositionAttrChanged) listener.
package android.a.a;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.AdapterViewBindingAdapter;
public class c_2 extends AdapterViewBindingAdapter.OnItemSelectedComponentListener {
    public c_2(InverseBindingListener attrChanged) {
        super(null, null, attrChanged);
    }
}
