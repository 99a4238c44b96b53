/*
 * Models a scores-list section header that sticks while scrolling and takes part in list diffing.
 * Builder gathers optional fields and maps the league through PrimpyConst. It derives isExpanded
 * from the collapsed state that ScoresDataHelper holds under the title's generateKey string. The
 * same string is exposed as key, so a collapse toggle saved under it is found again on the next
 * build.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.utils.PrimpyConst

data class HomeScoresStickyHeader(
	val headerTitle: String,
	val headerSubtitle: String?,
	val type: HomeScoresHeaderType,
	val isExpanded: Boolean,
	val isCollapsible: Boolean,
	val headerIconUrl: String?,
	val league: String?,
	val leagueDisplayName: String?,
	val headerActionButtonTitle: String?,
	val standingsItemPlacementId: String?,
	val conferenceId: String?
) : StickyHeader, IScoresUIDataItem {

	/**
	 * Derived once per instance from league; because it is a body property, data-class equals and
	 * hashCode ignore it.
	 */
	val leagueLogoUrl: String? = NavigationManager.getLeagueLogoByLeagueInt(Constants.leagueFromCode(league))
	val key = generateKey(headerTitle)

	val isFavoritesType: Boolean
		get() = type == HomeScoresHeaderType.HOME_SCORES_HEADER_TYPE_FAVORITES

	/**
	 * Identity is the title alone, so two headers with the same title count as the same row.
	 */
	override fun areItemsSame(other: IDiffCompare): Boolean {
		return other is HomeScoresStickyHeader && headerTitle == other.headerTitle
	}

	/**
	 * Title is left out because areItemsSame already matched it; changes to type, league or
	 * isCollapsible are not compared.
	 */
	override fun areContentsSame(other: IDiffCompare): Boolean {
		return (other as HomeScoresStickyHeader).let {
			return isExpanded == it.isExpanded
					&& headerIconUrl == it.headerIconUrl
					&& headerSubtitle == it.headerSubtitle
					&& leagueDisplayName == it.leagueDisplayName
					&& conferenceId == it.conferenceId
					&& standingsItemPlacementId == it.standingsItemPlacementId
					&& headerActionButtonTitle == it.headerActionButtonTitle
		}
	}

	enum class HomeScoresHeaderType {
		HOME_SCORES_HEADER_TYPE_FAVORITES,
		HOME_SCORES_HEADER_TYPE_LEAGUES,
		HOME_SCORES_HEADER_TYPE_FEATURED,
		HOME_SCORES_HEADER_TYPE_PROMO_UNIT,
	}

	/**
	 * A builder for [HomeScoresStickyHeader]. [title] and [type] are required. All other parameters are optional.
	 */
	class Builder(
		val title: String,
		val type: HomeScoresHeaderType
	) {
		var subTitle: String? = null
		var headerIconUrl: String? = null
		/**
		 * Null means not collapsible.
		 */
		var isCollapsible: Boolean? = null
		var conferenceId: String? = null
		var standingsItemLabel: String? = null
		var standingsItemPlacementId: String? = null
		var leagueDisplayName: String? = null
		private var league: String? = null

		fun build(): HomeScoresStickyHeader {
			var generatedKey = generateKey(title)

			// Expanded unless a collapse was recorded under this title's key; standingsItemLabel
			// fills headerActionButtonTitle.
			return HomeScoresStickyHeader(
				title,
				subTitle,
				type,
				!ScoresDataHelper.isHeaderCollapsed(generatedKey),
				isCollapsible ?: false,
				headerIconUrl,
				league,
				leagueDisplayName,
				standingsItemLabel,
				standingsItemPlacementId,
				conferenceId,
			)
		}

		fun setLeague(league: String): Builder {
			// Stores the converted league code, which leagueLogoUrl later resolves.
			this.league = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
			return this
		}
	}
}
