package tv.belsario.repackaged

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.LinearLayoutCompat

import org.json.JSONObject

import tv.belsario.R

/**
 * A view to show multiple numbered instructions one below the other, from top to bottom.
 *
 * This is to be given numbers as keys, starting at 1, with instruction 1 appearing at the very top. Rendering stops at the first missing number.
 *
 * Uses a vertical layout of [NumberedInstructionViews][NumberedInstructionView].
 *
 * @see NumberedInstructionView
 */
class NumberedInstructionsView : LinearLayoutCompat {
    // ------------------------------------------------------------
    // Member variables
    // ------------------------------------------------------------

    private val uiConfigTextEnricher: UiConfigTextEnricher by lazy {
        // Created lazily, only when an instruction is enriched for a device.
        UiConfigTextEnricher(
            context
        )
    }

    // Private styling
    private var spacingBetweenInstructions = 0

    // ------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.vzb_overlayNumberedInstructionsViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER_VERTICAL

        // Obtain styled attribs
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.VZBOverlayNumberedInstructionsView,
            defStyleAttr, 0
        )
        // Falls back to the dimension resource when neither the attributes nor the style set the
        // spacing.
        this.spacingBetweenInstructions = a.getDimensionPixelOffset(
            R.styleable.VZBOverlayNumberedInstructionsView_vzb_spacingBetweenInstructions,
            resources.getDimensionPixelOffset(R.dimen.vzb_spacing_between_instructions)
        )
        a.recycle()
    }

    // ------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------
    /**
     * Add an instruction view.
     *
     * The first instruction is always expected to be numbered 1 (and it will be rendered at the very top).
     *
     * @param number The number to appear in the circle (like "2").
     * @param instruction The remaining instruction (like "Select Profile")
     * @param needsTopSpacing True if this is not the first instruction in the layout
     */
    private fun addInstruction(number: String, instruction: String, needsTopSpacing: Boolean) {
        val instructionView = NumberedInstructionView(context)

        // Add it first.
        // Otherwise, the layout parameters are not assigned by Android.
        // This is needed for adding margins to the top of the instruction views.
        this.addView(instructionView)

        // Spacing is a top margin, so it never appears above the first view.
        if (needsTopSpacing) {
            // This cast works because addView gave the child this layout's params.
            val layoutParams = instructionView.layoutParams as LayoutParams
            layoutParams.topMargin = this.spacingBetweenInstructions
        }

        // Now, set text after space
        instructionView.setContent(number, instruction)
    }

    // ------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------
    /**
     * Render instructions into views.
     *
     * @param number The number of the first instruction (usually starts as 1)
     * @param instructionsObject A JSONObject with instructions.
     * @param device used to enrich keywords in this view.
     */
    fun renderInstructions(number: Int = 1, instructionsObject: JSONObject, device: DeviceInstance?) {
        // Look for this (using this as key)
        val lookupNumber = number.toString()
        // optString returns an empty string for a missing key. A missing or empty entry ends
        // rendering. For example, keys "1", "2" and "4" render only 1 and 2.
        var instruction = instructionsObject.optString(lookupNumber)
        if (instruction.isNotEmpty()) {
            // Without a device, the raw text is shown.
            if (device != null) instruction = uiConfigTextEnricher.enrich(instruction, device)
            // Top spacing is applied to every instruction not numbered 1. Starting from another
            // number therefore spaces the first view too.
            this.addInstruction(number.toString(), instruction, number != 1)
            // Each instruction adds one level of recursion. Views are appended, and existing
            // children are never removed.
            this.renderInstructions(number + 1, instructionsObject, device)
        }
    }

    companion object {
        const val TAG = "NumberedInstructionsView"
    }
}
