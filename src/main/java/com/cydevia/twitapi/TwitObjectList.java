/*
 * One page of ids, plus the cursors for the pages on either side.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public class TwitObjectList
{
	public ArrayList<String> ids;
	public String next_cursor;
	public String previous_cursor;
}
