/*
 * Fills one recycled list row with a summary of a single sporting event: its name, date, series
 * standing, TV channel, venue, betting line, attendance, duration, officials and weather. bind
 * first hides every field, then defaultBinding reads the event from the helper and shows only the
 * rows whose text comes out non-empty. Each row's text is built by a small private helper that
 * joins whichever parts exist, and formatLabel sets the part of the localized label before its
 * colon in a custom typeface. The constructor caches the field views that every bind reuses.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.data.sports.SportsOfficial;
import com.cydevia.data.sports.SportsOutcomeTotal;
import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.ArrayList;

public class GameInfoSummaryViewHolder extends RecyclerView.ViewHolder {

   /**
    * Views are looked up once in the constructor and reused on every bind as the holder is
    * recycled.
    */
   private TextView eventName;
   private TextView eventDate;
   private TextView eventSeriesStatus;
   private TextView tvStation;
   private TextView location;
   private TextView lineOver;
   private TextView attendance;
   private TextView gameTime;
   private TextView officials;
   private TextView weather;
   private TextView watchLive;
   private View gameInfoHeader;


   /**
    * Inflates the row without attaching it, because RecyclerView attaches it itself, then sets the
    * two divider colors in code over whatever the layout gives them.
    */
   public GameInfoSummaryViewHolder(@NonNull ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
      itemView.findViewById(R.id.top_stroke).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.top_stroke_light));
      itemView.findViewById(R.id.bottom_stroke).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.solid_black));
      eventName = itemView.findViewById(R.id.gameinfo_event_name);
      eventDate = itemView.findViewById(R.id.gameinfo_event_date);
      eventSeriesStatus = itemView.findViewById(R.id.gameinfo_series_status);
      tvStation = itemView.findViewById(R.id.gameinfo_tv_station);
      location = itemView.findViewById(R.id.gameinfo_location);
      lineOver = itemView.findViewById(R.id.gameinfo_lineover);
      attendance = itemView.findViewById(R.id.gameinfo_attendance);
      gameTime = itemView.findViewById(R.id.gameinfo_game_time);
      officials = itemView.findViewById(R.id.gameinfo_officials);
      weather = itemView.findViewById(R.id.gameinfo_weather);
      watchLive = itemView.findViewById(R.id.gameinfo_event_live);
      gameInfoHeader = itemView.findViewById(R.id.gameinfo_header);
   }

   /**
    * Holders are reused across events, so every row is hidden first. Otherwise a field filled for
    * an earlier event would stay visible when the new event lacks that value. defaultBinding then
    * reveals only what the current event provides.
    */
   public void bind(@NonNull GameDetailsEventInfoHelper eventInfoHelper, ScTeam homeTeam, ScTeam awayTeam, int sportCode) {
      eventName.setVisibility(View.GONE);
      eventDate.setVisibility(View.GONE);
      eventSeriesStatus.setVisibility(View.GONE);
      tvStation.setVisibility(View.GONE);
      location.setVisibility(View.GONE);
      lineOver.setVisibility(View.GONE);
      attendance.setVisibility(View.GONE);
      gameTime.setVisibility(View.GONE);
      officials.setVisibility(View.GONE);
      weather.setVisibility(View.GONE);
      watchLive.setVisibility(View.GONE);
      gameInfoHeader.setVisibility(View.GONE);

      defaultBinding(eventInfoHelper, homeTeam, awayTeam, sportCode);
   }
   private void defaultBinding(@NonNull GameDetailsEventInfoHelper eventInfoHelper, ScTeam homeTeam, ScTeam awayTeam, int sportCode){
      SportsEvent event = eventInfoHelper.getEvent();
      // Without an event, the row keeps every field hidden.
      if (null == event) {
         return;
      }
      Context context = itemView.getContext();
      String text = event.getEventName();
      // Example: name "Finals", event-number "4" and if-necessary "true" give "Finals - Game 4, if
      // necessary". The if-necessary flag is only checked when a game number exists. The bold span
      // covers the whole built string, including the suffix.
      if (!text.isEmpty()) {
         SpannableStringBuilder eventNameStr = new SpannableStringBuilder();
         eventNameStr.append(text);

         String gameNum = event.getPropertyValue("event-number");
         if (!gameNum.isEmpty()) {
            eventNameStr.append(" - Game ").append(gameNum);
            if (event.getPropertyValue("if-necessary").equals("true")) {
               eventNameStr.append(", if necessary");
            }

         }
         eventNameStr.setSpan(new StyleSpan(Typeface.BOLD), 0, eventNameStr.length(), 0);
         eventName.setText(eventNameStr);
         eventName.setVisibility(View.VISIBLE);
      }
      // A start date of 0 is treated as unknown and leaves the date row hidden.
      if (event.getStartDate() != 0) {
         eventDate.setText(Utils.formatDateLong(context, event.getStartDate(), true, true, true));
         eventDate.setVisibility(View.VISIBLE);
      }

      // The series row needs both teams, and getSeriesText returns empty otherwise, so the row
      // stays hidden.
      text = getSeriesText(homeTeam, awayTeam);
      if (!text.isEmpty()) {
         eventSeriesStatus.setVisibility(View.VISIBLE);
         eventSeriesStatus.setText(text);
      }
      // Each labelled row formats its value into a localized string resource and passes it to
      // formatLabel, which styles the text before the first colon.
      text = event.getTVChannel();
      if (!text.isEmpty()) {
         tvStation.setVisibility(View.VISIBLE);
         tvStation.setText(formatLabel(context.getString(R.string.tv_label,text)));
      }
      text = getLocationText(event);
      if (!text.isEmpty()) {
         location.setVisibility(View.VISIBLE);
         location.setText(formatLabel(context.getString(R.string.location_label,text)));
      }
      text = getLineText(event, homeTeam, sportCode);
      if (!text.isEmpty()) {
         lineOver.setVisibility(View.VISIBLE);
         lineOver.setText(formatLabel(context.getString(R.string.line_label,text)));
      }
      text = event.getPropertyValue("site-attendance");
      if (!text.isEmpty()) {
         attendance.setVisibility(View.VISIBLE);
         attendance.setText(formatLabel(context.getString(R.string.attendance_label,text)));
      }
      text = event.getPropertyValue("duration");
      if (!text.isEmpty()) {
         gameTime.setVisibility(View.VISIBLE);
         gameTime.setText(formatLabel(context.getString(R.string.time_of_game_label,text)));
      }
      text = getOfficalsText(event, sportCode);
      if (!text.isEmpty()) {
         officials.setVisibility(View.VISIBLE);
         // sport code 3 labels its officials as umpires
         officials.setText(formatLabel(context.getString(
            sportCode == 3 ? R.string.umpires_label:R.string.officials_label,text)));
      }
      text = getWeatherText(event);
      if (!text.isEmpty()) {
         weather.setVisibility(View.VISIBLE);
         weather.setText(formatLabel(context.getString(R.string.weather_label,text)));
      }
   }

   /**
    * The layout resource id doubles as the RecyclerView view type, so an adapter can compare an
    * item's type with this value to pick this holder.
    */
   public static int getType() {
      return getLayout();
   }

   private static @LayoutRes int getLayout() {
      return R.layout.gameinfo_summary;
   }

   /**
    * Compares series wins taken from each team's "series" outcome total. A team without one counts
    * as 0 wins and not clinched. The leader's abbreviation comes first, followed by "Wins" if its
    * streak type is "clinched" and "Leads" otherwise. For example, away 3 clinched and home 1 give
    * "ABC Wins 3 - 1", while 2 and 2 give "Series tied 2 - 2". When both teams have 0 wins, the
    * result is empty.
    */
   @NonNull
   private String getSeriesText(ScTeam homeTeam, ScTeam awayTeam) {
      if ((null == awayTeam)  ||(null == homeTeam)) {
         return "";
      }
      SportsOutcomeTotal awayTeamOutcome = awayTeam.getOutcomeTotal("series");
      int awayTeamWins = 0;
      boolean away_series_won = false;

      if (null != awayTeamOutcome) {
         awayTeamWins = Utils.ParseInteger(awayTeamOutcome.getWins());
         String streakType = awayTeamOutcome.getStreakType();
         away_series_won = streakType.equals("clinched");
      }
      SportsOutcomeTotal homeTeamOutcome = homeTeam.getOutcomeTotal("series");
      int homeTeamWins = 0;
      boolean home_series_won = false;
      if (null != homeTeamOutcome) {
         homeTeamWins = Utils.ParseInteger(homeTeamOutcome.getWins());
         String streakType = homeTeamOutcome.getStreakType();
         home_series_won = streakType.equals("clinched");
      }

      StringBuilder builder = new StringBuilder();

      if (awayTeamWins > 0 || homeTeamWins > 0) {
         if (awayTeamWins > homeTeamWins) {
            builder.append(awayTeam.getAbbreviatedName())
               .append(away_series_won ? " Wins " : " Leads ")
               .append(awayTeamWins).append(" - ").append(homeTeamWins);
         } else if (awayTeamWins < homeTeamWins) {
            builder.append(homeTeam.getAbbreviatedName())
               .append(home_series_won ? " Wins " : " Leads ")
               .append(homeTeamWins).append(" - ").append(awayTeamWins);
         } else {
            builder.append("Series tied ").append(homeTeamWins).append(" - ").append(awayTeamWins);
         }
      }
      return builder.toString();
   }

   /**
    * Joins the site name and location description with ", " only when both exist, so either one
    * alone appears without a stray separator. If neither exists, the result is an empty string.
    */
   @NonNull
   private String getLocationText(SportsEvent event) {
      StringBuilder builder = new StringBuilder();

      String text = event.getSiteName();
      if (!text.isEmpty()) {
         builder.append(text);
      }

      text = event.getSiteLocationDesc();
      if (!text.isEmpty()) {
         if (builder.length() > 0) {
            builder.append(", ");
         }
         builder.append(text);
      }
      return builder.toString();
   }

   /**
    * Returns empty when the chosen line property is empty, even if the over value is set, so the
    * row then stays hidden. Otherwise the result is the home abbreviation (skipped when homeTeam
    * is null), a space, the line, then two spaces and the over value if present. For example, line
    * "-3", over "44" and home "ABC" give "ABC -3  44".
    */
   @NonNull
   private String getLineText(SportsEvent event, ScTeam homeTeam, int sportCode) {
      String text = "";
      // sport codes 2 and 3 take the current home line instead of the wagering line
      if (sportCode == 3 || sportCode == 2) {
         text = event.getPropertyValue("wagering-home-current");
      } else {
         text = event.getPropertyValue("wagering-line");
      }
      if (text.isEmpty()) {
         return text;
      }

      StringBuilder builder = new StringBuilder();
      if (null != homeTeam) {
         builder.append(homeTeam.getAbbreviatedName()).append(" ");
      }
      builder.append(text);

      text = event.getPropertyValue("wagering-line-over");
      if (!text.isEmpty()) {
         builder.append("  ").append(text);
      }
      return builder.toString();
   }

   /**
    * Builds a comma-separated list of trimmed official names in the event's order. Each name may
    * get a readable position prefix from the switch. A position not listed there falls to default
    * and gets none, so the name appears alone.
    */
   @NonNull
   private String getOfficalsText(SportsEvent event, int sportCode) {
      ArrayList<SportsOfficial> officials = event.getOfficials();
      if (null == officials || officials.isEmpty()) {
         return "";
      }
      StringBuilder builder = new StringBuilder();
      // sport codes 4 and 5 list officials without position labels
      boolean isSoccer = sportCode == 4 || sportCode == 5;
      for( SportsOfficial or : officials) {
         String name = or.getPropertyValue("full").trim();
         String position = or.getPosition();

         // The separator goes before every entry except the first, so the list never ends in a
         // comma.
         if (builder.length() > 0) {
            builder.append(", ");
         }
         if (!isSoccer) {
            switch (position) {
               case "back-judge":
                  builder.append("Back Judge: ");
                  break;
               case "field-judge":
                  builder.append("Field Judge: ");
                  break;
               case "referee":
                builder.append("Referee: ");
                break;
               case "referee-assistant":
                  builder.append("Assistant: ");
                  break;
               case "replay-official":
                  builder.append("Replay Official: ");
                  break;
               case "line-judge":
                  builder.append("Line Judge: ");
                  break;
               case "side-judge":
                  builder.append("Side Judge: ");
                  break;
               case "umpire":
                  builder.append("Umpire: ");
                  break;
               case "1B":
                  builder.append("First Base: ");
                  break;
               case "2B":
                  builder.append("Second Base: ");
                  break;
               case "3B":
                  builder.append("Third Base: ");
                  break;
               case "HP":
                  builder.append("Home Plate: ");
                  break;
               case "LF":
                  builder.append("Left Field: ");
                  break;
               case "RF":
                  builder.append("Right Field: ");
                  break;
               case "head-linesman":
                  builder.append("Head Linesman: ");
                  break;
               case "fourth-official":
                  builder.append("4th Official: ");
                  break;
               case "linesman":
                  builder.append("Linesman: ");
                  break;
               default:
                  break;
            }
         }
         builder.append(name);
      }
      return builder.toString();
   }

   /**
    * Joins temperature, weather label and wind in that order with ", ", skipping empty parts. If
    * all three are empty, the result is an empty string and the row stays hidden.
    */
   @NonNull
   private String getWeatherText(SportsEvent event) {
      StringBuilder builder = new StringBuilder();
      String text = event.getPropertyValue("site-temperature");
      if (!text.isEmpty()) {
         builder.append(text);
      }
      text = event.getPropertyValue("site-weather-label");
      if (!text.isEmpty()) {
         if (builder.length() > 0) {
            builder.append(", ");
         }
         builder.append(text);
      }
      text = event.getPropertyValue("site-weather-wind");
      if (!text.isEmpty()) {
         if (builder.length() > 0) {
            builder.append(", ");
         }
         builder.append(text);
      }
      return builder.toString();
   }

   /**
    * The typeface span runs from the start up to, but not including, the first colon, so "TV: X"
    * styles only "TV". A label without a colon is returned unstyled.
    */
   private SpannableStringBuilder formatLabel(String text) {
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      int colon = text.indexOf(':');
      if (colon != -1) {
         builder.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(), 0, -1, null, null),
                         0, colon, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }
      return builder;
   }
}
