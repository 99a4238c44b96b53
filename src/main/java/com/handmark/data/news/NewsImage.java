/*
 * One story image; NewsParser stores src under the image's name and skips GIF sources.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

public class NewsImage {
    @Nullable
    public String width;

    @Nullable
    public String name;

    @Nullable
    public String src;

    @Nullable
    public String caption;

    @Nullable
    public String height;

    @Nullable
    public String id;
}
