/*
 * Collects an email and password, or a Facebook or Google credential, and reports the logged-in
 * result to the host activity through ILoginHandler. Email login posts a LoginBody on an IO
 * coroutine, stores the returned user details and token through UserManager and FantasyHelper,
 * looks up preferred teams in the database, and reports them on the main thread. Social logins
 * only build SocialLoginCredentials from the provider's profile and pass them on through
 * onSocialLogInSuccessful. Views are reached through the nullable binding, which exists only
 * between onCreateView and onDestroyView, so callbacks that read binding?. skip their UI work once
 * it is cleared. The configChange flag is written in onSaveInstanceState and read back in
 * onCreate, and it keeps onResume from tracking the screen again after a recreation.
 */
package com.cydevia.login.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.cydevia.common.video.fms.FmsManager
import com.cydevia.common.ViewGuidProvider
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.model.SocialLoginCredentials
import com.cydevia.login.model.zippy.LoginBody
import com.cydevia.login.repository.UserManager
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.widget.SimpleClickableSpan
import com.cydevia.widget.SimpleTextWatcher
import com.cydevia.widget.SpannableLinkMovementMethod
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentLogInBinding
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


/**
 * Log tag built from the class's simple name, used by every Diagnostics call here and as the state
 * name tracked in onResume.
 */
private val TAG = LogInFragment::class.java.simpleName

class LogInFragment: Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; because it is nullable, code outside
     * onViewCreated reaches it with ?. or an early return.
     */
    var binding: FragmentLogInBinding? = null
    /**
     * True when this instance was recreated during a configuration change; onResume reads it to
     * skip tracking once and then resets it.
     */
    private var configChange: Boolean = false
    /**
     * Created in setupFacebook and kept so onActivityResult can hand results to the same manager
     * the login button was registered with.
     */
    private var facebookCallbackManager: CallbackManager? = null

    /**
     * Read from the arguments in onViewCreated; null when buildArgs was given a null or blank URL.
     */
    private var signUpUrl: String? = null

    /**
     * Registered in onCreate because activity-result launchers must be registered before the
     * fragment is started.
     */
    private lateinit var startSignUpForResult: ActivityResultLauncher<Intent>

    /**
     * Created in onViewCreated from the omnitureTag argument; onResume and performUserSignIn check
     * isInitialized before they use it.
     */
    lateinit var omnitureData: OmnitureData

    companion object {
        private const val EXTRA_OMNITURE_TAG = "omnitureTag"
        private const val EXTRA_SIGN_UP_URL = "sign_up_url"

        private const val FIELDS = "fields"
        private const val FIELD_ID = "id"
        private const val FIELD_EMAIL = "email"
        private const val FIELD_FIRST_NAME = "first_name"
        private const val FIELD_LAST_NAME = "last_name"
        private const val FIELD_LINK = "link"
        private const val FIELD_PICTURE = "picture"
        private const val FIELD_DATA = "data"
        private const val FIELD_URL = "url"

        const val STATE_IN_CONFIGURATION_CHANGE = "STATE_IN_CONFIGURATION_CHANGE"

        /**
         * Builds the arguments this fragment reads. A null or blank sign-up URL is left out, so
         * tapping sign-up then only logs a warning.
         */
        fun buildArgs(omnitureTag: String, signUpUrl: String?) = Bundle().apply {
            putString(EXTRA_OMNITURE_TAG, omnitureTag)
            if (!signUpUrl.isNullOrBlank()) {
                putString(EXTRA_SIGN_UP_URL, signUpUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the flag written by onSaveInstanceState; a first launch has no bundle and gets
        // false.
        configChange = savedInstanceState?.getBoolean(STATE_IN_CONFIGURATION_CHANGE) ?: false

        // The result code is ignored. Login state is checked instead, and a logged-in user is
        // reported to the host with an empty team list.
        startSignUpForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (FantasyHelper.isLoggedIn()) {
                omnitureData.trackAction_successfulUserRegistration()
                (activity as? ILoginHandler)?.onLogInSuccessful(arrayListOf())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentLogInBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners below capture this non-null binding, so they keep working on the views of
        // this view instance.
        val nonNullBinding = binding ?: return

        nonNullBinding.loginBubble.visibility = View.VISIBLE

        // Requires the host to be an AppCompatActivity. The toolbar becomes its action bar with a
        // back arrow, and up clicks go to the host's onSupportNavigateUp.
        val toolbar = nonNullBinding.loginToolbar
        (activity as AppCompatActivity).let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            }
        }

        applyInsets()

        // Both watchers apply the same rule: login is enabled only while email and password are
        // both non-empty. For example, an email with an empty password keeps it disabled.
        nonNullBinding.emailEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                nonNullBinding.loginButton.isEnabled = !nonNullBinding.emailEditText.text.isNullOrEmpty()
                        && !nonNullBinding.passwordEditText.text.isNullOrEmpty()
            }
        })
        nonNullBinding.passwordEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                nonNullBinding.loginButton.isEnabled = !nonNullBinding.emailEditText.text.isNullOrEmpty()
                        && !nonNullBinding.passwordEditText.text.isNullOrEmpty()
            }
        })
        nonNullBinding.loginButton.setOnClickListener {
            nonNullBinding.emailEditText.clearFocus()
            nonNullBinding.passwordEditText.clearFocus()

            // Clears any earlier failure outline before the fields are checked again.
            hideErrorState()

            // Nothing happens when either field is empty, even if the button was left enabled.
            if (nonNullBinding.emailEditText.text.isNullOrEmpty() || nonNullBinding.passwordEditText.text.isNullOrEmpty()) {
                return@setOnClickListener
            }

            // The loading state and hidden keyboard come first, so the user sees progress while
            // the IO request runs.
            setUiForLoginStart()

            performUserSignIn()
        }

        buildForgotUserView()

        nonNullBinding.emailEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            //Reopen keyboard if it was closed and the user still intends
            //to interact with this editText
            if (hasFocus) {
                (activity as? AppCompatActivity)?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                    (service as? InputMethodManager)?.showSoftInput(binding?.emailEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        // A second watcher on each field clears the error outline as soon as the user edits after
        // a failed attempt.
        nonNullBinding.emailEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                hideErrorState()
            }
        })
        nonNullBinding.passwordEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            //Reopen keyboard if it was closed and the user still intends
            //to interact with this editText
            if (hasFocus) {
                (activity as? AppCompatActivity)?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                    (service as? InputMethodManager)?.showSoftInput(binding?.passwordEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        nonNullBinding.passwordEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                hideErrorState()
            }
        })

        // omnitureData is created here, once the view exists, so it is ready before the first
        // onResume that tracks it.
        val omnitureTag = arguments?.getString(EXTRA_OMNITURE_TAG)
        omnitureData = OmnitureData.newInstance(omnitureTag, null)

        // Registers the Facebook callback before the Facebook row starts forwarding clicks to
        // fbLoginButton.
        setupFacebook(nonNullBinding)
        // The Facebook row delegates to fbLoginButton, so the email permission and the callback
        // from setupFacebook apply to its logins.
        nonNullBinding.facebookLogin.setOnClickListener {
            binding?.fbLoginButton?.performClick()
        }
        nonNullBinding.googleLogin.setOnClickListener {
            googleSignIn()
        }

        signUpUrl = arguments?.getString(EXTRA_SIGN_UP_URL)
        // Opens the sign-up page for a result, and the launcher callback from onCreate then checks
        // whether the user ended up logged in. If context or the URL is null, safeLet yields null
        // and only a warning is logged.
        nonNullBinding.signUpButton.setOnClickListener {
            SafeLet.safeLet(context, signUpUrl, startSignUpForResult) { safeContext, url, launcher ->
                val intent = WebViewActivity.getIntent(safeContext, url)
                launcher.launch(intent)
            } ?: Diagnostics.w(TAG, "Sign Up Url is null.")
        }

        // These focus listeners clear the error state whenever a field gains focus and ask for the
        // soft keyboard.
        binding?.emailEditText?.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                hideErrorState()
                (activity as? AppCompatActivity)?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                    (service as? InputMethodManager)?.showSoftInput(binding?.emailEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        binding?.passwordEditText?.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                hideErrorState()
                (activity as? AppCompatActivity)?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { service ->
                    (service as? InputMethodManager)?.showSoftInput(binding?.passwordEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    /**
     * Ties the SDK login button to this fragment with the email permission. On success it clears
     * focus and goes on to read the profile; cancel and error are only logged.
     */
    private fun setupFacebook(nonNullBinding: FragmentLogInBinding) {
        nonNullBinding.fbLoginButton.setFragment(this)
        nonNullBinding.fbLoginButton.setPermissions("email")
        // Stored in a field because onActivityResult must pass results to this same manager.
        val callbackManager = CallbackManager.Factory.create()
        facebookCallbackManager = callbackManager
        nonNullBinding.fbLoginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                Diagnostics.i(TAG) { "FB Login success $result" }
                binding?.emailEditText?.clearFocus()
                getFacebookUserInfo(result.accessToken)
            }
            override fun onCancel() {
                Diagnostics.i(TAG) { "FB Login cancelled" }
            }
            override fun onError(error: FacebookException) {
                Diagnostics.i(TAG) { "FB Login error $error" }
            }
        })
    }

    // region Google
    private fun googleSignIn() {
        // Returns without doing anything when the fragment is not attached.
        val context = context ?: return
        // The client id is read from resources and is the only setting on the sign-in option.
        val googleIdOption: GetSignInWithGoogleOption = GetSignInWithGoogleOption.Builder(getString(R.string.google_client_id))
                .build()

        // Create the Credential Manager request
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
        // getCredential suspends while the system sign-in UI is shown. The coroutine is tied to
        // the fragment's lifecycle.
        lifecycleScope.launch {
            try {
                val credentialManager = CredentialManager.create(context)
                val result = credentialManager.getCredential(context, request)
                handleGoogleSignIn(result)
            } catch (e: GetCredentialException) {
                // The exception's type is passed on, so a user cancellation is logged without a
                // toast.
                handleGoogleSignInFailure("GetCredentialException: $e", R.string.error_with_social_sign_on, e.type)
            }
        }
    }

    /**
     * Only a CustomCredential is parsed as a Google ID token. A parse failure, or any other
     * credential type, ends in the generic social sign-on error toast.
     */
    @VisibleForTesting
    internal fun handleGoogleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential

        when (credential) {
            // GoogleIdToken credential
            is CustomCredential -> {
                try {
                    val information = GoogleIdTokenCredential.createFrom(credential.data)
                    getGoogleUserInfo(information)
                } catch (e: GoogleIdTokenParsingException) {
                    handleGoogleSignInFailure("GoogleIdTokenParsingException: $e", R.string.error_with_social_sign_on)
                }
            }
            else -> {
                handleGoogleSignInFailure("Unexpected type of credential: ${credential.type}", R.string.error_with_social_sign_on)
            }
        }
    }

    /**
     * Logs the debug message when present and shows the string resource as a long toast, unless
     * type names a user cancellation. With the default null type the toast appears whenever a
     * context is available, for example after a parse failure.
     */
    @VisibleForTesting
    internal fun handleGoogleSignInFailure(debugErrorMessage: String?, @StringRes publicErrorMessageResourceInt: Int, type: String? = null) {
        debugErrorMessage?.let {
            Diagnostics.w(TAG, it)
        }
        // No toast when the user cancelled the sign in
        if (type != "android.credentials.GetCredentialException.TYPE_USER_CANCELED") {
            context?.let {
                Toast.makeText(it, publicErrorMessageResourceInt, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The credential's id is stored as the email and its ID token as the access token. If either
     * is null or empty, login stops with the email-required error and the host is never called.
     */
    private fun getGoogleUserInfo(account: GoogleIdTokenCredential) {
        // 1 is the Google social login type
        val loginCredentials = SocialLoginCredentials(1).apply {
            accessToken = account.idToken
            tokenExpireTime = -1
            firstName = account.givenName
            lastName = account.familyName
            userSocialId = null
            email = account.id
            userImageUrl = account.profilePictureUri?.toString()
            userUrl = null
        }
        if (loginCredentials.accessToken.isNullOrEmpty() || loginCredentials.email.isNullOrEmpty()) {
            handleGoogleSignInFailure("Cannot log in with empty accessToken or email", R.string.unable_to_login_without_email)
        } else {
            loadSocialSignInWebView(loginCredentials)
        }
    }

    /**
     * Passes each result to the Facebook callback manager so the callback registered in
     * setupFacebook can get the login outcome. Every result also reaches super.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Diagnostics.v(TAG) { "onActivityResult requestCode:$requestCode, resultCode: $resultCode" }

        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Puts the screen into its waiting state: error cleared, button loading, keyboard hidden. Used
     * both by the login click and by the snackbar retry.
     */
    @VisibleForTesting
    internal fun setUiForLoginStart() {
        val binding = binding ?: return
        hideErrorState()

        binding.loginButton.setLoading(true)

        // The service is cast without a check, so this needs the fragment to be attached to an
        // activity.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.loginButton.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Turns the token into SocialLoginCredentials, then asks the Graph me endpoint for profile
     * fields. The result goes to the host only when an email came back, and the SDK session is
     * logged out after the response is read.
     */
    private fun getFacebookUserInfo(accessToken: AccessToken) {
        // 0 is the Facebook social login type
        val loginCredentials = SocialLoginCredentials(0).apply {
            this.accessToken = accessToken.token
            // Date.time is in milliseconds and the expiry is stored in seconds, so 5,000 ms
            // becomes 5.
            tokenExpireTime = accessToken.expires.time / 1000
        }
        // The callback runs when the Graph response arrives. An error logs out of Facebook, but
        // any data returned is still processed below.
        val request = GraphRequest.newMeRequest(accessToken) { data, response ->
            if (response?.error != null) {
                Diagnostics.i(TAG) { "FB request error ${response.error?.errorMessage}, log out!" }
                LoginManager.getInstance().logOut()
            }

            // With null data nothing further happens: no toast and no call to the host.
            data?.let { data ->
                Diagnostics.i(TAG) { "FB response was $data" }
                // optString returns an empty string for a missing field, so a missing email
                // reaches the empty check below as "" rather than null.
                loginCredentials.userSocialId = data.optString(FIELD_ID)
                loginCredentials.firstName = data.optString(FIELD_FIRST_NAME)
                loginCredentials.lastName = data.optString(FIELD_LAST_NAME)
                loginCredentials.email = data.optString(FIELD_EMAIL)
                loginCredentials.userUrl = data.optString(FIELD_LINK)

                // The picture URL sits two levels down, under picture and then data. If either
                // level is missing, userImageUrl stays unset.
                val picture = data.optJSONObject(FIELD_PICTURE)
                picture?.optJSONObject(FIELD_DATA)?.let { pictureData ->
                    loginCredentials.userImageUrl = pictureData.optString(FIELD_URL)
                }

                if (loginCredentials.email.isNullOrEmpty()) {
                    context?.let {
                        Toast.makeText(it, R.string.unable_to_login_without_email, Toast.LENGTH_LONG).show()
                    }
                } else {
                    //If not, then proceed to sign into CBS
                    loadSocialSignInWebView(loginCredentials)
                }
                // Log out of Facebook once the user data has been read.
                LoginManager.getInstance().logOut()
            }
        }

        // Joined with the default ", " separator, this sends fields as "id, email, first_name,
        // last_name".
        val fields = arrayOf<String>(
                FIELD_ID,
                FIELD_EMAIL,
                FIELD_FIRST_NAME,
                FIELD_LAST_NAME
        )

        val requestBundle = Bundle()
        requestBundle.putString(FIELDS, fields.joinToString())
        request.parameters = requestBundle
        // executeAsync returns at once, and the callback above does the rest.
        request.executeAsync()
    }

    /**
     * Does no network work itself: the host activity receives the credentials. Nothing happens if
     * the host is not an ILoginHandler.
     */
    private fun loadSocialSignInWebView(loginCredentials: SocialLoginCredentials) {
        (activity as? ILoginHandler)?.onSocialLogInSuccessful(loginCredentials)
    }

    /**
     * Builds one sentence, forgot, member, or, password and then a question mark. The member and
     * password parts are bold, accent-colored and tappable, and open the forgot-user-id and
     * reset-password pages.
     */
    private fun buildForgotUserView() {
        val context = context ?: return //Don't continue if context is null
        val forgotMsg = SpannableStringBuilder()
        // Add forgot userName text
        forgotMsg.append(context.getString(R.string.login_forgot))
        forgotMsg.append(" ")
        // start marks where the next styled part begins. For example, if login_forgot is 6
        // characters, start is 7 after the space, and the spans run from 7 to the length after
        // login_member is added.
        var start = forgotMsg.length
        forgotMsg.append(context.getString(R.string.login_member))
        forgotMsg.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getAccentColor(context)), start, forgotMsg.length, 0)
        forgotMsg.setSpan(StyleSpan(Typeface.BOLD), start, forgotMsg.length, 0)
        // The tap opens a web view only when FantasyHelper returns a URL; a null URL makes the tap
        // do nothing.
        forgotMsg.setSpan(object : SimpleClickableSpan(forgotMsg.subSequence(start, forgotMsg.length).toString()) {
            override fun onClick(widget: View) {
                FantasyHelper.getForgotUserIdUrl()?.let {
                    WebViewActivity.launchActivity(widget.context, it)
                }
            }
        }, start, forgotMsg.length, 0)
        forgotMsg.append(" ")
        forgotMsg.append(context.getString(R.string.login_or))
        forgotMsg.append(" ")
        // Moved past the "or" text so the password spans cover only the login_password string.
        start = forgotMsg.length
        // Add forgot password text
        forgotMsg.append(context.getString(R.string.login_password))
        forgotMsg.setSpan(ForegroundColorSpan(ArrowheadThemeUtils.getAccentColor(context)), start, forgotMsg.length, 0)
        forgotMsg.setSpan(StyleSpan(Typeface.BOLD), start, forgotMsg.length, 0)
        forgotMsg.setSpan(object : SimpleClickableSpan(forgotMsg.subSequence(start, forgotMsg.length).toString()) {
            override fun onClick(widget: View) {
                FantasyHelper.getResetPasswordUrl()?.let {
                    WebViewActivity.launchActivity(widget.context, it)
                }
            }
        }, start, forgotMsg.length, 0)
        forgotMsg.append("?")
        // The movement method is set so taps on the text reach the clickable spans.
        binding?.forgotTextView?.movementMethod = SpannableLinkMovementMethod.getInstance()
        binding?.forgotTextView?.text = forgotMsg
    }

    override fun onResume() {
        ViewGuidProvider.getInstance().startSection(this)
        //If this wasn't caused by a configuration change, track section visit.
        if (!configChange) {
            // Tracks the screen once per real visit. If omnitureData is missing, this throws when
            // Diagnostics is enabled; otherwise tracking is skipped.
            if (::omnitureData.isInitialized) {
                omnitureData.trackState(TAG)
            } else if (Diagnostics.isEnabled) {
                throw IllegalStateException("OmnitureData not intialized!")
            }
        }
        // Reset after the first resume so later resumes of the same instance are tracked.
        configChange = false
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Records whether the activity is being rebuilt for a configuration change, so the
        // recreated fragment can skip tracking. Needs an attached FragmentActivity.
        outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, (activity as FragmentActivity).isChangingConfigurations)
        super.onSaveInstanceState(outState)
    }

    /**
     * Posts the typed email and password with the recommender id on an IO coroutine in the
     * fragment's lifecycle scope. On success it stores the user details, token and privacy info,
     * refreshes played games, looks up preferred teams and reports them to the host on the main
     * thread. A non-success response resets the button and shows the error state. An exception
     * does the same, except that an IOException shows an indefinite snackbar whose retry repeats
     * the whole sign-in.
     */
    internal fun performUserSignIn() {
        // Captured here so the request reads the text of these views.
        val binding = binding ?: return
        val lifecycle = lifecycle

        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            try {
                val liveService = ZippyServiceProvider.service
                val loginBody = LoginBody(
                    "${binding.emailEditText.text}",
                    "${binding.passwordEditText.text}",
                    UserManager.getRecommenderId()
                )
                val response = liveService.logIn(loginBody)

                // The call needs both a success status and a body; a successful response with no
                // body goes to the failure branch.
                if (response.isSuccessful && response.body() != null) {
                    response.body()?.let { result ->
                        Diagnostics.i(TAG) { "Logged in ${result.authentication?.userDetails?.emailAddress}" }

                        UserManager.setUserBirthDate(result.authentication?.userDetails?.birthDate)
                        UserManager.setUserScreenName(result.authentication?.userDetails?.screenName)
                        FantasyHelper.setUsername(result.authentication?.userDetails?.emailAddress ?: "")
                        // A missing custId becomes an empty string, which is stored as the MI id
                        // and passed to setSignInForAlerts.
                        val custId = result.authentication?.userDetails?.custId?.toString() ?: ""
                        FantasyHelper.setMiId(custId)
                        FantasyHelper.setSignInForAlerts(custId)
                        FmsManager.refreshFmsIdIfNeeded(true)
                        FantasyHelper.setAccessToken(result.legacyAccessToken ?: "")

                        // Same guard as in onResume: tracking is skipped, or the call throws when
                        // Diagnostics is enabled.
                        if (::omnitureData.isInitialized) {
                            omnitureData.trackAction_CBSLogin()
                        } else if (Diagnostics.isEnabled) {
                            throw IllegalStateException("OmnitureData not intialized!")
                        }

                        // Without a privacy object, the profile sync is skipped and only a warning
                        // is logged.
                        val privacy = result.authentication?.jwts?.privacy
                        if (privacy != null) {
                            UserManager.setCrossPlatformPrivacyInfoAndSyncProfile(privacy.id)
                        } else {
                            Diagnostics.w(TAG, "UserAccount privacy object missing on login!")
                        }

                        UserManager.updateUsersPlayedGames()

                        // Fetch teams matching user login team preferences
                        val teamsForPreferences = result.userPreferences?.teamPreferencesById?.let {
                            // The suspending DAO call runs on this IO coroutine; with no
                            // preferences the list is empty.
                            SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIdsSuspend(it)
                        } ?: emptyList()

                        // Navigation touches UI, so the host callback is launched on
                        // Dispatchers.Main.
                        lifecycle.coroutineScope.launch(Dispatchers.Main) {
                            (activity as? ILoginHandler)?.onLogInSuccessful(ArrayList(teamsForPreferences))
                        }
                    }
                } else {
                    Diagnostics.i(TAG) { "Login failed ${response.message()}" }
                    // A non-success response keeps the user on this screen: the button stops
                    // loading and both fields show the error outline.
                    lifecycle.coroutineScope.launch(Dispatchers.Main) {
                        this@LogInFragment.binding?.loginButton?.setLoading(false)
                        showErrorState()
                    }
                }
            } catch (e: Exception) {
                // Every exception is handled on the main thread because the handling touches
                // views.
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    Diagnostics.w(TAG, "unable to login $e")
                    this@LogInFragment.binding?.loginButton?.setLoading(false)
                    // An IOException is treated as a connection problem and offers a retry in
                    // place of the credentials error.
                    if (e is IOException) {
                        this@LogInFragment.binding?.root?.let { rootView ->
                            val snackBar = Snackbar.make(rootView, R.string.snackbar_connection_error, Snackbar.LENGTH_INDEFINITE)
                            snackBar.setActionTextColor(ContextCompat.getColor(rootView.context, R.color.accent_dark))
                            // Retry follows the same order as the login button, setting up the
                            // waiting state before it signs in again.
                            snackBar.setAction(R.string.retry) {
                                setUiForLoginStart()
                                performUserSignIn()
                            }
                            snackBar.show()
                        }
                    } else {
                        showErrorState()
                    }
                }
            }
        }
    }

    private fun applyInsets() {
        binding?.root?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)
    }

    /**
     * Shows the error text and marks both fields; hideErrorState undoes all three.
     */
    @VisibleForTesting
    internal fun showErrorState() {
        binding?.let {
            it.signInErrorText.visibility = View.VISIBLE
            //Must contain a non-empty string for error to appear.
            it.emailEditTextLayout.error = " "
            it.passwordEditTextLayout.error = " "
        }
    }

    private fun hideErrorState() {
        binding?.let {
            it.signInErrorText.visibility = View.GONE
            //Null gets rid of shaded red outline
            it.emailEditTextLayout.error = null
            it.passwordEditTextLayout.error = null
        }
    }

    /**
     * Clearing binding lets the views be released, and listeners and coroutines that read
     * binding?. then skip their UI work.
     */
    override fun onDestroyView() {
        //Always call through to super class
        super.onDestroyView()
        binding = null
    }
}
