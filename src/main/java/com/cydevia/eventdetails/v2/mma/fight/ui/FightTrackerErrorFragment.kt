/*
 * Shows a no-connection message with a refresh button that asks the parent MMAFightTrackerFragment
 * to retry loading fight info. The binding is made in onCreateView, filled in onViewCreated and
 * cleared in onDestroyView, so the fragment holds no views once its view is gone.
 */
package com.cydevia.eventdetails.v2.mma.fight.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonInlineMessageBinding

class FightTrackerErrorFragment: Fragment() {

    companion object {

        val TAG: String = FightTrackerErrorFragment::class.java.simpleName

        fun newInstance(): FightTrackerErrorFragment = FightTrackerErrorFragment()

    }

    private var binding: CommonInlineMessageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CommonInlineMessageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let{
            binding ->
            binding.commonInlineMessageIcon.setImageResource(R.drawable.no_connection)
            binding.commonInlineMessageIcon.visibility = View.VISIBLE
            binding.commonInlineMessageTitle.setText(R.string.no_connection_error_title)
            binding.commonInlineMessageDescription.setText(R.string.no_connection_error_msg)
            binding.commonInlineMessagePrimaryAction.setText(R.string.refresh)
            binding.commonInlineMessagePrimaryAction.visibility = View.VISIBLE
            // The safe cast means the button does nothing when this fragment is not hosted by an
            // MMAFightTrackerFragment.
            binding.commonInlineMessagePrimaryAction.setOnClickListener {
                (parentFragment as? MMAFightTrackerFragment)?.retryFightInfo()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
