/*
 * A geometry type, with its coordinates stored as strings.
 */
package com.cydevia.twitapi;

import java.util.ArrayList;

public final class TwitGeo {
	public String type;
	public ArrayList<String> coordinates;
}
