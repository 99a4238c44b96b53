/*
 * Lazily builds one shared Gson that decodes NewsContainment through NewsDeserializer; getGson is
 * synchronized, so concurrent first calls create a single instance.
 */
package com.handmark.data.news;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.server.typeadapters.NewsDeserializer;

public class NewsJsonHelpers {
    private static Gson gson = null;

    private NewsJsonHelpers() { /* prevent instantiation */ }

    public static synchronized Gson getGson() {
        if ( gson == null ) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(NewsContainment.class, new NewsDeserializer())
                    .create();
        }
        return gson;
    }

}
