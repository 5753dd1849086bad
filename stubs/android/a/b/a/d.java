// Stands for android.databinding.generated.callback.OnClickListener.Listener under its obfuscated name.
package android.a.b.a;
public interface d extends android.databinding.generated.callback.OnClickListener.Listener {
}
