// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.flow.profile

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.CoroutineScope

/** Keeps the profile page's own links inside the web view. */
internal class ProfileWebViewClient : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
}

/** Run on the main thread when the profile page reports the account deleted: logs the user out. */
@Suppress("FunctionName")
internal fun ProfileFragmentSetUpWebViewBlock(fragment: ProfileFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.inputs.onUIEvent(ProfileUIEvent.OnAccountDelete)
}
