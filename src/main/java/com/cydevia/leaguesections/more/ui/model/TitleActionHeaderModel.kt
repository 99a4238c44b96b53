/*
 * Builds More-tab list headers that carry a title, an add or edit action, and that action's
 * localized label. It also tells the list differ how to compare them.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.more.ui.adapters.MoreAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * The constructor is private, so instances come only from the two factory methods below, which
 * keep action and label paired.
 */
class TitleActionHeaderModel private constructor(val title: String, val action: String, val actionText: String) :
    MoreAdapter.IMoreTabItem {

    /**
     * Identity rests on the title alone, so a header whose action changes is still treated as the
     * same row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TitleActionHeaderModel && title == other.title
    }

    /**
     * Compares only the label. The cast assumes areItemsSame has already matched the other item as
     * a TitleActionHeaderModel, so a switch from the add label to the edit label rebinds the row.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return actionText == (other as TitleActionHeaderModel).actionText
    }

    companion object {

        fun buildSportsHeader(): TitleActionHeaderModel {
            val sportCaster = SportCaster.getInstance()
            val title: String = sportCaster.getString(R.string.more_tab_sports_header_title)
            val actionText: String = sportCaster.getString(R.string.more_tab_edit)
            return TitleActionHeaderModel(title, TitleActionHeaderListener.EDIT_ACTION, actionText)
        }

        /**
         * For example, numberOfTeams = 0 (or a negative count) gives ADD_ACTION with the add-teams
         * label, while 3 gives EDIT_ACTION with the edit label.
         */
        fun buildMyTeamsHeader(numberOfTeams: Int): TitleActionHeaderModel {
            val sportCaster = SportCaster.getInstance()
            val title: String = sportCaster.getString(R.string.more_tab_favorite_teams_header_title)
            val action: String
            val actionText: String
            if (numberOfTeams > 0) {
                action = TitleActionHeaderListener.EDIT_ACTION
                actionText = sportCaster.getString(R.string.more_tab_edit)
            } else {
                action = TitleActionHeaderListener.ADD_ACTION
                actionText = sportCaster.getString(R.string.more_tab_add_teams)
            }

            return TitleActionHeaderModel(title, action, actionText)
        }
    }
}
