package com.cydevia.saag.ui.viewholders

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.cydevia.saag.ui.model.SaagScoreModelBase
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding

/**
 * Only statuses 3 through 7 have a label. Any other value outside -1..2 leaves the view visible
 * with null text.
 */
fun bindEventStatus(saagScoreCell: SaagScoreModelBase, eventStatusTextView: TextView) {
    saagScoreCell.eventStatus.let { statusInt ->
        // Statuses -1 through 2 carry no status label
        if (statusInt == -1 || statusInt == 0 || statusInt == 1 || statusInt == 2) {
            eventStatusTextView.visibility = View.GONE
        } else {
            eventStatusTextView.visibility = View.VISIBLE
            eventStatusTextView.text = getStatusText(statusInt)
        }
    }
}

private fun getStatusText(statusInt: Int): String? {
    return when (statusInt) {
        3 -> SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
        4 -> SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
        5 -> SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
        6 -> SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
        7 -> SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
        else -> null
    }
}

fun showGenericLogo(genericBinding: GenericTeamLogoContainerBinding, genericText: String?) {
    genericBinding.root.visibility = View.VISIBLE
    genericBinding.genericLogoDefaultAbbrv.text = genericText
    // DIP units keep the abbreviation at 14dp whatever the user's font scale is.
    genericBinding.genericLogoDefaultAbbrv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
}
