/*
 * Exception for parser failures, carrying an optional message and cause.
 */
package com.zalravio.avia.tracking.parse

class AviaConfigParserException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    constructor(cause: Throwable): this(null, cause)
}
