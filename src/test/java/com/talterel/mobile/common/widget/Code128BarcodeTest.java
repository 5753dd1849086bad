/*
 * Checks that both encoders turn text into Code 128 symbol values: a start code, the data values,
 * a mod-103 check and stop 106. widths then maps each value to the widths of its bars and spaces.
 */
package com.talterel.mobile.common.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Code128BarcodeTest {

    @Test
    public void codeSetCEncodesDigitPairsWithCheckAndStop() {
        Code128CBarcode barcode = new Code128CBarcode(RuntimeEnvironment.getApplication());
        // Start C (105), 12, 34, check (105 + 1*12 + 2*34) % 103 = 82, stop; an odd count gets a leading zero.
        assertArrayEquals(new int[] {105, 12, 34, 82, 106}, barcode.encode("1234"));
        // "123" is padded to "0123", giving values 1 and 23; the check is (105 + 1*1 + 2*23) % 103
        // = 152 % 103 = 49.
        assertArrayEquals(new int[] {105, 1, 23, 49, 106}, barcode.encode("123"));
        // Each symbol becomes six widths and the stop becomes seven, joined in order into one
        // string.
        assertEquals("211232" + "112232" + "131123" + "121241" + "2331112",
                Code128CBarcode.widths(barcode.encode("1234")));
    }

    @Test
    public void codeSetAEncodesEachCharacter() {
        Code128ABarcode barcode = new Code128ABarcode(RuntimeEnvironment.getApplication());
        // Start A (103), 'A' = 33, 'b' as 'B' = 34, '1' = 17, check (103 + 33 + 68 + 51) % 103 = 49, stop.
        assertArrayEquals(new int[] {103, 33, 34, 17, 49, 106}, barcode.encode("Ab1"));
    }
}
