/*
 * Names request failure kinds. Its one value, REQUEST_ERROR, marks a failed request.
 */
package com.cydevia.pickem.common

enum class PicksError {
    REQUEST_ERROR
}
