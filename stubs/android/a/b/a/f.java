// Stands for android.databinding.generated.callback.OnFocusChangeListener.Listener under its obfuscated name.
package android.a.b.a;
public interface f extends android.databinding.generated.callback.OnFocusChangeListener.Listener {
}
