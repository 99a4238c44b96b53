/*
 * A checked exception type with only a fixed serialVersionUID and no members of its own.
 */
package com.handmark.tweetcaster.data;

public class ThumbnailsNotSupportedException extends Exception {

	private static final long serialVersionUID = -2028069602824361792L;

}
