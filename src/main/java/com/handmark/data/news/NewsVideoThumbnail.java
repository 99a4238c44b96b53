/*
 * Three thumbnail sizes; tablets prefer medium, other layouts small, falling back to large first.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

public class NewsVideoThumbnail {
    @Nullable
    public String small;

    @Nullable
    public String medium;

    @Nullable
    public String large;
}
