package com.cydevia.cbssn.secureurl

/**
 * Class to wrap an error message and error code
 */
class SecureUrlError(
    val message: String,
    val syncBackErrorCode: Int?
)
