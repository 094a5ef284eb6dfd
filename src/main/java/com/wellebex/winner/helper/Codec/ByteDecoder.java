/*
 * Collects the whole input in 1 KB reads before decoding, because Base64 text split at arbitrary
 * chunk boundaries cannot be decoded piece by piece. Neither stream is closed here.
 */
package com.wellebex.winner.helper.Codec;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64 文本解码，与 ByteEncoder 相对
 */
public class ByteDecoder extends AbstractByteDecoder {

    @Override
    public void decode(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            text.write(buffer, 0, n);
        }
        try {
            // Base64 throws IllegalArgumentException on malformed text, and it is rethrown as
            // IOException so callers handle one exception type.
            out.write(Base64.decode(text.toByteArray(), Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            throw new IOException(e.getMessage());
        }
    }
}
