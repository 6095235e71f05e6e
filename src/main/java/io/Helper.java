// The stream helper that ByteStreams sets up when loaded: an output stream that discards what is written to it.
package io;

import java.io.OutputStream;

public final class Helper extends OutputStream {
    @Override
    public void write(int b) {
    }

    @Override
    public void write(byte[] b, int off, int len) {
        java.util.Objects.checkFromIndexSize(off, len, b.length);
    }
}
