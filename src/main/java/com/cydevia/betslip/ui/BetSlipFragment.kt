/*
 * Shows a bet slip as a bottom sheet whose content comes from a BetSlipViewModel built in onAttach
 * from the BetSlipSpec and BetSlipTracking stored in the fragment arguments. onViewCreated
 * observes the view model's bet data and disclaimer LiveData to fill the text views, and rebuilds
 * the styled bet type line on each emission. The place-bet button records a tracking action, opens
 * the view model's deep link with an ACTION_VIEW intent and closes the sheet. The amount selector
 * opens a popup of preset amounts, and a parsed choice goes back to the view model through
 * setSelectedBetAmount.
 */
package com.cydevia.betslip.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.cydevia.betslip.model.BetSlipItem
import com.cydevia.betslip.model.BetSlipTracking
import com.cydevia.betslip.model.BetTeamMeta
import com.cydevia.betslip.model.BetType
import com.cydevia.betslip.ui.model.BetSlipSpec
import com.cydevia.betslip.viewmodel.BetSlipViewModel
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.TeamHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.R

import kotlin.NoWhenBranchMatchedException

class BetSlipFragment : BottomSheetDialogFragment() {

    /**
     * Stays null when the arguments hold no spec; every use below goes through safe calls, so the
     * sheet then shows only its layout defaults and the buttons do nothing but dismiss.
     */
    private var betSlipViewModel: BetSlipViewModel? = null

    companion object {
        private const val EXTRA_BET_SLIP_SPEC = "betSlipSpec"
        private const val EXTRA_BET_SLIP_TRACKING = "betslipTracking"
        private const val WH_OMNITURE_MODULE_LOCATION = "wh bet slip"
        private const val TAG = "BetSlipFragment"
        /**
         * Both objects go into the arguments bundle rather than fields, so onAttach can read them
         * back after the fragment is recreated.
         */
        fun newInstance(betSlipSpec: BetSlipSpec, tracking: BetSlipTracking): BetSlipFragment {
            return BetSlipFragment().apply {
                arguments = bundleOf(
                    EXTRA_BET_SLIP_SPEC to betSlipSpec,
                    EXTRA_BET_SLIP_TRACKING to tracking
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The provider is scoped to this fragment, so the factory's spec and tracking are used
        // only when no view model exists yet in its store. A later attach gets the existing
        // instance. Tracking may be null.
        arguments?.getParcelable<BetSlipSpec>(EXTRA_BET_SLIP_SPEC)?.let { betSlipSpec ->
            betSlipViewModel =
                ViewModelProvider(
                    this,
                    BetSlipViewModel.Companion.BetSlipViewModelFactory(
                        betSlipSpec,
                        arguments?.getParcelable<BetSlipTracking?>(
                            EXTRA_BET_SLIP_TRACKING
                        )
                    )
                )[BetSlipViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bet_slip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the bottom sheet behavior after content has loaded
        view.viewTreeObserver.addOnGlobalLayoutListener {
            (dialog as BottomSheetDialog?)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
        }
        // The observer is tied to viewLifecycleOwner, so it stops with the view. Each emission
        // rewrites all three texts and the bet type line, so an amount picked in the popup appears
        // here once the view model emits again.
        betSlipViewModel?.betSlipLiveData?.observe(viewLifecycleOwner) { betSlipData ->
            requireView().findViewById<TextView>(R.id.bet_potential_winnings).text =
                betSlipData.potentialWinningsFormatted
            requireView().findViewById<TextView>(R.id.bet_details).text = betSlipData.oddsLabel
            requireView().findViewById<TextView>(R.id.bet_amount).text =
                betSlipData.amountFormatted
            setBetTypeDetails(betSlipData)
        }
        // A null disclaimer is ignored, leaving the text already in the view.
        betSlipViewModel?.disclaimerLiveData?.observe(viewLifecycleOwner) { disclaimer ->
            disclaimer?.let { requireView().findViewById<TextView>(R.id.bet_legal_disclaimer).text = it }
        }
        requireView().findViewById<FrameLayout>(R.id.bet_slip_place_bet).setOnClickListener {
            // The lambda receives omniture data, module name and deep link as non-null values; the
            // action is sent with the fixed module location label.
            betSlipViewModel?.betSlipTracking?.apply {
                safeLet(omnitureData,
                    moduleName,
                    betSlipViewModel?.deepLink) { omni, modName, deepLink ->
                    omni.trackAction_WHillClick(modName, WH_OMNITURE_MODULE_LOCATION, deepLink)
                }
            }

            // open the bet's deep link in an external app
            context?.apply {
                // Checking resolveActivity first avoids starting an intent that no installed app
                // handles; in that case only a warning is logged.
                betSlipViewModel?.deepLink?.let { deepLink ->
                    Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                        if (resolveActivity(packageManager) != null) {
                            startActivity(this)
                        } else {
                            Diagnostics.w(TAG, "unable to resolve browsing app to open this url.")
                        }
                    }
                }
            }
            // The sheet closes after every tap, whether or not tracking ran or the link opened.
            dismiss()
        }
        // The popup is built once per view creation and reused for every tap on the amount
        // selector.
        val betOptionsPopup = initializeBetOptionsPopup(requireView().findViewById(R.id.bet_amount_options))
        requireView().findViewById<RelativeLayout>(R.id.bet_amount_options)
            .setOnClickListener {
                betOptionsPopup.show()
            }
    }

    private fun initializeBetOptionsPopup(anchor: View): ListPopupWindow {
        return ListPopupWindow(
            anchor.context, null, androidx.appcompat.R.attr.listPopupWindowStyle
        ).apply {

            // Each entry is later parsed by getUnformattedAmount, which drops its first character,
            // so entries need one leading character before a number.
            val betAmountOptions =
                resources.getStringArray(R.array.bet_option_amounts)
            setAdapter(
                ArrayAdapter(
                    anchor.context,
                    R.layout.bet_option_item,
                    betAmountOptions
                )
            )
            anchorView = anchor
            setDropDownGravity(Gravity.BOTTOM)
            // Checking the index keeps the array read in range. An entry that fails to parse is
            // skipped with no tracking and no selection, but the popup still closes.
            setOnItemClickListener { _, _, which, _ ->
                if (which < betAmountOptions.count() && which >= 0) {
                    getUnformattedAmount(betAmountOptions[which])?.let { selectAmount ->
                        betSlipViewModel?.betSlipTracking?.let { betSlipTracking ->
                            betSlipViewModel?.betSlipTracking?.apply {
                                // The tracked label is "USD" plus the whole amount, so a parsed 25
                                // is sent as "USD25".
                                safeLet(omnitureData,
                                    moduleName,
                                    betSlipViewModel?.deepLink) { omni, modName, deepLink ->
                                    omni.trackAction_WHillClick(
                                        modName,
                                        "USD${selectAmount}",
                                        deepLink
                                    )
                                }
                            }
                        }
                        // The view model owns the chosen amount; the screen updates only through
                        // its next betSlipLiveData emission.
                        betSlipViewModel?.setSelectedBetAmount(selectAmount)
                    }
                }
                // Inside apply this dismiss belongs to the ListPopupWindow, so it closes the
                // popup, not the bet slip sheet.
                dismiss()
            }
        }

    }

    /**
     * Drops the first character, parses the rest as a Double and truncates it. For example,
     * "x25.75" becomes "25.75", then 25.75, then 25. Text that is not a plain number, such as
     * "x1,000", gives null. An empty string throws, because subSequence(1, 0) is out of range.
     */
    private fun getUnformattedAmount(amountFormatted: String): Int? {
        return amountFormatted.subSequence(1, amountFormatted.length).toString().toDoubleOrNull()?.toInt()
    }

    /**
     * Builds an optional prefix, then a space, then the styled bet type label. An OVER item gives
     * the over text followed by the total label. A team bet gives the team name followed by its
     * line label.
     */
    private fun setBetTypeDetails(betSlipItem: BetSlipItem) {
        val builder = SpannableStringBuilder()
        when (betSlipItem.betType) {
            BetType.OVER, BetType.UNDER, BetType.DRAW -> {
                // Clearing the compound drawables removes a team color bar left from an earlier
                // emission of a team bet.
                requireView().findViewById<TextView>(R.id.bet_type_name_with_color_bar).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                builder.append(
                    when (betSlipItem.betType) {
                        BetType.OVER -> requireView().findViewById<TextView>(R.id.bet_type_name_with_color_bar).context.getString(R.string.bet_over)
                        BetType.UNDER -> requireView().findViewById<TextView>(R.id.bet_type_name_with_color_bar).context.getString(R.string.bet_under)
                        BetType.DRAW -> requireView().findViewById<TextView>(R.id.bet_type_name_with_color_bar).context.getString(R.string.bet_draw)
                        else -> ""
                    }
                )
            }
            else -> {
                val teamMeta = betSlipItem.teamMeta
                // Missing team meta throws only while diagnostics are enabled. Otherwise the
                // prefix stays empty, the line shows only the label, and any earlier color bar
                // remains.
                if (teamMeta == null) {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Missing team meta info!")
                    }
                } else {
                    showAdjustedTeamColors(teamMeta)
                    builder.append(teamMeta.teamName)
                }
            }
        }

        // The space is added only after a prefix, so a label with no prefix does not start with a
        // space.
        if(builder.isNotEmpty()) {
            builder.append(" ")
        }
        // Recording the length before appending lets the span cover only the label, not the
        // prefix.
        val startofBetTypeSpan = builder.length
        builder.append(getBetTypeLabel(betSlipItem))
        // Font and color are loaded through the SportCaster instance rather than the fragment's
        // context. SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the label's start would take
        // the style, but text at its end would not.
        builder.setSpan(
            CustomTypefaceTextAppSpan(
                ResourcesCompat.getFont(
                    SportCaster.getInstance(),
                    R.font.proximanova_semibold
                ),
                0,
                -1,
                ContextCompat.getColor(
                    SportCaster.getInstance(),
                    R.color.bet_slip_yellow
                ),
                null
            ),
            startofBetTypeSpan,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.bet_type_name_with_color_bar).text = builder
    }

    /**
     * Resolves both team colors through TeamHelper, passing true for the primary and false for the
     * secondary. It tints the matching two layers of the color bar drawable and sets the bar as
     * the start drawable, which is left in left-to-right layouts and right in right-to-left
     * layouts.
     */
    private fun showAdjustedTeamColors(teamMeta: BetTeamMeta) {
        val primaryColor =
            TeamHelper.getColorOrDefault(
                teamMeta.isHomeAlignment,
                true,
                teamMeta.primaryColor
            )
        val secondaryColor =
            TeamHelper.getColorOrDefault(
                teamMeta.isHomeAlignment,
                false,
                teamMeta.secondaryColor
            )
        val colorBar = ContextCompat.getDrawable(
            requireView().findViewById<TextView>(R.id.bet_type_name_with_color_bar).context,
            R.drawable.betslip_team_color_bar
        ) as LayerDrawable

        val primaryColorDrawable =
            colorBar.findDrawableByLayerId(R.id.primary_team_color)
        val secondaryColorDrawable =
            colorBar.findDrawableByLayerId(R.id.secondary_team_color)
        primaryColorDrawable.setTint(primaryColor)
        secondaryColorDrawable.setTint(secondaryColor)
        requireView().findViewById<TextView>(R.id.bet_type_name_with_color_bar).setCompoundDrawablesRelativeWithIntrinsicBounds(colorBar, null, null, null)
    }

    /**
     * DRAW shares the moneyline label. Any other BetType not listed throws, and setBetTypeDetails
     * calls this for every item, so a new BetType value must get a branch here.
     */
    private fun getBetTypeLabel(betSlipItem: BetSlipItem): String {
        return when (betSlipItem.betType) {
            BetType.OVER, BetType.UNDER -> SportCaster.getInstance()
                .getString(R.string.bet_total)
            BetType.DRAW -> SportCaster.getInstance().getString(R.string.bet_moneyline)
            BetType.MONEY_LINE_HOME, BetType.MONEY_LINE_AWAY -> SportCaster.getInstance()
                .getString(R.string.bet_moneyline)
            BetType.SPREAD_HOME, BetType.SPREAD_AWAY -> SportCaster.getInstance()
                .getString(R.string.bet_spread)
            BetType.RUN_LINE_HOME, BetType.RUN_LINE_AWAY -> SportCaster.getInstance()
                .getString(R.string.bet_runline)
            BetType.PUCK_LINE_HOME, BetType.PUCK_LINE_AWAY -> SportCaster.getInstance()
                .getString(R.string.bet_puckline)
            BetType.GOAL_LINE_HOME, BetType.GOAL_LINE_AWAY -> SportCaster.getInstance()
                .getString(R.string.bet_goalline)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
