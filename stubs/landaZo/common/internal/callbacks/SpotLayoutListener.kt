// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.internal.callbacks

/** Told by the pre-conversation view when its height changes. */
interface SpotLayoutListener {
    fun heightChanged(newHeight: Int)
}
