// Stands for android.support.v4.util.ArrayMap under its obfuscated name.
package android.support.v4.h;
public class a_2<K, V> extends android.support.v4.util.ArrayMap<K, V> {
}
