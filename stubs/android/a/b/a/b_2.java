// Stands for android.databinding.generated.callback.AfterTextChanged.Listener under its obfuscated name.
package android.a.b.a;
public interface b_2 extends android.databinding.generated.callback.AfterTextChanged.Listener {
}
