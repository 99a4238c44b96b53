/*
 * One page of TwitUser entries, with previous and next cursor strings.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public final class TwitUserList{
   public String previous_cursor;
   public String next_cursor;
   
   public ArrayList<TwitUser> users;
}
