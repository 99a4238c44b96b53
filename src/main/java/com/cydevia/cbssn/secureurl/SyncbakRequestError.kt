/*
 * Failure details: a message plus an optional numeric code from the server.
 */
package com.cydevia.cbssn.secureurl

class SyncbakRequestError(val message: String, val syncBackErrorCode: Int?)
