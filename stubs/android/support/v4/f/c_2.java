// Stands for android.support.v4.os.CancellationSignal under its obfuscated name (that class is
// final: this one holds it).
package android.support.v4.f;
public class c_2 {
    public final android.support.v4.os.CancellationSignal signal = new android.support.v4.os.CancellationSignal();

    public void cancel() {
        signal.cancel();
    }
}
