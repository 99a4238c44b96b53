/*
 * Builds the bio-list item for an expert's social links: a Twitter handle and URL from the query,
 * plus a Discord URL passed in separately. build returns null when all three values are null or
 * blank, letting the caller omit the row. Any two social models count as the same item, and their
 * content is compared field by field.
 */
package com.cydevia.expertprofile.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.expertprofile.ui.adapters.IExpertProfileBioItem
import com.cydevia.helios.SportslineExpertProfileQuery

data class ExpertProfileSocialModel(
    val twitterHandle: String?,
    val twitterUrl: String?,
    val discordUrl: String?,
) : IExpertProfileBioItem {

    companion object {
        fun build(
            socialProfiles: SportslineExpertProfileQuery.SocialProfiles?,
            splnDiscordUrl: String?,
        ): ExpertProfileSocialModel? {
            val hasTwitterHandle = socialProfiles?.twitterHandle.isNullOrBlank().not()
            val hasTwitterUrl = socialProfiles?.twitterUrl.isNullOrBlank().not()
            val hasSocialProfiles = hasTwitterHandle || hasTwitterUrl
            val hasDiscord = splnDiscordUrl.isNullOrBlank().not()
            // When any one value is present, the others are copied as they are, blanks included;
            // for example, a blank handle with a set Discord URL yields a model whose handle is
            // blank.
            return if (hasSocialProfiles || hasDiscord) {
                ExpertProfileSocialModel(
                    twitterHandle = socialProfiles?.twitterHandle,
                    twitterUrl = socialProfiles?.twitterUrl,
                    discordUrl = splnDiscordUrl,
                )
            } else {
                null
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ExpertProfileSocialModel
    }

    /**
     * The cast assumes areItemsSame already confirmed the type; all three fields must match, null
     * included.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as ExpertProfileSocialModel
        return twitterHandle == other.twitterHandle &&
                twitterUrl == other.twitterUrl &&
                discordUrl == other.discordUrl
    }
}
