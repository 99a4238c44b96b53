/*
 * Gson maps the reply's "list" array to sponsoredItems; session is saved for later requests.
 */
package com.cydevia.api.taboola.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaboolaResponse
{
    public String session;

    @SerializedName("list")
    public List<SponsoredItem> sponsoredItems;
}
