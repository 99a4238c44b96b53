/*
 * Checked exception for upload failures, built from either an error text or a wrapped cause such
 * as a SAX error.
 */
package com.handmark.services.fileHosting;

public class UploadFileException extends Exception {

	private static final long serialVersionUID = 977755831536104184L;

	public UploadFileException(String error) {
		super(error);
	}

	public UploadFileException(Throwable e) {
		super(e);
	}

}
