/*
 * Error body of a failed news response; its message becomes the exception text.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

public class NewsError {
    @Nullable
    public String type;

    @Nullable
    public Integer code;

    @Nullable
    public String message;
}
