/*
 * Shows a golf event's HUD: status, TV station logos and event name are filled in directly, while
 * a block of tournament detail rows (location, course, par, yards, purse, captains, weather)
 * expands or collapses through a toggle. setHud stores the model and wires the toggle to
 * onClickListener. Every change of isDetailsVisible re-runs setHudDetails against that stored
 * model and relabels the toggle. A click also runs a transition on this view so the rows change
 * with animation.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.transition.Scene
import androidx.transition.TransitionManager

import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsHudModel
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfEventDetailsHudBinding

/**
 * View groups together all HUD content of a golf event
 */
class GolfEventDetailsHudView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0 )
    : FrameLayout(context, attrs, defStyleAttr){
    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * without an addView call.
     */
    private val hudBinding = GolfEventDetailsHudBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The initial false is assigned without running the custom setter, so the toggle keeps its
     * layout text and icon until the first click or setIsDetailsVisible call.
     */
    var isDetailsVisible = false
        private set(value) {
            // The field must be written before setHudDetails runs, because that method reads
            // isDetailsVisible to decide which rows to show.
            field = value
            // Uses the stored model; before any setHud call it is null, so every detail text
            // becomes null and every row is hidden.
            setHudDetails(hudModel)
            if (isDetailsVisible) {
                hudBinding.golfEventDetailsHudDetailToggle.text = context.getString(R.string.golf_event_details_hide_tournament_details)
                hudBinding.golfEventDetailsHudDetailToggle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_small_chevron_up, 0)
            }
            else {
                hudBinding.golfEventDetailsHudDetailToggle.text = context.getString(R.string.golf_event_details_show_tournament_details)
                hudBinding.golfEventDetailsHudDetailToggle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_small_chevron_down, 0)
            }
        }
    /**
     * Last model passed to setHud, kept so the detail rows can be rebuilt whenever the toggle
     * state changes.
     */
    private var hudModel: GolfEventDetailsHudModel? = null
    /**
     * Flips the detail state; setHud attaches it to the toggle, so clicks do nothing before the
     * first setHud.
     */
    val onClickListener = OnClickListener {
        isDetailsVisible = !isDetailsVisible
        // Runs the default transition rooted at this view, after the row visibility has already
        // been changed by the setter above.
        TransitionManager.go(Scene(this))
    }

    fun setHud(hudModelLocal: GolfEventDetailsHudModel) {
        // Calling this again replaces the stored model and rewrites every field.
        hudModel = hudModelLocal
        hudBinding.golfEventDetailsHudStatus.text = hudModelLocal.status
        // Builds the logos as a spannable from the model's stations plus the network list from
        // ChannelUtils; the three true flags are passed through to that helper.
        hudBinding.golfEventDetailsHudTv.text =
                ChannelUtils.getTVStationLogoAsSpannable(
                        hudModelLocal.tvStations,
                        ChannelUtils.getParamountPlusNetworks(),
                        true,
                        true,
                        true
                )
        hudBinding.golfEventDetailsHudName.text = hudModelLocal.eventName
        // Detail rows follow the current isDetailsVisible, so a new model keeps the expanded or
        // collapsed state.
        setHudDetails(hudModelLocal)
        hudBinding.golfEventDetailsHudDetailToggle.setOnClickListener(onClickListener)
    }

    /**
     * Each row writes its text first and then tests the TextView's text, so a null or empty value
     * hides both label and value. For example, with details visible, par "72" shows the par label
     * and value, while par null or "" sets both to GONE; with details hidden every row is GONE
     * whatever its text.
     */
    private fun setHudDetails(hudModelLocal: GolfEventDetailsHudModel?) {
        //Location
        hudBinding.golfEventDetailsHudLocationValue.text = hudModelLocal?.location
        if (isDetailsVisible && !hudBinding.golfEventDetailsHudLocationValue.text.isNullOrEmpty()) {
            hudBinding.golfEventDetailsHudLocationLabel.visibility = View.VISIBLE
            hudBinding.golfEventDetailsHudLocationValue.visibility = View.VISIBLE
        } else {
            hudBinding.golfEventDetailsHudLocationLabel.visibility = View.GONE
            hudBinding.golfEventDetailsHudLocationValue.visibility = View.GONE
        }

        //Course
        hudBinding.golfEventDetailsHudCourseValue.text = hudModelLocal?.course
        if (isDetailsVisible && !hudBinding.golfEventDetailsHudCourseValue.text.isNullOrEmpty()) {
            hudBinding.golfEventDetailsHudCourseLabel.visibility = View.VISIBLE
            hudBinding.golfEventDetailsHudCourseValue.visibility = View.VISIBLE
        } else {
            hudBinding.golfEventDetailsHudCourseLabel.visibility = View.GONE
            hudBinding.golfEventDetailsHudCourseValue.visibility = View.GONE
        }

        //Par
        hudBinding.golfEventDetailsHudParValue.text = hudModelLocal?.par
        if (isDetailsVisible && !hudBinding.golfEventDetailsHudParValue.text.isNullOrEmpty()) {
            hudBinding.golfEventDetailsHudParLabel.visibility = View.VISIBLE
            hudBinding.golfEventDetailsHudParValue.visibility = View.VISIBLE
        } else {
            hudBinding.golfEventDetailsHudParLabel.visibility = View.GONE
            hudBinding.golfEventDetailsHudParValue.visibility = View.GONE
        }

        //Yards
        hudBinding.golfEventDetailsHudYardsValue.text = hudModelLocal?.yards
        if (isDetailsVisible && !hudBinding.golfEventDetailsHudYardsValue.text.isNullOrEmpty()) {
            hudBinding.golfEventDetailsHudYardsLabel.visibility = View.VISIBLE
            hudBinding.golfEventDetailsHudYardsValue.visibility = View.VISIBLE
        } else {
            hudBinding.golfEventDetailsHudYardsLabel.visibility = View.GONE
            hudBinding.golfEventDetailsHudYardsValue.visibility = View.GONE
        }

        //Purse
        hudBinding.golfEventDetailsHudPurseValue.text = hudModelLocal?.purse
        if (isDetailsVisible && !hudBinding.golfEventDetailsHudPurseValue.text.isNullOrEmpty()) {
            hudBinding.golfEventDetailsHudPurseLabel.visibility = View.VISIBLE
            hudBinding.golfEventDetailsHudPurseValue.visibility = View.VISIBLE
        } else {
            hudBinding.golfEventDetailsHudPurseLabel.visibility = View.GONE
            hudBinding.golfEventDetailsHudPurseValue.visibility = View.GONE
        }

        //Captains
        hudBinding.golfEventDetailsHudCaptainsValue.text = hudModelLocal?.captains
        if (isDetailsVisible && !hudBinding.golfEventDetailsHudCaptainsValue.text.isNullOrEmpty()) {
            // Captains label and value share one group, so a single visibility change covers both.
            hudBinding.golfEventDetailsCaptainsGroup.visibility = View.VISIBLE
        } else {
            hudBinding.golfEventDetailsCaptainsGroup.visibility = View.GONE
        }

        //Weather
        if(hudModelLocal?.weatherModel != null) {
            hudBinding.golfEventDetailsHudWeatherValue.text = hudModelLocal.weatherDisplayString
            if (!isDetailsVisible || hudBinding.golfEventDetailsHudWeatherValue.text.isNullOrEmpty()) {
                hudBinding.golfEventDetailsHudWeatherLabel.isVisible = false
                hudBinding.golfEventDetailsHudWeatherValue.isVisible = false
            } else {
                // Weather icon on the left of the text, or no icon at all
                val weatherIcon = hudModelLocal.weatherModel?.icon
                // Both branches set the drawable and padding, so an icon left by an earlier model
                // is cleared when the new weather has no icon.
                if (weatherIcon != null) {
                    hudBinding.golfEventDetailsHudWeatherValue.setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(context, weatherIcon), null, null, null)
                    hudBinding.golfEventDetailsHudWeatherValue.compoundDrawablePadding =
                            WeatherDisplayHelper.getDPValueForPadding(hudBinding.golfEventDetailsHudWeatherValue.context)
                } else {
                    hudBinding.golfEventDetailsHudWeatherValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    hudBinding.golfEventDetailsHudWeatherValue.compoundDrawablePadding = 0
                }
                hudBinding.golfEventDetailsHudWeatherLabel.isVisible = true
                hudBinding.golfEventDetailsHudWeatherValue.isVisible = true
            }

        } else {
            hudBinding.golfEventDetailsHudWeatherLabel.isVisible = false
            hudBinding.golfEventDetailsHudWeatherValue.isVisible = false
        }
    }

    /**
     * Public route into the private setter; it refreshes the rows and toggle label but, unlike a
     * click, starts no transition.
     */
    fun setIsDetailsVisible(newState: Boolean) {
        isDetailsVisible = newState
    }
}
