/*
 * Checked exception with no message, cause or fields, built only through its no-argument
 * constructor.
 */
package com.cydevia.tweetcaster.data;

public class ThumbnailsNotSupportedException extends Exception {

	private static final long serialVersionUID = -2028069602824361792L;

	
	public ThumbnailsNotSupportedException() {
		super();
	}
}
