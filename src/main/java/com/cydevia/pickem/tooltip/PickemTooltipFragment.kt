/*
 * Shows a tooltip overlay from a TooltipConfig passed in its arguments, fills in the body text,
 * and after the first layout pass moves the popup and its pointer arrows to line up with a target
 * point given in screen coordinates. Positioning sets the horizontal place first, then chooses
 * above or below and shows only the matching arrow. Tapping the overlay root posts a RESULT_CLOSED
 * fragment result and pops the back stack of the parent's child manager, or else of the activity's
 * manager. The binding and config are cleared when the view is destroyed.
 */
package com.cydevia.pickem.tooltip

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.cydevia.debug.Diagnostics
import com.cysario.sclib.databinding.FragmentTooltipOverlayBinding

const val TOOLTIP_AUTODISMISS_DELAY = 4000L
const val DELAY_TOOLTIP_ENTRANCE = 400L

class PickemTooltipFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every helper returns early when it is
     * null.
     */
    var binding: FragmentTooltipOverlayBinding? = null
    var tooltipConfig: TooltipConfig? = null
    val TAG by lazy { javaClass.simpleName }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /**
         * TooltipConfig tells how to format the tooltip
         */
        arguments?.apply {
            tooltipConfig = this.getParcelable(EXTRA_CONFIG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTooltipOverlayBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // Read again here because onDestroyView clears the config, and a view recreated later
            // does not pass through onAttach again.
            tooltipConfig = this.getParcelable(EXTRA_CONFIG)
        }
        binding?.let { nonNullBinding ->
            tooltipConfig?.let { nonNullConfig ->
                nonNullBinding.tooltipPopupContainer.setOnClickListener { }
                // With no resource id, the text from the layout stays.
                if (nonNullConfig.tooltipBodyTextRes != null) {
                    nonNullBinding.tooltipBodyText.text = getString(nonNullConfig.tooltipBodyTextRes)
                }
                // Measured sizes are zero until layout, so positioning waits for the first global
                // layout, and the listener removes itself so it runs only once.
                nonNullBinding.tooltipPopupContainer.viewTreeObserver?.apply {
                    addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding?.tooltipPopupContainer?.let {
                                it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            }
                            positionTooltip()
                        }
                    })
                }
            }
        }
        binding?.root?.apply {
            setOnClickListener {
                closeTooltip()
            }
        }
    }

    private fun positionTooltip() {
        val nonNullConfig = tooltipConfig ?: return
        val nonNullBinding = binding ?: return
        // Example with target x 500, popup width 300 and pointer width 20: RIGHT gives 500 - 300 +
        // 20 = 220; LEFT gives 500 - 20 = 480; CENTER with a target 100 wide gives 500 + 50 - 150
        // = 400, centring the popup on 550.
        when (nonNullConfig.tooltipHorizontalAlignment) {
            Paint.Align.RIGHT -> {
                nonNullBinding.tooltipPopupContainer.x = nonNullConfig.tooltipPointsTo.first - nonNullBinding.tooltipPopupContainer.measuredWidth + nonNullBinding.tooltipPointerDown.measuredWidth
            }
            Paint.Align.CENTER -> {
                nonNullBinding.tooltipPopupContainer.x = nonNullConfig.tooltipPointsTo.first + (nonNullConfig.targetViewSize.first / 2) - (nonNullBinding.tooltipPopupContainer.measuredWidth / 2)
            }
            Paint.Align.LEFT -> {
                nonNullBinding.tooltipPopupContainer.x = nonNullConfig.tooltipPointsTo.first - nonNullBinding.tooltipPointerDown.measuredWidth
            }
            else -> {
                Diagnostics.d("PickemToolTipFragment", "tooltip popup x is Unknown")
            }
        }
        // The pointer x is relative to the popup, so the popup x is subtracted; in the CENTER
        // example above, 500 - 400 - 10 + 50 = 140 places a 20-wide arrow at 140..160, centred on
        // the target's middle.
        nonNullBinding.tooltipPointerUp.x = nonNullConfig.tooltipPointsTo.first - nonNullBinding.tooltipPopupContainer.x  - nonNullBinding.tooltipPointerUp.measuredWidth / 2 + nonNullConfig.targetViewSize.first / 2
        nonNullBinding.tooltipPointerDown.x = nonNullConfig.tooltipPointsTo.first - nonNullBinding.tooltipPopupContainer.x  - nonNullBinding.tooltipPointerDown.measuredWidth / 2 + nonNullConfig.targetViewSize.first / 2
        positionTooltipVerticalLocation(nonNullBinding, nonNullConfig)
    }

    private fun positionTooltipVerticalLocation(nonNullBinding: FragmentTooltipOverlayBinding, nonNullConfig: TooltipConfig) {
        // If the view is gone the height is 0, so BEST always chooses above.
        val viewHeight = view?.measuredHeight?.toFloat() ?: 0f
        val pointsTo = nonNullConfig.tooltipPointsTo.second
        when (nonNullConfig.tooltipVerticalLocation) {
            ToolTipVerticalLocation.ABOVE -> {
                positionTooltipAbove(nonNullBinding, nonNullConfig)
            }
            ToolTipVerticalLocation.BELOW -> {
                positionTooltipBelow(nonNullBinding, nonNullConfig)
            }
            else -> {
                // BEST puts the tooltip above a target in the lower half. Example: height 2000 and
                // target y 1200 is more than 1000, so above.
                if (pointsTo > viewHeight / 2) {
                    positionTooltipAbove(nonNullBinding, nonNullConfig)
                } else {
                    positionTooltipBelow(nonNullBinding, nonNullConfig)
                }
            }
        }
    }

    private fun positionTooltipAbove(nonNullBinding: FragmentTooltipOverlayBinding, nonNullConfig: TooltipConfig) {
        nonNullBinding.tooltipPointerUp.visibility = View.GONE
        nonNullBinding.tooltipPointerDown.visibility = View.VISIBLE
        val coordinatesForView = getCoordinatesForView(nonNullBinding.root)
        // Subtracting the root's screen top turns the screen y into a root-local y. Example:
        // target y 1200, root top 100, popup height 250, pointer 20 gives 1200 - 100 - 250 + 20 =
        // 870.
        nonNullBinding.tooltipPopupContainer.y = nonNullConfig.tooltipPointsTo.second - coordinatesForView[1] - nonNullBinding.tooltipPopupContainer.height + nonNullBinding.tooltipPointerUp.measuredHeight
    }

    private fun positionTooltipBelow(nonNullBinding: FragmentTooltipOverlayBinding, nonNullConfig: TooltipConfig) {
        val coordinatesForView = getCoordinatesForView(nonNullBinding.root)
        nonNullBinding.tooltipPointerUp.visibility = View.VISIBLE
        nonNullBinding.tooltipPointerDown.visibility = View.GONE
        // The popup's top goes at the target's bottom edge: target y 400, root top 100, target
        // height 80 gives 380.
        nonNullBinding.tooltipPopupContainer.y = nonNullConfig.tooltipPointsTo.second - coordinatesForView[1] + nonNullConfig.targetViewSize.second
        val coordinatesForTooltipView = IntArray(2)
        nonNullBinding.tooltipPopupContainer.getLocationOnScreen(coordinatesForTooltipView)
    }

    /**
     * Returns [x, y] of the view's top-left corner on screen.
     */
    private fun getCoordinatesForView(view: View): IntArray {
        val coordinates = IntArray(2)
        view.getLocationOnScreen(coordinates)
        return coordinates
    }

    fun closeTooltip() {
        // The result is posted before the pop, under the RESULT_CLOSED key with an empty bundle.
        setFragmentResult(RESULT_CLOSED, Bundle())
        if (parentFragment != null) {
            parentFragment?.childFragmentManager?.popBackStack()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes only during a configuration change such as rotation; an ordinary pause leaves the
        // tooltip open.
        if (activity?.isChangingConfigurations == true) {
            closeTooltip()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        tooltipConfig = null
    }

    companion object {

        private const val EXTRA_CONFIG = "tooltipConfig"
        const val RESULT_CLOSED = "tooltipHasBeenClosed"

        /**
         * The config goes into the arguments bundle under EXTRA_CONFIG, which onAttach and
         * onViewCreated read back.
         */
        fun newInstance(tooltipConfig: TooltipConfig): PickemTooltipFragment {
            val args = bundleOf(EXTRA_CONFIG to tooltipConfig)
            return PickemTooltipFragment().apply { arguments = args }
        }
    }

}
