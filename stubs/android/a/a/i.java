// Stands for android.databinding.adapters.TextViewBindingAdapter.OnTextChanged under its obfuscated name.
package android.a.a;
public interface i extends android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
}
