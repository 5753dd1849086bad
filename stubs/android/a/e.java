// Stands for android.databinding.DataBindingComponent under its obfuscated name.
package android.a;
public interface e extends android.databinding.DataBindingComponent {
}
