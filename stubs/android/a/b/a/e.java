// Stands for android.databinding.generated.callback.OnFocusChangeListener under its obfuscated name.
package android.a.b.a;
public class e extends android.databinding.generated.callback.OnFocusChangeListener {
    public e(f listener, int sourceId) {
        super(listener, sourceId);
    }
}
