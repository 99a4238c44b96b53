package com.cydevia.branchio

import android.content.Context
import android.net.Uri
import com.cydevia.branchio.model.BranchReferringParams
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.MainActivity
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.utils.InternalLinkHandler

class BranchIOUtil {

    companion object {

        private val TAG: String = "BranchIOUtil"

        /**
         * Launch activity based on branch deep link params after they are parsed
         */
        fun launchFromEntryPoint(context: Context, params: BranchReferringParams?): Boolean {
            // Set the activity from the branch link
            if (params != null && params.isBranchLink) {

                // Checks run in order and the first match wins, so a canonical URL led by a CBSSN
                // or live segment opens the Watch tab even if a deeplink path is also present.
                if (params.isCBSSN) {
                    // If it's CBSSN, set the main screen to the Watch tab
                    val uri = Uri.parse(InternalLinkHandler.getAppLink("home", "watch/CBSSN"))
                    MainActivity.launchActivity(context, uri)
                    return true
                }

                if (params.isHQ) {
                    // If it's CBSSHQ, set the main screen to the Watch tab
                    val uri = Uri.parse(InternalLinkHandler.getAppLink("home", "watch/CBSSHQ"))
                    MainActivity.launchActivity(context, uri)
                    return true
                }

                if (!params.guid.isNullOrEmpty()) {
                    // If there was a "mpxRefId" param provided, build the watch link for that guid
                    val uri = Uri.parse(InternalLinkHandler.getAppLink("home", "watch/${params.guid}"))
                    MainActivity.launchActivity(context, uri)
                    return true
                }

                if (params.isDeepLink) {
                    // If this is a deeplink, set the main screen to the correct state
                    params.deeplinkPath?.let { path ->
                        Uri.parse(path)?.let { parsedUri ->
                            var uri = parsedUri

                            // Add a URI param to show that this was a branch link event
                            if (!params.feature.isNullOrEmpty()) {
                                uri = uri.buildUpon().appendQueryParameter("branchFeature", params.feature).build()
                            }

                            // Launch to the deeplink screen
                            MainActivity.launchActivity(context, uri)
                        }
                    }
                    return true
                }

                // articleSlug is computed again on each read, so the !! below relies on it
                // returning the same non-null slug that made isArticle true.
                if (params.isArticle) {
                    // Launch to an article with the previously created slug
                    ArticleActivity.launchActivityWithSlug(context, params.articleSlug!!, "home", params.imageUrl)
                    return true
                }
            }
            // Reached when params is null, is not a Branch link, or matches no case; logs the
            // canonical URL, falling back to the deeplink path.
            Diagnostics.w(TAG, "Could not launch branch deeplink for referring param object: ${params?.canonicalUrl ?: params?.deeplinkPath}")
            return false
        }
    }
}
