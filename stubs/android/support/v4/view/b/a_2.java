// Stands for android.support.v4.view.animation.FastOutLinearInInterpolator under its obfuscated name.
package android.support.v4.view.b;
public class a_2 extends android.support.v4.view.animation.FastOutLinearInInterpolator {
}
