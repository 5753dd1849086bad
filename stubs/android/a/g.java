// Stands for android.databinding.InverseBindingListener under its obfuscated name.
package android.a;
public interface g extends android.databinding.InverseBindingListener {
}
