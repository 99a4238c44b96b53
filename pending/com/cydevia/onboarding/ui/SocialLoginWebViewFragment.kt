/*
 * Shows a WebView that posts the stored social login credentials to the Facebook or Google login
 * URL and waits for the page's script to report through the "Android" bridge that sign-in has
 * ended. If FantasyHelper then reports a logged-in user, the fragment fetches the user's
 * preferences with Retrofit and passes the parsed teams to the host activity's ILoginHandler. Any
 * failure of that fetch still ends in onLogInSuccessful, with an empty list. The host activity
 * must be an AppCompatActivity that implements ILoginHandler, because the code casts to both
 * without checking.
 */
package com.cydevia.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.onboarding.model.SocialLoginCredentials
import com.cydevia.onboarding.model.login.UserAccountResponse
import com.cydevia.retrofit.account.RetrofitAccountServiceProvider
import com.cydevia.utils.JavaScriptInterface
import com.cysario.sclib.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SocialLoginWebViewFragment : Fragment() {

    companion object {
        private val TAG = SocialLoginWebViewFragment::class.java.simpleName
        private const val EXTRA_CREDENTIALS = "credentials"
        private const val FACEBOOK_LOGIN_URL = "https://www.portal.example/user/social/facebook/?dev_source=android_app&c=sc&setDevice=mobile"
        private const val GOOGLE_LOGIN_URL = "https://www.portal.example/user/social/google/?dev_source=android_app&c=sc&setDevice=mobile"

        /**
         * Credentials travel as a Parcelable argument, so they survive fragment recreation;
         * setupAndLoadWebView reads them back, and without them no page is loaded.
         */
        fun newInstance(socialCredentials: SocialLoginCredentials): SocialLoginWebViewFragment {
            val fragment = SocialLoginWebViewFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_CREDENTIALS, socialCredentials)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_social_signin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not an AppCompatActivity.
        val activity = (activity as AppCompatActivity)
        activity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.social_login_toolbar))
        activity.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            // The title stays empty until onPageFinished fills it with the loaded page's title.
            it.title = ""
            it.setHomeAsUpIndicator(R.drawable.ic_ab_back)
        }

        setupAndLoadWebView(view)
    }

    /**
     * The clients and the JavaScript interface are attached before postUrl, so the first page load
     * already has them in place.
     */
    private fun setupAndLoadWebView(view: View) {
        requireView().findViewById<WebView>(R.id.social_login_webview)
            .webChromeClient = WebChromeClient()
        requireView().findViewById<WebView>(R.id.social_login_webview)
            .webViewClient = object : WebViewClient() {
            // Titles starting with "http" are skipped so that a URL-like title does not replace
            // the toolbar title; the progress bar is hidden after every finished page.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                activity?.let {
                    // Update the toolbar title with the page title (retrieved from the page).
                    view?.title?.let { title ->
                        if (!title.startsWith("http")) {
                            (it as AppCompatActivity).supportActionBar?.let { sp ->
                                sp.title = view.title
                            }
                        }
                    }

                    requireView().findViewById<ProgressBar>(R.id.social_login_progress)?.visibility = View.GONE
                }
            }
        }

        // JavaScript must be on for page scripts to reach the "Android" interface that reports
        // sign-in progress.
        requireView().findViewById<WebView>(R.id.social_login_webview).settings.javaScriptEnabled = true

        val jsi = JavaScriptInterface(view.context, object : JavaScriptInterface.JSCallbackListener {
            override fun onWebSignInStart() {
            }

            override fun onFinishActivity() {
            }

            // The outcome comes from FantasyHelper's login state rather than from the page; when
            // no user is logged in, the host is told the social login failed.
            override fun onWebSignInEnd() {
                if (FantasyHelper.isLoggedIn()) {
                    // Log in successful. Get the user prefs.
                    Diagnostics.i(TAG, "User signed in!")
                    requestUserPreferences()
                } else {
                    activity?.let {
                        (it as ILoginHandler).onSocialLogInFailed()
                    }
                }
            }
        })

        // Page scripts call into jsi under the name "Android".
        requireView().findViewById<WebView>(R.id.social_login_webview).addJavascriptInterface(jsi, "Android")
        // Nothing loads if the arguments, postData or a known type are missing; for example, type
        // 1 posts the UTF-8 bytes of postData to GOOGLE_LOGIN_URL, and any type other than 0 or 1
        // leaves the WebView blank.
        arguments?.getParcelable<SocialLoginCredentials>(EXTRA_CREDENTIALS)?.let { socialCredentials ->
            socialCredentials.postData?.toByteArray()?.let { postData ->
                // Login type 0 is Facebook, 1 is Google.
                when (socialCredentials.socialLoginType) {
                    1 -> requireView().findViewById<WebView>(R.id.social_login_webview)
                        .postUrl(GOOGLE_LOGIN_URL, postData)
                    0 -> requireView().findViewById<WebView>(R.id.social_login_webview)
                        .postUrl(FACEBOOK_LOGIN_URL, postData)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Posting to the view runs the progress and title changes on the UI thread, whichever thread
     * calls this method.
     */
    private fun requestUserPreferences() {
        (view as? View)?.post {
            requireView().findViewById<ProgressBar>(R.id.social_login_progress)?.visibility = View.VISIBLE
            (activity as? AppCompatActivity)?.supportActionBar?.title = context?.getString(R.string.syncing_account)
        }

        // The request is authorised with FantasyHelper's current access token, so it only makes
        // sense after onWebSignInEnd has confirmed login.
        val accountService = RetrofitAccountServiceProvider().accountService
        accountService.getUserPreferences(FantasyHelper.getAccessToken())
            .enqueue(object : Callback<UserAccountResponse> {
                override fun onFailure(call: Call<UserAccountResponse>, t: Throwable) {
                    onError(t.message)
                }

                override fun onResponse(call: Call<UserAccountResponse>, response: Response<UserAccountResponse>) {
                    // A response that arrives after the fragment is detached or being removed is
                    // dropped, so the host is not called at that point.
                    if (isAdded && !isRemoving) {
                        activity?.let {
                            if (response.isSuccessful && response.body() != null) {
                                response.body()?.apply {
                                    // A successful response with no account or preferences is
                                    // handled by onError.
                                    val userPrefs = userAccount?.preferences
                                    // A response with no account or no preferences goes to onError
                                    // instead of reaching the handler with nothing.
                                    if (userPrefs != null) {
                                        (it as ILoginHandler).onLogInSuccessful(
                                            FantasyHelper.parseUserPrefToTeams(userPrefs)
                                        )
                                    } else {
                                        onError("No preferences in response")
                                    }
                                }
                            } else {
                                onError("Unable to sync teams ${response.message()}")
                            }
                        }
                    }
                }

                // Every failure path (network error, non-success status, null body, missing
                // preferences) ends here: the message is logged, and the user still enters the app
                // with an empty team list.
                fun onError(message: String?) {
                    Diagnostics.w(TAG, "Unable to sync teams $message")
                    // If the user prefs fail, simply proceed into the main app.
                    if (isAdded && !isRemoving) {
                        activity?.let {
                            (it as ILoginHandler).onLogInSuccessful(arrayListOf())
                        }
                    }
                }
            })
    }
}
