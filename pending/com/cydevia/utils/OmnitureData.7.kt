package com.cydevia.utils

import android.os.Parcelable
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import java.util.HashMap

/**
 * This class builds analytics events on top of shared context data. Every action follows the same
 * order: trackActionInit, then put the values, then trackActionCommit. Values put outside that
 * order can stay in the map and be sent with a later event.
 */
class OmnitureData : Parcelable {

	/**
	 * These are the key/value pairs sent with the next tracked action or state. Keys that are not
	 * removed persist across calls.
	 */
	private var mContextData: HashMap<String, String> = HashMap()

	/**
	 * This is the current state paired with the page name. The sign-in methods save it and restore
	 * it around their temporary page names.
	 */
	private var state: String? = null
	
	fun trackActionFuboPlacementTeamScheduleImpression(leagueInt: Int) {
		// The location is the placement prefix joined to the league's channel by a dash, for
		// example "schedule-" followed by that channel.
		trackActionFuboPlacementImpression("schedule-${Constants.omnitureChannelFromLeague(leagueInt)}")
	}

	fun trackActionFuboPlacementGametrackerPreviewImpression(leagueInt: Int) {
		trackActionFuboPlacementImpression("preview-${Constants.omnitureChannelFromLeague(leagueInt)}")
	}

	fun trackActionFuboPlacementGametrackerPlaysImpression(leagueInt: Int) {
		trackActionFuboPlacementImpression("gametracker-${Constants.omnitureChannelFromLeague(leagueInt)}")
	}

	/**
	 * Impressions share the module name with clicks, so the two are told apart only by
	 * moduleAction and the commit name.
	 */
	private fun trackActionFuboPlacementImpression(moduleLocation: String) {
		trackActionInit()
		putRawValue("moduleAction", "impression")
		putRawValue("moduleName", "fuboTV promo")
		putRawValue("moduleLocation", moduleLocation)
		trackActionCommit("impression", "", false)
	}

	fun trackActionFuboPlacementTeamScheduleClick(leagueInt: Int, gameId: String) {
		trackActionFuboPlacementClick("schedule-${Constants.omnitureChannelFromLeague(leagueInt)}", gameId)
	}

	fun trackActionFuboPlacementGametrackerPreviewClick(leagueInt: Int, gameId: String) {
		trackActionFuboPlacementClick("preview-${Constants.omnitureChannelFromLeague(leagueInt)}", gameId)
	}

	fun trackActionFuboPlacementGametrackerPlaysClick(leagueInt: Int, gameId: String) {
		trackActionFuboPlacementClick("gametracker-${Constants.omnitureChannelFromLeague(leagueInt)}", gameId)
	}

	private fun trackActionFuboPlacementClick(moduleLocation: String, gameId: String) {
		trackActionInit()
		putRawValue("moduleAction", "click")
		putRawValue("moduleName", "fuboTV promo")
		putRawValue("moduleLocation", moduleLocation)
		// The game id is appended after a pipe so each click can be tied to a game, for example
		// "fuboTV Promo|123".
		setClickText("fuboTV Promo|$gameId")
		trackActionCommit("fuboTV promo interaction", "", false)
	}

	fun trackAction_ParamountPlusFromDirectFlow() {
		trackActionInit()
		// The state is captured before setPageName replaces it, so that the page name and state
		// can be restored once the action is committed.
		val state = this.state
		val name = "all-access/signin_selection"
		val prevName = setPageName(name, name)
		setClickText("aa_signin_redirect")
		trackActionCommit("aa_signin_redirect", "", false)
		// This puts back the page name and state that were in place before this action, so later
		// events don't carry the sign-in selection page.
		setPageName(prevName, state)
	}

	fun trackAction_MvpdFromDirectFlow() {
		trackActionInit()
		val state = this.state
		val name = "mvpd/signin_selection"
		val prevName = setPageName(name, name)
		setClickText("mvpd_signin_redirect")
		trackActionCommit("mvpd_signin_redirect", "", false)
		setPageName(prevName, state)
	}

	fun trackAction_ParamountPlusFromCombinedFlow() {
		trackActionInit()
		val state = this.state
		val name = "mvpd + all-access/signin_selection"
		val prevName = setPageName(name, name)
		setClickText("aa_signin_redirect")
		trackActionCommit("aa_signin_redirect", "", false)
		setPageName(prevName, state)
	}

	fun trackAction_MvpdFromCombinedFlow() {
		trackActionInit()
		val state = this.state
		val name = "mvpd + all-access/signin_selection"
		val prevName = setPageName(name, name)
		setClickText("mvpd_signin_redirect")
		trackActionCommit("mvpd_signin_redirect", "", false)
		setPageName(prevName, state)
	}

	fun trackState_AdobeAuthSignin(videoGuid: String?, combinedFlow: Boolean) {
		val name = if (combinedFlow) "mvpd + all-access/signin_selection" else "mvpd/signin_selection"
		// The page name is switched only for this state event and is restored after trackState.
		val prevName = setPageName(name, name)
		val state = this.state
		// A null or empty videoGuid is reported as the generic "mvpd sign in" text.
		setClickText(if (videoGuid.isNullOrEmpty()) "mvpd sign in" else videoGuid)
		trackState("AdobeAuthSignIn")
		setPageName(prevName, state)
	}

	fun trackState_WatchUpcomingDetails(event: String) {
		// The title is set before trackState so that it is sent with this state event.
		setGameTitle(event)
		trackState("WatchUpcomingDetails:$event")
	}

	fun trackAction_WatchUpcomingRemindMe(event: String) {
		trackActionInit()
		setClickText("$event - remind me")
		trackActionCommit("remind_me", "", false)
	}

	fun trackAction_FeaturedHeroClick(deepLink: String, sectionName: String?) {
		trackActionInit()
		setClickText("scoreboard|featured-game|hero|$deepLink")
		putRawValue("moduleName", "score board")
		// A null sectionName is rendered by the string template as the text "null", for example
		// "featured game - null".
		putRawValue("moduleLocation", "featured game - $sectionName")
		putRawValue("moduleAction", "click")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_FeaturedScoreCellClick(sectionName: String, awayTeamName: String?, homeTeamName: String?, gameCode: String) {
		trackActionInit()
		setClickText("scoreboard|featured-game|scorecell")
		putRawValue("moduleName", "score board")
		putRawValue("moduleLocation", "featured game - $sectionName")
		putRawValue("gameCode", gameCode)
		// Missing team names become empty strings rather than "null". For example, away "Bears"
		// with a null home name gives "Bears @ ".
		setGameTitle(buildGameId(awayTeamName ?: "", homeTeamName ?: ""))
		putRawValue("moduleAction", "click")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_FeaturedCtaClick(deepLink: String, sectionName: String?) {
		trackActionInit()
		setClickText("scoreboard|featured-game|cta|$deepLink")
		putRawValue("moduleName", "score board")
		putRawValue("moduleLocation", "featured game - $sectionName")
		putRawValue("moduleAction", "click")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_ScoreboardExpandCollapseSection(expanded: Boolean, league: String?) {
		trackActionInit()
		putRawValue("moduleName", "score board")
		// A null league is passed straight to putRawValue.
		putRawValue("moduleLocation", league)
		putRawValue("moduleAction", if (expanded) "expand" else "collapse")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_ScoreboardExpandCollapseFavorites(expanded: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "favorites interaction")
		if (expanded) putRawValue("moduleLocation", "no team favorites - expanded")
		else putRawValue("moduleLocation", "no team favorites - collapsed")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "favorite teams")
		trackActionCommit("favorites interaction", "", false)
	}

	fun trackAction_ScoreboardAddFavorites(isHeader: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "favorites interaction")
		if (isHeader) putRawValue("moduleLocation", "no team favorites - header - add team")
		else putRawValue("moduleLocation", "no team favorites - add team")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "favorite teams")
		trackActionCommit("favorites interaction", "", false)
	}

	fun trackAction_ScoreboardAlreadyHasAccount() {
		trackActionInit()
		putRawValue("moduleName", "favorites interaction")
		putRawValue("moduleLocation", "no team favorites - i already have an account")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "favorite teams")
		trackActionCommit("favorites interaction", "", false)
	}

	fun trackAction_ScoreboardEmptyFavoritesImpression(isExpanded: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "favorites interaction")
		if (isExpanded) putRawValue("moduleLocation", "no team favorites - expanded")
		else putRawValue("moduleLocation", "no team favorites - collapsed")
		putRawValue("moduleAction", "impression")
		putRawValue("moduleCampaign", "favorite teams")
		trackActionCommit("favorites interaction", "", false)
	}

	/**
	 * This formats an away/home pair as "away @ home", for example "Bears @ Packers".
	 */
	private fun buildGameId(awayName: String, homeName: String): String {
		return "$awayName @ $homeName"
	}

	fun trackScoresFavoritesEnabled(isScoresFavoritesSetExpanded: Boolean, firebaseScreenName: String) {
		if (isScoresFavoritesSetExpanded) {
			putValue("favoritesScoreView", "1")
		}
		trackState(firebaseScreenName)
		// The flag is only put when the favorites set is expanded. It is removed right after the
		// state is tracked so it never carries over into later events.
		mContextData.remove("favoritesScoreView")
	}

	fun trackAction_ScoreCellClicked() {
		trackActionInit()
		setClickText("score_cell")
		trackActionCommit("score_cell", "", false)
	}

	fun setGametrackerCloseIconClick() {
		// This text has to match, character for character and with its double space, the value
		// that trackAction_GametrackerClose compares against. Otherwise an icon close gets
		// reported as a swipe.
		setClickText("gametracker - x  close")
	}

	fun trackAction_GametrackerClose() {
		trackActionInit()

		// Any click text other than the exact close-icon text, or none at all, is reported as a
		// swipe close. The close icon path therefore depends on setGametrackerCloseIconClick
		// having run before this call, with the same double-spaced text.
		if (getValue("clickText") == null || getValue("clickText") != "gametracker - x  close") {
			// if 'close' was triggered by swipe
			setClickText("gametracker - swipe close")
		}

		trackActionCommit("gametracker_close", "", false)
	}

	fun trackAction_GametrackerSwipe(isRightSwipe: Boolean) {
		trackActionInit()
		if (isRightSwipe) {
			setClickText("gametracker - swipe right")
		} else {
			setClickText("gametracker - swipe left")
		}
		trackActionCommit("gametracker_swipe", "", false)
	}

	fun trackAction_RedzoneScoreboardScrolled() {
		trackActionInit()
		setClickText("scoreboard_scroll")
		trackActionCommit("scoreboard_scroll", "", false)
	}

	fun trackAction_bracketsClickInteraction(moduleName: String, moduleLocation: String, clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", moduleName)
		this.putRawValue("moduleLocation", moduleLocation)
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackImpression_interstitial(moduleLocation: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "impression")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets interstitial")
		this.putRawValue("moduleLocation", moduleLocation)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_interstitialEnterNow(moduleLocation: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets interstitial")
		this.putRawValue("moduleLocation", moduleLocation)
		this.setClickText("enter now")

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackActionInterstitialDoNotShowAgain(moduleLocation: String)  {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets interstitial")
		this.putRawValue("moduleLocation", moduleLocation)
		this.setClickText("do not show again")

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_bracketsSignUp() {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets welcome")
		this.putRawValue("moduleLocation", "account")
		this.setClickText("sign up")

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_bracketsLogIn() {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "brackets welcome")
		this.putRawValue("moduleLocation", "account")
		this.setClickText("log in")

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_poolHomeClick(clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "pool home")
		this.putRawValue("moduleLocation", "bracket")
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_poolCreationInviteClick(clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "create pool")
		this.putRawValue("moduleLocation", "invite")
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_poolCreationInfoClick(clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "create pool")
		this.putRawValue("moduleLocation", "info")
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_matchupAnalysisClick(moduleLocation: String, clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "matchup analysis")
		this.putRawValue("moduleLocation", moduleLocation)
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackAction_createChallengeEntryClick(clickText: String) {
		trackActionInit()

		this.putRawValue("moduleAction", "click")
		this.putRawValue("moduleCampaign", "brackets")
		this.putRawValue("moduleName", "challenge entry")
		this.putRawValue("moduleLocation", "bracket pool")
		this.setClickText(clickText)

		trackActionCommit("brackets interaction", "", false)
	}

	fun trackActionNorthStarClick(northStarLarge: Boolean, placementType: String, id: String) {
		// An unknown placement throws IllegalStateException when diagnostics are enabled.
		// Otherwise the action is sent with an empty interaction name.
		val actionInteraction = when (placementType) {
			"news" -> "newsfeed interactions"
			"scores" -> "scoreboard interaction"
			else -> {
				if (Diagnostics.getInstance().isEnabled) {
					error("Northstar tracking missing for placement: '$placementType'")
				}
				""
			}
		}
		trackAction(actionInteraction) {
			// The module name follows the same rules as the interaction name. An unknown placement
			// throws when diagnostics are enabled and falls back to an empty string otherwise.
			val moduleName = when (placementType) {
				"news" -> "newsfeed interactions"
				"scores" -> "score board"
				else -> {
					if (Diagnostics.getInstance().isEnabled) {
						error("Northstar tracking missing for placement: $placementType ")
					}
					""
				}
			}

 			setModuleName(moduleName)
			setModuleLocation(if (northStarLarge) "north star promo - large" else "north star promo - standard")
			setModuleAction("click")
			setClickText("northstar|$id")
		}
	}

	fun trackActionNorthstarCloseClick(isLarge: Boolean, placementType: String, northstarId: String) {
		val actionInteraction = when (placementType) {
			"news" -> "newsfeed interactions"
			"scores" -> "scoreboard interaction"
			else -> {
				if (Diagnostics.getInstance().isEnabled) {
					error("Northstar tracking missing for placement: '$placementType'")
				}
				""
			}
		}
		trackAction(actionInteraction) {
			val moduleName = when (placementType) {
				"news" -> "newsfeed interactions"
				"scores" -> "score board"
				else -> {
					if (Diagnostics.getInstance().isEnabled) {
						error("Northstar tracking missing for placement: $placementType ")
					}
					""
				}
			}

			setModuleName(moduleName)
			setModuleLocation(if (isLarge) "north star promo - large" else "north star promo - standard")
			setModuleAction("click")
			setClickText("northstar|$northstarId|close")
		}
	}

	fun trackAction_moreCheckListHideTapped(userToggledHidden: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		val moduleLocation: String
		val clickText: String
		// For the same flag value, this mapping is the reverse of the impression's: true is
		// reported as the expanded panel with "Hide", while the impression reports true as
		// collapsed.
		if (userToggledHidden) {
			moduleLocation = "additional steps panel - expanded"
			clickText = "Hide"
		} else {
			moduleLocation = "additional steps panel - collapsed"
			clickText = "Show"
		}
		putRawValue("moduleLocation", moduleLocation)
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "onboarding")
		setClickText(clickText)
		trackActionCommit("onboarding interaction", "", false)
	}

	fun trackAction_moreCheckListFollowTeamsSelected() {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		putRawValue("moduleLocation", "additional steps panel - expanded")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "onboarding")
		setClickText("Favorite Teams")
		trackActionCommit("onboarding interaction", "", false)
	}

	fun trackAction_moreCheckListTvProviderSelected() {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		putRawValue("moduleLocation", "additional steps panel - expanded")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "onboarding")
		setClickText("Connect TV Provider")
		trackActionCommit("onboarding interaction", "", false)
	}

	fun trackAction_moreCheckListSaveAccountSelected() {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		putRawValue("moduleLocation", "additional steps panel - expanded")
		putRawValue("moduleAction", "click")
		putRawValue("moduleCampaign", "onboarding")
		setClickText("Save Your Account")
		trackActionCommit("onboarding interaction", "", false)
	}

	fun trackAction_moreCheckListImpression(userHasToggledHidden: Boolean) {
		trackActionInit()
		putRawValue("moduleName", "main more navigation")
		// true means the user has hidden the panel, so the impression is reported as collapsed.
		putRawValue("moduleLocation", if (userHasToggledHidden) {
			"additional steps panel - collapsed"
		} else {
			"additional steps panel - expanded"
		})
		putRawValue("moduleAction", "impression")
		putRawValue("moduleCampaign", "onboarding")
		trackActionCommit("impression", "", false)
	}

	fun trackAction_muteGameFromNotification(awayTeamMediumName: String?, homeTeamMediumName: String?, gameId: String?) {
		trackActionInit()
		putRawValue("moduleName", "game notifications")
		putRawValue("moduleLocation", "mute game")
		putRawValue("moduleAction", "click")
		setClickText("mute game")
		// The game title is set only when buildGameTitle returns non-null. The game code is set
		// either way, even when gameId is null.
		buildGameTitle(awayTeamMediumName, homeTeamMediumName)?.let { gameTitle ->
			setGameTitle(gameTitle)
		}
		setGameCode(gameId)
		trackActionCommit("mute game", "", false)
	}

	fun trackAction_successfulUserRegistration() {
		trackActionInit()
		setClickText("register")
		trackActionCommit("cydevia_signup_success", "", false)
	}

	fun trackAction_oddsPreferenceUpdate(enabled: Boolean) {
		trackActionInit()
		setModuleName("score board")
		setModuleLocation("preferences")
		setModuleAction("toggle")
		// The click text encodes the new toggle value, "enabled" or "disabled", as the last pipe
		// segment.
		if (enabled)
			setClickText("scoreboard|preferences|game odds|enabled")
		else
			setClickText("scoreboard|preferences|game odds|disabled")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_homeScoresLeaguePreferencesClicked() {
		trackActionInit()
		setModuleName("score board")
		setModuleLocation("no games board")
		setModuleAction("click")
		setClickText("CUSTOMIZE YOUR LEAGUES")
		trackActionCommit("scoreboard interaction", "", false)
	}

	fun trackAction_homeScoresSeeLatestNewsClicked() {
		trackActionInit()
		setModuleName("score board")
		setModuleLocation("no games board")
		setModuleAction("click")
		setClickText("See the Latest News")
		trackActionCommit("scoreboard interaction", "", false)
	}
}
