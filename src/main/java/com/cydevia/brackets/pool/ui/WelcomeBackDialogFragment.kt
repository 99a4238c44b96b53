/*
 * Shows a welcome-back bottom sheet. It fills the title with the current brackets year, wires the
 * close button to dismiss, and colours a highlight phrase inside the layout's TextViews. On a
 * tablet in landscape it opens the sheet fully expanded. On every dismissal it posts an empty
 * fragment result under SHEET_DISMISSED_RESULT, so a listener elsewhere can react. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.cydevia.brackets.pool.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.utils.ArrowheadThemeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPoolWelcomeBackBinding

class WelcomeBackDialogFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only while the view exists, which is why every access below uses safe calls.
     */
    private var binding: FragmentPoolWelcomeBackBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return FragmentPoolWelcomeBackBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.welcomeBackTitle?.text = getString(
            R.string.brackets_pool_home_welcome_back_title, AppConfigManager.getCurrentBracketsYear()
        )
        binding?.welcomeBackClose?.setOnClickListener { dismiss() }
        val hilightTxt = view.context.getString(R.string.brackets_pool_home_welcome_back_new)
        // Only direct children are scanned, so TextViews nested inside other view groups are left
        // unstyled.
        binding?.poolWelcomeBackDialogLayout?.children?.map { child ->
            child as? TextView
        }?.filterNotNull()?.forEach { textView ->
            val value = textView.text.toString()
            // Only the first match is coloured. For example, for the text "a new b new" and the
            // phrase "new", start is 2 and the span covers indices 2 to 5.
            val start = value.indexOf(hilightTxt)

            // indexOf gives -1 when the phrase is absent, and that text is left unchanged.
            if (start >= 0) {
                val spannable = SpannableStringBuilder(value).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ArrowheadThemeUtils.getColor(textView.context, R.attr.action_link_primary)
                        ), start, start + hilightTxt.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = spannable
            }
        }

        val context = context
        // context is null when the fragment is detached, and the tablet and landscape checks are
        // then skipped.
        if (context != null && Configuration.isTabletLayout(context) && Configuration.isLandscape(context)) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle is empty because listeners only need to know that the sheet closed.
        setFragmentResult(SHEET_DISMISSED_RESULT, Bundle.EMPTY)
    }

    companion object {
        fun newInstance() = WelcomeBackDialogFragment()
        const val SHEET_DISMISSED_RESULT = "dismissed"
    }
}
