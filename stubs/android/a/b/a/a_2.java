// Stands for android.databinding.generated.callback.AfterTextChanged under its obfuscated name.
package android.a.b.a;
public class a_2 extends android.databinding.generated.callback.AfterTextChanged implements android.a.a.g {
    public a_2(b_2 listener, int sourceId) {
        super(listener, sourceId);
    }
}
