/*
 * Starts stubs/terminal.py on a fixed port path, waits for it to report ready, then runs one TPE
 * operation and closes it so the script can exit. Each test then reads the script's output to its
 * end and compares the last line with the bytes expected on the wire, in send order.
 */
package com.telvozo.pos.payment;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Runs TPE against stubs/terminal.py, the stand-in for the payment terminal, and compares what the
 * stand-in received, printed with bytes outside printable ASCII as \xNN.
 */
public class TPETest {

    private static final String PORT = "target/tpe-test";
    /**
     * Same bytes as ESCPOS SELECT_DISPLAY, VISOR_CLEAR and VISOR_HOME, in that order; each test
     * that opens the port expects them first.
     */
    private static final String DISPLAY = "\\x1b=\\x02\\x0c\\x0b";
    private static final String FRAME = "\\x02" + "0100000020100978" + "\\x03" + "\\x07";

    private BufferedReader terminal;

    private TPE openTerminal(String... flags) throws IOException {
        List<String> command = new ArrayList<>(List.of("python3", "stubs/terminal.py", PORT));
        command.addAll(List.of(flags));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        terminal = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until the script has created the port, so TPE does not open it too early.
        assertEquals("ready", terminal.readLine());
        // Set before the TPE is built so the RXTX serial library sees this path among its ports.
        System.setProperty("gnu.io.rxtx.SerialPorts", PORT);
        return new TPE(PORT);
    }

    private String received() throws IOException {
        String line, last = null;
        // Reads to end of stream, so this waits for the script to exit; returns null if it printed
        // nothing after ready.
        while ((line = terminal.readLine()) != null) {
            last = line;
        }
        return last;
    }

    @Test
    public void acceptedPaymentEndsWithEot() throws Exception {
        TPE tpe = openTerminal();
        tpe.writeMessage();
        tpe.close();
        // After the display codes come \x05, the frame, then \x04.
        assertEquals(DISPLAY + "\\x05" + FRAME + "\\x04", received());
    }

    @Test
    public void refusedSessionSendsNoFrame() throws Exception {
        TPE tpe = openTerminal("--refuse");
        tpe.writeMessage();
        tpe.close();
        // When the script refuses, TPE stops after \x05 and sends neither frame nor \x04.
        assertEquals(DISPLAY + "\\x05", received());
    }

    @Test
    public void clearVisorSendsTheDisplayCodes() throws Exception {
        TPE tpe = openTerminal();
        tpe.clearVisor();
        tpe.close();
        assertEquals(DISPLAY, received());
    }

    @Test
    public void missingPortWritesAndThrowsNothing() throws Exception {
        // Passes only if none of these calls throws, for both a null and a nonexistent port.
        for (String port : new String[] {null, "target/no-such-port"}) {
            TPE tpe = new TPE(port);
            tpe.clearVisor();
            tpe.writeMessage();
            tpe.close();
        }
    }
}
