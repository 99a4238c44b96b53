/*
 * Hosts a nested navigation host that shows the pool details graph, opened at the user settings
 * destination, for a challenge pool. newInstance packs the pool id, the pool name and two fixed
 * flags into the arguments, and onCreateView hands that bundle to the nested graph as its start
 * arguments. While this fragment's view exists, the parent challenge pool fragment's toolbar is
 * hidden. dismissSettingsFragments restores that toolbar and then removes this fragment.
 */
package com.cydevia.pickem.poolsettings.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.pickem.pool.PicksChallengePoolFragment
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolUserSettingsChallengeContainerBinding

class PickemPoolUserSettingsChallengeContainerFragment : Fragment() {
    private var binding : FragmentPickemPoolUserSettingsChallengeContainerBinding? = null

    companion object{
        fun newInstance(poolId : String, poolName : String?) : PickemPoolUserSettingsChallengeContainerFragment{
            return PickemPoolUserSettingsChallengeContainerFragment().apply {
                // The manager flag is always false and the challenge flag always true here; the
                // nested graph's destinations receive this same bundle.
                arguments = bundleOf("extra_pool_id" to poolId,"extra_pool_name" to poolName, "extraIsUserManager" to false, "extraIsChallengePool" to true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPickemPoolUserSettingsChallengeContainerBinding.inflate(layoutInflater)

        val navHostFragment = childFragmentManager.findFragmentById(R.id.picks_user_settings_challenge_container_fragment) as? NavHostFragment
        val navController = navHostFragment?.navController
        // If the nav host or its controller is not found, every safe call short-circuits and no
        // graph is set.
        navController?.navInflater?.inflate(R.navigation.picks_pool_details)?.apply {
            // Overrides the graph's declared start so the nested host opens on user settings
            // instead.
            setStartDestination(R.id.pickem_pool_user_settings_dest)
            navController.setGraph(this, this@PickemPoolUserSettingsChallengeContainerFragment.arguments)
        }
        return binding?.root
    }

    /**
     * The toolbar is hidden only when the parent is a PicksChallengePoolFragment; under any other
     * parent nothing happens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as? PicksChallengePoolFragment)?.hideChallengeToolbar()
    }

    /**
     * Undoes the toolbar hiding from onViewCreated, and only then removes this fragment through
     * the parent's manager.
     */
    fun dismissSettingsFragments() {
        (parentFragment as? PicksChallengePoolFragment)?.showChallengePoolToolbar()
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is destroyed stops the fragment from keeping the old
        // view hierarchy.
        binding = null
    }

}
