/*
 * Extension functions that pull nested values out of generated MMA query and fragment types, and
 * turn a CMS video fragment into a RelatableVideo. Callers start from an events-by-date result,
 * then take each event's info, venue and fights, then each fight's red and blue corner details and
 * stats. Each step tolerates nulls: a missing level yields null instead of throwing, and null list
 * entries are dropped.
 */
package com.cydevia.common.events.ufc

import com.cydevia.common.video.model.MediaURL
import com.cydevia.common.video.model.MediaUrls
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VideoModel
import com.cydevia.helios.MMAEventsByDateQuery
import com.cydevia.helios.MMAFightByIdQuery
import com.cydevia.helios.fragment.CMSVideoFragment
import com.cydevia.helios.fragment.MMAEventFragment
import com.cydevia.helios.fragment.MMAEventInfoFragment
import com.cydevia.helios.fragment.MMAFightFragment
import com.cydevia.helios.fragment.MMAFighterExtendedDetailsFragment
import com.cydevia.helios.fragment.MMAMatchFighterDetailsFragment
import com.cydevia.helios.fragment.MMAStatsFragment
import com.cydevia.helios.type.MMACorner
import com.cydevia.helios.parseDateTime
import java.util.concurrent.TimeUnit

/**
 * Null if the league, its events or its nodes are missing; null nodes and nodes without an
 * onMMAEvent are skipped, so three nodes with one null yield two events.
 */
fun MMAEventsByDateQuery.Data.getMMAEvents(): List<MMAEventFragment.OnMMAEvent>? {
    return leagueByAbbrev?.events?.nodes?.mapNotNull { it?.mMAEventFragment?.onMMAEvent }
}

fun MMAEventFragment.OnMMAEvent.getEventDetails(): MMAEventInfoFragment {
    return mMAEventInfoFragment
}

fun MMAEventFragment.OnMMAEvent.getVenue(): MMAEventInfoFragment.Venue? {
    return mMAEventInfoFragment.venue
}

/**
 * Same filtering as getMMAEvents: null fight nodes are dropped, and a null connection gives null.
 */
fun MMAEventFragment.OnMMAEvent.getFights(): List<MMAFightFragment>? {
    return fights?.nodes?.mapNotNull { it?.mMAFightFragment }
}

fun MMAFightFragment.getRedCorner(): MMAMatchFighterDetailsFragment? {
    // find takes the first RED entry, so a second RED entry is ignored; with no RED entry the
    // result is null.
    val details = fighterDetails.find { it.mMAMatchFighterDetailsFragment?.corner == MMACorner.RED }
    return details?.mMAMatchFighterDetailsFragment
}

fun MMAFightFragment.getBlueCorner(): MMAMatchFighterDetailsFragment? {
    val details = fighterDetails.find { it.mMAMatchFighterDetailsFragment?.corner == MMACorner.BLUE }
    return details?.mMAMatchFighterDetailsFragment
}

//MMA Fight by ID extentions

fun MMAFightByIdQuery.SportsMatch.getEventFragment(): MMAEventInfoFragment? {
    return mMAFightFragment?.event?.mMAEventInfoFragment
}

fun MMAFightFragment.getExtendedStatsForFighter(fighterId: String): MMAStatsFragment? {
    // Null when there is no scoreboard, no totals list, or no entry whose fighter id equals
    // fighterId.
    val stats = scoreboard?.totalFighterStats?.find { it.mMAStatsFragment.fighter?.id == fighterId }
    return stats?.mMAStatsFragment
}

/**
 * Takes no fighter argument and returns every scoreboard round unfiltered.
 */
fun MMAFightFragment.getRoundStatsForFighter(): List<MMAFightFragment.Round>? {
    return scoreboard?.rounds
}

fun MMAMatchFighterDetailsFragment.Fighter.getExtendedDetails(): MMAFighterExtendedDetailsFragment? {
    return this.mMAFighterExtendedDetailsFragment
}

fun CMSVideoFragment.buildVideo(): RelatableVideo?{
    // Only the first file whose videoFormat is exactly "hls" is used; without one, or without its
    // streaming URL, the result is null rather than a partial model.
    val videoFile = files?.find { it.cMSVideoFileFragment.videoFormat == "hls" }?.cMSVideoFileFragment ?: return null
    val streamingUrl = videoFile.streamingUrl ?: return null

    // Prefers promoHed over headline and dek over promoDek; both thumbnails share one URL.
    // pubDate is set only when displayUpdatedAt is a parseable String, in seconds:
    // 1_700_000_000_000 ms becomes 1_700_000_000.
    return RelatableVideo(
        ad = VideoModel.Ad(mpxRefId = trackingID),
        description = dek ?: promoDek,
        duration = duration?.toLong(),
        videoId = id,
        image = VideoModel.Image(largeThumbnail = image?.cMSImageFragment?.url, hd720pThumbnail = image?.cMSImageFragment?.url),
        mediaUrl = MediaURL(hls = MediaUrls(streamingUrl, streamingUrl, streamingUrl), mp4 = null),
        videoTitle = promoHed ?: headline,
        videoSlug = slug,
        tags = tags?.map { VideoModel.Tag(slug = it.slug) },
        pubDate = (displayUpdatedAt as? String)?.let { it.parseDateTime()?.time?.let { unixTime -> TimeUnit.MILLISECONDS.toSeconds(unixTime) } }
    )
}
