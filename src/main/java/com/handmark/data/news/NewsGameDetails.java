/*
 * Game abbreviation and league, copied to a news item only for gamedetails stories outside
 * TOPSTORY requests.
 */
package com.handmark.data.news;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NewsGameDetails {
    @SerializedName("game_abbr")
    @Nullable
    public String gameAbbr;

    @Nullable
    public String league;
}
