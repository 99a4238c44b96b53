/*
 * Shows an optional title and body message passed in through fragment arguments, and hides each
 * text view when its value is null or blank. The values are read lazily from the arguments,
 * written into the view binding once the view exists, and the binding is dropped when the view is
 * destroyed.
 */
package com.cydevia.brackets.lobby.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.databinding.FragmentBracketsLobbyGlobalMessageBinding

class BracketsLobbyGlobalMessageFragment : Fragment() {
    companion object {
        private const val EXTRA_TITLE = "extra_messageTitle"
        private const val EXTRA_CONTENT = "extra_messageContent"

        /**
         * Either value may be null. Keeping them in arguments lets them survive when the system
         * recreates the fragment.
         */
        fun newInstance(messageTitle: String?, messageContent: String?): BracketsLobbyGlobalMessageFragment =
            BracketsLobbyGlobalMessageFragment().apply {
                arguments = bundleOf(EXTRA_TITLE to messageTitle, EXTRA_CONTENT to messageContent)
            }
    }

    /**
     * This is non-null only between onCreateView and onDestroyView, which is why every access uses
     * a safe call.
     */
    private var binding: FragmentBracketsLobbyGlobalMessageBinding? = null
    private val messageTitle: String? by lazy {
        arguments?.getString(EXTRA_TITLE)
    }

    private val messageContent: String? by lazy {
        arguments?.getString(EXTRA_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBracketsLobbyGlobalMessageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            bracketsGlobalMessagingTitle.text = messageTitle
            // A blank title such as "  " is still set as text, but the view is gone, so it takes
            // up no space.
            bracketsGlobalMessagingTitle.setVisibleOrGone(!messageTitle.isNullOrBlank())

            bracketsGlobalMessagingSubtitle.text = messageContent
            bracketsGlobalMessagingSubtitle.setVisibleOrGone(!messageContent.isNullOrBlank())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while the
        // fragment itself lives on, for example in the back stack.
        binding = null
    }
}
