/*
 * Builds the display model for a tentpole from its configuration and its news dynamic topic. Most
 * fields are copied once at construction. Logo and color getters check the current theme on every
 * read. Logos prefer the tentpole's value over the topic's, and colors fall back from a hex string
 * to a league color to a default resource color. build returns no model when the topic has no id.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewmodel

import androidx.core.content.ContextCompat
import com.cydevia.common.appconfig.server.model.configurations.news.NewsDynamicTopic
import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.cysario.sclib.R

/**
 * A model for a tentpole.
 */
class TentPoleModel(
    val relatedDynamicTopicId: String,
    tentPole: TentPole,
    topic: NewsDynamicTopic
) {
    /**
     * Empty strings become null here, so the `?:` fallbacks below skip them the same way they skip
     * missing values.
     */
    private val tentpoleLogoDark = tentPole.logoDark?.takeIf { it.isNotEmpty() }
    private val tentpoleLogoLight = tentPole.logoLight?.takeIf { it.isNotEmpty() }
    private val topicLogoDark = topic.logoDark?.takeIf { it.isNotEmpty() }
    private val topicLogoLight = topic.logoLight?.takeIf { it.isNotEmpty() }
    private val colorDark = tentPole.colorDark?.takeIf { it.isNotEmpty() }
    private val colorLight = tentPole.colorLight?.takeIf { it.isNotEmpty() }
    /**
     * Dark uses the league's secondary color and light its primary. Either is null when the
     * tentpole has no league or the lookup finds none.
     */
    private val leagueColorDark: Int? = tentPole.league?.let { NavigationManager.getLeagueById(it)?.colorSecondary }
    private val leagueColorLight: Int? = tentPole.league?.let { NavigationManager.getLeagueById(it)?.colorPrimary }
    val leagueInt: Int = Constants.leagueFromCode(tentPole.league)
    val moreButtonEnabled = tentPole.isMoreButtonEnabled
    val northstars = tentPole.northstars?.filterNotNull()
    val buttons = tentPole.dynamicButtons
    val startTime = tentPole.startTime
    val endTime = tentPole.endTime
    val isThemed = tentPole.isThemed()

    private val tentPoleDisplayName = tentPole.displayName
    private val topicDisplayName = topic.displayName

    /**
     * An empty or null tentpole name falls back to the topic name, which may itself be null.
     */
    val displayName: String? get() = if (tentPoleDisplayName.isNullOrEmpty()) topicDisplayName else tentPoleDisplayName

    val logoUrl
        get() = when {
            // For example, in dark theme with an empty tentpole dark logo, the topic's dark logo
            // is used.
            Configuration.isDarkTheme() -> tentpoleLogoDark ?: topicLogoDark
            else -> tentpoleLogoLight ?: topicLogoLight
        }

    /**
     * This always uses the dark logos, whatever the current theme is.
     */
    val themedTentPoleLogoUrl: String?
        get() = tentpoleLogoDark ?: topicLogoDark

    /**
     * Unlike themedTentPoleLogoUrl, this uses the light hex and the league's primary color,
     * whatever the current theme is.
     */
    val themedTentPoleColor: Int
        get() = Utils.getColorFromHexString(colorLight, leagueColorLight ?: ContextCompat.getColor(SportCaster.getInstance(), R.color.tentpole_background_color_default))

    val color: Int
        get() = when {
            Configuration.isDarkTheme() -> Utils.getColorFromHexString(colorDark, leagueColorDark ?: ContextCompat.getColor(SportCaster.getInstance(), R.color.tentpole_background_color_default))
            else -> Utils.getColorFromHexString(colorLight, leagueColorLight ?: ContextCompat.getColor(SportCaster.getInstance(), R.color.tentpole_background_color_default))
        }
    /**
     * The segment comes from the tentpole's own dynamicTopicId, not from relatedDynamicTopicId.
     */
    val segmentInfo: TentPoleSegmentModel? = validateSegmentInfo(tentPole)
    val feedComponentId: String? = tentPole.feedComponentId
    val feedPosition: Int? = tentPole.feedPosition

    companion object {
        fun build(tentPole: TentPole, topic: NewsDynamicTopic): TentPoleModel? {
            val id = topic.id ?: return null
            return TentPoleModel(id, tentPole, topic)
        }

        private fun validateSegmentInfo(tentPole: TentPole?): TentPoleSegmentModel? {
            // The lambda takes name, groupId and dynamicTopicId, and passes them to
            // TentPoleSegmentModel with groupId first.
            return SafeLet.safeLet(tentPole?.segment?.name, tentPole?.segment?.groupId, tentPole?.dynamicTopicId) { name, groupId, dynamicTopicId ->
                TentPoleSegmentModel(groupId, name, dynamicTopicId)
            }
        }
    }
}
