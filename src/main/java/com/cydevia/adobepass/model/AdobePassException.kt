/*
 * An Exception that can carry an AdobePassError; error and cause default to null.
 */
package com.cydevia.adobepass.model

class AdobePassException(
    message: String,
    val error: AdobePassError? = null,
    cause: Throwable? = null
) : Exception(message, cause)
