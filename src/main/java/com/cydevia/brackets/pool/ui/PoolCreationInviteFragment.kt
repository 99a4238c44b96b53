/*
 * Runs the last step of pool creation, where the user can share the new pool or start filling out
 * a bracket. It reads the pool payload, the game id and the picks permission from a view model
 * scoped to the host activity. onAttach gets that view model and, when a game id is present, works
 * out the league code and tags this screen's analytics with it. onViewCreated wires four buttons:
 * finish the activity, send an invite link, copy invite text to the clipboard, or open the entry
 * screen. onResume passes this screen's analytics object to the view model, so clicks made through
 * the view model are tracked under this screen.
 */
package com.cydevia.brackets.pool.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.ui.EntryActivity
import com.cydevia.brackets.lobby.LobbyHelper
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.brackets.pool.viewmodel.BracketManagerPoolCreationViewModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPoolCreationInviteBinding

class PoolCreationInviteFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through safe calls and
     * does nothing while no view exists.
     */
    private var binding: FragmentPoolCreationInviteBinding? = null
    /**
     * Fetched in onAttach, so it is ready before onViewCreated wires the buttons.
     */
    private var viewModel: BracketManagerPoolCreationViewModel? = null

    private val omnitureData = OmnitureData.newInstance(
        "bracket create pool invite",
        null
    )
    /**
     * Stays null when the view model has no game id or no league code comes back from it, and then
     * the invite-friends button does nothing.
     */
    private var leagueInt: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.activity?.let {
            // Scoping to the activity returns the same view model instance the other creation
            // screens in that activity use, which is how the payload reaches this screen.
            viewModel = ViewModelProvider(it).get(BracketManagerPoolCreationViewModel::class.java)
            viewModel?.gameUid?.let { gameUid ->
                leagueInt = getLeagueCodeFromGameInstance(gameUid)?.toInt()
                omnitureData.setBracketsAttributes(leagueInt, false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPoolCreationInviteBinding.inflate(inflater, container, false)
        // The app bar takes the top system inset and the root takes the bottom one, so the content
        // clears both system bars.
        binding?.poolCreationAppBarLayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)
        binding?.root?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            poolCreationDoneBtn.setOnClickListener {
                viewModel?.omnitureData?.trackAction_poolCreationInviteClick("done")
                activity?.finish()
            }

            poolInviteFriendsBtn.setOnClickListener {
                // Uses the leagueInt cached in onAttach; tracking and sending run only inside the
                // block, which gets non-null context, payload and league code.
                SafeLet.safeLet(
                    context,
                    viewModel?.poolCreationPayload,
                    leagueInt
                ) { safeContext, pool, leagueInt ->
                    viewModel?.omnitureData?.trackAction_poolCreationInviteClick(
                        "invite friends"
                    )

                    LobbyHelper.sendInviteLink(
                        safeContext, pool.name, pool.url, pool.password, leagueInt, null, true
                    )
                }
            }

            poolInviteCopyLinkBtn.setOnClickListener {
                // Unlike invite-friends, this computes the league code again from the game id; if
                // that gives null, nothing is tracked or copied.
                SafeLet.safeLet(
                    context,
                    viewModel?.poolCreationPayload,
                    viewModel?.gameUid
                ) { safeContext, pool, gameUid ->

                    getLeagueCodeFromGameInstance(gameUid)?.toInt()?.let { safeLeag ->
                        viewModel?.omnitureData?.trackAction_poolCreationInviteClick(
                            "copy link"
                        )

                        val clipboard =
                            safeContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val inviteText = BracketsHelper.getInviteClipboardText(
                            pool.name, pool.url, pool.password,
                            safeLeag, true
                        )
                        val clip = ClipData.newPlainText("pool url", inviteText)
                        // Adds the listener before setPrimaryClip, so the clip change caused by
                        // this copy shows the toast. The listener then removes itself, so the
                        // toast shows only once.
                        val listener = object : ClipboardManager.OnPrimaryClipChangedListener {
                            override fun onPrimaryClipChanged() {
                                Toast.makeText(
                                    safeContext,
                                    getString(R.string.pool_creation_copied_message),
                                    Toast.LENGTH_SHORT
                                ).show()
                                clipboard.removePrimaryClipChangedListener(this)
                            }
                        }
                        clipboard.addPrimaryClipChangedListener(listener)
                        clipboard.setPrimaryClip(clip)
                    }
                }
            }

            poolInviteFillOutBtn.setOnClickListener {
                SafeLet.safeLet(
                    context,
                    viewModel?.gameUid,
                    viewModel?.poolCreationPayload?.defaultEntryId
                ) { safeContext, gameUid, entryId ->
                    viewModel?.omnitureData?.trackAction_poolCreationInviteClick("fill out brackets")

                    // The league code here only has to be present; its value is not used.
                    // Finishing after the launch keeps back navigation from returning to this
                    // screen.
                    getLeagueCodeFromGameInstance(gameUid)?.toInt()?.let {
                        EntryActivity.launchActivity(
                            safeContext,
                            gameUid,
                            entryId,
                            PoolType.MANAGER
                        )
                        activity?.finish()
                    }
                }
            }

            checkFillOutButton()
        }
    }

    /**
     * The button shows only when canMakePicks is exactly true and the entry id is non-blank. For
     * example, a null canMakePicks or an entry id of "  " hides it. It is checked only when the
     * view is created.
     */
    private fun checkFillOutButton() {
        val entryId = viewModel?.poolCreationPayload?.defaultEntryId

        val fillOutBracketIsVisible =
            viewModel?.canMakePicks == true &&
                    !entryId.isNullOrBlank()
        binding?.poolInviteFillOutBtn?.visibility =
            if (fillOutBracketIsVisible) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        viewModel?.apply {
            ViewGuidProvider.getInstance().startSection(this@PoolCreationInviteFragment)
            // Click tracking calls viewModel.omnitureData, so this assignment makes those clicks
            // carry this screen's bracket attributes.
            omnitureData = this@PoolCreationInviteFragment.omnitureData

            // Do not track if the state is resuming from config change
            if (!inConfigChange) {
                this@PoolCreationInviteFragment.omnitureData.trackState(PoolCreationInviteFragment::class.java.simpleName)
            }
            // The flag is cleared after every resume, so only the first resume after a config
            // change skips tracking.
            inConfigChange = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // hierarchy.
        binding = null
    }
}
