// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

/** The replies of a comment: how deep it is, how many replies it has and how many are shown. */
data class RepliesData(
    val depth: Int,
    val repliesCount: Int,
    val repliesShownAmount: Int,
    val actualRepliesCount: Int,
    val areRepliesHidden: Boolean,
) {
    /** The replies loaded so far. */
    val loadedRepliesCount: Int
        get() = actualRepliesCount
}
