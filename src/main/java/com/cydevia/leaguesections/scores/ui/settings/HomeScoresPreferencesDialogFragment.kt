/*
 * Shows the scores preferences layout in a dialog that has no title. On phones it uses a
 * full-screen style and a window that fills the screen; on tablets it uses a regular dialog style
 * sized from one dimension resource. The style is picked in onCreate and the window size in
 * onStart, while the view binding is inflated in onCreateView and wired to the close button in
 * onViewCreated.
 */
package com.cydevia.leaguesections.scores.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cydevia.data.Configuration
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresPreferencesDialogBinding

class HomeScoresPreferencesDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): HomeScoresPreferencesDialogFragment {
            return HomeScoresPreferencesDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the style to take effect.
        setStyle(STYLE_NO_TITLE, if (!Configuration.isTabletLayout(this.requireContext()))
            R.style.ArrowHeadFullScreenDialog else R.style.ArrowHeadDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window size is set in onStart because the dialog and its window exist by then.
            // On tablets the same dimension is used for width and height, so the window is square.
            if (!Configuration.isTabletLayout(this.requireContext())) {
                val window = dialog.window
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            } else {
                val window = dialog.window
                window?.setLayout(dialog.context.resources.getDimensionPixelSize(R.dimen.user_preferences_dialog_tablet_height),
                    dialog.context.resources.getDimensionPixelSize(R.dimen.user_preferences_dialog_tablet_height))
            }
        }
    }

    /**
     * The binding holds the inflated views. It is assigned in onCreateView and read through safe
     * calls.
     */
    private var binding: ScoresPreferencesDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScoresPreferencesDialogBinding.inflate(inflater, container, false).also {
            // The app bar reference is nullable in the binding, so the insets are applied only
            // when the inflated layout contains it.
            it.scoresLayoutPreferencesAppbar?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = true)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.scoresLayoutPreferencesClose?.setOnClickListener {
            dismiss()
        }
    }
}
