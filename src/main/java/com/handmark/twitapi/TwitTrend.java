/*
 * Single trend holding its name and URL.
 */
package com.handmark.twitapi;

public final class TwitTrend{   
   public String name;
   public String url;
}
