/*
 * Response whose stories sit in one list, parsed under the container name data.
 */
package com.handmark.data.news;

import java.util.ArrayList;

public class NewsDataContainer implements NewsContainment {
    public ArrayList<NewsStory> data;
}
