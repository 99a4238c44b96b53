/*
 * A pill-shaped caption label that shows a pick's tier. It starts as a top-tier pill with the
 * default edge text, then setPillInfo replaces the text and tier or hides the view. Each known
 * tier sets a text colour, a tinted background and a leading icon with one, two or three bars, all
 * drawn by setTier.
 */
package com.cydevia.leaguesections.picks.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.cydevia.leaguesections.picks.ui.model.TopPicksPillInfo
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

open class ArrowheadPicksPillView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
   /**
    * Styling is applied here so a pill added in code or inflated from XML looks the same, and
    * shows the top-tier look before any data is bound.
    */
   init {
      setTextAppearance(R.style.TextAppearance_ArrowHead_Caption1_dp)
      compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.spacing_25)
      val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_50)
      val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_75)
      setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
      gravity = Gravity.CENTER
      text = context.getText(R.string.picks_pill_edge)
      setTier(PillTier.TOP_TIER)
   }

   /**
    * A null info hides the pill, and a non-null one with an UNKNOWN tier hides it too. A later
    * call with a known tier makes it visible again, because setTier sets VISIBLE.
    */
   fun setPillInfo(pillInfo: TopPicksPillInfo?) {
      if (pillInfo != null) {
         text = pillInfo.displayText
         setTier(pillInfo.tier)
      } else {
         visibility = View.GONE
      }
   }

   /**
    * For UNKNOWN only the visibility changes, so the colour, background and icon from the previous
    * tier stay in place while the pill is hidden.
    */
   private fun setTier(tier: PillTier) {
      when (tier) {
         PillTier.UNKNOWN -> {
            visibility = View.GONE
         }

         PillTier.TOP_TIER -> {
            setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_green))
            background = ContextCompat.getDrawable(context, R.drawable.picks_pill_tier_top_background)
            setCompoundDrawablesWithIntrinsicBounds(
               AppCompatResources.getDrawable(context, R.drawable.ic_picks_pill_bars_3),
               null,
               null,
               null,
            )

            visibility = View.VISIBLE
         }

         PillTier.MIDDLE_TIER -> {
            // This colour is read from the other library's R class, unlike the colours the other
            // tiers use.
            setTextColor(ArrowheadThemeUtils.getColor(context, tv.belsario.R.attr.colorAccent))
            background = ContextCompat.getDrawable(context, R.drawable.picks_pill_tier_middle_background)
            setCompoundDrawablesWithIntrinsicBounds(
               AppCompatResources.getDrawable(context, R.drawable.ic_picks_pill_bars_2),
               null,
               null,
               null,
            )

            visibility = View.VISIBLE
         }

         PillTier.BOTTOM_TIER -> {
            setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_yellow))
            background = ContextCompat.getDrawable(context, R.drawable.picks_pill_tier_bottom_background)
            setCompoundDrawablesWithIntrinsicBounds(
               AppCompatResources.getDrawable(context, R.drawable.ic_picks_pill_bars_1),
               null,
               null,
               null,
            )

            visibility = View.VISIBLE
         }
      }
   }
}
