// Stands for android.databinding.DataBindingUtil under its obfuscated name.
package android.a;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
public class f {
    /** getDefaultComponent */
    public static e A() {
        return (e) DataBindingUtil.getDefaultComponent();
    }

    /** inflate */
    public static <T extends ViewDataBinding> T a(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, e bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /** inflate, not attached to the parent */
    public static <T extends ViewDataBinding> T a(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false);
    }
}
