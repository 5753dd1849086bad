// Stands for android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged under its obfuscated name.
package android.a.a;
public interface g extends android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
}
