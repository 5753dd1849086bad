// Stands for android.databinding.BaseObservable under its obfuscated name.
package android.a;
public class a_2 extends android.databinding.BaseObservable {
}
