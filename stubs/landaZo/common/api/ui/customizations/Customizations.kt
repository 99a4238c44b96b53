// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.ui.customizations

import android.content.Context
import landaZo.common.api.model.OWSortOption
import landaZo.common.api.model.customizations.OWCommentActionsCustomizations
import landaZo.common.api.model.customizations.OWFontGroupFamily
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewManager
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewProvider
import landaZo.common.api.ui.customui.CustomUIDelegate
import landaZo.common.api.ui.gif.SpotGiphyProvider
import landaZo.common.internal.model.customizations.OWThemeMode

interface OWCustomizations {
    var commentActions: OWCommentActionsCustomizations
    val fontFamily: OWFontGroupFamily
    var customizedTheme: OWTheme
    var sorting: OWSortingCustomizations
    val themeEnforcement: OWThemeStyleEnforcement
    fun setCustomUIDelegate(customUIDelegate: CustomUIDelegate)
    fun setAccessoryViewProvider(viewProvider: OWAccessoryViewProvider?): OWAccessoryViewManager
    fun setGiphyProvider(giphyProvider: SpotGiphyProvider)
    fun setUseWhiteNavigationColor(useWhiteNavigationColor: Boolean)
}

/** The initial sort of conversations and the titles shown for each sort. */
interface OWSortingCustomizations {
    var initialSortOption: OWSortOption?
    fun getSortOptionText(): MutableMap<OWSortOption, String?>
    fun setTitle(title: String, sortOption: OWSortOption)
}

/** Light or dark look of the SDK's screens. */
interface OWThemeStyleEnforcement {
    var isSupportSystemDarkMode: Boolean
    var darkColor: Int
    var themeMode: OWThemeMode
    fun isDarkModeEnabled(context: Context): Boolean
}
