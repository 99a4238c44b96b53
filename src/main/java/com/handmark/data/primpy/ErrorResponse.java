/*
 * Holds an error code and a message in public fields, filled after construction.
 */
package com.handmark.data.primpy;

public class ErrorResponse {
	public String code;
	public String message;
	
	public ErrorResponse(){}
}
