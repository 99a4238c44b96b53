/*
 * Wrapper holding a list of trends.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public final class TwitTrendList {
	public ArrayList<TwitTrend> trends;
}
