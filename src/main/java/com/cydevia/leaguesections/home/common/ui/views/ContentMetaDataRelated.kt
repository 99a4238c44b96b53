/*
 * Builds the parcelable bundle of related league, team and social data for a content item through
 * companion factories for regular content, tweets, Sprinklr posts and betting items. The content
 * and tweet factories copy the league and reduce the team list to at most one team via
 * getRelatedTeamForDisplay, which reads followed team ids from FavoritesManager. The Sprinklr and
 * betting factories fill only the social part, and no factory sets relatedChannel.
 */
package com.cydevia.leaguesections.home.common.ui.views

import android.os.Parcelable
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedChannel
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedContent
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedSocial
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedTeam
import com.cydevia.leaguesections.home.common.viewmodel.model.SocialContentAccount
import kotlinx.parcelize.Parcelize

/**
 * Holds the related league, team, channel and social data of a piece of content.
 */
@Parcelize
data class ContentMetaDataRelated(
    val relatedLeague: RelatedLeague? = null,
    val relatedTeam: RelatedTeam? = null,
    val relatedChannel: RelatedChannel? = null,
    val relatedSocial: RelatedSocial? = null
) : Parcelable {

    companion object {
        /**
         * A null relatedContent gives an instance whose fields are all null.
         */
        fun build(relatedContent: RelatedContent?): ContentMetaDataRelated {
            return ContentMetaDataRelated(
                relatedLeague = relatedContent?.league,
                relatedTeam = getRelatedTeamForDisplay(relatedContent?.teams)
            )
        }

        /**
         * Uses the same league and team choice as the content factory, taken from the tweet's
         * related content, and adds Twitter social data built from the tweet.
         */
        fun build(tweet: BaseTweet): ContentMetaDataRelated {
            return ContentMetaDataRelated(
                    relatedLeague = tweet.relatedContent?.league,
                    relatedTeam = getRelatedTeamForDisplay(tweet.relatedContent?.teams),
                    relatedSocial = RelatedSocial.buildTwitter(tweet))
        }

        fun buildSprinklr(contentId: String, accountInfo: SocialContentAccount): ContentMetaDataRelated {
            return ContentMetaDataRelated(
                relatedSocial = RelatedSocial.buildSprinklr(contentId, accountInfo)
            )
        }

        fun buildBetting(contentId: String): ContentMetaDataRelated {
            return ContentMetaDataRelated(
                relatedSocial = RelatedSocial.buildBetting(contentId)
            )
        }

        /**
         * Returns the only team when there is exactly one; with several, returns a team only if
         * exactly one of them is followed. Example: with teams A, B and C, following B gives B,
         * while following A and B, or none, gives null, as does a null or empty list.
         */
        private fun getRelatedTeamForDisplay(relatedTeams: List<RelatedTeam>?): RelatedTeam? {
            if (relatedTeams?.size == 1) {
                return relatedTeams.first()
            } else if (!relatedTeams.isNullOrEmpty()) {
                // If we have multiple related teams and the user happens to be following one of them
                //  we should show the related team to indicate that we know they follow this team.
                val followedTeam = FavoritesManager.getInstance().teamIds
                // Matches each team's dbTeam.cbsId against the followed ids.
                val followedRelatedTeams = relatedTeams.filter { followedTeam.contains(it.dbTeam.cbsId) }

                if (followedRelatedTeams.size == 1) {
                    return followedRelatedTeams.first()
                }
            }
            return null
        }
    }
}
