/*
 * Shows the community guidelines page in a WebView inside a fragment. The page address arrives in
 * Arguments and gets a theme parameter matching the current dark-mode state. It is then loaded
 * with JavaScript enabled and a transparent background. The close control pops the parent fragment
 * manager's back stack. Arguments travels as a Parcelable that writes and reads its three fields
 * in one fixed order.
 */
package landaZo.core.presentation.flow.clarity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebViewClient
import landaZo.core.ConversationOptions
import landaZo.core.databinding.LandazoCoreFragmentCommunityGuidelinesBinding
import landaZo.core.di.CoreComponent
import landaZo.core.sample.ui.BaseArgs
import landaZo.core.sample.ui.BaseFragment
import landaZo.core.utils.appendUrlParams
import landaZo.core.utils.getTheme
import landaZo.core.view.setContentMinHeight
import landaZo.core.view.setDebouncedClickListener

internal class CommunityGuidelinesFragment : BaseFragment<LandazoCoreFragmentCommunityGuidelinesBinding,
        CommunityGuidelinesVM,
        CommunityGuidelinesVMContract,
        CommunityGuidelinesFragment.Arguments>() {

    /**
     * This is set in initUrl; reading it earlier throws, because it is lateinit.
     */
    private lateinit var url: String

    override fun getViewBinding(
        owInflater: LayoutInflater
    ): LandazoCoreFragmentCommunityGuidelinesBinding =
        LandazoCoreFragmentCommunityGuidelinesBinding.inflate(
            owInflater
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setContentMinHeight(binding.landazoCoreCommunityGuidelinesContainer)
        // initUrl must run before setUpWebView, which reads url and would otherwise hit an
        // uninitialized lateinit property.
        initUrl()
        setupToolbar()
        setUpWebView()
    }

    private fun initUrl() {
        url = applyThemeToUrl(
            args.url,
            owManager.getTheme().isDarkModeEnabled(requireContext())
        )
    }

    private fun setUpWebView() {
        binding.landazoCoreWebView.settings.javaScriptEnabled = true
        // A color value of zero is fully transparent ARGB, so the WebView paints no background of
        // its own.
        binding.landazoCoreWebView.setBackgroundColor(0)
        binding.landazoCoreWebView.webViewClient = WebViewClient()
        binding.landazoCoreWebView.loadUrl(url)
    }

    private fun setupToolbar() {
        binding.landazoCoreClose.setDebouncedClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * For example, with dark mode on, the pair theme to "dark" is passed to appendUrlParams along
     * with the incoming url; otherwise "light" is passed.
     */
    private fun applyThemeToUrl(url: String, isDarkMode: Boolean): String {
        val theme = if (isDarkMode) "dark" else "light"
        return url.appendUrlParams(
            listOf(
                "theme" to theme
            )
        )
    }

    override fun inject(coreComponent: CoreComponent) =
        coreComponent.injectCommunityGuidelinesFragment(this)

    data class Arguments(
        override val postId: String,
        override val conversationOptions: ConversationOptions,
        val url: String
    ) : BaseArgs {

        // This reads the fields in exactly the order writeToParcel writes them, so the two must
        // change together; a null string makes the non-null assertion throw.
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ConversationOptions.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(postId)
            conversationOptions.writeToParcel(parcel, flags)
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Arguments> {

            override fun createFromParcel(parcel: Parcel): Arguments = Arguments(parcel)

            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }
}
