/*
 * Holds the referring parameters of a link click, mapped from JSON keys through Gson annotations,
 * and derives from them which kind of destination the link points to. The derived flags read the
 * first path segment of the canonical URL or the scheme of the deeplink path, and the article slug
 * comes from InternalLinkHandler. The object travels between components as a Parcelable, so
 * writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.cydevia.branchio.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.utils.InternalLinkHandler
import com.google.gson.annotations.SerializedName

class BranchReferringParams(
    @SerializedName("+clicked_branch_link") val isClickedBranchLink: Boolean?,
    @SerializedName("mpxRefId") val guid: String?,
    @SerializedName("\$canonical_url") val canonicalUrl: String?,
    @SerializedName("\$og_image_url") val imageUrl: String?,
    @SerializedName("\$deeplink_path") val deeplinkPath: String?,
    @SerializedName("~feature") val feature: String?
): Parcelable {

    val isBranchLink: Boolean
        get() = isClickedBranchLink ?: false

    val isHQ: Boolean
        get() {
            if (!canonicalUrl.isNullOrEmpty()) {
                val url = Uri.parse(canonicalUrl)
                // The URL counts as HQ only when its first path segment is exactly "live"; for
                // example a canonical URL with path /live/abc qualifies, while an empty path gives
                // false.
                return url?.pathSegments?.let { segs ->
                    segs.size > 0 && segs[0] == "live"
                } ?: false
            }
            return false
        }

    /**
     * A null deeplink path gives false, as does a path with any scheme other than cbssportsapp.
     */
    val isDeepLink: Boolean
        get() = deeplinkPath?.startsWith("cbssportsapp://") ?: false

    val isCBSSN: Boolean
        get() {
            if (!canonicalUrl.isNullOrEmpty()) {
                val url = Uri.parse(canonicalUrl)
                return url?.pathSegments?.let { segs ->
                    segs.size > 0 && segs[0] == "cbs-sports-network"
                } ?: false
            }
            return false
        }

    val isArticle: Boolean
        get() = articleSlug != null

    /**
     * The slug is worked out again on every read, so each isArticle check also calls the link
     * handler.
     */
    val articleSlug: String?
        get() = InternalLinkHandler.getArticleSlugFromUrl(canonicalUrl)

    // Do not modify! Required for Parcelable Android stuff
    override fun describeContents(): Int {
        return 0
    }

    // Do not modify! Required for Parcelable Android stuff
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null flag is written as a single 0, otherwise a 1 followed by the value
        if (isClickedBranchLink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isClickedBranchLink) 1 else 0)
        }
        // These strings must stay in this order to match the five readString calls in the Parcel
        // constructor.
        dest.writeString(guid)
        dest.writeString(canonicalUrl)
        dest.writeString(imageUrl)
        dest.writeString(deeplinkPath)
        dest.writeString(feature)
    }

    class Creator : Parcelable.Creator<BranchReferringParams> {
        override fun createFromParcel(source: Parcel): BranchReferringParams = BranchReferringParams(source)

        override fun newArray(size: Int): Array<BranchReferringParams?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * JvmField exposes this as a static CREATOR field, which Android looks up when it
         * recreates the object from a Parcel.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<BranchReferringParams> = Creator()
    }

    // Do not modify! Required for Parcelable Android stuff
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
