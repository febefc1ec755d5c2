/*
 * Checks that getColor turns an "r,g,b" string into lower-case #rrggbb hex and throws on bad
 * parts.
 */
package com.telvozo.pos.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ColorUtilsTest {

    @Test
    public void givesLowerCaseHexPaddedToSixDigits() {
        // 0,0,255 shows the padding: 255 alone is ff, padded to 0000ff.
        assertEquals("#0000ff", ColorUtils.getColor("0,0,255"));
        assertEquals("#ff8000", ColorUtils.getColor("255,128,0"));
    }

    @Test
    public void rejectsPartsThatAreNotNumbersOrOutOfRange() {
        assertThrows(NumberFormatException.class, () -> ColorUtils.getColor("0,x,255"));
        assertThrows(IllegalArgumentException.class, () -> ColorUtils.getColor("0,256,255"));
    }
}
