/*
 * Checked exception type that hands only a text message to its callers.
 */
package com.cydevia.twitpicapi;

public class TwitPicException extends Exception {
    private static final long serialVersionUID = 1L;

    public TwitPicException(int responseCode, String message) {
        super(message);
    }
}
