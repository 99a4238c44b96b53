/*
 * Handles three ways to sign in on the login screen: email and password sent through a Retrofit
 * account service, Facebook through a LoginButton and a Graph "me" request, and Google Sign-In
 * through an activity result launcher. A successful email login is stored in FantasyHelper and
 * passed to the host as parsed team preferences. Both social paths build SocialLoginCredentials
 * and pass them to the host activity when it implements ILoginHandler. The Google launcher and
 * client are set up in onCreate, while the view listeners, Facebook callback and tracking data are
 * set up in onViewCreated, so those must run before any login starts. A saved flag skips page
 * tracking on the resume that follows a configuration change.
 */
package com.cydevia.onboarding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.cydevia.brackets.server.UserHasBracketsSpoeManager
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.onboarding.model.SocialLoginCredentials
import com.cydevia.onboarding.model.login.UserAccountResponse
import com.cydevia.retrofit.account.RetrofitAccountServiceProvider
import com.cydevia.sportcaster.SportCaster
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.cydevia.widget.SimpleClickableSpan
import com.cydevia.widget.SpannableLinkMovementMethod
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.cysario.sclib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment for logging in the user
 */
class LogInFragment : Fragment() {

    /**
     * Registered in onCreate because the activity-result API only accepts registrations before the
     * fragment is started; googleSignIn launches it with the client's sign-in intent.
     */
    private var startGoogleSignInForResult: ActivityResultLauncher<Intent>? = null
    /**
     * Built in onCreate only when a context exists, requesting an ID token and the email; if it
     * stays null, googleSignIn does nothing.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Created in onViewCreated and fed by onActivityResult, so the Facebook LoginButton's result
     * reaches the callback registered on it.
     */
    private var facebookCallbackManager: CallbackManager? = null

    /**
     * Assigned in onViewCreated from the fragment arguments; onResume and a successful email login
     * check isInitialized and throw only when Diagnostics is enabled.
     */
    private lateinit var omnitureData: OmnitureData
    /**
     * True only on the first resume after a restore where the previous instance was saved during a
     * configuration change; onResume clears it.
     */
    private var configChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key yields false, so a fresh start is tracked.
        configChange = savedInstanceState?.getBoolean(STATE_IN_CONFIGURATION_CHANGE) ?: false

        startGoogleSignInForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // Google Sign In was successful, authenticate with backend
                    val account = task.getResult(ApiException::class.java)!!
                    // Both the ID token and the email must be present; otherwise a toast says
                    // email is needed and nothing reaches the host.
                    if (!account.idToken.isNullOrEmpty() && !account.email.isNullOrEmpty()) {
                        getGoogleUserInfo(account)
                    } else {
                        context?.let {
                            Toast.makeText(it, R.string.unable_to_login_without_email, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: ApiException) {
                    // Google Sign In failed, update UI appropriately
                    Diagnostics.e(TAG, "error with google sign in. error code: " + e.statusCode + ", message: " + e.toString())
                    // getResult throws ApiException for a failed sign-in; its status code is
                    // logged and a general social sign-on error is shown.
                    context?.let {
                        Toast.makeText(it, R.string.error_with_social_sign_on, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // google services
        context?.let {
            // The ID token request needs the app's client id string, and requestEmail makes the
            // email available for the checks in the result handler and onStart.
            googleSignInClient = GoogleSignIn.getClient(
                it,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.google_client_id))
                    .requestEmail()
                    .build()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_log_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up toolbar
        val host = activity as AppCompatActivity
        // The cast throws if the host is not an AppCompatActivity; the fragment installs its own
        // toolbar as the action bar with a back arrow.
        host.setSupportActionBar(requireView().findViewById<MaterialToolbar>(R.id.login_toolbar))
        host.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }

        // set listeners for user input
        requireView().findViewById<MaterialButton>(R.id.login_button).setOnClickListener {
            // The server error text from a previous attempt is hidden on every tap.
            requireView().findViewById<TextView>(R.id.sign_in_error_text).visibility = View.GONE
            // Both fields are checked before any request, and each empty field gets its own error.
            // With only the password empty, only the password field is marked and the listener
            // returns without calling the server.
            if (TextUtils.isEmpty(requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text)
                || TextUtils.isEmpty(requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text)) {
                    if (TextUtils.isEmpty(requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text)) {
                        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).error = getString(R.string.login_email_error)
                    }
                    if (TextUtils.isEmpty(requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text)) {
                        requireView().findViewById<TextInputEditText>(R.id.password_edit_text).error = getString(R.string.login_password_error)
                    }
                    return@setOnClickListener
            }
            // signInFacebookUser posts the typed email and password to the account service; the
            // spinner shown here is hidden again by setUiForLoginEnd or onFailure.
            setUiForLoginStart()
            signInFacebookUser()
        }

        // set up forgot bar
        buildForgotUserView()

        // show keyboard when an edit text gets focus; autofocus email edit text
        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
            {
                val inputManager =
                        (activity as? AppCompatActivity)?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputManager?.showSoftInput(requireView().findViewById<TextInputEditText>(R.id.email_edit_text),
                        InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // Focus is requested after the listener is attached, so the keyboard opens for the
        // autofocused email field.
        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).requestFocus()

        // Same keyboard behaviour for the password field; the as? casts mean no keyboard is shown
        // when the host is not an AppCompatActivity.
        requireView().findViewById<TextInputEditText>(R.id.password_edit_text).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val inputManager =
                        (activity as? AppCompatActivity)?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputManager?.showSoftInput(requireView().findViewById<TextInputEditText>(R.id.password_edit_text),
                        InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // setup omniture
        omnitureData = OmnitureData.newInstance(arguments?.getString(EXTRA_OMNITURE_TAG), null)

        // setup facebook sign in
        LoginManager.getInstance().logOut()
        // Facebook was logged out just above, so each tap starts a fresh login. Binding the button
        // to this fragment routes its result through onActivityResult, which forwards it to
        // facebookCallbackManager.
        requireView().findViewById<LoginButton>(R.id.fb_login_button).setFragment(this)
        // Only the email permission is requested.
        requireView().findViewById<LoginButton>(R.id.fb_login_button).setReadPermissions(listOf(FIELD_EMAIL))
        facebookCallbackManager = CallbackManager.Factory.create()
        requireView().findViewById<LoginButton>(R.id.fb_login_button).registerCallback(facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    Diagnostics.i(TAG, "FB Login success ${loginResult.toString()}")
                    // On success, focus leaves the email field before the Graph request runs.
                    requireView().findViewById<TextInputEditText>(R.id.email_edit_text).clearFocus()
                    getFacebookUserInfo(loginResult.accessToken)
                }

                // Cancel and error are only logged, and the screen stays as it is.
                override fun onCancel() {
                    Diagnostics.i(TAG, "FB Login cancelled")
                }

                override fun onError(exception: FacebookException) {
                    Diagnostics.i(TAG, "FB Login error ${exception.toString()}")
                }
            })

        requireView().findViewById<ImageView>(R.id.facebook_login).setOnClickListener {
            // The Facebook image forwards its tap to the LoginButton, which performs the actual
            // login.
            requireView().findViewById<LoginButton>(R.id.fb_login_button)?.performClick()
        }

        requireView().findViewById<ImageView>(R.id.google_login).setOnClickListener {
            googleSignIn()
        }
    }

    override fun onStart() {
        super.onStart()
        // auto login with google
        context?.let {
            // Each start checks for an unexpired cached Google account and logs in with it without
            // user action when it has an ID token and email; getGoogleUserInfo then signs the
            // client out.
            val account = GoogleSignIn.getLastSignedInAccount(it)
            if (account != null && !account.isExpired) {
                if (!account.idToken.isNullOrEmpty() && !account.email.isNullOrEmpty()) {
                    getGoogleUserInfo(account)
                }
            }
        }
    }

    private fun googleSignIn() {
        // signInIntent is null only when the client was not built in onCreate, and then the tap
        // does nothing.
        val signInIntent = googleSignInClient?.signInIntent
        if (signInIntent != null) {
            startGoogleSignInForResult?.launch(signInIntent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook's result is handed over before the default handling.
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Prepares for the email and password request. It shows the spinner and blanks the button
     * text, clears field errors, and makes the Facebook button invisible while it keeps its space.
     * It then hides the keyboard using the spinner's window token.
     */
    private fun setUiForLoginStart() {
        requireView().findViewById<ProgressBar>(R.id.button_spinner).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.login_button).text = ""
        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).error = null
        requireView().findViewById<TextInputEditText>(R.id.password_edit_text).error = null
        requireView().findViewById<LoginButton>(R.id.fb_login_button).visibility = View.INVISIBLE
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(requireView().findViewById<ProgressBar>(R.id.button_spinner).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Hides the spinner and restores the button label from SportCaster's resources; it does not
     * touch the Facebook button or the field errors.
     */
    internal fun setUiForLoginEnd() {
        requireView().findViewById<ProgressBar>(R.id.button_spinner).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.login_button).text = SportCaster.getInstance().getString(R.string.sign_in)
    }

    /**
     * Maps the Google account into credentials, converting the photo Uri to a string when present
     * and leaving userUrl null.
     */
    private fun getGoogleUserInfo(account: GoogleSignInAccount) {
        val socialLoginCredentials = SocialLoginCredentials(1).apply {
            accessToken = account.idToken
            tokenExpireTime = -1
            firstName = account.givenName
            lastName = account.familyName
            userSocialId = account.id
            email = account.email
            userImageUrl = account.photoUrl?.toString()
            userUrl = null
        }

        if (!socialLoginCredentials.email.isNullOrEmpty()) {
            loadSocialSignInWebView(socialLoginCredentials)
        } else {
            Diagnostics.w(TAG, "Cannot log in with empty idToken or email")
            context?.let {
                Toast.makeText(it, R.string.unable_to_login_without_email, Toast.LENGTH_LONG).show()
            }
        }
        // The Google client is signed out after every call, whether or not credentials were sent,
        // which clears the cached account that onStart would otherwise reuse.
        googleSignInClient?.signOut()
    }

    /**
     * Gets user's info from facebook.
     *
     * @param accessToken Token to use to get user's info.
     */
    private fun getFacebookUserInfo(accessToken: AccessToken) {
        // Starts the credentials with the Facebook token and its expiry converted from
        // milliseconds to seconds; for example, an expiry of 1,700,000,000,500 ms stores
        // 1,700,000,000.
        val socialLoginCredentials = SocialLoginCredentials(0)
        socialLoginCredentials.accessToken = accessToken.token
        socialLoginCredentials.tokenExpireTime = accessToken.expires.time / 1000
        // get user info
        val request = GraphRequest.newMeRequest(accessToken) { jsonObject, response ->
            response?.error?.let {
                // A Graph error logs out of Facebook, but jsonObject is still processed below if
                // it is present.
                Diagnostics.i(TAG, "FB request error ${it.errorMessage}, log out!")
                LoginManager.getInstance().logOut()
            }
            jsonObject?.let {
                Diagnostics.i(TAG, "FB response was $jsonObject")
                // optString returns an empty string for missing keys, so absent fields become
                // empty rather than null; the picture URL is set only when picture.data exists.
                socialLoginCredentials.userSocialId = it.optString(FIELD_ID)
                socialLoginCredentials.firstName = it.optString(FIELD_FIRST_NAME)
                socialLoginCredentials.lastName = it.optString(FIELD_LAST_NAME)
                socialLoginCredentials.email = it.optString(FIELD_EMAIL)
                socialLoginCredentials.userUrl = it.optString(FIELD_LINK)
                val imageDataObject = it.optJSONObject(FIELD_PICTURE)
                imageDataObject?.optJSONObject(FIELD_DATA)?.let { dataObject ->
                    socialLoginCredentials.userImageUrl = dataObject.optString(FIELD_URL)
                }
                // for login, email is required for facebook
                if (!socialLoginCredentials.email.isNullOrEmpty()) {
                    loadSocialSignInWebView(socialLoginCredentials)
                } else {
                    context?.let {
                        Toast.makeText(it, R.string.unable_to_login_without_email, Toast.LENGTH_LONG)
                            .show()
                    }
                }
                // Facebook is logged out after every parsed response, whether or not the host was
                // given credentials.
                LoginManager.getInstance().logOut()
            }
        }
        val parameters = Bundle()
        // joinToString uses its default ", " separator, giving "id, email, first_name, last_name"
        // for the fields parameter.
        parameters.putString(FIELDS, arrayOf(FIELD_ID, FIELD_EMAIL, FIELD_FIRST_NAME, FIELD_LAST_NAME).joinToString { it })
        request.parameters = parameters
        // Runs asynchronously; the callback above runs when the Graph response arrives.
        request.executeAsync()
    }

    /**
     * Passes the social network login info to the hosting activity.
     * @param socialLoginCredentials Credentials to pass in the login.
     */
    private fun loadSocialSignInWebView(socialLoginCredentials: SocialLoginCredentials) {
        (activity as? ILoginHandler)?.onSocialLogInSuccessful(socialLoginCredentials)
    }

    /**
     * Builds the text view below the log in button.
     */
    private fun buildForgotUserView() {
        // Nothing is built without a context. Each link's start and end come from the builder's
        // length before and after appending, so the spans stay correct for any string lengths. For
        // example, if the first part plus its space is 7 characters and the member text is 9, the
        // member spans cover 7 to 16.
        context?.let {
            // 1st part
            val spanBuilder = SpannableStringBuilder()
            spanBuilder.append(it.getString(R.string.login_forgot))
            spanBuilder.append(" ")
            var start: Int
            var end: Int

            // 2nd part
            start = spanBuilder.length
            spanBuilder.append(it.getString(R.string.login_member))
            end = spanBuilder.length
            val memberColorSpan = ForegroundColorSpan(ArrowheadThemeUtils.getAccentColor(it))
            spanBuilder.setSpan(memberColorSpan, start, end, 0)
            spanBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)

            // The span's own text is passed to SimpleClickableSpan as its accessibility label.
            var textForAccessibility = spanBuilder.subSequence(start, end).toString()
            val memberSpan = object : SimpleClickableSpan(textForAccessibility!!) {
                override fun onClick(widget: View) {
                    // Nothing opens if FantasyHelper returns no URL.
                    FantasyHelper.getForgotUserIdUrl()?.let {
                        WebViewActivity.launchActivity(widget.context, it)
                    }
                }
            }
            spanBuilder.setSpan(memberSpan, start, end, 0)

            // 3rd part
            spanBuilder.append(" ")
            spanBuilder.append(it.getString(R.string.login_or))
            spanBuilder.append(" ")

            // 4th part
            start = spanBuilder.length
            // The password link reuses start and end in the same way, beginning after the text
            // added for the "or" part.
            spanBuilder.append(it.getString(R.string.login_password))
            end = spanBuilder.length
            val passwordColorSpan = ForegroundColorSpan(ArrowheadThemeUtils.getAccentColor(it))
            spanBuilder.setSpan(passwordColorSpan, start, end, 0)
            spanBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)

            textForAccessibility = spanBuilder.subSequence(start, end).toString()
            val resetPasswordSpan = object : SimpleClickableSpan(textForAccessibility!!) {
                override fun onClick(widget: View) {
                    FantasyHelper.getResetPasswordUrl()?.let {
                        WebViewActivity.launchActivity(widget.context, it)
                    }
                }
            }
            spanBuilder.setSpan(resetPasswordSpan, start, end, 0)

            // 5th part
            spanBuilder.append("?")
            // The movement method is set so that taps on the clickable spans reach their onClick.
            requireView().findViewById<TextView>(R.id.forgot_text_view).movementMethod = SpannableLinkMovementMethod.getInstance()
            requireView().findViewById<TextView>(R.id.forgot_text_view).text = spanBuilder
        }
    }

    override fun onResume() {
        // Tracking is skipped once after a configuration-change restore. A missing omnitureData
        // throws only with Diagnostics enabled and is otherwise ignored.
        if (!configChange) {
            if (::omnitureData.isInitialized) {
                omnitureData.trackState(LogInFragment::class.java.simpleName)
            } else if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("OmnitureData not intialized!")
            }
        }

        // Cleared so that every later resume is tracked.
        configChange = false
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val activity = requireActivity()
        // Records whether this save is part of a configuration change, which onCreate reads back.
        outState.putBoolean(STATE_IN_CONFIGURATION_CHANGE, activity.isChangingConfigurations)
        super.onSaveInstanceState(outState)
    }

    /**
     *  Makes network backend call to log in with the entered email and password.
     */
    internal fun signInFacebookUser() {

        // skip when the fragment or its view is gone
        if (!isAdded || isRemoving || view == null) {
            return
        }

        // The email is trimmed, but the password is sent exactly as typed.
        val service = RetrofitAccountServiceProvider().accountService
        val call = service.logInUser(
            requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.password_edit_text).text.toString()
        )
        // The callbacks run later, so each one re-checks that the fragment is still attached and
        // has a view before calling requireView, which would otherwise throw.
        call.enqueue(object : Callback<UserAccountResponse> {
            override fun onResponse(
                call: Call<UserAccountResponse>,
                response: Response<UserAccountResponse>
            ) {

                // skip when the fragment or its view is gone
                if (!isAdded || isRemoving || view == null) {
                    return
                }

                // The spinner is cleared before any outcome is handled.
                setUiForLoginEnd()
                // An HTTP error or an empty body goes to this callback's own onFailure with a null
                // throwable, which shows the connection snackbar.
                if (!response.isSuccessful || response.body() == null) {
                    if (Diagnostics.getInstance().isEnabled) {
                        Diagnostics.w(TAG, response.raw().message)
                    }
                    onFailure(call, null)
                } else {
                    val accountResponse = response.body()
                    // A userAccount that carries errors shows the inline error text instead of the
                    // snackbar; the next button tap hides it again.
                    if (accountResponse?.userAccount?.errors != null) {  //Error handling
                        requireView().findViewById<TextView>(R.id.sign_in_error_text).visibility =
                            View.VISIBLE
                    } else if (accountResponse?.userAccount == null) {
                        onFailure(call, null)
                    } else {
                        // A missing token or email is stored as an empty string. mi_id falls back
                        // to "" before toString, so null also becomes an empty string.
                        val accessToken: String = accountResponse?.userAccount?.accessToken ?: ""
                        FantasyHelper.setAccessToken(accessToken)

                        val email: String = accountResponse?.userAccount?.userData?.email ?: ""
                        FantasyHelper.setUsername(email)

                        FantasyHelper.setURSId((accountResponse?.userAccount?.userData?.mi_id ?: "").toString())

                        // Tracking throws only when Diagnostics is enabled and the data was never
                        // set.
                        if (::omnitureData.isInitialized) {
                            omnitureData.trackAction_CBSLogin()
                        } else if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("OmnitureData not intialized!")
                        }

                        // A null userAccount is sent to onFailure above, before any values are
                        // stored or the login is tracked.
                        if (accountResponse?.userAccount == null) {
                            onFailure(call, null)
                        } else {
                            // Update whether the user has SPoE access
                            UserHasBracketsSpoeManager.requestUserHasBracketsIfNeeded()

                            // The host receives the teams parsed from the account preferences only
                            // if it implements ILoginHandler.
                            val handler = activity as? ILoginHandler
                            handler?.onLogInSuccessful(FantasyHelper.parseUserPrefToTeams(accountResponse?.userAccount?.preferences))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<UserAccountResponse>, t: Throwable?) {

                // skip when the fragment or its view is gone
                if (!isAdded || isRemoving || view == null) {
                    return
                }

                // Restores the button the same way as setUiForLoginEnd, then shows a snackbar that
                // stays until dismissed. Its Retry action calls signInFacebookUser again with the
                // fields' current contents.
                requireView().findViewById<ProgressBar>(R.id.button_spinner).visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.login_button)?.text =
                    SportCaster.getInstance().getString(R.string.sign_in)
                val snack = Snackbar.make(requireView(), R.string.snackbar_connection_error, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(requireView().context, R.color.accent_dark))
                    .setAction(R.string.retry) {
                        signInFacebookUser()
                    }
                snack.show()
            }
        })
    }

    companion object {
        /**
         * Argument key written by newInstance and read in onViewCreated.
         */
        private const val EXTRA_OMNITURE_TAG = "omnitureTag"
        /**
         * Public bundle key for the configuration-change flag.
         */
        const val STATE_IN_CONFIGURATION_CHANGE = "STATE_IN_CONFIGURATION_CHANGE"

        /**
         * Graph API query parameter that names the requested fields.
         */
        private const val FIELDS = "fields"
        /**
         * Used both as the read permission and as the JSON key for the email.
         */
        private const val FIELD_EMAIL = "email"
        private const val FIELD_PICTURE = "picture"
        private const val FIELD_DATA = "data"
        private const val FIELD_LINK = "link"
        private const val FIELD_URL = "url"
        private const val FIELD_FIRST_NAME = "first_name"
        private const val FIELD_LAST_NAME = "last_name"
        private const val FIELD_ID = "id"

        /**
         * @param omnitureTag the descriptive content for omniture tracking
         * @return LogInFragment with omniture tag
         */
        fun newInstance(omnitureTag: String) = LogInFragment().apply {
            // The tag is kept in the arguments so it survives recreation and can be read in
            // onViewCreated.
            arguments = Bundle().apply {
                putString(EXTRA_OMNITURE_TAG, omnitureTag)
            }
        }
    }
}
