/*
 * Exposes the app's custom permission names as string constants, one for C2D messages and one for
 * UA data.
 */
package com.handmark.sportcaster;

 public final class Manifest { 	
	public static final class permission { 
	public static final String C2D_MESSAGE="com.handmark.sportcaster.permission.C2D_MESSAGE";
	public static final String UA_DATA="com.handmark.sportcaster.permission.UA_DATA";
	}
}
