// Stands for android.databinding.generated.callback.OnClickListener under its obfuscated name.
package android.a.b.a;
public class c_2 extends android.databinding.generated.callback.OnClickListener {
    public c_2(d listener, int sourceId) {
        super(listener, sourceId);
    }
}
