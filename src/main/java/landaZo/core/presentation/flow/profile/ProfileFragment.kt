/*
 * Shows the user's profile page in a WebView and turns the page's account-deletion signal into a
 * success dialog. onViewCreated sets up the toolbar, the web view, the loader tint and view-model
 * observation in that order. The page reaches native code through the AndroidBridge interface. A
 * matching message launches a coroutine in the view lifecycle scope. When showDialog emits, the
 * fragment hides the progress bar and shows a dialog whose OK button sends the same back event as
 * the toolbar.
 */
package landaZo.core.presentation.flow.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import landaZo.common.api.model.customizations.OWTheme
import landaZo.core.ConversationOptions
import landaZo.core.R
import landaZo.core.databinding.LandazoCoreFragmentProfileBinding
import landaZo.core.di.CoreComponent
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.utils.collectLatestLifecycleFlow
import landaZo.core.utils.getCustomizedTheme
import landaZo.core.utils.getTheme
import landaZo.core.utils.getThemeId
import landaZo.core.utils.showAlertDialog
import landaZo.core.view.setContentMinHeight
import landaZo.core.view.setDebouncedClickListener

internal class ProfileFragment :
    BaseFragment<LandazoCoreFragmentProfileBinding, ProfileVM, ProfileVMContract, ProfileFragment.Arguments>() {

    companion object {
        /**
         * The exact text the page must pass to onDeleteAccount. Any other message is ignored.
         */
        private const val MESSAGE = "deleted"
    }

    override fun getViewBinding(owInflater: LayoutInflater) =
        LandazoCoreFragmentProfileBinding.inflate(owInflater)

    override fun inject(coreComponent: CoreComponent) {
        coreComponent.injectProfileFragment(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setContentMinHeight(
            binding.landazoCoreProfileContainer,
        )
        setupToolbar()
        setUpWebView()
        setupCustomThemeColors()
        observeViewModel()
    }

    private fun setupToolbar() {
        binding.landazoToolbar.toolbarTitle.text = resourceProvider.getString(R.string.landazo_core_profile)
        binding.landazoToolbar.ivBack.setDebouncedClickListener {
            // Back is routed through the view model, the same event the success dialog's OK action
            // sends.
            viewModel.inputs.onUIEvent(ProfileUIEvent.OnBackClicked)
        }
    }

    private fun setUpWebView() {
        with(binding.landazoCoreWebView.settings) {
            // JavaScript must be on for the page to run and call the bridge. DOM storage lets the
            // page use localStorage and sessionStorage.
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // A transparent background lets the container's colour show around and behind the page.
        binding.landazoCoreWebView.setBackgroundColor(Color.TRANSPARENT)
        // The page's script calls the object under the name AndroidBridge. It is registered before
        // loadUrl so the loaded page can see it.
        binding.landazoCoreWebView.addJavascriptInterface(
            WebAppInterface {
                // JavaScript interface methods run on a WebView background thread. lifecycleScope
                // moves the work onto the main dispatcher and cancels it when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch(block = ProfileFragmentSetUpWebViewBlock(this@ProfileFragment))
            },
            "AndroidBridge",
        )
        binding.landazoCoreWebView.webViewClient = ProfileWebViewClient()
        binding.landazoCoreWebView.loadUrl(this.args.url)
    }

    // Bridge called by the profile page's JavaScript once the account has been deleted.
    class WebAppInterface(private val onDelete: () -> Unit) {
        @JavascriptInterface
        fun onDeleteAccount(message: String) {
            // The check uses plain string equality, so a difference in case or spacing makes the
            // call a no-op.
            if (message == MESSAGE) onDelete()
        }
    }

    private fun setupCustomThemeColors() {
        val customizedTheme: OWTheme = owManager.getCustomizedTheme()
        val darkModeEnabled = owManager.getTheme().isDarkModeEnabled(requireContext())
        // With no customized loader colour, the early return leaves the progress bar's default
        // tint in place.
        val color = customizedTheme.loaderColor?.getColor(darkModeEnabled) ?: return
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    private fun observeViewModel() {
        collectLatestLifecycleFlow(viewModel.outputs.showDialog) {
            // The loader is hidden only here, when the success dialog is about to appear.
            binding.progressBar.visibility = View.GONE
            val data =
                ConversationDialogData(
                    title = getString(R.string.landazo_core_privacy_delete_account_success_title),
                    bodyText = getString(R.string.landazo_core_privacy_delete_account_success_subtitle),
                    actionText = getString(R.string.landazo_core_ok),
                    action = {
                        viewModel.inputs.onUIEvent(ProfileUIEvent.OnBackClicked)
                    },
                )
            // Theme and font come from owManager, so the dialog follows the customized look in
            // light or dark mode.
            requireActivity().showAlertDialog(
                data,
                owManager.getTheme().getThemeId(requireContext()),
                owManager.ui.customizations.fontFamily.styleResId,
                false,
            )
        }
    }

    /**
     * Parcelize generates the Parcelable code so these arguments fit in a Bundle. url is the page
     * the web view loads.
     */
    @Parcelize
    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val url: String,
    ) : BaseArgs
}
