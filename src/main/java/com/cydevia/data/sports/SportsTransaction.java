/*
 * Transaction entry parsed from XML attributes, with a public player slot the constructor does not
 * set.
 */
package com.cydevia.data.sports;

import org.xml.sax.Attributes;

public class SportsTransaction extends SportsObject{
	public Player mPlayer;
	
	public SportsTransaction(Attributes attrs) {
		super(attrs);
	}

}
