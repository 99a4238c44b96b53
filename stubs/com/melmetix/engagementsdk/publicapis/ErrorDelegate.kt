// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
package com.melmetix.engagementsdk.publicapis

/** Told of SDK errors that no callback reports. */
abstract class ErrorDelegate {
    abstract fun onError(error: String)
}
