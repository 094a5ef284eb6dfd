/*
 * Inflates a zlib-wrapped deflate stream that follows a four-byte length prefix and returns
 * exactly the bytes inflated. It returns null when the input is shorter than four bytes, the
 * stated length is negative, or inflation throws.
 */
package com.app.compress;

import com.a.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.InflaterInputStream;

public final class Decompressor {
    public static byte[] decompress(byte[] data) {
        int count = 0;
        byte[] result = null;
        // Inputs under four bytes skip all work and return null, while a null array throws as soon
        // as length is read.
        if (data.length >= 4) {
            // The first four bytes hold the uncompressed length
            int expectedLength = ByteUtils.readInt(data, 0);
            if (expectedLength < 0) {
                return null;
            }
            // Only the bytes after the prefix are copied out, so the stream never sees the length
            // field.
            byte[] compressed = new byte[data.length - 4];
            System.arraycopy(data, 4, compressed, 0, compressed.length);
            InflaterInputStream inflateStream = new InflaterInputStream(new ByteArrayInputStream(compressed));
            // Malformed deflate data comes out of read as a ZipException, which is an IOException,
            // so it also ends in the catch below.
            try {
                // The buffer grows with the data actually inflated, up to the stated length
                byte[] buffer = new byte[Math.min(expectedLength, 256)];
                int offset = 0;
                // Stops when the stated length is reached or read returns -1, so inflated data
                // beyond the stated length is never read.
                while (offset < expectedLength && count != -1) {
                    if (offset == buffer.length) {
                        // Runs only when the buffer is full and doubles it, capped at the stated
                        // length: 1000 grows 256, 512, 1000.
                        buffer = Arrays.copyOf(buffer, (int) Math.min((long) buffer.length * 2, (long) expectedLength));
                    }
                    count = inflateStream.read(buffer, offset, Math.min(buffer.length - offset, 256));
                    if (count > 0) {
                        offset += count;
                    }
                }
                // A stream that ends early yields an array trimmed to the bytes actually read.
                result = offset == buffer.length ? buffer : Arrays.copyOf(buffer, offset);
            } catch (IOException e) {
                // A read failure leaves the result null
            }
        }
        return result;
    }
}
