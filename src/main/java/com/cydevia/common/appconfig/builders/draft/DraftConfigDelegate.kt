/*
 * Reads the NFL and NBA draft settings out of an AppConfig once, at construction, and serves them
 * through IDraftConfigDelegate as raw epoch seconds, display strings, pick numbers, promos, years
 * and entry components. The timestamps are Int seconds. getDraftParsedDate turns them into millis
 * for the Utils formatters, and getDraftParsedYear turns them into a GMT year. Integer league
 * codes select the NFL or NBA fields, and codes with no mapping yield null. Every getter only
 * reads the fields set at construction, so the calls need no particular order.
 */
package com.cydevia.common.appconfig.builders.draft

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.draft.DraftPromo
import com.cydevia.common.appconfig.server.model.configurations.draft.EntryComponent
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.Utils

import java.util.Calendar
import java.util.TimeZone

/**
 * Implementation of [IDraftConfigDelegate] that obtains its data from a [AppConfig] when it's instantiated.
 *
 * [appConfig] can be null, in which case the methods return null (getCurrentDraftYear falls back to the current year).
 */
class DraftConfigDelegate(appConfig: AppConfig? = null) : IDraftConfigDelegate
{
	// Tag passed to Diagnostics when getCurrentDraftYear finds no usable timestamp.
	private val tag = "DraftConfigDelegate"
	// Each field is evaluated once, when the object is built, and any null step in the chain
	// leaves it null for the getters to pass on. Start times are epoch seconds held as Int.
	private val nflDay1TimeStamp = appConfig?.configurations?.draftTracker?.nflDraft?.day1start
	private val nflDay2TimeStamp = appConfig?.configurations?.draftTracker?.nflDraft?.day2start
	private val nflDay3TimeStamp = appConfig?.configurations?.draftTracker?.nflDraft?.day3start
	private val nbaDay1TimeStamp = appConfig?.configurations?.draftTracker?.nbaDraft?.day1start
	private val nbaDay2TimeStamp = appConfig?.configurations?.draftTracker?.nbaDraft?.day2start
	// Last pick number of each draft day, returned as stored.
	private val nflDay1LastPick = appConfig?.configurations?.draftTracker?.nflDraft?.day1LastPick
	private val nflDay2LastPick = appConfig?.configurations?.draftTracker?.nflDraft?.day2LastPick
	private val nflDay3LastPick = appConfig?.configurations?.draftTracker?.nflDraft?.day3LastPick
	private val nbaDay1LastPick = appConfig?.configurations?.draftTracker?.nbaDraft?.day1LastPick
	private val nbaDay2LastPick = appConfig?.configurations?.draftTracker?.nbaDraft?.day2LastPick
	private val nflPromo = appConfig?.configurations?.draftTracker?.nflDraft?.promo
	private val nbaPromo = appConfig?.configurations?.draftTracker?.nbaDraft?.promo
	private val nflEntryComponent = appConfig?.configurations?.draftTracker?.nflDraft?.entryComponent
	private val nbaEntryComponent = appConfig?.configurations?.draftTracker?.nbaDraft?.entryComponent
	private val nflDraftInfoYear = appConfig?.configurations?.draftTracker?.nflDraft?.playerDraftInfoYear
	private val nbaDraftInfoYear = appConfig?.configurations?.draftTracker?.nbaDraft?.playerDraftInfoYear
	private val nflPlayerBlurb = appConfig?.configurations?.draftTracker?.nflDraft?.playerBlurb
	private val nbaPlayerBlurb = appConfig?.configurations?.draftTracker?.nbaDraft?.playerBlurb

	/** Query-string snippets of the draft player blurb article requests; null when not configured. */
	fun getNflDraftPlayerBlurb(): String? = nflPlayerBlurb
	fun getNbaDraftPlayerBlurb(): String? = nbaPlayerBlurb

	override fun getNflDraftDay1Time():String?
	{
		// Day 1 joins the short date and the time, while days 2 and 3 give only the short date.
		// Each returns null when the timestamp is absent.
		return getDraftParsedDate(nflDay1TimeStamp)?.let{ "${Utils.formatDateShortest(SportCaster.getInstance(), it, true)} ${Utils.formatTime(SportCaster.getInstance(), it, false)}" }
	}

	override fun getNflDraftDay2Time():String?
	{
		return getDraftParsedDate(nflDay2TimeStamp)?.let{ Utils.formatDateShortest(SportCaster.getInstance(), it, true) }
	}

	override fun getNflDraftDay3Time():String?
	{
		return getDraftParsedDate(nflDay3TimeStamp)?.let{ Utils.formatDateShortest(SportCaster.getInstance(), it, true) }
	}

	// Returns the stored seconds as is, without the millisecond conversion used by the formatted
	// getters.
	override fun getNflDraftDay1TimeEpoch():Int?
	{
		return nflDay1TimeStamp
	}

	override fun getNflDraftDay2TimeEpoch():Int?
	{
		return nflDay2TimeStamp
	}

	override fun getNflDraftDay3TimeEpoch():Int?
	{
		return nflDay3TimeStamp
	}

	override fun getNbaDay1DraftDate():String?
	{
		// The NBA date getters use the long date format, while the NBA time getters below reuse
		// the NFL short format, with the time added for day 1 only.
		return getDraftParsedDate(nbaDay1TimeStamp)?.let{ Utils.formatDateLong(SportCaster.getInstance(), it, false, true, true) }
	}

	override fun getNbaDay2DraftDate():String?
	{
		return getDraftParsedDate(nbaDay2TimeStamp)?.let{ Utils.formatDateLong(SportCaster.getInstance(), it, false, true, true) }
	}

	override fun getNbaDay1DraftTime():String?
	{
		return getDraftParsedDate(nbaDay1TimeStamp)?.let{ "${Utils.formatDateShortest(SportCaster.getInstance(), it, true)} ${Utils.formatTime(SportCaster.getInstance(), it, false)}" }
	}

	override fun getNbaDay2DraftTime():String?
	{
		return getDraftParsedDate(nbaDay2TimeStamp)?.let{ Utils.formatDateShortest(SportCaster.getInstance(), it, true) }
	}

	override fun getNbaDraftDay1TimeEpoch():Int?
	{
		return nbaDay1TimeStamp
	}

	override fun getNbaDay2LastPick():Int?
	{
		return nbaDay2LastPick
	}

	override fun getNflDraftPromo():DraftPromo?
	{
		return nflPromo
	}

	override fun getNbaDraftPromo():DraftPromo?
	{
		return nbaPromo
	}

	// League code 0 selects the NFL field and 4 the NBA one. Any other code gives null, e.g.
	// getDay1LastPick(2) returns null even when both drafts are configured.
	override fun getDay1LastPick(leagueInt:Int):Int?
	{
		return when(leagueInt)
		{
			0 -> nflDay1LastPick
			4 -> nbaDay1LastPick
			else -> null
		}
	}

	override fun getNflDay2LastPick():Int?
	{
		return nflDay2LastPick
	}

	override fun getNflDay3LastPick():Int?
	{
		return nflDay3LastPick
	}

	override fun getDraftDay1TimeEpochForLeague(leagueInt:Int):Int?
	{
		return when(leagueInt)
		{
			0 -> nflDay1TimeStamp
			4 -> nbaDay1TimeStamp
			else -> null
		}
	}

	override fun getDraftDay2TimeEpochForLeague(leagueInt: Int):Int?
	{
		return when(leagueInt)
		{
			0 -> nflDay2TimeStamp
			4 -> nbaDay2TimeStamp
			else -> null
		}
	}

	override fun getDraftDay3TimeEpochForLeague(leagueInt: Int):Int?
	{
		return when(leagueInt)
		{
			// NFL is the only league with a valid third day.
			0 -> nflDay3TimeStamp
			else -> null
		}
	}

	// Unlike the other league lookups, this one also accepts codes 1 and 5, mapping them to the
	// NFL and NBA years respectively.
	override fun getPlayerDraftInfoYear(leagueInt:Int):Int?
	{
		return when(leagueInt)
		{
			0, 1 -> nflDraftInfoYear
			4, 5 -> nbaDraftInfoYear
			else -> null
		}
	}

	override fun getCurrentDraftYear():Int
	{
		// The first present timestamp wins, in the order NFL day 1, 2, 3, then NBA day 1, and it
		// is converted to its GMT year.
		getDraftParsedYear(nflDay1TimeStamp)?.let{ return it }
		getDraftParsedYear(nflDay2TimeStamp)?.let{ return it }
		getDraftParsedYear(nflDay3TimeStamp)?.let{ return it }
		getDraftParsedYear(nbaDay1TimeStamp)?.let{ return it }

		Diagnostics.w("$tag","None of the draft time stamps are valid to get the current year!")
		// Calendar.getInstance() here uses the default time zone, unlike the GMT conversions
		// above, so this fallback gives the local year.
		val calendar = Calendar.getInstance()
		return calendar.get(Calendar.YEAR)
	}

	override fun getCurrentYearForLeagueInt(leagueInt:Int):Int?
	{
		return when(leagueInt)
		{
			0 ->
			{
				// The elvis chain stops at the first present NFL timestamp. Code 4 uses only the
				// NBA day 1 timestamp.
				getDraftParsedYear(nflDay1TimeStamp) ?:
					getDraftParsedYear(nflDay2TimeStamp) ?:
					getDraftParsedYear(nflDay3TimeStamp)
			}
			4 -> getDraftParsedYear(nbaDay1TimeStamp)
			else -> null
		}
	}

	// Converts epoch seconds to epoch millis. The GMT calendar does not change the result, because
	// millis do not depend on the zone.
	private fun getDraftParsedDate(longVal:Int?):Long?
	{
		return longVal?.let {
			val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
			// 1000L forces Long arithmetic, since a timestamp such as 1,700,000,000 times 1000
			// would overflow Int.
			calendar.timeInMillis = 1000L * it
			val date = calendar.time
			// This return exits getDraftParsedDate directly from inside let.
			return date.time
		}
	}

	private fun getDraftParsedYear(longVal:Int?):Int?
	{
		return longVal?.let {
			val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
			calendar.timeInMillis = 1000L * it
			// The year is read in GMT, so 1,704,067,199 (one second before 2024 began in GMT)
			// gives 2023, even where local time is already 2024.
			return calendar.get(Calendar.YEAR)
		}
	}

	override fun getNflDraftEntryComponent(scoresContainerLeagueCode:Int, proLeagueEnabled:Boolean):EntryComponent?
	{
		return nflEntryComponent?.run {
			// The component is kept only when it is active and either the pro league is enabled or
			// isLeagueEnabled is false. For example, isActive true, isLeagueEnabled true and
			// proLeagueEnabled false gives null.
			if(isActive && (proLeagueEnabled || !isLeagueEnabled))
			{
				// Null when there are no leaguesScores
				leaguesScores?.run {
					// The internal scores league code is mapped through PrimpyConst before testing
					// membership in leaguesScores.
					if(contains(PrimpyConst.getPrimpyLeagueFromInternalLeague(scoresContainerLeagueCode)))
						nflEntryComponent
					else
						null // Does not have expected league
				}
			}
			else
				null // Not active, or league enabled while the pro league isn't
		}
	}

	override fun getNbaDraftEntryComponent(scoresContainerLeagueCode:Int, proLeagueEnabled:Boolean):EntryComponent?
	{
		return nbaEntryComponent?.run {
			// Same rules as the NFL lookup, applied to the NBA component and its own
			// leaguesScores.
			if(isActive && (proLeagueEnabled || !isLeagueEnabled))
			{
				// Null when there are no leaguesScores
				leaguesScores?.run {
					if(contains(PrimpyConst.getPrimpyLeagueFromInternalLeague(scoresContainerLeagueCode)))
						nbaEntryComponent
					else
						null // Does not have expected league
				}
			}
			else
				null // Not active, or league enabled while the pro league isn't
		}
	}

	/**
	 * The entry component for a news dynamic topic's draft arena ("nfl" or "nba", any case), when it
	 * is active. Unlike the scores lookups this does not check the league lists.
	 */
	fun getDraftEntryComponentForDynamicTopic(draftArena: String): EntryComponent?
	{
		// lowercase() makes the match case-insensitive, so "NFL" and "nfl" both select the NFL
		// component.
		val component = when (draftArena.lowercase()) {
			"nfl" -> nflEntryComponent
			"nba" -> nbaEntryComponent
			else -> null
		}
		return component?.takeIf { it.isActive }
	}
}
