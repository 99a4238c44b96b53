/*
 * One page of users, with previous and next cursors.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public final class TwitUserList {
	public String previous_cursor; 
	public String next_cursor;
	public ArrayList<TwitUser> users;
}
