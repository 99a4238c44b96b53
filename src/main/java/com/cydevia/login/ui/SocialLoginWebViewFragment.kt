package com.cydevia.login.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.model.SocialLoginCredentials
import com.cydevia.login.repository.UserManager
import com.cydevia.retrofit.zippy.ZippyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.FragmentExtensions.safePost
import com.cydevia.utils.JavaScriptInterface
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.WebViewUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSocialSigninBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The host activity must be an AppCompatActivity, because onViewCreated casts to it without a
 * check, and it is expected to implement ILoginHandler so that the login callbacks reach it.
 */
class SocialLoginWebViewFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; web callbacks that arrive after the view
     * is gone see null and change nothing.
     */
    private var binding: FragmentSocialSigninBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSocialSigninBinding.inflate(inflater, container, false)
        // Runs after inflate because applyInsets reads the binding that was just assigned.
        applyInsets()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A plain cast that throws ClassCastException if the host is not an AppCompatActivity.
        val activity = activity as AppCompatActivity

        // Setup toolbar
        activity.setSupportActionBar(binding?.socialLoginToolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // Left blank until onPageFinished replaces it with the loaded page's title.
            title = ""
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }

        setupAndLoadWebView(view)
        OmnitureData.trackScreenNameToFirebase("socialSignIn", TAG)
    }

    private fun setupAndLoadWebView(view: View) {
        // Create JavaScript interface for communication with web content
        val jsi = JavaScriptInterface(view.context, object : JavaScriptInterface.JSCallbackListener {
            override fun onWebSignInStart() {
            }

            // Success here is judged by FantasyHelper.isLoggedIn() rather than by any URL, so the
            // bridge and the URL interception below can both end the flow.
            override fun onWebSignInEnd() {
                Diagnostics.v(TAG) { "onWebSignInEnd" }

                if (FantasyHelper.isLoggedIn()) {
                    Diagnostics.i(TAG) { "User signed in!" }
                    // Launched in the fragment's lifecycle scope, so the preference sync is
                    // cancelled if the fragment is destroyed.
                    lifecycle.coroutineScope.launch {
                        requestUserPreferences()
                    }
                } else {
                    (activity as ILoginHandler?)?.onSocialLogInFailed()
                }
            }

            override fun onFinishActivity() {
            }
        })

        binding?.socialLoginWebview?.webChromeClient = WebChromeClient()

        // Setup the WebViewClient
        binding?.socialLoginWebview?.webViewClient = object : WebViewClient() {

            // The bridge is told about each new URL before the default handling runs.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Call out to JavaScriptInterface that is used for communication with web content
                jsi.onUrlChanged(url)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // The activity can already be null if the page finishes after the fragment
                // detaches; the title and progress updates are skipped then.
                activity?.let { activity ->
                    // Set the actionBar title to that of the web page
                    if (view != null && view.title?.startsWith("http") == false) {
                        (activity as AppCompatActivity).supportActionBar?.title = view.title
                    }

                    // The spinner shown during the first load is hidden once any page finishes.
                    binding?.socialLoginProgress?.visibility = View.GONE
                }
            }

            // Returning true consumes the navigation; a request with no URL falls through to
            // false, so the web view loads it itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let { url ->
                    Diagnostics.d(TAG) { "shouldOverrideUrlLoading, url=$url" }

                    if (url.startsWith("cbsapi://user_signin", true)) {
                        // UserManager reads the sign-in data from the URL first, so the
                        // isUserLoggedIn check below sees its result.
                        UserManager.handleSigninFromUrl(url)

                        val loggedIn = UserManager.isUserLoggedIn()
                        if (loggedIn) {
                            lifecycle.coroutineScope.launch {
                                requestUserPreferences()
                            }
                        } else {
                            (activity as ILoginHandler?)?.onSocialLogInFailed()
                        }

                        // Consumed even when login failed, so the web view never tries to load the
                        // custom scheme.
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
                return false
            }

        }

        // Enable Javascript
        binding?.socialLoginWebview?.settings?.javaScriptEnabled = true

        // Make the JavaScriptInterface available to the web content as window.Android
        binding?.socialLoginWebview?.addJavascriptInterface(jsi, "Android")

        // Post the credentials' data to the login URL of their provider
        val socialCredentials = arguments?.let {
            // BundleCompat gives a typed parcelable read that works across API levels; a missing
            // key yields null and nothing is loaded.
            BundleCompat.getParcelable(it, EXTRA_CREDENTIALS, SocialLoginCredentials::class.java)
        }

        socialCredentials?.let {
            // The post body is sent as the bytes of postData; a null postData leaves the web view
            // blank.
            socialCredentials.postData?.toByteArray()?.let { postData ->
                when (socialCredentials.socialLoginType) {
                    // Facebook
                    0 -> {
                        // In QA mode, String.format fills the two %s slots of the QA URL with the
                        // configured user name and password as URL credentials. Login types other
                        // than 0 and 1 load nothing.
                        if (DebugSettingsRepository.useCbsQaForAuthentication()) {
                            binding?.socialLoginWebview?.postUrl(
                                String.format(
                                    FACEBOOK_QA_LOGIN_URL,
                                    AppConfigManager.getQAEnvUserName(),
                                    AppConfigManager.getQAEnvPassword()
                                ),
                                postData
                            )
                        } else {
                            binding?.socialLoginWebview?.postUrl(FACEBOOK_LOGIN_URL, postData)
                        }
                    }

                    // Google
                    1 -> {
                        // Same QA-versus-production choice as the Facebook branch, using the
                        // Google URLs.
                        if (DebugSettingsRepository.useCbsQaForAuthentication()) {
                            binding?.socialLoginWebview?.postUrl(
                                String.format(
                                    GOOGLE_QA_LOGIN_URL,
                                    AppConfigManager.getQAEnvUserName(),
                                    AppConfigManager.getQAEnvPassword()
                                ),
                                postData
                            )
                        } else {
                            binding?.socialLoginWebview?.postUrl(GOOGLE_LOGIN_URL, postData)
                        }
                    }
                }
            }
        }
    }

    /**
     * The UI is switched to a syncing state through safePost first; the network and database work
     * then runs off the main thread.
     */
    private suspend fun requestUserPreferences() {
        safePost {
            // Hide the web view and show the progress indicator and a syncing title while the preferences load
            binding?.socialLoginWebview?.visibility = View.GONE
            binding?.socialLoginProgress?.visibility = View.VISIBLE

            (activity as? AppCompatActivity)?.supportActionBar?.title = context?.getString(R.string.syncing_account)
        }

        // The IO dispatcher covers both the preferences request and the DAO query.
        withContext(Dispatchers.IO) {
            try {
                val userPrefsResponse = ZippyServiceProvider.service.getUserPreferences()

                // A successful status with a null body is treated as an error.
                if (userPrefsResponse.isSuccessful && userPrefsResponse.body() != null) {
                    // Ids are turned into strings and collected into a set, so duplicates are
                    // dropped; a missing id list or a null DAO result becomes an empty list.
                    val teams = userPrefsResponse.body()?.teamPreferencesById?.let { cbsIds ->
                        SportsDatabase.database.teamsDao().getTeamsByCbsIds(cbsIds.mapNotNull { it.toString() }.toSet()) ?: emptyList()
                    } ?: emptyList()

                    navigateToFollowTeamsScreen(teams)
                } else {
                    onError("Unable to sync teams ${userPrefsResponse.message()}")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e.message)
            }
        }
    }

    /**
     * Failures still complete the login, with an empty team list, but only while the fragment is
     * added and not being removed.
     */
    private suspend fun onError(message: String?) {
        Diagnostics.w(TAG) { "Unable to get Prefs $message" }

        if (isAdded && !isRemoving) {
            navigateToFollowTeamsScreen(emptyList())
        }
    }

    /**
     * Switches to Main before calling the handler; if getContextIfAlive yields nothing that
     * implements ILoginHandler, the call is skipped.
     */
    private suspend fun navigateToFollowTeamsScreen(teams: List<Team>) {
        withContext(Dispatchers.Main) {
            (getContextIfAlive() as? ILoginHandler)?.onLogInSuccessful(teams)
        }
    }

    /**
     * The app bar gets edge-to-edge insets, and the web view container takes its bottom padding
     * from the keyboard or the system bars.
     */
    private fun applyInsets() {
        binding?.let {
            it.socialLoginAppbarLayout.applyEdgeToEdgeInsets(
                hasBottomInset = true,
                consumeInsetsForAllChildViews = true
            )

            // Installs the compat inset dispatch so the container's children receive insets
            // consistently across API levels.
            ViewGroupCompat.installCompatInsetsDispatch(it.webviewContainer)
            ViewCompat.setOnApplyWindowInsetsListener(it.webviewContainer) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val keyboardInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());

                // With the keyboard open, a keyboard bottom inset of 800 px becomes an 800 px
                // bottom padding; when it is closed, the system bar inset, such as 48 px, is used
                // instead.
                if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        keyboardInsets.bottom
                    )
                } else {
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        insets.bottom
                    )
                }
                // Consuming the insets stops the container's children from applying the same
                // padding a second time.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the web view's paused state in step with the fragment.
        binding?.socialLoginWebview?.onResume()
    }

    override fun onPause() {
        binding?.socialLoginWebview?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The web view is destroyed while the binding still refers to it; only afterwards is the
        // binding cleared.
        WebViewUtils.destroy(binding?.socialLoginWebview)
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "SocialLoginWebViewFragment"

        private const val GOOGLE_QA_LOGIN_URL =
            "https://%s:%s@qa.cydevia.com/user/social/google/?dev_source=android_app&c=sc&setDevice=mobile"
        private const val FACEBOOK_QA_LOGIN_URL =
            "https://%s:%s@qa.cydevia.com/user/social/facebook/?dev_source=android_app&c=sc&setDevice=mobile"
        private const val GOOGLE_LOGIN_URL =
            "https://www.cydevia.com/user/social/google/?dev_source=android_app&c=sc&setDevice=mobile"
        private const val FACEBOOK_LOGIN_URL =
            "https://www.cydevia.com/user/social/facebook/?dev_source=android_app&c=sc&setDevice=mobile"

        /**
         * Shared by buildArgs and the read in setupAndLoadWebView, so arguments must be built
         * through buildArgs.
         */
        private const val EXTRA_CREDENTIALS = "credentials"

        fun buildArgs(socialCredentials: SocialLoginCredentials) = Bundle().apply {
            putParcelable(EXTRA_CREDENTIALS, socialCredentials)
        }
    }
}
