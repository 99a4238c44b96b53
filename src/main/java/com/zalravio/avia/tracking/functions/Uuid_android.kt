/*
 * Returns the 20-byte SHA-1 digest of the input from a fresh MessageDigest.
 */
package com.zalravio.avia.tracking.functions

import java.security.MessageDigest

internal fun sha1(input: ByteArray): ByteArray {
    val digest = MessageDigest.getInstance("SHA-1")
    return digest.digest(input)
}
