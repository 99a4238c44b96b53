/*
 * Builds the ordered list of scorecard rows for one player's round tab, and names the tab from the
 * round number. The round constructor lays out the course, front nine, back nine, total and
 * glossary rows in display order. The round-number constructor instead holds a single empty-tab
 * message chosen from the player's status.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui.model

import com.cydevia.eventdetails.v2.golf.scorecard.server.model.PrimpyScorecardRound
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ScorecardRoundDataList(private val playerName: String, private val playerStatus: String?, val tabName: String) {

    /**
     * Row order is display order; only the constructors add to it.
     */
    val listItems: ArrayList<IScorecardRoundMarker> = arrayListOf()
    /**
     * Set only by the round constructor; the empty-tab constructor leaves it false.
     */
    var isCurrentRound: Boolean = false

    constructor(playerName: String, playerStatus: String?, round: PrimpyScorecardRound, isCurrentRound: Boolean) : this(playerName, playerStatus, SportCaster.getInstance().getString(R.string.scorecard_tab_name, round.roundNumber)) {
        this.isCurrentRound = isCurrentRound
        // The course row appears only when the round has a course name; otherwise the list starts
        // with the front-nine label.
        round.courseName?.let {
            listItems.add(CourseModel(it))
        }
        // Each nine gets a label, a hole header and numbers, a par header and values, then a score
        // header and values, with true marking the front nine.
        listItems.add(LabelModel(SportCaster.getInstance().getString(R.string.scorecard_front_9)))
        listItems.add(NineHoleHeaderModel(true))
        listItems.add(NineHoleInfoModel(true))
        listItems.add(NineParHeaderModel(true))
        listItems.add(NineParInfoModel(true, round))
        listItems.add(NineScoreHeaderModel(true))
        listItems.add(NineScoreInfoModel(true, round))

        listItems.add(LabelModel(SportCaster.getInstance().getString(R.string.scorecard_back_9)))
        listItems.add(NineHoleHeaderModel(false))
        listItems.add(NineHoleInfoModel(false))
        listItems.add(NineParHeaderModel(false))
        listItems.add(NineParInfoModel(false, round))
        listItems.add(NineScoreHeaderModel(false))
        listItems.add(NineScoreInfoModel(false, round))

        // A blank label separates the two nines from the round total.
        listItems.add(LabelModel(""))
        listItems.add(TotalScoreModel(round))
        listItems.add(GlossaryModel())
    }

    constructor(playerName: String, playerStatus: String?, roundNumber: Int) : this(playerName, playerStatus, SportCaster.getInstance().getString(R.string.scorecard_tab_name, roundNumber)) {
        listItems.add(EmptyTabModel(getMessageForPlayerStatus()))
    }

    private fun getMessageForPlayerStatus(): String {
        // Statuses match exactly; null or any other value, such as lowercase "dq", yields the
        // not-started message, which omits the player name.
        return when (playerStatus) {
            "DQ" -> SportCaster.getInstance().getString(R.string.scorecard_empty_disqualified, playerName)
            "WD" -> SportCaster.getInstance().getString(R.string.scorecard_empty_withdrew, playerName)
            "CUT" -> SportCaster.getInstance().getString(R.string.scorecard_empty_cut, playerName)
            "MDF" -> SportCaster.getInstance().getString(R.string.scorecard_empty_did_not_play, playerName)
            else -> SportCaster.getInstance().getString(R.string.scorecard_empty_round_hasnt_started)
        }
    }
}
