/*
 * One page of lists, with its previous and next cursors.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public class TwitLists {
	public String previous_cursor; 
	public String next_cursor;
	public ArrayList<TwitList> lists;
}
