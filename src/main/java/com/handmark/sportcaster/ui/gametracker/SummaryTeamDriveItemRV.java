/*
 * Fills one row of the team drive summary from a drive SportsAction: clock time and field position
 * taken from a chosen sub-action, plus play count, yards, duration and a colored result. That
 * sub-action is the drive's first one, or its second when the first one opens with a kickoff. Team
 * names, IDs and league come from the shared controller.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.sports.SportsAction;
import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

/** A implementation of the summary view negotiator specifically for the team drive summary rows
 */
public class SummaryTeamDriveItemRV  {

    SportsAction action;
    BaseGameTrackerController controller;

    public SummaryTeamDriveItemRV(BaseGameTrackerController controller, SportsAction action) {
        this.action = action;
        this.controller = controller;
    }

    public void bindToHolder(ViewHolder holder) {
        // removeItems is true only when mLeagueInt is 1 and the drive's period is past the event's
        // regulation periods. It blanks the time and duration columns.
        boolean removeItems = false;
        if (controller.mLeagueInt == 1 && action.getPeriodValue() > controller.mEvent.getRegulationPeriods()) {
            removeItems = true;
        }

        if (action.getSubActionCount() > 0) {
            SportsAction subItem = action.getSubAction(0);
            // If the first sub-action's own first sub-action is a kickoff, the second sub-action
            // is used instead. When that is null, the check below skips the time and position.
            if (subItem.getSubActionCount() > 0) {
                SportsAction subSubItem = subItem.getSubAction(0);
                if (subSubItem.getPlayType().equalsIgnoreCase("KickOff")) {
                    subItem = action.getSubAction(1);
                }
            }
            if (subItem != null) {
                String fieldSide = subItem.getFieldSide();
                StringBuilder builder = new StringBuilder();
                // For isTorq actions the field side is an abbreviation, matched against each
                // team's cbs-abbreviation property, with the raw field side as the fallback.
                // Otherwise it is treated as a team id, and a side matching neither team leaves
                // the builder empty, so the position view is not set.
                if (action.isTorq()) {
                    if (controller.mHomeTeam.getPropertyValue("cbs-abbreviation").equals(fieldSide)) {
                        builder.append(controller.mHomeTeam.getAbbreviatedName());
                    } else if (controller.mAwayTeam.getPropertyValue("cbs-abbreviation").equals(fieldSide)) {
                        builder.append(controller.mAwayTeam.getAbbreviatedName());
                    } else {
                        builder.append(fieldSide);
                    }
                } else if (controller.isHomeTeamId(fieldSide)) {
                    builder.append(controller.mHomeTeam.getAbbreviatedName());
                } else if (controller.isAwayTeamId(fieldSide)) {
                    builder.append(controller.mAwayTeam.getAbbreviatedName());
                }

                // Position reads as the team's abbreviated name, a space and the field line.
                if (builder.length() > 0 && subItem != null) {
                    builder.append(' ');
                    builder.append(subItem.getFieldLine());
                    holder.position.setText(builder.toString());
                }
                if (!removeItems) {
                    holder.time.setText(subItem.getTimeRemaining());
                } else {
                    holder.time.setText("");
                }

            }
        }

        holder.plays.setText(action.getDrivePlays());
        holder.yards.setText(action.getDriveYards());
        if (!removeItems) {
            holder.duration.setText(action.getDriveDuration());
        } else {
            holder.duration.setText("");
        }

        // The result is lower-cased for matching. Touchdown and field goal are green; punt, downs
        // and anything containing end or half use the primary text color; everything else is red.
        // Matching is exact: "Missed FG" becomes "missed fg", is not "field goal", falls to the
        // red branch and is shown as FG MISS.
        String result = action.getDriveResult().toLowerCase();
        if ("touchdown".equals(result) || "field goal".equals(result)) {
            holder.result.setTextColor(BaseGameTrackerController.GREEN);
        } else if("punt".equals(result) || result.contains("end") || "downs".equals(result) || result.contains("half")) {
            ThemeHelper.setPrimaryTextColor(holder.result);
        } else {
            if ("blocked punt".equals(result)) {
                result = "PUNT BLOCK";
            } else if ("missed field goal".equals(result) || "missed fg".equals(result)) {
                result = "FG MISS";
            }
            holder.result.setTextColor(BaseGameTrackerController.RED);
        }
        // Results that are not renamed are shown upper-cased, so "touchdown" displays as
        // TOUCHDOWN.
        holder.result.setText(result.toUpperCase());
    }

    public static View createViewForHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_tracker_summary_team_drive_item, parent, false);
        return v;
    }

    public static Object generateHolder(View item) {
        return new ViewHolder(item);
    }

    public static class ViewHolder {
        View root;
        TextView time, position, plays, yards, duration, result;

        ViewHolder(View root) {
            this.root = root;
            time = (TextView) root.findViewById(R.id.time);
            position = (TextView) root.findViewById(R.id.position);
            plays = (TextView) root.findViewById(R.id.plays);
            yards = (TextView) root.findViewById(R.id.yards);
            duration = (TextView) root.findViewById(R.id.duration);
            result = (TextView) root.findViewById(R.id.result);

            ThemeHelper.setPrimaryTextColor(time);
            ThemeHelper.setPrimaryTextColor(position);
            ThemeHelper.setSecondaryTextColor(plays);
            ThemeHelper.setSecondaryTextColor(yards);
            ThemeHelper.setSecondaryTextColor(duration);
            ThemeHelper.setSingleStrokeBackgroundColor(root.findViewById(R.id.top_div));
            ThemeHelper.setSingleStrokeBackgroundColor(root.findViewById(R.id.bottom_div));
            root.setBackgroundColor(ThemeHelper.getColor(14));
        }
    }
}
