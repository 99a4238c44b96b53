package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.cydevia.common.events.WeatherModel
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardGolfEventHeaderIncludeBinding
import com.cysario.sclib.databinding.ScoreboardGolfTableHeaderIncludeBinding
import java.util.Locale

/**
 * Null clears the event name text.
 */
fun bindEventName(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        eventName: String?
) {
    includeBinding.scoreboardGolfEventName.text = eventName
}

fun bindStatus(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        eventStatusDescription: String?,
        eventStatus: Int
) {
    // The description is set first so statuses 5 and 4 can replace it with fixed strings.
    includeBinding.scoreboardGolfStatus.text = eventStatusDescription

    when (eventStatus) {
        5 -> includeBinding.scoreboardGolfStatus.text = SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
        4 -> includeBinding.scoreboardGolfStatus.text = SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
    }

    // Checks the final text, case-insensitively, so a description starting with "playoff" turns
    // red unless the status is 6.
    if (includeBinding.scoreboardGolfStatus.text.startsWith(
                    "Playoff",
                    true
            ) && eventStatus != 6
    ) {
        includeBinding.scoreboardGolfStatus.setTextColor(
                ArrowheadThemeUtils.getColor(
                        includeBinding.root.context,
                        R.attr.app_color_utility_red
                )
        )
    } else {
        // The colour is reset on every bind because recycled views may still be red.
        includeBinding.scoreboardGolfStatus.setTextColor(
                ArrowheadThemeUtils.getTextColorSecondary(
                        includeBinding.root.context
                )
        )
    }
}

fun bindTvStations(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        tvStation: String?,
        eventStatus: Int,
        isLiveCBSSNStream: Boolean,
        isLiveCBSStream: Boolean,
        isLiveStream: Boolean
) {
    // Stream flags are checked in order (CBSSN, CBS, then live), so only the first true one labels
    // the live video button.
    if (isLiveCBSSNStream) {
        includeBinding.scoreboardGolfLiveVideo.setText(R.string.cbssn)
        includeBinding.scoreboardGolfLiveVideo.visibility = View.VISIBLE
        includeBinding.scoreboardGolfTvstations.visibility = View.GONE
    } else if (isLiveCBSStream) {
        includeBinding.scoreboardGolfLiveVideo.text = "CBS"
        includeBinding.scoreboardGolfLiveVideo.visibility = View.VISIBLE
        includeBinding.scoreboardGolfTvstations.visibility = View.GONE
    } else if (isLiveStream) {
        includeBinding.scoreboardGolfLiveVideo.setText(R.string.live)
        includeBinding.scoreboardGolfLiveVideo.visibility = View.VISIBLE
        includeBinding.scoreboardGolfTvstations.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfLiveVideo.visibility = View.GONE

        // Any status not listed here leaves the TV station view as the previous bind left it.
        when (eventStatus) {
            -1, 0, 1, 3, 6, 7 -> {
                includeBinding.scoreboardGolfTvstations.visibility = View.VISIBLE
                // A null station still shows the view, with empty text.
                includeBinding.scoreboardGolfTvstations.text = tvStation?.let {
                    ChannelUtils.getTVStationLogoAsSpannable(
                            it,
                            ChannelUtils.paramountPlusNetworks,
                            false,
                            true,
                            true
                    )
                }
            }
            2, 4, 5 -> includeBinding.scoreboardGolfTvstations.visibility = View.GONE
        }
    }
}

fun bindCaptains(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        captainsDisplayString: String?
) {
    // Both null and empty hide the whole captains group.
    if (captainsDisplayString.isNullOrEmpty()) {
        includeBinding.scoreboardGolfCaptainsGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfCaptains.text = captainsDisplayString
        includeBinding.scoreboardGolfCaptainsGroup.visibility = View.VISIBLE
    }
}

fun bindWeather(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        weatherModel: WeatherModel?,
        weatherDisplayString: String?
) {
    // Without a model, the label, text and icon are all cleared, even if a display string exists.
    if (weatherModel == null) {
        resetWeatherTextView(includeBinding)
        return
    }

    if (weatherDisplayString?.isEmpty() != true) {
        includeBinding.scoreboardGolfWeatherLabel.visibility = View.VISIBLE
        includeBinding.scoreboardGolfWeather.visibility = View.VISIBLE
        includeBinding.scoreboardGolfWeather.text = weatherDisplayString
    } else {
        resetWeatherTextView(includeBinding)
        return
    }

    // The icon is cleared explicitly when absent so a recycled view does not keep the previous
    // event's drawable or padding.
    weatherModel.icon?.let { icon ->
        includeBinding.scoreboardGolfWeather.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                        includeBinding.scoreboardGolfWeather.context,
                        icon
                ), null, null, null
        )
        includeBinding.scoreboardGolfWeather.compoundDrawablePadding =
                WeatherDisplayHelper.getDPValueForPadding(includeBinding.scoreboardGolfWeather.context)
    } ?: run {
        includeBinding.scoreboardGolfWeather.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
        )
        includeBinding.scoreboardGolfWeather.compoundDrawablePadding = 0
    }
}

/**
 * Hides both the weather text and its label and drops text and icon together, so no stale weather
 * survives recycling.
 */
private fun resetWeatherTextView(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding
) {
    includeBinding.scoreboardGolfWeather.apply {
        visibility = View.GONE
        text = null
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
    includeBinding.scoreboardGolfWeatherLabel.visibility = View.GONE
}

fun bindHeaderLastColumn(
        tableHeaderBinding: ScoreboardGolfTableHeaderIncludeBinding,
        event: ScoreboardGolfEvent
) {
    // Any status not matched below leaves the header text unchanged.
    when (event.eventStatus) {
        // Before play, a missing round falls back to round 1. For example, currentRound 3 fills
        // the abbreviation string with 3. Locale.US keeps the digits ASCII.
        0 -> if (event.currentRound != null) {
            tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.text =
                    String.format(
                            Locale.US,
                            SportCaster.getInstance()
                                    .getString(R.string.scoreboard_golf_header_round_abbrev_x),
                            event.currentRound
                    )
        } else {
            tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.text =
                    String.format(
                            Locale.US,
                            SportCaster.getInstance()
                                    .getString(R.string.scoreboard_golf_header_round_abbrev_x),
                            1
                    )
        }
        1, 3, 6 -> {
            if (event.currentRound != null) {
                tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.setText(R.string.scoreboard_golf_header_today)
            } else {
                // Without a current round, the column header is blanked.
                tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.text = null
            }
        }
        -1, 2, 4, 5, 7 -> tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.setText(
                R.string.scoreboard_golf_header_earnings
        )
        else -> Unit
    }
}

/**
 * COMPACT headers never show location, whatever the value.
 */
fun bindLocation(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        location: String?,
        headerType: HeaderType
) {
    if (headerType == HeaderType.COMPACT || location.isNullOrEmpty()) {
        includeBinding.scoreboardGolfLocationGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfLocationGroup.visibility = View.VISIBLE
        includeBinding.scoreboardGolfLocation.text = location
    }
}

fun bindCourse(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        course: String?,
        headerType: HeaderType
) {
    if (headerType == HeaderType.COMPACT || course.isNullOrEmpty()) {
        includeBinding.scoreboardGolfCourseGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfCourseGroup.visibility = View.VISIBLE
        includeBinding.scoreboardGolfCourse.text = course
    }
}

fun bindPurse(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        purse: String?,
        headerType: HeaderType
) {
    if (headerType == HeaderType.COMPACT || purse.isNullOrEmpty()) {
        includeBinding.scoreboardGolfPurseGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfPurseGroup.visibility = View.VISIBLE
        includeBinding.scoreboardGolfPurse.text = purse
    }
}

fun bindWinnerMeta(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        previousWinner: String?,
        winner: String?,
        headerType: HeaderType
) {
    // Group shows if either name is present; winner takes precedence over previous winner, and the
    // label changes to match.
    if (headerType == HeaderType.COMPACT ||
            (previousWinner.isNullOrEmpty() && winner.isNullOrEmpty())
    ) {
        includeBinding.scoreboardGolfPlayerGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfPlayerGroup.visibility = View.VISIBLE

        if (!winner.isNullOrEmpty()) {
            includeBinding.scoreboardGolfWinnerLabel.setText(R.string.scoreboard_golf_winner_label)
            includeBinding.scoreboardGolfWinner.text = winner
        } else if (!previousWinner.isNullOrEmpty()) {
            includeBinding.scoreboardGolfWinnerLabel.setText(R.string.scoreboard_golf_defending_label)
            includeBinding.scoreboardGolfWinner.text = previousWinner
        }
    }
}
