/*
 * Embeds an OpenWeb SDK comments conversation in a fragment: it sets the SDK's theme, font and
 * delegates, then requests the conversation fragment. onViewCreated builds the delegate objects
 * and subscribes to OpenWebManager's consent-URL and error streams. buildChatFragment then hands
 * those delegates to the SDK and asks for a conversation, and the success callback places the
 * returned fragment into chat_fragment_container, so buildChatFragment must run after
 * onViewCreated or no conversation is requested. When the SDK asks for login, it either opens the
 * app's login screen or goes straight to SSO registration, and consent URLs open a web view whose
 * result finishes the consent. A companion field records which screen last registered a login
 * delegate, so only that screen clears the SDK's delegates.
 */
package com.cydevia.openweb.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.openweb.OpenWebManager
import com.cydevia.openweb.OpenWebManager.OpenWebErrorType
import com.cydevia.openweb.viewmodel.BaseCommentsViewModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import landaZo.common.api.callbacks.OWFlowActionCallbackType
import landaZo.common.api.callbacks.OWFlowActionsCallbacks
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.exceptions.SpotException
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.OWFlowSourceType
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.customizations.UIColor
import landaZo.common.api.model.settings.OWAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleHeaderStyle
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.common.api.model.settings.commentcreation.OWCommentCreationSettings
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewProvider
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewType
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.model.settings.commentthread.OWCommentThreadSettings
import landaZo.common.api.model.settings.conversation.OWConversationSettings
import landaZo.common.api.model.settings.conversation.style.OWConversationStyle
import landaZo.common.api.ui.authentication.LoginDelegate
import landaZo.common.api.ui.customui.CustomUIDelegate
import landaZo.core.LandaZoSdkManager
import landaZo.sdk.OpenWeb

/**
 * Subclasses provide the view holding chat_fragment_container, because the conversation fragment
 * is placed into it with a child transaction, and they call buildChatFragment; the open methods
 * let them change customization, login and consent handling.
 */
abstract class BaseCommentsFragment : Fragment() {
    companion object {
        /**
         * Used only as the log tag for diagnostics, which are written only while debug settings
         * are enabled.
         */
        private val TAG = "BaseCommentsFragment"

        // The comments screen whose delegates the SDK manager holds now.
        private var delegatesOwner: BaseCommentsFragment? = null
    }

    /**
     * Scoped to this fragment, so leagueInt set in buildChatFragment is still there when the SDK
     * later calls back to customize the empty-state view.
     */
    private val viewModel: BaseCommentsViewModel by viewModels()
    /**
     * These fields are created anew in each onViewCreated and nulled in onDestroyView, so they are
     * non-null only while a view exists.
     */
    private var cydeviaLogInObserver: Observer<Boolean>? = null
    private var loginDelegate: LoginDelegate? = null
    private var accessoryViewProvider: OWAccessoryViewProvider? = null
    private var spotCallback: SpotCallback<Fragment>? = null
    private var flowActionsCallback: OWFlowActionsCallbacks? = null
    private var customUIDelegate: CustomUIDelegate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login delegate reads this field when the SDK invokes it, not when it is created, so
        // it must still be set when a login request arrives or login is skipped.
        cydeviaLogInObserver = getLoginObserver()
        loginDelegate = getLoginDelegate()
        accessoryViewProvider = getAccessoryViewProvider()
        spotCallback = getSpotCallback()
        flowActionsCallback = getFlowActionsCallback()
        customUIDelegate = getCustomUiDelegate()

        // Observed with the view's lifecycle, so the subscription ends with the view; the
        // Consumable wrapper keeps a value redelivered to a recreated view from being handled
        // twice.
        OpenWebManager.consentUrlLiveData.observe(viewLifecycleOwner) { url ->
            onConsentUrlProvided(url)
        }
        OpenWebManager.errorLiveData.observe(viewLifecycleOwner, errorObserver)
    }

    override fun onDestroyView() {
        // Nulling these fields only drops this fragment's references; objects already passed to
        // the SDK stay registered there until onDestroy clears them. A buildChatFragment call
        // after this point requests no conversation and registers no login or UI delegate.
        loginDelegate = null
        accessoryViewProvider = null
        spotCallback = null
        flowActionsCallback = null
        cydeviaLogInObserver = null
        customUIDelegate = null
        super.onDestroyView()
    }

    /**
     * The SDK manager outlives this screen, so the delegates it holds from this screen are
     * released here, unless a later comments screen has set its own since.
     */
    override fun onDestroy() {
        // Identity check example: screen A builds a chat and becomes owner, then screen B does the
        // same and takes ownership; when A is destroyed the check fails and B's delegates stay in
        // place.
        if (delegatesOwner === this) {
            delegatesOwner = null
            OpenWeb.manager.ui.customizations.setAccessoryViewProvider(null)
            LandaZoSdkManager.instance.setLoginDelegate(null)
            LandaZoSdkManager.instance.setCustomUIDelegate(null)
        }
        super.onDestroy()
    }

    /**
     * leagueInt is stored first so the empty-state customization can read it later. The theme and
     * font are applied on every call, but a conversation is requested only while spotCallback is
     * non-null, that is, between onViewCreated and onDestroyView. allowPullToRefresh is passed to
     * both the conversation and the comment thread settings.
     */
    fun buildChatFragment(postId: String, eventName: String?, leagueInt: Int?, allowPullToRefresh: Boolean) {
        viewModel.leagueInt = leagueInt
        // Sets up the manager lazily, so the first comments screen to build a chat does the setup
        // and later calls skip it.
        if (!OpenWebManager.isInitialized) {
            OpenWebManager.setup()
        }
        OpenWeb.manager.ui.customizations.setAccessoryViewProvider(accessoryViewProvider)

        // Each UIColor takes the light-mode color first and the dark-mode color second. The
        // secondary separator, primary border and brand colors all use the same ui_element_active
        // pair. requireContext throws if the fragment is not attached, so this method needs an
        // attached fragment.
        OpenWeb.manager.ui.customizations.customizedTheme = OWTheme(
            primaryBackgroundColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_surface_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_surface_dark
                )
            ),
            secondaryBackgroundColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.secondary_surface_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.secondary_surface_dark
                )
            ),
            tertiaryBackgroundColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tertiary_surface_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tertiary_surface_dark
                )
            ),
            primaryTextColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_primary_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_primary_dark
                )
            ),
            secondaryTextColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_secondary_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_secondary_dark
                )
            ),
            tertiaryTextColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tertiary_text_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tertiary_text_dark
                )
            ),
            primarySeparatorColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.border_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.border_dark
                )
            ),
            secondarySeparatorColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ui_element_active_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ui_element_active_dark
                )
            ),
            primaryBorderColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ui_element_active_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ui_element_active_dark
                )
            ),
            brandColor = UIColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ui_element_active_light
                ),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ui_element_active_dark
                )
            )
        )
        OpenWeb.manager.ui.customizations.fontFamily.styleResId = R.font.fsindustrie_regular
        // This is the only place ownership is claimed, so a screen without a login delegate never
        // becomes owner and its onDestroy clears nothing.
        loginDelegate?.let {
            OpenWeb.manager.ui.authentication.setLoginDelegate(it)
            delegatesOwner = this
        }
        customUIDelegate?.let {
            OpenWeb.manager.ui.customizations.setCustomUIDelegate(it)
        }
        // The conversation uses a header style of None with eventName in the article settings, the
        // compact conversation style and the light comment-creation style; its result comes back
        // through onSuccess or onFailure of this callback.
        spotCallback?.let { callback ->
            OpenWeb.manager.ui.flows.fragments.getConversation(
                postId = postId,
                articleSettings = OWArticleSettings(
                    additionalSettings = OWArticleAdditionalSettings(
                        eventName,
                        OWArticleHeaderStyle.None
                    )
                ),
                additionalSettings = OWAdditionalSettings(
                    conversationSettings = OWConversationSettings(
                        OWConversationStyle.Compact,
                        allowPullToRefresh
                    ),
                    commentThreadSettings = OWCommentThreadSettings(
                        allowPullToRefresh
                    ),
                    commentCreationSettings = OWCommentCreationSettings(
                        commentCreationStyle = OWCommentCreationStyle.Light

                    )
                ),
                flowActionsCallback = flowActionsCallback,
                callback = callback
            )
        }
    }

    /**
     * The event is marked consumed before the dialog is shown, so a redelivery of the same event
     * after view recreation shows no second dialog.
     */
    private val errorObserver = Observer<Consumable<OpenWebErrorType>> { event ->
        if (!event.isConsumed()) {
            event.consume()
            showOpenWebErrorDialog(event.data)
        }
    }

    /**
     * All three error types share the server title and message. Because title and message are vals
     * assigned only inside the when, a new enum value that is not listed leaves them unassigned,
     * and the code no longer compiles until that value is handled.
     */
    fun showOpenWebErrorDialog(type: OpenWebErrorType) {
        val title: String
        val message: String
        when (type) {
            OpenWebErrorType.USER_NOT_FOUND,
            OpenWebErrorType.SERVER,
            OpenWebErrorType.REGISTRATION -> {
                title = getString(R.string.openweb_error_title_server)
                message = getString(R.string.openweb_error_server_message)
            }
        }
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.label_ok, null)
            .show()
    }

    /**
     * The observer passes itself along, so onCompleteCBSLogin can remove exactly this instance
     * from the login LiveData.
     */
    fun getLoginObserver(): Observer<Boolean> {
        return object : Observer<Boolean> {
            override fun onChanged(isLoginSuccessful: Boolean) {
                onCompleteCBSLogin(isLoginSuccessful, this)
            }
        }
    }

    fun getLoginDelegate(): LoginDelegate {
        return object : LoginDelegate {
            /**
             * The fragment's own context is used rather than activityContext, and login starts
             * only when both the context and the login observer are non-null; otherwise an
             * unauthenticated request does nothing. A user who is already logged in goes straight
             * to SSO registration.
             */
            override fun startLoginUIFlow(activityContext: Context) {
                if (!UserManager.isUserLoggedIn()) {
                    SafeLet.safeLet(context, cydeviaLogInObserver) { ctx, observer ->
                        onBeginCBSLogin(ctx, observer)
                    }
                } else {
                    OpenWebManager.startOrRenewSSOUserRegistration(true)
                }
            }
        }
    }

    /**
     * Returns null for every accessory view type; with debug enabled it logs only the requested
     * type.
     */
    fun getAccessoryViewProvider(): OWAccessoryViewProvider {
        return object : OWAccessoryViewProvider {
            override fun provideView(
                viewType: OWAccessoryViewType,
                inflater: LayoutInflater,
                parent: ViewGroup?
            ): View? {
                if (DebugSettingsRepository.isEnabled) {
                    Diagnostics.i(TAG, "viewType: $viewType")
                }
                return null
            }
        }
    }

    fun getSpotCallback(): SpotCallback<Fragment> {
        return object : SpotCallback<Fragment> {
            override fun onSuccess(response: Fragment) {
                // The callback can arrive after the fragment is detached, when
                // childFragmentManager can no longer be used, hence the guard.
                // commitAllowingStateLoss lets the replace run after state is saved, at the cost
                // that this change may be lost if the state is restored.
                if (!isAdded) return
                childFragmentManager.beginTransaction()
                    .replace(R.id.chat_fragment_container, response)
                    .commitAllowingStateLoss()
            }

            override fun onFailure(exception: SpotException) {
                if (!isAdded) return
                // Shows only a fixed toast text and discards the exception details.
                Toast.makeText(context, "OpenWeb onFailure", Toast.LENGTH_LONG).show()
            }
        }
    }

    fun getFlowActionsCallback(): OWFlowActionsCallbacks {
        // Only logs the action type, source and postId while debug settings are enabled; it
        // triggers no navigation.
        return object : OWFlowActionsCallbacks {
            override fun callback(
                type: OWFlowActionCallbackType,
                source: OWFlowSourceType,
                postId: String
            ) {
                if (DebugSettingsRepository.isEnabled) {
                    Diagnostics.i(TAG, "type: $type")
                    Diagnostics.i(TAG, "source: $source")
                    Diagnostics.i(TAG, "postId: $postId")
                }
            }
        }
    }

    fun getCustomUiDelegate(): CustomUIDelegate {
        // Forwards only the view type and view to onViewTypeCustomization; the dark-mode flag and
        // postId are dropped.
        return object : CustomUIDelegate {
            override fun customizeView(
                viewType: CustomizableViewType,
                view: View,
                isDarkModeEnabled: Boolean,
                postId: String
            ) {
                onViewTypeCustomization(viewType, view)
            }
        }
    }

    /**
     * Subclasses can override this to customize other view types; view types not listed are left
     * unchanged.
     */
    open fun onViewTypeCustomization(viewType: CustomizableViewType, view: View) {
        when (viewType) {
            // hide the container around the navigation title
            CustomizableViewType.NAVIGATION_TITLE_TEXT_VIEW -> {
                (view.parent.parent as? View)?.let {
                    it.visibility = View.GONE
                }
            }
            CustomizableViewType.EMPTY_STATE_READ_ONLY_TEXT_VIEW -> {
                (view as? TextView)?.let { textView ->
                    val parent = textView.parent as? View
                    // The inset falls back to 0 when context or resources are null, and the same
                    // value pads all four sides of the text view's parent.
                    val inset =
                        textView.context?.resources?.getDimensionPixelSize(R.dimen.spacing_100)
                            ?: 0
                    parent?.setPadding(inset, inset, inset, inset)
                    // The text is replaced only when a league is set. League checks run in order
                    // and the first match wins, and a league that matches none gets empty text.
                    // With no league, the SDK's own text and drawables stay.
                    viewModel.leagueInt?.let { league ->
                        textView.text = when {
                            Constants.isBaseballLeague(league) -> ContextCompat.getString(requireContext(),
                                R.string.open_web_baseball_empty_state_message)
                            Constants.isBasketballLeague(league) -> ContextCompat.getString(requireContext(),
                                R.string.open_web_basketball_empty_state_message)
                            Constants.isFootballLeague(league) -> ContextCompat.getString(requireContext(),
                                R.string.open_web_football_empty_state_message)
                            Constants.isHockeyLeague(league) -> ContextCompat.getString(requireContext(),
                                R.string.open_web_hokey_empty_state_message)
                            Constants.isSoccerLeague(league) -> ContextCompat.getString(requireContext(),
                                R.string.open_web_soccer_empty_state_message)
                            // UFC league id
                            league == Constants.SPORT_UFC -> ContextCompat.getString(requireContext(),
                                R.string.open_web_ufc_empty_state_message)
                            else -> ""
                        }
                        // Removes every compound drawable from the empty-state text, whichever
                        // league matched.
                        textView.setCompoundDrawables(null, null, null, null)
                    }
                }
            }
            else -> {} // do nothing
        }
    }

    open fun onBeginCBSLogin(context: Context, observer: Observer<Boolean>) {
        // Bound to the view's lifecycle, so the observer is dropped if the view is destroyed
        // before login finishes; it is registered before the login activity starts so the result
        // is not missed.
        UserManager.userLoggedInLiveData.observe(viewLifecycleOwner, observer)
        LoginActivity.launchActivityForShortFlow(context, "settings login", AppConfigManager.getSettingsRegistrationUrl())
    }

    open fun onCompleteCBSLogin(
        isLoginSuccessful: Boolean,
        observer: Observer<Boolean>
    ) {
        // A failed login leaves the observer registered, so a later successful login still starts
        // SSO registration and then removes it.
        if (isLoginSuccessful) {
            OpenWebManager.startOrRenewSSOUserRegistration(true)
            UserManager.userLoggedInLiveData.removeObserver(observer)
        }
    }

    /**
     * Created as a property initializer, so the launcher is registered while the fragment is being
     * constructed, which registerForActivityResult requires.
     */
    private val consentActivityHandler =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onConsentGranted(result)
        }

    open fun onConsentGranted(result: ActivityResult) {
        // Only RESULT_OK with a non-null codeB extra continues the consent flow; a cancelled
        // result or a missing extra does nothing.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val codeB = result.data?.getStringExtra("codeB")
                codeB?.let {
                    OpenWebManager.proceedAfterConsentGranted(it)
                }
            }
        }
    }

    open fun onConsentUrlProvided(consentUrl: Consumable<String>) {
        if (!consentUrl.isConsumed()) {
            // The event is consumed only when a context exists, so a URL that arrives while the
            // fragment is detached stays pending for a later delivery.
            context?.let {
                consentUrl.consume()
                val intent = OpenWebConsentWebViewActivity.getIntent(it, consentUrl.data)
                consentActivityHandler.launch(intent)
            }
        }
    }


}
