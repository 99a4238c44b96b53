/*
 * Response shape that makes NewsParser.getNewCache throw instead of filling the cache.
 */
package com.handmark.data.news;

public class NewsErrorContainer implements NewsContainment {
    public NewsError error;
}
