/*
 * Fills one summary row of the game tracker from the controller's current event: betting line, TV
 * stations, attendance, date, site and weather. createViewForHolder inflates the row layout, and
 * generateHolder wraps it in a ViewHolder that looks up the text views and applies theme colors
 * once. bindToHolder then writes the text and visibility of each part on every bind. A part with
 * nothing to show is set to GONE, and a label such as "TV: " gets a bold-font span that covers the
 * label only.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.TvGamesCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.sportcaster.R;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.Iterator;

/**
 * Event summary row.  Displays betting line, TV, attendance, date, site and weather
 */
public class EventSummaryRV {
    /**
     * Read on every bind rather than copied, so the row shows the controller's event, home team
     * and date as they are at bind time.
     */
    BaseGameTrackerController controller;


    public EventSummaryRV(BaseGameTrackerController controller) {
        this.controller = controller;
    }

    public void bindToHolder(ViewHolder holder) {
        // Nothing in the holder is touched on this path, so the views keep whatever an earlier
        // bind left in them.
        if (controller == null || controller.mEvent == null)
            return;  // cant use null controller
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String line = controller.mEvent.getPropertyValue("wagering-line");
        String overUnder = controller.mEvent.getPropertyValue("wagering-line-over");
        // Shown if either value is present. A line of -3.5 with a total of 47 gives "Line: ABC
        // -3.5, O/U 47", where ABC is the home team's abbreviated name; a total alone gives "Line:
        // O/U 47".
        if (line.length() > 0 || overUnder.length() > 0) {
            ssb.append("Line: ");
            // SPAN_INCLUSIVE_EXCLUSIVE has an exclusive end, so text appended after the label is
            // not pulled into the bold span.
            ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(),
                                                          0,
                                                          -1,
                                                          null,
                                                          null),
                        0,
                        ssb.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (line.length() > 0) {
                ssb.append(controller.mHomeTeam.getAbbreviatedName()).append(' ');
                ssb.append(line);
                if (overUnder.length() > 0)
                    ssb.append(", ");
            }
            if (overUnder.length() > 0) {
                ssb.append("O/U ").append(overUnder);
            }
            holder.bettingInfo.setText(ssb);
            holder.bettingInfo.setVisibility(View.VISIBLE);
        } else {
            holder.bettingInfo.setVisibility(View.GONE);
        }

        boolean hideTvInfo = true;
        // Station data comes from the TV games cache, keyed by an event property value. When the
        // cache yields no station with a callsign, the event's own TV channel is used instead.
        TvGamesCache.ProviderGame game = TvGamesCache.getInstance().getProviderGame(controller
                                                                                        .mEvent
                                                                                        .getPropertyValue(
                                                                                                "cbs-id"));
        if (game != null) {
            if (game.stations != null && game.stations.size() > 0) {
                SpannableStringBuilder ssb1 = new SpannableStringBuilder();
                ssb1.append("TV: ");
                ssb1.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(),
                                                               0,
                                                               -1,
                                                               null,
                                                               null),
                             0,
                             ssb1.length(),
                             Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SportsObject s;
                String sign, channel;
                // Stations with an empty callsign are skipped. Each kept station adds "SIGN
                // (channel), ", or "SIGN, " when the channel is empty.
                for (Iterator<SportsObject> it = game.stations.iterator(); it.hasNext(); ) {
                    s = it.next();
                    sign = s.getPropertyValue("callsign");
                    channel = s.getPropertyValue("channel");
                    if (sign.length() > 0) {
                        ssb1.append(sign);
                        if (channel.length() > 0)
                            ssb1.append(" (").append(channel).append(')');
                        ssb1.append(", ");
                    }
                }
                // A length above the label's length means at least one station was kept. The
                // delete removes only the comma of the final ", ", so "TV: A (5), B, " becomes
                // "TV: A (5), B " with a trailing space.
                if (ssb1.length() > "TV: ".length()) {
                    ssb1.delete(ssb1.length() - 2, ssb1.length() - 1);  // strip trailing comma
                    holder.tvInfo.setText(ssb1);
                    hideTvInfo = false;
                }
            }
        }

        if (hideTvInfo) {
            // Reached when the cache had no game, no stations, or only stations without callsigns.
            String tvChannel = controller.mEvent.getTVChannel();
            if (tvChannel.length() > 0) {
                hideTvInfo = false;
                SpannableStringBuilder ssb1 = new SpannableStringBuilder();
                ssb1.append("TV: ");
                ssb1.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(),
                                                               0,
                                                               -1,
                                                               null,
                                                               null),
                             0,
                             ssb1.length(),
                             Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb1.append(tvChannel);
                holder.tvInfo.setText(ssb1);
            }
        }

        // Visibility is set only after both sources are tried, and a cache hit skips the channel
        // fallback.
        if (hideTvInfo) {
            holder.tvInfo.setVisibility(View.GONE);
        } else {
            holder.tvInfo.setVisibility(View.VISIBLE);
        }
        // Same label-plus-value pattern as the TV fallback, shown only when the value is
        // non-empty.
        String attendance = controller.mEvent.getPropertyValue("site-attendance");
        if (attendance.length() > 0) {
            SpannableStringBuilder ssb1 = new SpannableStringBuilder();
            ssb1.append("Attendance: ");
            ssb1.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(),
                                                           0,
                                                           -1,
                                                           null,
                                                           null),
                         0,
                         ssb1.length(),
                         Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb1.append(attendance);
            holder.attendance.setText(ssb1);
            holder.attendance.setVisibility(View.VISIBLE);
        } else {
            holder.attendance.setVisibility(View.GONE);
        }

        // The date row is always set and never hidden.
        holder.eventDate.setText(Utils.formatDateLong(holder.root.getContext(),
                                                          controller.mEventDate,
                                                          true,
                                                          true,
                                                          true));

        // The comma is added only between a non-empty site name and a non-empty location.
        StringBuilder sb = new StringBuilder();
        sb.append(controller.mEvent.getSiteName());
        if (sb.length() > 0 && controller.mEvent.getSiteLocationDesc().length() > 0)
            sb.append(", ");
        // A location with an empty site name is shown alone, with no leading comma.
        sb.append(controller.mEvent.getSiteLocationDesc());
        if (sb.length() > 0) {
            holder.siteInfo.setText(sb.toString());
            holder.siteInfo.setVisibility(View.VISIBLE);
        } else {
            holder.siteInfo.setVisibility(View.GONE);
        }
        // A fresh builder, so the weather text does not carry the betting text built earlier in
        // ssb.
        ssb = new SpannableStringBuilder();
        String temp = controller.mEvent.getPropertyValue("site-temperature");
        if (temp.length() > 0) {
            ssb.append(temp);
            // Only the temperature is bold, because the span is set before the description and
            // wind are appended.
            ssb.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaSboldFont(),
                                                          0,
                                                          -1,
                                                          null,
                                                          null),
                        0,
                        ssb.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The description and the wind each get a trailing period, plus a leading space when text
        // comes before them. For example "72", "Sunny" and "Wind 5" give "72 Sunny. Wind 5.".
        String desc = controller.mEvent.getPropertyValue("site-weather-label");
        if (desc.length() > 0) {
            if (ssb.length() > 0)
                ssb.append(' ');
            ssb.append(desc);
            ssb.append('.');
        }
        String wind = controller.mEvent.getPropertyValue("site-weather-wind");
        if (wind.length() > 0) {
            if (ssb.length() > 0)
                ssb.append(' ');
            ssb.append(wind);
            ssb.append('.');
        }
        if (ssb.length() > 0) {
            holder.weather.setText(ssb);
            holder.weather.setVisibility(View.VISIBLE);
        } else {
            holder.weather.setVisibility(View.GONE);
        }
    }

    /**
     * attachToRoot is false, so the parent's layout params are applied to the row, but adding the
     * row to the parent is left to the caller.
     */
    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout
                                                                    .game_tracker_event_summary_item,
                                                                parent,
                                                                false);
    }

    /**
     * Returns Object so callers that handle several row kinds can store any holder; bindToHolder
     * expects the ViewHolder made here.
     */
    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }


    /**
     * Looked up and themed once per inflated row. Only the betting, TV and attendance views get
     * the primary text color here; the date, site and weather views are not recolored.
     */
    public static class ViewHolder {
        View root;
        TextView bettingInfo;
        TextView tvInfo;
        TextView eventDate;
        TextView siteInfo;
        TextView weather;
        TextView attendance;

        ViewHolder(View v) {
            root = v;
            bettingInfo = (TextView) v.findViewById(R.id.betting_info);
            tvInfo = (TextView) v.findViewById(R.id.tv_info);
            eventDate = (TextView) v.findViewById(R.id.event_date);
            siteInfo = (TextView) v.findViewById(R.id.site_info);
            weather = (TextView) v.findViewById(R.id.weather);
            attendance = (TextView) v.findViewById(R.id.attendance);

            // The background and both stroke views are themed here, once per row, not on each
            // bind.
            root.setBackgroundColor(ThemeHelper.getColor(14));
            ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.top_stroke));
            ThemeHelper.setSingleStrokeBackgroundColor(v.findViewById(R.id.bottom_stroke));

            ThemeHelper.setPrimaryTextColor(bettingInfo);
            ThemeHelper.setPrimaryTextColor(tvInfo);
            ThemeHelper.setPrimaryTextColor(attendance);
        }
    }

}
