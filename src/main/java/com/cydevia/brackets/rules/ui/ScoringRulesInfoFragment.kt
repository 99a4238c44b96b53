package com.cydevia.brackets.rules.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysario.sclib.databinding.FragmentScoringRulesInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet that explains how a bracket pool's scoring rules work. The rules screens open it from the
 * info icon beside the pool rules; its text is all in fragment_scoring_rules_info.
 */
class ScoringRulesInfoFragment : BottomSheetDialogFragment() {

    private var binding: FragmentScoringRulesInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = FragmentScoringRulesInfoBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance(): ScoringRulesInfoFragment = ScoringRulesInfoFragment()
    }
}
