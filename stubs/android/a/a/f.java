// Stands for android.databinding.adapters.TextViewBindingAdapter under its obfuscated name.
package android.a.a;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.widget.TextView;
public class f {
    /** getTextString */
    public static String a(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    /** setText */
    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** setTextWatcher, with no before-text-changed listener */
    public static void a(TextView view, TextViewBindingAdapter.OnTextChanged on,
            TextViewBindingAdapter.AfterTextChanged after, InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, null, on, after, textAttrChanged);
    }
}
