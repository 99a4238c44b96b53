/*
 * Shows a parlay bet slip as a full-screen dialog whose state lives in a view model shared with
 * the parent fragment. onViewCreated wires everything in a fixed order: colors first, since the
 * span builders read them, then the close and action buttons, the stake slider, and last the
 * live-data observers that fill the list, disclaimer, bet count and bet line. The slider writes
 * the stake straight into the view model. Potential-winnings updates redraw the bet line only when
 * more than one bet is selected, while a count below two replaces it with a prompt. The action
 * button opens the view model's deep link, if any, with an ACTION_VIEW intent.
 */
package com.cydevia.fantasy.opm.parlaybetslip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cysario.sclib.R

@Suppress("MagicNumber")
class OpmParlayBetSlipFragment : DialogFragment() {
    /**
     * Scoped to the parent fragment, so the slip shares state with the fragment hosting it;
     * showing this dialog without a parent fragment makes requireParentFragment throw.
     */
    private val viewModel: OpmParlayBetSlipViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Both colors stay 0 until setupColors runs, which is why onViewCreated resolves them before
     * any observer can build spans.
     */
    private var blueColor: Int = 0
    private var goldColor: Int = 0
    private lateinit var parlayAdapter: OpmParlayBetSlipAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_opm_parlay_bet_slip, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark theme swaps in a different logo drawable; otherwise the layout's default image
        // stays.
        if (Configuration.isDarkTheme()) {
            requireView().findViewById<ImageView>(R.id.williamHillLogo)
                .setImageResource(R.drawable.ic_bet_slip_william_hill)
        }
        setupColors()
        setupButtons()
        setupBetSlider()
        setupViewModel()
    }

    private fun setupViewModel() {
        // The fetch starts before observing; every partner-info emission updates the disclaimer
        // (blank when the info is null) and sends the tracking pixel again.
        viewModel.requestGamblingPartnerInfo()
        viewModel.gamblingPartnerLiveData.observe(viewLifecycleOwner) {
            val disclaimerView = requireView().findViewById<TextView>(R.id.disclaimer)
            disclaimerView.text = it?.disclaimer
            viewModel.sendPixelTracking(ViewGuidProvider.getInstance().get() ?: "")
        }
        // Each emission builds a fresh adapter from the whole list, using the view model's spread
        // flag as it is at that moment.
        viewModel.betSlipItemsLiveData.observe(viewLifecycleOwner, Observer {
            setupRecyclerView(it, viewModel.usesSpreads)
        })
        viewModel.potentialWinningsLiveData.observe(viewLifecycleOwner, Observer { potentialWinnings ->
            if (viewModel.selectedBetItems.size > 1) {
                updateBetLine(potentialWinnings)
            }
        })
        viewModel.selectedBetCountLiveData.observe(viewLifecycleOwner) {
            updateBetCount(it)
        }
    }

    private fun setupRecyclerView(
        bets: List<OpmParlayBetSlipItem>,
        usesSpreads: Boolean
    ) {
        // The adapter gets the view model itself, so item interactions go straight to the shared
        // state.
        parlayAdapter = OpmParlayBetSlipAdapter(bets, usesSpreads, viewModel)
        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = parlayAdapter
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            addItemDecoration(dividerItemDecoration)
        }
    }

    private fun setupButtons() {
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.button).setOnClickListener {
            // When getDeeplink returns null the tap does nothing.
            viewModel.getDeeplink(ViewGuidProvider.getInstance().get() ?: "")?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(intent)
            }
        }
    }

    private fun setupBetSlider() {
        // Progress 0..99 maps to a stake of 1..100: a stake of 25 shows as progress 24, and
        // dragging to the end sets bet to 100.
        requireView().findViewById<SeekBar>(R.id.betSlider).progress = viewModel.bet - 1

        requireView().findViewById<SeekBar>(R.id.betSlider).max = 99

        requireView().findViewById<SeekBar>(R.id.betSlider)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // fromUser is ignored, so programmatic progress changes also write the stake.
                    viewModel.bet = progress + 1
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    Unit
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    Unit
                }
            })
    }

    private fun setupColors() {
        blueColor = resources.getColor(R.color.opm_blue_text_color, requireContext().theme)
        goldColor = resources.getColor(R.color.opm_parlay_bet_slip_gold_text, requireContext().theme)
    }

    private fun updateBetCount(count: Int) {
        // Shares the betLine view with updateBetLine; below two selections the line is overwritten
        // with the prompt.
        if (count < 2) {
            requireView().findViewById<TextView>(R.id.betCount).text = getString(R.string.opm_parlay_bet_slip_bet_count_at_least_2)
            setBetLineNeedMore()
        } else {
            requireView().findViewById<TextView>(R.id.betCount).text = getString(
                R.string.opm_parlay_bet_slip_bet_count,
                viewModel.selectedBetItems.size
            )
        }
    }

    private fun updateBetLine(winnings: Float) {
        val betLineText = getString(R.string.opm_parlay_bet_slip_bet_line, viewModel.bet, winnings)
        val spannableBetLineText = SpannableString(betLineText)

        // Bet amount runs from the first '$' to the next space; winnings start at the following '$'
        val betUnit1 = betLineText.indexOfFirst { it == '$' }
        // For a line such as "Bet $5 to win $40.00", betUnit1 is 4, the space after "5" gives
        // betIndex2 1 and betUnit2 6, so "$5" is colored; the next '$' sits at 9 in the substring,
        // so winningsUnit1 is 14 and "$40.00" through the end is colored.
        val betIndex2 = betLineText.substring(betUnit1 + 1).indexOfFirst { it == ' ' }
        val betUnit2 = betIndex2 + betUnit1 + 1

        val winningsIndex1 = betLineText.substring(betUnit1 + 1).indexOfFirst { it == '$' }
        val winningsUnit1 = winningsIndex1 + betUnit1 + 1

        val linesLength = betLineText.length

        spannableBetLineText.setSpan(ForegroundColorSpan(blueColor), betUnit1, betUnit2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Both highlighted runs are drawn 20% larger than the rest of the line.
        spannableBetLineText.setSpan(RelativeSizeSpan(1.20f), betUnit1, betUnit2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBetLineText.setSpan(ForegroundColorSpan(goldColor), winningsUnit1, linesLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBetLineText.setSpan(RelativeSizeSpan(1.20f), winningsUnit1, linesLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.betLine).text = spannableBetLineText
    }

    private fun setBetLineNeedMore() {
        // getText keeps any styling from the resource; the phrases are found by literal search,
        // and 14 and 19 are their lengths, so the resource must contain both exactly as written.
        val betLineText = getText(R.string.opm_parlay_bet_slip_bet_line_at_least_2)
        val betCalc = betLineText.indexOf("BET CALCULATOR")
        val potentialWinnings = betLineText.indexOf("POTENTIAL WINNINGS!")
        val spannableBetLineText = SpannableString(betLineText)
        spannableBetLineText.setSpan(ForegroundColorSpan(blueColor), betCalc, betCalc + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBetLineText.setSpan(ForegroundColorSpan(goldColor), potentialWinnings, potentialWinnings + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.betLine).text = spannableBetLineText
    }

    companion object {
        const val TAG = "OpmParlayBetSlipFragment"

        /**
         * Attaches an empty argument bundle; nothing is read from it here.
         */
        fun newInstance() =
            OpmParlayBetSlipFragment().also {
                it.arguments = bundleOf()
            }
    }
}
