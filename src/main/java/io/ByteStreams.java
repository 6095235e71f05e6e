/*
 * Reads a stream fully into one byte array by filling a queue of growing chunks, then joining them
 * when the stream ends. readAll fills each chunk completely before allocating the next, so only
 * the last chunk can be partial, and joinBuffers relies on that when it trims to the total.
 */
package io;

import app.media.ui.MediaUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams {
    static {
        new Helper();
    }

    public static byte[] readAll(InputStream inputStream) throws IOException {
        ArrayDeque buffers = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is 128 bytes.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int total = 0;
        while (total < 2147483639) {
            int chunkLength = Math.min(chunkSize, 2147483639 - total);
            byte[] chunk = new byte[chunkLength];
            buffers.add(chunk);
            int offset = 0;
            while (offset < chunkLength) {
                int read = inputStream.read(chunk, offset, chunkLength - offset);
                if (read != -1) {
                    total += read;
                    offset += read;
                } else {
                    return joinBuffers(buffers, total);
                }
            }
            // Sizes grow 128, 512, 2048, 8192, 16384, quadrupling below 4096 and doubling after.
            chunkSize = MediaUtils.clampToInt(chunkSize * (chunkSize < 4096 ? 4L : 2L));
        }
        // At the size cap, one more read checks whether the stream really ended before giving up.
        if (inputStream.read() == -1) {
            return joinBuffers(buffers, 2147483639);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }

    public static byte[] joinBuffers(ArrayDeque buffers, int totalLength) {
        if (buffers.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) buffers.remove();
        // A single exactly-filled chunk is returned without copying.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] next = (byte[]) buffers.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            remaining -= count;
        }
        return result;
    }
}
