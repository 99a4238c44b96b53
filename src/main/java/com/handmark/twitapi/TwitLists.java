/*
 * One page of TwitList entries, with the next and previous cursor strings.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public class TwitLists {
   public String next_cursor;
   public String previous_cursor;
   
   public ArrayList<TwitList> lists;
}
