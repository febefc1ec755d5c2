package com.telvozo.pos.printer.escpos;

/**
 * ESC/POS commands for the customer display.
 */
public class ESCPOS {

    // ESC = 2: selects the customer display as the peripheral.
    public static final byte[] SELECT_DISPLAY = {0x1B, 0x3D, 0x02};
    /**
     * Sent after SELECT_DISPLAY; TPETest expects select, clear, home in that order.
     */
    public static final byte[] VISOR_CLEAR = {0x0C};
    public static final byte[] VISOR_HOME = {0x0B};
}
