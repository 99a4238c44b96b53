/*
 * Lays out one instruction as a horizontal row: a number label on the left, then the instruction
 * text, both vertically centred. The constructor builds both text views in that order, so the
 * number comes first. It reads the gap between them from the theme or style, falling back to a
 * default dimension. setContent then fills both labels and may be called again to replace them.
 */
package tv.belsario.repackaged

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.LinearLayoutCompat

import tv.belsario.R
import tv.belsario.ui.presentations.views.BelsarioTextView

/**
 * A single instruction with a number label in front of it.
 *
 * @see NumberedInstructionsView
 */
class NumberedInstructionView : LinearLayoutCompat {
    // ------------------------------------------------------------
    // Member variables
    // ------------------------------------------------------------

    private lateinit var numberTextView: BelsarioTextView
    private lateinit var instructionTextView: BelsarioTextView

    // ------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------

    constructor(context: Context) : this(context, null)

    /**
     * Uses the theme's numbered-instruction style attribute when no explicit style is given.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.vzb_overlayNumberedInstructionViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_VERTICAL

        // Must run before createInstructionView, because the order of addView calls sets the
        // left-to-right order in the row.
        applyNumberSpacing(attrs, defStyleAttr)
        createInstructionView(attrs)
    }

    private fun createInstructionView(attrs: AttributeSet?) {
        // The same attrs go to both labels, each with its own default style attribute.
        this.instructionTextView =
            BelsarioTextView(getContext(), attrs, R.attr.vzb_instructionTextViewStyle)
        this.addView(this.instructionTextView)
    }

    private fun applyNumberSpacing(attrs: AttributeSet?, defStyleAttr: Int) {
        this.numberTextView = BelsarioTextView(getContext(), attrs, R.attr.vzb_numberedTextViewStyle)
        this.addView(this.numberTextView)

        // The TypedArray must be recycled once read, as done below.
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.VZBOverlayNumberedInstructionView,
            defStyleAttr, 0
        )
        val defaultSpace = resources.getDimensionPixelOffset(R.dimen.vzb_number_to_instruction_space)
        val numberSpace =
            a.getDimensionPixelOffset(R.styleable.VZBOverlayNumberedInstructionView_vzb_numberToInstructionSpace, defaultSpace)
        a.recycle()

        // addView above gave the label default LinearLayoutCompat LayoutParams, so this cast
        // holds; the margin is set on that params object directly.
        val layoutParams = this.numberTextView.layoutParams as LayoutParams
        layoutParams.rightMargin = numberSpace
    }

    // ------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------

    /**
     * Set the contents of this instruction view.
     *
     * @param number The number to appear in the circle (like "2").
     * @param instruction The remaining instruction (like "Select Profile")
     */
    fun setContent(number: String, instruction: String) {
        // Both lateinit views are assigned in every constructor path, so this never reads an
        // uninitialised property.
        this.numberTextView.text = number
        this.instructionTextView.text = instruction
    }

    companion object {
        const val TAG = "NumberedInstructionView"
    }
}
