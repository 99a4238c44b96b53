/*
 * Shows a redirect message whose button opens the home news section through an in-app link and
 * then calls MyTeamsContainerFragment.setRedirectMessageDisabled(). The binding is held only
 * between onCreateView and onDestroyView.
 */
package com.cydevia.leaguesections.myteamsoverview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydevia.utils.InternalLinkHandler
import com.cysario.sclib.databinding.MyTeamsNewsRedirectLayoutBinding

class MyTeamsNewsRedirectFragment : Fragment() {
    var binding: MyTeamsNewsRedirectLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyTeamsNewsRedirectLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // The link is built from "home" and "news" and opened with the button's context; the
            // container flag is set after navigation has been started.
            it.latestButton.setOnClickListener { view ->
                InternalLinkHandler.go(view.context, "home" , InternalLinkHandler.getAppLink("home" , "news") , false)
                MyTeamsContainerFragment.setRedirectMessageDisabled()
            }
        }
    }

    companion object {
        fun newInstance(
        ): MyTeamsNewsRedirectFragment {
            return MyTeamsNewsRedirectFragment()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
