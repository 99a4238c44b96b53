/*
 * Tent-pole news header item that carries a title, background colour and logo URL, plus an id used
 * only for item identity during list diffing.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem

public class TentPoleNewsHeader(
    @Nullable public final val title: String?,
    public final val backGroundColor: Int,
    @Nullable public final val logoUrl: String?,
    @NonNull private val id: String
) : ITentPoleItem {

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only the displayed fields are compared, not id, and the cast requires other to be a
        // TentPoleNewsHeader.
        return this.title == (other as TentPoleNewsHeader).title &&
                this.backGroundColor == other.backGroundColor &&
                this.logoUrl == other.logoUrl
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is TentPoleNewsHeader) {
            other.id == this.id
        } else {
            false
        }
    }
}
