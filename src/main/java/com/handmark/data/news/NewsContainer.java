/*
 * Response with four named story lists, which NewsParser reads in the order covers, headlines,
 * other, videos.
 */
package com.handmark.data.news;

import java.util.ArrayList;

public class NewsContainer implements NewsContainment {
    public ArrayList<NewsStory> covers;
    public ArrayList<NewsStory> headlines;
    public ArrayList<NewsStory> other;
    public ArrayList<NewsStory> videos;
}
