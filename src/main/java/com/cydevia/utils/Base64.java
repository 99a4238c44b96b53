package com.cydevia.utils;

/**
 * Base64 encoding (standard alphabet, with padding, no line breaks) of the app's request
 * credentials and signatures.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
