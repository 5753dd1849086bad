/*
 * Handles row clicks forwarded by RecyclerItemClickListener. For a row whose item text equals a
 * fixed label, a string argument of the wallet fragment is copied into the vco_rememberedUsername
 * preference, and navigation event 20 is then sent. Other rows cause no action. The argument's key
 * is not held as a string literal but rebuilt by decodeString from the encodedData table.
 */
package com.pelvinex.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.vco.utils.PreferenceStore;

final class WalletClickListener {
    private static final byte[] encodedData = new byte[]{(byte) 21, (byte) 95, (byte) -110, (byte) -35, (byte) -21, (byte) -1, (byte) -21, (byte) -16, (byte) 22, (byte) -8};
    private static int seed = 0;
    private static int round = 1;
    private WalletSelectorFragment fragment;

    WalletClickListener(WalletSelectorFragment walletSelectorFragment) {
        this.fragment = walletSelectorFragment;
    }

    public final void onItemClick(View view) {
        TextView textView = (TextView) view.findViewById(R.id.item);
        ImageView imageView = (ImageView) view.findViewById(R.id.erroricon);
        textView.getText();
        if (textView.getText().toString().equals("My Visa Checkout")) {
            int step = seed + 125;
            round = step % 128;
            byte keyFactor = (byte) (encodedData[5] + 1);
            // getArguments() must be non-null here; the preference receives the string the
            // arguments hold under the rebuilt key, or null if there is none.
            PreferenceStore.getInstance().putString("vco_rememberedUsername", this.fragment.getArguments().getString(decodeString(keyFactor, keyFactor, (byte) keyFactor).intern()));
            Navigator.getInstance().handleEvent(20);
            if (step % 2 != 0) {
                int nextStep = round + 41;
                seed = nextStep % 128;
            }
            imageView.getVisibility();
            return;
        }
        imageView.getVisibility();
    }

    // Decodes a bundle key from encodedData
    private static String decodeString(byte valueFactor, byte offsetFactor, int lengthFactor) {
        // The output has 7 minus four times lengthFactor bytes; a length of zero or less throws
        // before the first byte is written.
        int length = 7 - lengthFactor * 4;
        byte[] data = encodedData;
        byte[] decoded = new byte[length];
        int last = length - 1;
        // Starts from 101 minus four times valueFactor and reads table bytes from index
        // 4*offsetFactor+4 onward. Each later output byte is the previous value minus the table
        // byte minus 13, truncated to a byte when stored.
        int value = 101 - valueFactor * 4;
        int index = offsetFactor * 4 + 4;
        int pos = 0;
        while (true) {
            decoded[pos] = (byte) value;
            if (pos == last) {
                // The two-argument String constructor with hibyte 0 maps each byte to the char
                // with its unsigned value.
                return new String(decoded, 0);
            }
            pos++;
            byte delta = data[index];
            int step = round + 115;
            seed = step % 128;
            index++;
            value = value - delta - 13;
        }
    }
}
