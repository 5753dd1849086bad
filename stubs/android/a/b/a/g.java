// Stands for android.databinding.generated.callback.OnTextChanged under its obfuscated name.
package android.a.b.a;
public class g extends android.databinding.generated.callback.OnTextChanged implements android.a.a.i {
    public g(h listener, int sourceId) {
        super(listener, sourceId);
    }
}
