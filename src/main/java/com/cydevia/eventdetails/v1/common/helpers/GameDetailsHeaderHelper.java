/*
 * Fills the two header text views of the game details screen from a SportsEvent, choosing the text
 * by the event's status code. The status view gets a date range, round progress, a final marker,
 * or a canceled or postponed string. The info view gets the date range for status 3 and the TV
 * channel logo for every other status. A null event leaves both views untouched.
 */
package com.cydevia.eventdetails.v1.common.helpers;

import android.content.Context;
import android.widget.TextView;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.utils.ChannelUtils;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.Calendar;

public final class GameDetailsHeaderHelper {

    public static void populateHeader(final Context context, final SportsEvent event, final TextView mTvHeaderStatus, final TextView mTvHeaderInfo) {
        if (event == null) {
            return;
        }

        long startDate = event.getStartDate();
        long endDate = event.getEndDate();

        int status = event.getEventStatus();
        if (status == 1) {
            StringBuilder date = new StringBuilder();

            // if it's the same month leave off the end month: "Mar 14 - 15"
            if (Utils.isSameMonth(startDate, endDate)) {
                date.append(Utils.formatDateShort(context, startDate, false));
                date.append(" - ");

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(endDate);
                date.append(cal.get(Calendar.DAY_OF_MONTH));
            }
            //otherwise just make them both match the display format, and end date is optional
            else {
                date.append(Utils.formatDateShort(context, startDate, false));
                // An end date of 0 means none, so only the start date is shown.
                if (endDate != 0) {
                    date.append(" - ");
                    date.append(Utils.formatDateShort(context, endDate, false));
                }
            }

            // Sport code 29 shows the uppercased date before the start time; other sports show the
            // time first.
            StringBuilder sb = new StringBuilder();
            if (event.getSportCode() == 29) {
                sb.append(date.toString().toUpperCase());
                sb.append(" ");
                sb.append(event.getStartTime());
            } else {
                sb.append(event.getStartTime());
                sb.append(" ");
                sb.append(date.toString().toUpperCase());
            }
            mTvHeaderStatus.setText(sb);
        } else if (status == 2 || status == 10 || status == 7) {
            StringBuilder sb = new StringBuilder();

            // Only sport code 29 builds text here; for other sports the status view is set to an
            // empty string. Status 10 shows SUSPENDED without checking the break property, and
            // status 7 adds DELAYED after the progress text. For example, round "3", break "false"
            // and status 7 give "ROUND 3 - IN PROGRESS  DELAYED".
            if (event.getSportCode() == 29) {
                sb.append("ROUND ");
                sb.append(event.getPropertyValue("round"));
                if (status == 10) {
                    sb.append(" - SUSPENDED");
                } else {
                    if (event.getPropertyValue("break").equals("true")) {
                        sb.append(" - COMPLETE");
                    } else {
                        sb.append(" - IN PROGRESS");
                    }
                    if (status == 7) {
                        sb.append("  DELAYED");
                    }
                }
            }

            mTvHeaderStatus.setText(sb);
        } else if (status == 3) {
            StringBuilder sb = new StringBuilder();
            sb.append("FINAL");

            // The first participant is cast to Player, and "/PLAYOFF" is added when its playoff
            // property is "true".
            Player player = (Player) event.getParticipantByPosition(0);
            if (player != null && player.getPropertyValue("playoff").equals("true")) {
                sb.append("/PLAYOFF");
            }
            mTvHeaderStatus.setText(sb);

            StringBuilder sb1 = new StringBuilder();
            sb1.append(Utils.formatDateShort(context, startDate, true));
            if (endDate != 0) {
                sb1.append(" - ");
                sb1.append(Utils.formatDateShort(context, endDate, true));
            }
            mTvHeaderInfo.setText(sb1.toString().toUpperCase());

        } else if (status == 6) {
            mTvHeaderStatus.setText(R.string.status_canceled);
        } else if (status == 4) {
            mTvHeaderStatus.setText(R.string.status_postponed);
        }

        // Every status except 3 shows the channel logo in the info view. This includes codes not
        // matched above, which leave the status view as it was.
        if (status != 3) {
            String channelStr = event.getTVChannel();
            mTvHeaderInfo.setText(ChannelUtils.INSTANCE.getTVStationLogoAsSpannable(channelStr, ChannelUtils.INSTANCE.getParamountPlusNetworks(), true, false, false));
        }

    }
}
