package com.handmark.sportcaster.viewcontroller;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.TvGamesCache;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.SportsOfficial;
import com.handmark.data.sports.SportsOutcomeTotal;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.R;
import com.handmark.utils.GameInfoHeader;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/**
 * Base for event screens that build the summary rows into a caller-supplied container. Each row is
 * added only when its data is non-empty.
 */
public abstract class EventController extends BaseController implements DialogInterface.OnDismissListener, OmnitureData.OmnitureDataProvider {
    
    public int mLeagueInt;
    /**
     * This is captured once when the controller is created and is not refreshed afterwards.
     */
    public int mScreenWidth = Configuration.getScreenWidth();

    public Team mHomeTeam;
    public Team mAwayTeam;
    public SportsEvent mEvent;

    /**
     * Parameters: hTeam is the home team and aTeam is the away team. The series and station rows
     * need both of them to be non-null.
     */
    protected void addGeneralSummaryInfo(LinearLayout container, SportsEvent event, Team hTeam, Team aTeam) {
        int clrSummaryName;
        // Masters events in league 29 get white text, and everything else takes theme color 2.
        // This reads mEvent, not the event argument, so mEvent must be non-null. addSummaryInfo
        // guarantees that.
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        // Summary text is 14dp, or 16dp on extra-large devices.
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        String value = event.getEventName();
        // length() is called directly on the event name and on property values, so these getters
        // must not return null.
        boolean bShowEventName = value.length() > 0;
        if(bShowEventName) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(value);
            
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            container.addView(tv);
            String event_number = event.getPropertyValue("event-number");
            if(event_number.length() > 0) {
                sb.append(" - Game ");
                sb.append(event_number);
                // The "if necessary" note is added only when an event number exists.
                if(event.getPropertyValue("if-necessary").equals("true")) {
                    sb.append(", if necessary");
                }
            }
            // The bold span is set after the game number is appended, so the whole line is bold,
            // including " - Game N, if necessary".
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            tv.setText(sb);
        }

        // A start date of 0 means no date row.
        if(event.getStartDate() != 0) {
            value = Utils.formatDateLong(getContext(), event.getStartDate(), true, true, true);
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(value);
            container.addView(tv);
        }

        if(aTeam != null && hTeam != null) {

            int aSeriesWins = 0, hSeriesWins = 0;
            boolean bAwayWon = false, bHomeWon = false;
            SportsOutcomeTotal ot = aTeam.getOutcomeTotal("series");
            if(ot != null) {
                aSeriesWins = Utils.ParseInteger(ot.getWins());
                bAwayWon = ot.getStreakType().equals("clinched");
            }

            ot = hTeam.getOutcomeTotal("series");
            if(ot != null) {
                hSeriesWins = Utils.ParseInteger(ot.getWins());
                bHomeWon = ot.getStreakType().equals("clinched");
            }

            StringBuilder sb = new StringBuilder();
            // A 0-0 series shows nothing. The leader's wins always come first. For example, away 3
            // and home 1 gives "<away abbr> Leads 3 - 1", or "Wins" if the away total is
            // "clinched". Equal wins give "Series tied 2 - 2". Only the leader's clinched flag is
            // read.
            if(aSeriesWins > 0 || hSeriesWins > 0) {
                if(aSeriesWins > hSeriesWins) {
                    sb.append(aTeam.getAbbreviatedName());
                    if(bAwayWon) 
                        sb.append(" Wins ");
                    else
                        sb.append(" Leads ");
                    sb.append(aSeriesWins);
                    sb.append(" - ");
                    sb.append(hSeriesWins);
                } else if(aSeriesWins < hSeriesWins) {
                    sb.append(hTeam.getAbbreviatedName());
                    if(bHomeWon) 
                        sb.append(" Wins ");
                    else
                        sb.append(" Leads ");
                    sb.append(hSeriesWins);
                    sb.append(" - ");
                    sb.append(aSeriesWins);
                } else {
                    sb.append("Series tied ");
                    sb.append(aSeriesWins);
                    sb.append(" - ");
                    sb.append(hSeriesWins);
                }
            }

            if(sb.length() > 0) {
                TextView tv = new TextView(getContext());
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                tv.setPadding(Utils.getDIP(16), 0, 0, 0);
                tv.setTextColor(clrSummaryName);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                tv.setText(sb.toString());
                container.addView(tv);
            }
        }

        if(event.getTVChannel().length() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("TV: ");
            // The span is set before the channel is appended, so it covers only the range of the
            // "TV: " label.
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            sb.append(event.getTVChannel());
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(sb);
            container.addView(tv);
        }
        
        // The TV provider lookup needs both teams and is keyed by the event's "cbs-id" property.
        if(aTeam != null && hTeam != null) {
            TvGamesCache.ProviderGame game = TvGamesCache.getInstance().getProviderGame(event.getPropertyValue("cbs-id"));
            if(game != null) {
                LinearLayout stations = null;
                int stationIdx = 0;
                for(SportsObject s : game.stations) {
                    // The row is created on the first station rather than before the loop, so an
                    // empty station list adds no empty row. Setting it back to null below makes
                    // the next station start a fresh row.
                    if(stations == null) {
                        stations = new LinearLayout(getContext());
                        stations.setPadding(Utils.getDIP(16), Utils.getDIP(4), Utils.getDIP(8), Utils.getDIP(4));
                        container.addView(stations);
                    }

                    LinearLayout station = new LinearLayout(getContext());
                    station.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = Utils.getDIP(4);
                    params.rightMargin = Utils.getDIP(4);
                    stations.addView(station, params);

                    String imageID = s.getPropertyValue("imageID");
                    if(imageID.length() > 0) {
                        ImageView iv = new ImageView(getContext());
                        String url;
                        // The image variant depends on the screen width read once when this
                        // controller was created: "_m" at 600 or more, "_c" below.
                        if(mScreenWidth >= 600)
                            url = "https://static.areyouwatchingthis.com/images/stations/IMAGEID_m.gif".replace("IMAGEID",imageID);
                        else
                            url = "https://static.areyouwatchingthis.com/images/stations/IMAGEID_c.gif".replace("IMAGEID",imageID);
                        ImageLoader.displayImage(url, iv);
                        station.addView(iv);
                    }

                    String channel = s.getPropertyValue("channel");
                    if(channel.length() > 0) {
                        TextView tv = new TextView(getContext());
                        tv.setTypeface(Configuration.getProximaNovaRegFont());
                        tv.setGravity(Gravity.CENTER_HORIZONTAL  | Gravity.CENTER_VERTICAL);
                        tv.setTextColor(clrSummaryName);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
                        tv.setText(channel);
                        station.addView(tv);
                    }

                    // in portrait, the seventh station starts a new row
                    stationIdx++;
                    // The counter is never reset, so only one break happens: in portrait the first
                    // six stations share a row and every later one goes on the second row.
                    // Landscape keeps all stations on one row.
                    if(stationIdx == 6 && mIsPortrait) {
                        stations = null;
                    }
                }
            }
        }
        
        // The site name and location are joined with ", " only when both are present, for example
        // "Stadium, City". With one present, it is used alone.
        StringBuilder siteloc = new StringBuilder();
        String value1 = event.getSiteName();
        if(value1.length() > 0)
            siteloc.append(value1);
        value1 = event.getSiteLocationDesc();
        if(value1.length() > 0) {
            if(siteloc.length() > 0)
                siteloc.append(", ");
            siteloc.append(value1);
        }
        if(siteloc.length() > 0) {
            LinearLayout layout = new LinearLayout(getContext());
            container.addView(layout);

            TextView tv = new TextView(getContext());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setTypeface(Configuration.getProximaNovaSboldFont());
            tv.setText("Location: ");
            layout.addView(tv);

            TextView tv1 = new TextView(getContext());
            tv1.setTextColor(clrSummaryName);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv1.setPadding(0, 0, Utils.getDIP(16), 0);
            tv1.setTypeface(Configuration.getProximaNovaRegFont());
            tv1.setText(siteloc);
            layout.addView(tv1);
        }

        String line;
        // Leagues 3 and 2 take the line from "wagering-home-current". All others use
        // "wagering-line".
        if(mLeagueInt == 3 || mLeagueInt == 2)
            line = event.getPropertyValue("wagering-home-current");
        else
            line = event.getPropertyValue("wagering-line");
        String lineover = event.getPropertyValue("wagering-line-over");
        if(line.length() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("Line: ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            // This prefix uses the mHomeTeam field, not the hTeam argument. If it is null, the
            // line still starts with a space before the value. The over value follows after two
            // spaces.
            if(mHomeTeam != null)
                sb.append(mHomeTeam.getAbbreviatedName());
            sb.append(" ");
            sb.append(line);
            if(lineover.length() > 0) {
                sb.append("  ");
                sb.append(lineover);
            }
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(sb);
            container.addView(tv);
        }
    }
    
    /**
     * This adds an "Attendance" row only when "site-attendance" is non-empty.
     */
    void updateSummaryInfoAttendance(LinearLayout container, SportsEvent event) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        String value = event.getPropertyValue("site-attendance");
        if(value.length() > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("Attendance: ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            sb.append(value);
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(sb);
            container.addView(tv);
        }
    }

    /**
     * This adds a "Time of Game" row from the "duration" property.
     */
    void updateSummaryInfoGameTime(LinearLayout container, SportsEvent event) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        String value;
        value = event.getPropertyValue("duration");
        // A duration of only ":" counts as empty and shows no row.
        if(value.length() > 0 && !event.getPropertyValue("duration").equals(":")) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("Time of Game: ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), 0);
            sb.append(value);
            TextView tv = new TextView(getContext());
            tv.setTypeface(Configuration.getProximaNovaRegFont());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText(sb);
            container.addView(tv);
        }
    }
    
    /**
     * This adds one row with a bold label and all officials joined on a single line.
     */
    void updateSummaryInfoOfficials(LinearLayout container, SportsEvent event) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        int count = event.getOfficialsCount();
        if(count>0) {
            LinearLayout officials = new LinearLayout(getContext());
            container.addView(officials);

            TextView tv = new TextView(getContext());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setTypeface(Configuration.getProximaNovaSboldFont());
            tv.setTextColor(clrSummaryName);
            // League 3 labels the row "Umpires", and every other league uses "Officials".
            if(mLeagueInt == 3)
            	tv.setText("Umpires: ");
            else
            	tv.setText("Officials: ");
            officials.addView(tv);

            String full_name, position;
            int i;
            StringBuilder sbOfficials = new StringBuilder();
            for(i = 0; i < count; i++) {
                // Officials are fetched by index from 0 to count-1. The result is used without a
                // null check.
                SportsOfficial official = event.getOfficialByPosition(i);
                full_name = official.getPropertyValue("full").trim();
                position = official.getPosition();
                // A separator goes before every entry except the first, giving "A, B, C".
                if(sbOfficials.length() > 0)
                    sbOfficials.append(", ");

                // Leagues 4 and 5 list bare names. Elsewhere, a known position adds a role prefix,
                // and an unknown position falls through the switch and shows only the name.
                if(mLeagueInt != 4 && mLeagueInt != 5) {
                    switch (position) {
                        case "referee":
                            sbOfficials.append("Referee: ");
                            break;
                        case "referee-assistant":
                            sbOfficials.append("Assistant: ");
                            break;
                        case "fourth-official":
                            sbOfficials.append("4th Official: ");
                            break;
                        case "HP":
                            sbOfficials.append("Home Plate: ");
                            break;
                        case "1B":
                            sbOfficials.append("First Base: ");
                            break;
                        case "2B":
                            sbOfficials.append("Second Base: ");
                            break;
                        case "3B":
                            sbOfficials.append("Third Base: ");
                            break;
                        case "LF":
                            sbOfficials.append("Left Field: ");
                            break;
                        case "RF":
                            sbOfficials.append("Right Field: ");
                            break;
                        case "linesman":
                            sbOfficials.append("Linesman: ");
                            break;
                        case "umpire":
                            sbOfficials.append("Umpire: ");
                            break;
                        case "head-linesman":
                            sbOfficials.append("Head Linesman: ");
                            break;
                        case "line-judge":
                            sbOfficials.append("Line Judge: ");
                            break;
                        case "field-judge":
                            sbOfficials.append("Field Judge: ");
                            break;
                        case "side-judge":
                            sbOfficials.append("Side Judge: ");
                            break;
                        case "back-judge":
                            sbOfficials.append("Back Judge: ");
                            break;
                        case "replay-official":
                            sbOfficials.append("Replay Official: ");
                            break;
                    }
                }

                sbOfficials.append(full_name);
            }

            TextView tv1 = new TextView(getContext());
            tv1.setTypeface(Configuration.getProximaNovaRegFont());
            tv1.setPadding(0, 0, Utils.getDIP(16), 0);
            tv1.setTextColor(clrSummaryName);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv1.setText(sbOfficials);
            officials.addView(tv1);
        }
    }

    /**
     * This adds a "Weather" row built from whichever site weather fields are present.
     */
    void updateSummaryInfoWeather(LinearLayout container, SportsEvent event) {
        int clrSummaryName;
        if(mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
            clrSummaryName = ContextCompat.getColor(getActivity(),R.color.white);
        } else
            clrSummaryName = ThemeHelper.getColor(2);
        
        int textsize = 14;
        if(mIsXLargeDevice)
            textsize = 16;
        
        String desc;
        // Temperature, conditions and wind are joined with ", ", skipping empty parts. If all
        // three are empty, no weather row is added.
        StringBuilder sb = new StringBuilder();

        String temp = event.getPropertyValue("site-temperature");
        if(temp.length() > 0)
            sb.append(temp);

        desc = event.getPropertyValue("site-weather-label");
        if(desc.length() > 0) {
            if(sb.length() > 0)
                sb.append(", ");
            sb.append(desc);
        }

        String wind = event.getPropertyValue("site-weather-wind");
        if(wind.length() > 0) {
            if(sb.length() > 0)
                sb.append(", ");
            sb.append(wind);
        }

        if(sb.length() > 0) {
            LinearLayout weather = new LinearLayout(getContext());
            container.addView(weather);

            TextView tv = new TextView(getContext());
            tv.setPadding(Utils.getDIP(16), 0, 0, 0);
            tv.setTextColor(clrSummaryName);
            // League 29 shows the "Weather: " label in the regular font. Other leagues use
            // semibold.
            tv.setTypeface(mLeagueInt == 29 ? Configuration.getProximaNovaRegFont() : Configuration.getProximaNovaSboldFont());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv.setText("Weather: ");
            weather.addView(tv);

            TextView tv1 = new TextView(getContext());
            tv1.setTypeface(Configuration.getProximaNovaRegFont());
            tv1.setTextColor(clrSummaryName);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);
            tv1.setText(sb);
            weather.addView(tv1);
        }
    }

    /**
     * Rows are added in this fixed order: the optional header, general info, attendance, game
     * time, officials, then weather. Nothing is added when mEvent is null.
     */
    public void addSummaryInfo(LinearLayout container, View content_bg) {
        if(mEvent != null) {
            // The header appears only for Masters events in league 29, and only when a background
            // view is supplied to reveal.
            if(content_bg != null && mLeagueInt==29 && Constants.isMastersEvent(mEvent.getID())) {
                content_bg.setVisibility(View.VISIBLE);
                GameInfoHeader h = new GameInfoHeader(mEvent);
                View gameInfoHeader = h.getView(null, container);
                // If the header returns no view, the container keeps its padding and no header row
                // is added.
                if(gameInfoHeader != null) {
                    container.setPadding(0,0,0, Utils.getDIP(8));
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.setMargins(0,0,0, Utils.getDIP(10));
                    container.addView(gameInfoHeader, ll);
                }
            }

            addGeneralSummaryInfo(container, mEvent, mHomeTeam, mAwayTeam);
            updateSummaryInfoAttendance(container, mEvent);
            updateSummaryInfoGameTime(container, mEvent);
            updateSummaryInfoOfficials(container, mEvent);
            updateSummaryInfoWeather(container, mEvent);
        }
    }
}
