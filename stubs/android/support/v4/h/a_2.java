// Stands for android.support.v4.util.ArrayMap (of strings) under its obfuscated name.
package android.support.v4.h;
public class a_2 extends android.support.v4.util.ArrayMap<String, String> {
}
