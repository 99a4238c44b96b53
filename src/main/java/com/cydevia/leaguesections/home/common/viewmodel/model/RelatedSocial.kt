/*
 * Describes who a piece of social content comes from as a parcelable value, built by three
 * companion factories that each set a fixed SocialType. Twitter entries take their id and name
 * from the tweet's user, while Sprinklr and betting entries take a content id. Titles not supplied
 * by the source are read from string resources through the SportCaster instance.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import android.os.Parcelable
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedSocial(
    val id: String,
    val displayUserName: CharSequence,
    val userImageUrl: String?,
    val userImageRes: Int?,
    val socialType: SocialType,
    val userHandle: String?
) : Parcelable {

    companion object {
        /**
         * The id is the tweet's user id, not a content id, and no handle or image resource is set.
         */
        fun buildTwitter(tweet: BaseTweet): RelatedSocial {
            return RelatedSocial(
                id = tweet.userId,
                displayUserName = tweet.userDisplayName,
                userImageUrl = tweet.userImageUrl,
                userImageRes = null,
                socialType = SocialType.TWITTER,
                userHandle = null
            )
        }

        fun buildSprinklr(contentId: String, accountInfo: SocialContentAccount): RelatedSocial {
            // Falls back to a generic title when the account has no display name
            val displayName = if (!accountInfo.displayName.isNullOrEmpty()) {
                accountInfo.displayName
            } else {
                SportCaster.getInstance().getString(R.string.meta_data_title_fallback)
            }
            // The !! on displayName holds because both branches above yield a value, either the
            // non-empty account name or the resource string.
            return RelatedSocial(
                id = contentId,
                displayUserName = displayName!!,
                userImageUrl = accountInfo.accountImageUrl,
                userImageRes = null,
                socialType = SocialType.SPRINKLR,
                userHandle = accountInfo.userHandle
            )
        }

        /**
         * Only the id and a localized title are set; the image URL, image resource and handle all
         * stay null.
         */
        fun buildBetting(contentId: String): RelatedSocial {
            return RelatedSocial(
                id = contentId,
                displayUserName = SportCaster.getInstance()
                    .getString(R.string.home_meta_data_expert_picks_title),
                userImageUrl = null,
                userImageRes = null,
                socialType = SocialType.BETTING,
                userHandle = null
            )
        }
    }

}
