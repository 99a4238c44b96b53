/*
 * Models one golf tournament deserialized with Gson and exposes it through ScheduledGolfEvent. Raw
 * start and end strings are parsed lazily into cached Dates, which drive isActive. Status codes
 * map to the final, cancelled and postponed flags. Venue, winner and prize fields become display
 * strings that come back null instead of empty. TV rounds and the golf-cup flag come from the
 * nested meta object, and isLive asks EventsManager about the event id.
 */
package com.cydevia.leaguesections.golfschedule.model

import com.cydevia.common.golf.venue.PrimpyGolfVenue
import com.cydevia.leaguesections.scores.server.models.PrimpyScoresPlayer
import com.cydevia.common.golf.meta.PrimpyTourneyEntry
import com.cydevia.common.golf.tv.GolfTvInfoContainer
import com.cydevia.common.golf.tv.GolfTvRound
import com.cydevia.data.video.EventsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class GolfEvent : ScheduledGolfEvent {

  companion object {
    private const val TAG = "GolfEvent"
    private const val STATUS_FINAL = "F"
    private const val STATUS_CANCELLED = "C"
    private const val STATUS_POSTPONED = "O"

    /**
     * Shared by every instance. It reads only the month abbreviation, day and year, so the time
     * suffix must be removed first. Locale.US keeps month names in English whatever the device
     * locale.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
    private const val TIME_SUBSTRING = " 00:00:00 +00:00"

    private val purseFormatter = DecimalFormat("$#,###")
  }

  var eventId: Long = 0
  @SerializedName("eventName")
  var name: String? = null
  var displayName: String? = null
  var status: String? = null
  var meta: GolfMeta? = null
  private var isFirstEventNotStarted = false
  /**
   * Cache for getStartDate; it stays null until a non-empty scheduledStartTime parses.
   */
  private var startDate: Date? = null
  private var endDate: Date? = null
  private var scheduledEndTime: String? = null  // Raw date string for formatting
  private var scheduledStartTime: String? = null  // Raw date string for formatting
  private var externalUrl: String? = null
  private var prizeMoney: String? = null  // Prize money as string
  private var supportedInd: Int = 0  // 1 = supported for coverage

  private var venues: List<PrimpyGolfVenue?>? = null
  @SerializedName("priorWinner")
  private var priorWinners: List<PrimpyScoresPlayer?>? = null
  @SerializedName("winner")
  private var winners: List<PrimpyScoresPlayer?>? = null

  override fun isFirstEventNotStarted(): Boolean = isFirstEventNotStarted

  override fun setFirstEventNotStarted(isFirstEventNotStarted: Boolean) {
    this.isFirstEventNotStarted = isFirstEventNotStarted
  }

  /**
   * Parses once and caches the result. If parsing fails, the cache stays null, so each later call
   * parses and logs again.
   */
  fun getStartDate(): Date? {
    if (startDate == null && !scheduledStartTime.isNullOrEmpty()) {
      startDate = parseDate(scheduledStartTime!!)
    }
    return startDate
  }

  fun getEndDate(): Date? {
    if (endDate == null && !scheduledEndTime.isNullOrEmpty()) {
      endDate = parseDate(scheduledEndTime!!)
    }
    return endDate
  }

  private fun parseDate(dateTimeString: String): Date? {
    // After the suffix is stripped, the date is parsed with no time zone set, so the result is
    // midnight in the device's default time zone rather than UTC.
    val datePortion = dateTimeString.replace(TIME_SUBSTRING, "")
    return try {
      dateFormat.parse(datePortion)
    } catch (e: ParseException) {
      Diagnostics.w(TAG, "Error parsing date: $dateTimeString")
      null
    }
  }

  // ---- ScheduledGolfEvent interface implementation ----

  override fun getEventStartDate(): Date? = getStartDate()

  override fun getEventEndDate(): Date? = getEndDate()

  override fun getTvStationsByRound(): List<GolfTvRound>? = meta?.tvInfoContainer?.getTvStationsByRound()

  /**
   * Cancelled events and events missing either date return false. For example, a start 3 days away
   * fails the first window check, while a start 1 day away, or an end 1 day past, returns true.
   * Since end is midnight of the last day, the window closes two days after that midnight.
   */
  override fun isActive(): Boolean {
    // Not active if cancelled
    if (isCancelled()) return false

    val start = getEventStartDate() ?: return false
    val end = getEventEndDate() ?: return false

    val now = System.currentTimeMillis()

    // Active from 2 days before the start until 2 days after the end
    val twoDays = TimeUnit.DAYS.toMillis(2)

    // Event starts 2 or more days from now
    if (now <= start.time && start.time - now >= twoDays) return false

    // Event ended 2 or more days ago
    if (now >= end.time && now - end.time >= twoDays) return false

    return true
  }

  override fun isFinal(): Boolean = STATUS_FINAL == status

  override fun isCancelled(): Boolean = STATUS_CANCELLED == status

  override fun isPostponed(): Boolean = STATUS_POSTPONED == status

  override fun isSupportedInd(): Boolean = supportedInd == 1

  override fun isGolfCup(): Boolean = meta?.tourneyEntry?.isGolfCup == true

  /**
   * True when EventsManager holds a live item for this event's id string under the golf-schedule
   * site.
   */
  override fun isLive(): Boolean = EventsManager.getLiveItemForEvent(getEventCbsId(), LiveVideoSite.GOLF_SCHEDULE) != null

  override fun getEventName(): String? = name

  /**
   * Only the first venue is used. Empty parts are skipped and a USA country is dropped, so Austin,
   * TX, USA gives Austin, TX. Returns null when nothing remains.
   */
  override fun getEventLocation(): String? {
    val venue = venues?.firstOrNull()
    if (venue != null) {
      val parts = mutableListOf<String>()
      venue.city?.takeIf { it.isNotEmpty() }?.let { parts.add(it) }
      venue.state?.takeIf { it.isNotEmpty() }?.let { parts.add(it) }
      venue.country?.takeIf { it.isNotEmpty() && it != "USA" }?.let { parts.add(it) }
      val location = parts.joinToString(", ")
      return location.ifEmpty { null }
    }
    return null
  }

  /**
   * Unlike location, this joins the names of all venues, skipping null venues and empty names.
   */
  override fun getEventCourse(): String? {
    venues?.let { venueList ->
      val courses = venueList.mapNotNull { it?.name?.takeIf { n -> n.isNotEmpty() } }
      if (courses.isNotEmpty()) {
        return courses.joinToString(", ")
      }
    }
    return null
  }

  override fun getEventWinner(): String? {
    winners?.let { return formatWinnerNames(it) }
    return null
  }

  override fun getEventPriorWinner(): String? {
    priorWinners?.let { return formatWinnerNames(it) }
    return null
  }

  override fun getEventPurse(): String? {
    val purse = prizeMoney ?: return null
    return try {
      // Keeps only digits and dots, then formats with no decimals: $12,500,000.00 becomes 12500000
      // and prints as $12,500,000. A zero amount returns null, and a string with no digits throws
      // and is logged.
      val amount = purse.replace(Regex("[^\\d.]+"), "").toFloat()
      if (amount == 0f) null else purseFormatter.format(amount)
    } catch (e: NumberFormatException) {
      Diagnostics.w(TAG, "NumberFormatException parsing purse of $prizeMoney")
      null
    }
  }

  override fun getEventCbsId(): String = eventId.toString()

  override fun getEventExternalUrl(): String? = externalUrl

  /**
   * Joins each player's non-empty first and last names with a space, then joins players with
   * commas. Null entries and nameless players are skipped, and the result is null when no name
   * survives.
   */
  private fun formatWinnerNames(winnerList: List<PrimpyScoresPlayer?>): String? {
    val names = winnerList.mapNotNull { winner ->
      val first = winner?.firstName?.takeIf { it.isNotEmpty() }
      val last = winner?.lastName?.takeIf { it.isNotEmpty() }
      listOfNotNull(first, last).joinToString(" ").takeIf { it.isNotEmpty() }
    }
    return names.joinToString(", ").ifEmpty { null }
  }
}
