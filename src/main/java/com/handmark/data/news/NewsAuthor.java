/*
 * Story author that NewsParser.setStoryAuthor turns into author, byline and author_id properties
 * on a news item.
 */
package com.handmark.data.news;

import com.google.gson.annotations.SerializedName;

/**
 * Container POJO for News API
 */
public class NewsAuthor {
    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    public Integer id;
    public String byline;
    public String email;
}
