// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Votes of a comment. rankedByCurrentUser is 1 for a like, -1 for a dislike and 0 for none.
 */
@Parcelize
data class Rank(
    var rankedByCurrentUser: Int = 0,
    var ranksDown: Int = 0,
    var ranksUp: Int = 0
) : Parcelable
