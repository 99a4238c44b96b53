package com.optimizely.ab.android.event_handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class EventHandlerUtils {
    private static final int BUFFER_SIZE = 32 * 1024;

    /**
     * Compresses given string, convert it to a base64 string, and return it
     *
     * @param str string to be compressed
     * @return compressed base64 string
     */
    public static String compress(String str) throws IOException {
        // getBytes() and the toString() in decompress both use the platform default charset, so a
        // string only round-trips unchanged when both sides share that charset.
        byte[] inputBytes = str.getBytes();

        Deflater deflater = new Deflater();
        deflater.setInput(inputBytes);

        // The initial capacity is only a size hint; the stream grows past it as compressed chunks
        // of up to BUFFER_SIZE bytes are written.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(inputBytes.length)) {
            // finish() must come before the loop: without it deflate() keeps waiting for more
            // input, finished() never turns true and the loop never ends.
            deflater.finish();
            byte[] buffer = new byte[BUFFER_SIZE];
            while (!deflater.finished()) {
                int bytesCompressed = deflater.deflate(buffer);
                outputStream.write(buffer, 0, bytesCompressed);
            }

            return encodeToBase64(outputStream.toByteArray());
        } finally {
            deflater.end();
        }
    }

    /**
     * Decode given base64 string to byte array, decompress it, and return a string
     *
     * @param str base64 string to be decompressed
     * @return decompressed string
     */
    public static String decompress(String str) throws Exception {
        byte[] inputBytes = decodeFromBase64(str);

        Inflater inflater = new Inflater();
        inflater.setInput(inputBytes);

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(inputBytes.length)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (!inflater.finished()) {
                int bytesCompressed = inflater.inflate(buffer);
                outputStream.write(buffer, 0, bytesCompressed);
            }

            return outputStream.toString();
        } finally {
            inflater.end();
        }
    }

    /**
     * A convenient encod the byte array to the base64 string.
     * Used {@link org.apache.commons.codec.binary.Base64} encoder.
     *
     * @param bytes Bytes array object to encode.
     * @return A new string created from the US-ASCII array which contains characters
     *      from the Base64 Alphabet.
     */
    static String encodeToBase64(byte[] bytes) {
        // A null array yields an empty string instead of throwing.
        return (bytes != null) ? new String(org.apache.commons.codec.binary.Base64.encodeBase64(bytes)) : "";
    }

    /**
     * A convenient decode a Base64 encoded char sequence.
     * Uses {@link org.apache.commons.codec.binary.Base64} decoder.
     *
     * @param base64String Byte array containing Base 64 data to decode.
     * @return A new byte array containing the decoded data bytes.
     */
    static byte[] decodeFromBase64(String base64String) {
        // base64String must not be null; getBytes() is called on it directly.
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64String.getBytes());
    }
}
