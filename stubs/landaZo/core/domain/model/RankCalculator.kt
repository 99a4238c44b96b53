// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import landaZo.core.data.remote.model.RankOperation

/** Votes of a comment after the user's vote operation. */
object RankCalculator {
    fun applyOperation(rank: Rank?, operation: RankOperation): Rank {
        val current = rank ?: Rank()
        var up = current.ranksUp
        var down = current.ranksDown
        when (current.rankedByCurrentUser) {
            1 -> up -= 1
            -1 -> down -= 1
        }
        val mine = when (operation) {
            RankOperation.LIKE -> 1
            RankOperation.DISLIKE -> -1
            RankOperation.TOGGLE_LIKE, RankOperation.TOGGLE_DISLIKE -> 0
        }
        when (mine) {
            1 -> up += 1
            -1 -> down += 1
        }
        return Rank(rankedByCurrentUser = mine, ranksDown = down.coerceAtLeast(0), ranksUp = up.coerceAtLeast(0))
    }
}
