/*
 * Fills the footer with a Logo's icon and powered-by text, and hides the footer when that text is
 * empty.
 */
package landaZo.core.presentation.flow.preconversation

import android.view.View
import landaZo.core.databinding.LandazoCoreItemPreconversationFooterBinding
import landaZo.core.domain.model.Logo

internal class FooterLogoUpdater(
    private val footerView: LandazoCoreItemPreconversationFooterBinding,
) : Function1<Logo, Unit> {
    override fun invoke(
        logo: Logo,
    ) {
        // Hiding leaves the image and text views untouched, so their earlier values stay set.
        if (logo.poweredByText.isEmpty()) {
            footerView.root.visibility = View.GONE
        } else {
            with(footerView) {
                root.visibility = View.VISIBLE
                landazoCoreLogo.setImageDrawable(logo.logoIcon)
                landazoCoreTextBrand.text = logo.poweredByText
            }
        }
    }
}
