// Stand-in for the Bluetooth receipt printer library (com.xmwdkk.boothprint, not served by any registry; the
// printer is a device): only the members the app calls. The search lists the host's paired Bluetooth devices and the
// one picked is the printer; what is queued for it is kept and reported printed, not sent.
package com.xmwdkk.boothprint.printutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Builds an ESC/POS receipt: text in GBK and the commands for size, alignment and emphasis.
 */
public abstract class PrinterWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public PrinterWriter(int parting, int width) {

    }

    /**
     * Characters of the normal font on one line.
     */
    protected abstract int getLineWidth();

    private void write(byte... bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public void setFontSize(int size) {
        write((byte) 0x1d, (byte) 0x21, (byte) (size * 0x11));
    }

    public void setAlignCenter() {
        write((byte) 0x1b, (byte) 0x61, (byte) 1);
    }

    public void setEmphasizedOn() {
        write((byte) 0x1b, (byte) 0x45, (byte) 1);
    }

    public void setEmphasizedOff() {
        write((byte) 0x1b, (byte) 0x45, (byte) 0);
    }

    public void print(String text) throws IOException {
        out.write(text.getBytes(Charset.forName("GBK")));
    }

    public void printLineFeed() {
        write((byte) 0x0a);
    }

    public void printLine() throws IOException {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < getLineWidth(); i++) {
            line.append('-');
        }
        print(line.toString());
    }

    /**
     * The left text, then the right text after the given font size's spacing.
     */
    public void printInOneLine(String left, String right, int textSize) throws IOException {
        print(left);
        print(right);
    }

    public void feedPaperCutPartial() {
        write((byte) 0x1d, (byte) 0x56, (byte) 0x42, (byte) 0);
    }

    public byte[] getDataAndReset() {
        byte[] data = out.toByteArray();
        out.reset();
        return data;
    }

    public byte[] getDataAndClose() throws IOException {
        byte[] data = out.toByteArray();
        out.close();
        return data;
    }
}
