// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.login

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import landaZo.common.api.OWManager
import landaZo.core.LandaZoSdkManager
import landaZo.core.R
import landaZo.core.utils.dpToPx
import landaZo.core.utils.openChromeCustomTab
import landaZo.core.view.setDebouncedClickListener

/**
 * The SDK's own sign-in screen: the social networks the publisher offers, each opening its login
 * page; the page returns here through a deep link whose last path tells success or failure.
 */
internal class LoginActivity : AppCompatActivity() {

    @Inject
    lateinit var owManager: OWManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: LoginVM

    override fun onCreate(savedInstanceState: Bundle?) {
        LandaZoSdkManager.instance.coreComponent?.injectLoginActivity(this)
        super.onCreate(savedInstanceState)
        if (!::viewModelFactory.isInitialized) return finish()
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginVM::class.java]

        val padding = PADDING_DP.dpToPx(this)
        val header = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val icon = ImageView(this)
        val title = TextView(this)
        header.addView(icon, LinearLayout.LayoutParams(ICON_DP.dpToPx(this), ICON_DP.dpToPx(this)).apply { marginEnd = padding })
        header.addView(title)
        val progress = ProgressBar(this).apply { visibility = View.GONE }
        val networks = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val terms = TextView(this).apply {
            text = getString(R.string.landazo_core_terms_of_use)
            setPadding(padding, padding / 2, padding, padding / 2)
            setDebouncedClickListener { viewModel.onTermsClicked() }
        }
        val privacy = TextView(this).apply {
            text = getString(R.string.landazo_core_privacy_policy)
            setPadding(padding, padding / 2, padding, padding / 2)
            setDebouncedClickListener { viewModel.onPrivacyPolicyClicked() }
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(progress)
            addView(networks)
            addView(terms)
            addView(privacy)
        }
        setContentView(ScrollView(this).apply { addView(content) })

        with(viewModel) {
            getTitleLiveData().observe(this@LoginActivity) { title.text = it }
            getAppIconLiveData().observe(this@LoginActivity) { icon.setImageDrawable(it) }
            getShowBrandColorToolbarLiveData().observe(this@LoginActivity) { header.setBackgroundColor(it) }
            getShowDefaultToolbarLiveData().observe(this@LoginActivity) { header.setBackgroundColor(it) }
            getConnectNetworksLiveData().observe(this@LoginActivity) { list ->
                networks.removeAllViews()
                list.forEach { network ->
                    networks.addView(Button(this@LoginActivity).apply {
                        text = network.name.replaceFirstChar { it.uppercase() }
                        setDebouncedClickListener { viewModel.onLoginClicked(network) }
                    })
                }
            }
            getNavigateToLoginLivaData().observe(this@LoginActivity) { openChromeCustomTab(it) }
            getNavigateToTermsLivaData().observe(this@LoginActivity) { openChromeCustomTab(it) }
            getNavigateToPrivacyPolicyLivaData().observe(this@LoginActivity) { openChromeCustomTab(it) }
            getShowLoadingLiveData().observe(this@LoginActivity) { progress.visibility = View.VISIBLE }
            getHideLoadingLiveData().observe(this@LoginActivity) { progress.visibility = View.GONE }
            getShowErrorLiveData().observe(this@LoginActivity) {
                Toast.makeText(this@LoginActivity, it, Toast.LENGTH_LONG).show()
            }
            getNetworkErrorLiveData().observe(this@LoginActivity) {
                Toast.makeText(this@LoginActivity, R.string.landazo_core_error_connectivity, Toast.LENGTH_LONG).show()
            }
            getCloseScreenLiveData().observe(this@LoginActivity) { finish() }
            getSdkDisableErrorLiveData().observe(this@LoginActivity) { finish() }
            loadInitialState(intent.getStringExtra(POST_ID))
        }
        intent.data?.let { viewModel.onDeeplinkResponse(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { viewModel.onDeeplinkResponse(it) }
    }

    companion object {
        /** The post the login is for; the screen reads its config. */
        const val POST_ID = "post_id"
        private const val PADDING_DP = 16
        private const val ICON_DP = 40
    }
}
