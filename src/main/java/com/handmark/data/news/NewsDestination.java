/*
 * Gson model of one place a story is published; snake_case keys map to camelCase fields, and
 * NewsParser reads none of them.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NewsDestination {
    @SerializedName("dest_name")
    @Nullable
    public String destName;

    @SerializedName("dest_category_id")
    @Nullable
    public Integer destCategoryId;

    @Nullable
    public String link;

    @SerializedName("id_number")
    @Nullable
    public String idNumber;
}
