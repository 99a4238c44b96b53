/*
 * Holds a geometry type name and its coordinates as a list of strings.
 */
package com.handmark.twitapi;

import java.util.ArrayList;

public final class TwitGeo {
   public String type;
   public ArrayList<String> coordinates;
}
