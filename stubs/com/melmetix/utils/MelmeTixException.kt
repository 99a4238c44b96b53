// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.utils

/** An SDK failure: a message (often a server error body), a cause, or an error object the server sent. */
class MelmeTixException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(error: Any?) : super(error?.toString())
}
