/*
 * Generic callback handed two values, of types E and R, on completion.
 */
package com.yahoo.gemini.ads.utils;

public interface CompletionCallback<E, R> {
    public void onComplete(final E arg, final R arg1);
}
