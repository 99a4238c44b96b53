/*
 * One page of string ids, with next and previous cursor values.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public class TwitObjectList {
   public ArrayList<String> ids;
   public String next_cursor;
   public String previous_cursor;
}
