// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view.typingview

/** What the live indicator of a conversation shows: nothing, who is online, or who is typing. */
sealed class OWLiveIndicatorType {
    object None : OWLiveIndicatorType()
    data class Online(val count: Int) : OWLiveIndicatorType()
    data class Typing(val count: Int) : OWLiveIndicatorType()
}
