/*
 * Public-field data holder: an int key, label strings and a layout id.
 */
package com.handmark.utils;

public class StatGroupHeader {

	public StatGroupHeader() {
		
	}
	
	public int key;
	public String[] labels;
	public int layout_id;
}
