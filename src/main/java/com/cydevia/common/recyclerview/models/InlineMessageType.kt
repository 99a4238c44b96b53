/*
 * Distinguishes whether an inline message reports a failure or an empty result.
 */
package com.cydevia.common.recyclerview.models

enum class InlineMessageType {
    ERROR,
    EMPTY_DATA
}
