/*
 * Read-only view of a scheduled golf event for the schedule section: names, place, dates, course,
 * purse, winners, link and id, status flags and TV stations per round.
 */
package com.cydevia.leaguesections.golfschedule.model;

import com.cydevia.common.golf.tv.GolfTvRound;

import java.util.Date;
import java.util.List;

public interface IScheduledGolfEvent {
    String getEventName();
    String getEventLocation();
    Date getEventStartDate();
    Date getEventEndDate();
    String getEventExternalUrl();
    String getEventPurse();
    String getEventCourse();
    String getEventPriorWinner();
    String getEventWinner();
    String getEventCbsId();
    boolean isSupportedInd();
    boolean isPostponed();
    boolean isCancelled();
    boolean isFinal();
    boolean isLive();
    boolean isActive();
    /**
     * The only setter: callers mark the first event that has not started, which
     * isFirstEventNotStarted reads back.
     */
    void setIsFirstEventNotStarted(boolean isFirst);
    boolean isFirstEventNotStarted();

    List<GolfTvRound> getTvStationsByRound();
}
