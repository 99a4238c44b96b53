package com.cydevia.api.gametracker.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cydevia.ui.gametracker.lastplayevent.utils.LastPlayEventUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * POJO class representing data returned from gametracker 'last event' endpoint.
 *
 */
public class LastPlayEventModel implements Parcelable {

  /** The name of the league.*/
  @SerializedName("league")
  @Nullable
  private String leagueName;

  /** The abbreviation for the away-team (Seahawks is SEA). */
  @SerializedName("away_team_abbr")
  @Nullable
  private String awayTeamAbbreviation;

  /** The nickname or shortname for the away-team (Seattle Seahawks is Seahawks).*/
  @SerializedName("away_team_nickname")
  @Nullable
  private String awayTeamName;

  /** The abbreviation for the home-team (Seahawks is SEA).*/
  @SerializedName("home_team_abbr")
  @Nullable
  private String homeTeamAbbreviation;

  /** The nickname or shortname for the home-team (Seattle Seahawks is Seahawks).*/
  @SerializedName("home_team_nickname")
  @Nullable
  private String homeTeamName;

  /** The current away-team score.*/
  @SerializedName("away_team_score")
  @Nullable
  private String awayTeamScore;

  /** The current home-team score.*/
  @SerializedName("home_team_score")
  @Nullable
  private String homeTeamScore;

  /** Home or away, depending on which team the event happened for.*/
  @SerializedName("featured_team")
  @Nullable
  private String featuredTeam;

  /** Player ID of the featured player.*/
  @SerializedName("featured_player_id")
  @Nullable
  private String featuredPlayerID;

  /** The type of play.*/
  @SerializedName("event_description")
  @Nullable
  private String eventDescription;

  /** A description of the play that gives more details.*/
  @SerializedName("context_description")
  @Nullable
  private String contextDescription;

  /** The quarter of the game period.*/
  @SerializedName("quarter")
  @Nullable
  private String period;

  /** The time remaining in the quarter game period.*/
  @SerializedName("time_remaining")
  @Nullable
  private String timeRemainingInPeriod;

  @SerializedName("event_types")
  @Nullable
  private EventTypes eventTypes;

  /**
   * The ad placement and display-frequency checks run first, so the field checks are skipped when
   * no ad can show. The getters replace null with defaults ("0" for scores and period, "00:00" for
   * time), so those fields fail here only when the feed sends an empty string. getFeaturedTeam
   * always returns "away" or "home", so its check always passes.
   */
  public boolean isValidEvent() {
    return LastPlayEventUtil.doesAdPlacementExist()
      && shouldShowAd(getEventType())
      && !getLeagueName().isEmpty()
      && !getAwayTeamAbbreviation().isEmpty()
      && !getAwayTeamName().isEmpty()
      && !getAwayTeamScore().isEmpty()
      && !getContextDescription().isEmpty()
      && !getEventDescription().isEmpty()
      && !getFeaturedPlayerID().isEmpty()
      && !getFeaturedTeam().isEmpty()
      && !getHomeTeamAbbreviation().isEmpty()
      && !getHomeTeamName().isEmpty()
      && !getHomeTeamScore().isEmpty()
      && !getPeriod().isEmpty()
      && !getTimeRemainingInPeriod().isEmpty()
      && getEventTypes().size() >= 1
      && LastPlayEventUtil.isValidEventType(getEventType());
  }

  @NonNull
  public String getLeagueName() {
    // Getters write their default back into the field, so after any getter call, toString and
    // writeToParcel show the default instead of null.
    if (leagueName == null) {
      leagueName = "";
    }
    return leagueName;
  }

  @NonNull
  public String getAwayTeamAbbreviation() {
    if (awayTeamAbbreviation == null) {
      awayTeamAbbreviation = "";
    }
    return awayTeamAbbreviation;
  }

  @NonNull
  public String getAwayTeamName() {
    if (awayTeamName == null) {
      awayTeamName = "";
    }
    return awayTeamName;
  }

  @NonNull
  public String getHomeTeamAbbreviation() {
    if (homeTeamAbbreviation == null) {
      homeTeamAbbreviation = "";
    }
    return homeTeamAbbreviation;
  }

  @NonNull
  public String getHomeTeamName() {
    if (homeTeamName == null) {
      homeTeamName = "";
    }
    return homeTeamName;
  }

  @NonNull
  public String getAwayTeamScore() {
    if (awayTeamScore == null) {
      awayTeamScore = "0";
    }
    return awayTeamScore;
  }

  @NonNull
  public String getHomeTeamScore() {
    if (homeTeamScore == null) {
      homeTeamScore = "0";
    }
    return homeTeamScore;
  }

  @NonNull
  public String getFeaturedTeam() {
    // Anything other than "away" is treated as the home team
    if (featuredTeam == null) {
      featuredTeam = "";
    }
    // The field keeps "" or the raw value; only the returned value is normalized. For example,
    // "AWAY" gives "away", while "visitor" or null gives "home".
    return "away".equals(featuredTeam.toLowerCase()) ? "away" : "home";
  }

  @NonNull
  public String getFeaturedPlayerID() {
    if (featuredPlayerID == null) {
      featuredPlayerID = "";
    }
    return featuredPlayerID;
  }

  @NonNull
  public String getEventDescription() {
    if (eventDescription == null) {
      eventDescription = "";
    }
    return eventDescription;
  }

  @NonNull
  public String getContextDescription() {
    if (contextDescription == null) {
      contextDescription = "";
    }
    return contextDescription;
  }

  @NonNull
  public String getPeriod() {
    if (period == null) {
      period = "0";
    }
    return period;
  }

  @NonNull
  public String getTimeRemainingInPeriod() {
    if (timeRemainingInPeriod == null) {
      timeRemainingInPeriod = "00:00";
    }
    return timeRemainingInPeriod;
  }

  @NonNull
  public String getEventType() {
    // Only the first listed type is considered. If it is not valid the result is "", even when a
    // later type would be valid.
    String eventType = ""; // Default case when no result available
    if (getEventTypes().size() > 0) {
      String possibleEventType = getEventTypes().get(0);
      if (LastPlayEventUtil.isValidEventType(possibleEventType)) {
        eventType = possibleEventType;
      }
    }
    return eventType;
  }

  // getEventTypes() will never return null
  @NonNull
  private List<String> getEventTypes() {
    // eventTypes.getEventTypes() builds a new list on every call, so each call here returns a
    // fresh list.
    return eventTypes != null && eventTypes.getEventTypes() != null ?
      eventTypes.getEventTypes() :
      Collections.emptyList();
  }

  /**
   * Checks whether enough time has passed since the ad for the given event type was last displayed.
   *
   * @param eventType the event type to check
   * @return true if the ad may be shown again
   */
  private boolean shouldShowAd(String eventType) {
    // The test is >=, so a difference equal to the display frequency already allows the ad.
    return LastPlayEventUtil.getLastDisplayDiff(eventType) >= LastPlayEventUtil.getDisplayFreq(eventType);
  }

  @Override
  public String toString() {
    return "LastPlayEventModel{" +
      "leagueName='" + leagueName + '\'' +
      ", awayTeamAbbreviation='" + awayTeamAbbreviation + '\'' +
      ", awayTeamName='" + awayTeamName + '\'' +
      ", homeTeamAbbreviation='" + homeTeamAbbreviation + '\'' +
      ", homeTeamName='" + homeTeamName + '\'' +
      ", awayTeamScore='" + awayTeamScore + '\'' +
      ", homeTeamScore='" + homeTeamScore + '\'' +
      ", featuredTeam='" + featuredTeam + '\'' +
      ", featuredPlayerID='" + featuredPlayerID + '\'' +
      ", eventDescription='" + eventDescription + '\'' +
      ", contextDescription='" + contextDescription + '\'' +
      ", period='" + period + '\'' +
      ", timeRemainingInPeriod='" + timeRemainingInPeriod + '\'' +
      ", eventTypes=" + eventTypes +
      '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.leagueName);
    dest.writeString(this.awayTeamAbbreviation);
    dest.writeString(this.awayTeamName);
    dest.writeString(this.homeTeamAbbreviation);
    dest.writeString(this.homeTeamName);
    dest.writeString(this.awayTeamScore);
    dest.writeString(this.homeTeamScore);
    dest.writeString(this.featuredTeam);
    dest.writeString(this.featuredPlayerID);
    dest.writeString(this.eventDescription);
    dest.writeString(this.contextDescription);
    dest.writeString(this.period);
    dest.writeString(this.timeRemainingInPeriod);
    // The write order must match the read order in LastPlayEventModel(Parcel) exactly, or every
    // later field shifts.
    dest.writeParcelable(this.eventTypes, flags);
  }

  private LastPlayEventModel(Parcel in) {
    this.leagueName = in.readString();
    this.awayTeamAbbreviation = in.readString();
    this.awayTeamName = in.readString();
    this.homeTeamAbbreviation = in.readString();
    this.homeTeamName = in.readString();
    this.awayTeamScore = in.readString();
    this.homeTeamScore = in.readString();
    this.featuredTeam = in.readString();
    this.featuredPlayerID = in.readString();
    this.eventDescription = in.readString();
    this.contextDescription = in.readString();
    this.period = in.readString();
    this.timeRemainingInPeriod = in.readString();
    // EventTypes' own class loader is passed so the nested Parcelable class can be found when
    // unparcelling.
    this.eventTypes = in.readParcelable(EventTypes.class.getClassLoader());
  }

  public static final Parcelable.Creator<LastPlayEventModel> CREATOR = new Parcelable.Creator<LastPlayEventModel>() {
    @Override
    public LastPlayEventModel createFromParcel(Parcel source) {
      return new LastPlayEventModel(source);
    }

    @Override
    public LastPlayEventModel[] newArray(int size) {
      return new LastPlayEventModel[size];
    }
  };

  // Sub-class which wraps up of all the possible event types available from the gametracker feed
  private static class EventTypes implements Parcelable {

    /**
     * The feed sends event types as an object keyed "0" to "3" instead of an array, so at most
     * four types are kept.
     */
    @SerializedName("0")
    private String firstEventType;

    @SerializedName("1")
    private String secondEventType;

    @SerializedName("2")
    private String thirdEventType;

    @SerializedName("3")
    private String fourthEventType;

    /**
     * Helper method for bootstrapping {@link LastPlayEventModel#getEventTypes()}.
     * Use ONLY for that parent class method
     *
     * @return A list of strings representing the various event types returned from the last play feed.
     */
    List<String> getEventTypes() {
      // Null or empty slots are skipped and later entries move forward. For example,
      // {"0":"","1":"td"} gives ["td"], which getEventType then treats as the first type.
      List<String> stringList = new ArrayList<>();

      if (firstEventType != null && !firstEventType.isEmpty()) {
        stringList.add(firstEventType);
      }
      if (secondEventType != null && !secondEventType.isEmpty()) {
        stringList.add(secondEventType);
      }
      if (thirdEventType != null && !thirdEventType.isEmpty()) {
        stringList.add(thirdEventType);
      }
      if (fourthEventType != null && !fourthEventType.isEmpty()) {
        stringList.add(fourthEventType);
      }

      return stringList;
    }

    @Override
    public String toString() {
      return "EventTypes{" +
        "firstEventType='" + firstEventType + '\'' +
        ", secondEventType='" + secondEventType + '\'' +
        ", thirdEventType='" + thirdEventType + '\'' +
        ", fourthEventType='" + fourthEventType + '\'' +
        '}';
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The order must match EventTypes(Parcel).
      dest.writeString(this.firstEventType);
      dest.writeString(this.secondEventType);
      dest.writeString(this.thirdEventType);
      dest.writeString(this.fourthEventType);
    }

    EventTypes(Parcel in) {
      this.firstEventType = in.readString();
      this.secondEventType = in.readString();
      this.thirdEventType = in.readString();
      this.fourthEventType = in.readString();
    }

    public static final Parcelable.Creator<EventTypes> CREATOR = new Parcelable.Creator<EventTypes>() {
      @Override
      public EventTypes createFromParcel(Parcel source) {
        return new EventTypes(source);
      }

      @Override
      public EventTypes[] newArray(int size) {
        return new EventTypes[size];
      }
    };
  }
}
