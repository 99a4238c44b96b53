/*
 * Tent-pole list item that wraps a NorthStarModel with its Omniture module name, click text and
 * league, and passes identity and content checks on to the wrapped model.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem

public class TentPoleNorthStar(
    @NonNull public final val northStar: NorthStarModel,
    @NonNull public final val omnitureModuleName: String,
    @NonNull public final val omnitureClickText: String,
    @Nullable public final val omnitureLeague: String?
) : ITentPoleItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is TentPoleNorthStar) {
            // Identity comes only from the wrapped model, so changed Omniture fields still count
            // as the same item.
            northStar.areItemsSame(other.northStar)
        } else {
            false
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Any differing Omniture field marks the content as changed before the model's own content
        // check runs.
        return this.omnitureModuleName == (other as TentPoleNorthStar).omnitureModuleName &&
                this.omnitureClickText == other.omnitureClickText &&
                this.omnitureLeague == other.omnitureLeague &&
                northStar.areContentsSame(other.northStar)
    }
}
