/*
 * Maps a list index to the key of the item there.
 */
package com.cydevia.common.commentsv2.ui

class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
