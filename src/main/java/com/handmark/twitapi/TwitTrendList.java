/*
 * Wraps a list of TwitTrend entries.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public final class TwitTrendList{   
   public ArrayList<TwitTrend> trends;
}
