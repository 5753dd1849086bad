// Stands for android.databinding.generated.callback.OnTextChanged.Listener under its obfuscated name.
package android.a.b.a;
public interface h extends android.databinding.generated.callback.OnTextChanged.Listener {
}
