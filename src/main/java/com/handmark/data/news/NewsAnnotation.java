/*
 * Gson model of one story annotation; short_name and full_name map to camelCase fields, and every
 * field may be null.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NewsAnnotation {
    @Nullable
    public String id;

    @SerializedName("short_name")
    @Nullable
    public String shortName;

    @SerializedName("full_name")
    @Nullable
    public String fullName;

    @Nullable
    public String type;
}
