package com.handmark.utils;

/**
 * Base64 of the stored settings: encoding is com.cydevia.utils.Base64's, decoding reads it back.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return com.cydevia.utils.Base64.encode(data);
    }

    public static byte[] decode(String text) throws Base64DecoderException {
        try {
            return java.util.Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
