/*
 * A single shared function object that returns null for any argument.
 */
package com.cydevia.common.commentsv2.ui

object NullKeyLookup : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
