/*
 * Reads a stream in chunks of up to 1024 bytes, then joins them into one array. Reading stops once
 * the total passes maxBytes, so the result can exceed maxBytes by up to 1024 bytes, and it is null
 * when nothing was read.
 */
package com.galvenix.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

public class StreamUtils {
    public static byte[] readStreamLimited(final InputStream inputStream, final int maxBytes) throws IOException {
        Collection<byte[]> pieces = new ArrayList<>();
        int len = 1024;
        int total = 0;
        byte[] temp = new byte[len];
        byte[] piece;
        while ((len = inputStream.read(temp)) != -1) {
            if (len <= 0) {
                continue;
            }
            piece = new byte[len];
            // Each chunk is copied because temp is overwritten by the next read.
            System.arraycopy(temp, 0, piece, 0, len);
            pieces.add(piece);
            total += piece.length;
            if (total > maxBytes) {
                // The input stream is left open; closing it stays with the caller.
                break;
            }
        }
        ByteArrayOutputStream output = null;
        byte[] result = null;
        try {
            if (total > 0) {
                output = new ByteArrayOutputStream(total);
                for (byte[] bytes : pieces) {
                    output.write(bytes);
                }
                result = output.toByteArray();
            }
        } finally {
            if (output != null) {
                output.close();
                output = null;
            }
        }
        return result;
    }
}
