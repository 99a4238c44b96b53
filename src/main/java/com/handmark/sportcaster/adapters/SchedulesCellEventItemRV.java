/*
 * Binds one schedule event row from a cursor into a card view holder. Status, detail, network and
 * live video fields are filled according to the event's status type (2, 1, 0 or other). On tablet
 * layouts the same card also carries a leaderboard of up to eight rows, whose titles and values
 * depend on the league: motor racing, league code 29 (read as PGA player and round data), or
 * others. A holder is made once per view through createViewForHolder and generateHolder, and
 * bindToHolder clears it before filling, so a recycled view keeps no text from an earlier event.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.data.sports.pga.PgaPlayer;
import com.handmark.data.sports.pga.PgaRound;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;

public class SchedulesCellEventItemRV extends ScoresCellAbsEventItemRV {

    /**
     * Keeps the cursor, row position and league code in the base class; nothing is read until the
     * item is bound.
     */
    public SchedulesCellEventItemRV(Cursor c, int position, int leagueInt)
    {
        super(c, position, leagueInt);
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.schedules_cell_event_card, parent, false);
    }

    /**
     * Passes a null update, which makes updateView reset every view before filling it.
     */
    public void bindToHolder(ViewHolder h, boolean isFullWidth, View.OnClickListener listener) {
        updateView(h,  isFullWidth, listener, null);
    }

    private void updateView(ViewHolder holder, boolean isFullWidth, View.OnClickListener listener, TorqScoreboardUpdate torqScoreboardUpdate)
    {
        // The holder is reset only when no scoreboard update is given, so a partial refresh would
        // keep the current text.
        bFullWidth = isFullWidth;
        if (torqScoreboardUpdate == null) {
            holder.resetViews();
        }

        // Height is forced back to wrap content on each bind, so a height set on a recycled view
        // does not carry over.
        ViewGroup.LayoutParams lp = holder.root.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.root.setLayoutParams(lp);

        // Nothing is filled when the cursor is null or closed, and the holder stays in its reset
        // state; otherwise the cursor is moved to this item's row before any read, since it may
        // sit on another row.
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToPosition(position);

            setNetwork(holder.network, holder.cbsNetwork);
            setEventName(holder.eventName);
            checkLiveVideoEventItem(holder.liveVideo);

            int eventStatusType = getEventStatusType();
            int league = getLeagueInt();
            // Status type 2 gets the pre-game date and time, 1 the mid-game text and 0 the final
            // text; any other value shows the generic status with mid-game detail.
            if (2 == eventStatusType) {
                setEventStatusPreGame(holder.eventStatus, league);
                setEventDetailPreGame(holder.eventDetailGroup, holder.eventDetail);
            } else if (1 == eventStatusType) {
                setEventStatusMidGame(holder.eventStatus, league);
                setEventDetailMidGame(holder, holder.eventDetail);
            } else if (0 == eventStatusType) {
                setEventStatusPostGame(holder.eventStatus, league);
                setEventDetailPostGame(holder, holder.eventDetail);
            } else {
                setEventStatusOther(holder.eventStatus);
                setEventDetailMidGame(holder, holder.eventDetail);
            }

            holder.root.setOnClickListener(listener);
            // Tagging the root with this item lets the shared click listener find the event that
            // was tapped.
            holder.root.setTag(this);

            // The background key is the event id and league joined by a dash, so one event id in
            // two leagues gets two keys.
            StringBuilder s = new StringBuilder(cursor.getString(cursor.getColumnIndex("event-id")));
            s.append('-');
            s.append(getLeague());
            setViewBackground(holder.root, s.toString(), getFavorited(), eventStatusType);
        }
    }

    @Override
    protected void buildTabletLeaders(Object viewHolder, boolean preEvent)
    {
        // Runs only for this class's holder and only where the detail group was found, which the
        // holder does just on tablet layouts.
        if (viewHolder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder)viewHolder;
            if (vh.eventDetailGroup != null) {

                int leagueInt = getLeagueInt();
                setLeadersColumnTitles(vh, leagueInt, preEvent);

                SportsEvent event = EventsCache.getSportsEventFromCursor(cursor, position);
                // The flag given as preGame to the second points column is the event's isPostEvent
                // result, while the titles and the first-row colour use the preEvent argument.
                boolean preGame = event != null && event.isPostEvent();
                if (event != null && event.getParticipantCount() > 0) {
                    vh.eventDetailGroup.setVisibility(View.VISIBLE);
                    // Rows are filled up to the smaller of the participant count and the eight
                    // leader rows; with ten participants only the first eight show.
                    for (int i = 0; i < event.getParticipantCount() && i < vh.rowIds.length; i++) {
                        Player p = (Player)event.getParticipantByPosition(i);
                        if (p != null) {

                            // Only the first leader row is highlighted, and only before the event.
                            int textColor = (i == 0 && preEvent) ? BaseScoresItem.SKY_BLUE : BaseScoresItem.TERTIARY;

                            setLeaderName(p,  vh.leaderRowViews[i][1], textColor);
                            setLeaderRank (leagueInt, p,  vh.leaderRowViews[i][0], textColor);

                            setLeaderPtsCol1(leagueInt, p, vh.leaderRowViews[i][2], textColor);
                            setLeaderPtsCol2(leagueInt, p, vh.leaderRowViews[i][3], textColor, preGame);
                        }
                    }
                }
            }
        }
    }

    private void setLeadersColumnTitles(ViewHolder vh, int leagueInt, boolean preGame)
    {
        // Motor racing before the event shows PTS with a money column for league code 13 or TIME
        // for the others; after it only the second title changes, to START. Other leagues show TOT
        // with a money column before the event and TODAY after.
        if (Constants.isMotorRacing(leagueInt)) {

            if (preGame) {
                vh.pts1Title.setText("PTS");

                if (leagueInt == 13) {
                    vh.pts2Title.setText("$");
                }
                else {
                    vh.pts2Title.setText("TIME");
                }
            }
            else {
                vh.pts2Title.setText("START");
            }
        }
        else {
            if (preGame) {
                vh.pts1Title.setText("TOT");
                vh.pts2Title.setText("$");
            } else {
                vh.pts1Title.setText("TOT");
                vh.pts2Title.setText("TODAY");
            }
        }
    }

    @Override
    protected void setEventStatusPreGame(TextView eventStatus, int league)
    {
        Context context = eventStatus.getContext();

        StringBuilder sb = new StringBuilder();
        long date = getLocalDate();
        // League code 29 shows a start-to-end date range joined by an en dash; other leagues show
        // a short date, a dash and the start time.
        if (league == 29) {
            long endDate = getEndDate();
            sb.append(Utils.formatDateLong(context, date, false, false, false).toUpperCase())
                    .append("\u2013")
                    .append(Utils.formatDateLong(context, endDate, false, false, false).toUpperCase());
        }
        else {
            sb.append(Utils.formatDateShortest(context, date, true).toUpperCase())
                    .append(" - ")
                    .append(getEventStartTime());
        }
        eventStatus.setText(sb.toString());
    }

    @Override
    protected void setEventStatusPostGame(TextView eventStatus, int league)
    {
        Context context = eventStatus.getContext();

        if (league == 29) {
            long endDate = getEndDate();
            long date = getLocalDate();

            StringBuilder sb = new StringBuilder();
            sb.append(Utils.formatDateLong(context, date, false, false, false).toUpperCase())
                    .append("\u2013")
                    .append(Utils.formatDateLong(context, endDate, false, false, false).toUpperCase())
                    .append("  " + "FINAL");

            // PLAYOFF is appended only when the playoff value is exactly the string true.
            String playoffFlag = getPlayoff();
            if (playoffFlag != null && playoffFlag.equals("true")) {
                sb.append("/PLAYOFF");
            }

            eventStatus.setText(sb.toString());
        } else {
            eventStatus.setText("FINAL");
        }
    }

    protected void setLeaderPtsCol1 (int leagueInt, Player p, TextView pts1, int fontColor)
    {
        pts1.setTextColor(fontColor);
        pts1.setVisibility(View.VISIBLE);

        // Leagues other than motor racing and code 29 leave the text as the reset left it, but
        // still visible.
        if (Constants.isMotorRacing(leagueInt)) {

            pts1.setText(p.getStat(18));
        }
        else if (leagueInt == 29) {
            pts1.setText(p.getPropertyValue("total-score"));
        }
    }

    protected void setLeaderPtsCol2 (int leagueInt, Player p, TextView pts2, int fontColor, boolean preGame)
    {
        pts2.setVisibility(View.VISIBLE);
        pts2.setTextColor(fontColor);

        if (Constants.isMotorRacing(leagueInt)) {
            if (preGame) {
                if (leagueInt == 13) {

                    // Stat 2 is parsed as money with commas removed. From one million it shows
                    // millions with one decimal, from 100,000 whole thousands, zero as blank, and
                    // the rest thousands with one decimal: 1,500,000 gives 1.5M, 250,000 gives
                    // 250K and 45,000 gives 45.0K.
                    int amount = Utils.ParseInteger(p.getStat(2).replace(",", ""));

                    String str;
                    if (amount >= 1000000) {
                        str = String.format("%.1fM", amount/1000000.0f);
                    } else if (amount >= 100000) {
                        str = String.format("%.0fK", amount/1000.0f);
                    } else if (amount == 0) {
                        str = "";
                    }else {
                        str = String.format("%.1fK", amount/1000.0f);
                    }

                    pts2.setText(str);
                } else {
                    String str;
                    // Before the event, other motor racing leagues show stat 28 when stat 23 is 1,
                    // otherwise stat 29.
                    if (p.getStat(23).equals("1")) {
                        str = p.getStat(28);
                    } else {
                        str = p.getStat(29);
                    }
                    pts2.setText(str);
                }
            } else {
                // After the event motor racing shows stat 24.
                pts2.setText(p.getStat(24));
            }
        } else if (leagueInt == 29) {

            if (preGame) {
                // Same money scale as for league 13, but parsed from stat 4 as a float, so
                // 1,500,000 again gives 1.5M.
                float amount = Utils.ParseFloat(p.getStat(4).replace(",", ""));

                String str;
                if (amount >= 1000000.0f) {
                    str = String.format("%.1fM", amount/1000000.0f);
                } else if (amount >= 100000.0f) {
                    str = String.format("%.0fK", amount/1000.0f);
                } else if (amount == 0.0f) {
                    str = "";
                } else {
                    str = String.format("%.1fK", amount/1000.0f);
                }

                pts2.setText(str);
            } else {

                // After the event the column shows the current hole: 18 becomes F, and a hole in a
                // round whose start-hole is not 1 gets a star, so hole 5 in a round starting on 10
                // shows *5. The cast requires every participant here to be a PgaPlayer.
                PgaRound cRound = ((PgaPlayer) p).getCurrentRound();
                String current_hole = p.getPropertyValue("current-hole");
                if (current_hole.equals("18"))
                    current_hole = "F";
                else if (current_hole.length() > 0 && (cRound != null && !cRound.getPropertyValue("start-hole").equals("1")))
                    current_hole = "*" + current_hole;

                pts2.setText(current_hole);
            }
        }
    }

    /**
     * Returns the holder as an Object; buildTabletLeaders checks its type before use.
     */
    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Caches the card's views once per inflated view, so binding does not search the layout again.
     */
    public static class ViewHolder {
        TextView eventStatus;
        TextView liveVideo;
        ImageView cbsNetwork;
        ViewGroup eventDetailGroup;
        TextView eventDetail;
        TextView eventName;
        TextView network;

        /**
         * Eight leader rows of four cells each, stored as rank, name, first points and second
         * points. On phone layouts the cells stay null, and both readers are guarded by the tablet
         * layout or by the detail group being found.
         */
        int[] rowIds = {R.id.leader_row_1, R.id.leader_row_2, R.id.leader_row_3, R.id.leader_row_4,
                R.id.leader_row_5, R.id.leader_row_6, R.id.leader_row_7, R.id.leader_row_8};
        TextView[][] leaderRowViews = new TextView[rowIds.length][4];
        TextView pts1Title;
        TextView pts2Title;

        View root;

        ViewHolder(View v) {
            root = v;

            eventStatus = v.findViewById(R.id.event_status);
            eventStatus.setTypeface(Configuration.getProximaNovaRegFont());

            liveVideo = v.findViewById(R.id.live_video);
            liveVideo.setTypeface(Configuration.getProximaNovaSboldFont());

            cbsNetwork = (ImageView)v.findViewById(R.id.cbs_network);

            eventName = v.findViewById(R.id.event_name);
            eventName.setTypeface(Configuration.getProximaNovaSboldFont());

            eventDetail = v.findViewById(R.id.event_detail);
            eventDetail.setTypeface(Configuration.getProximaNovaRegFont());

            // Put the tablet (torq) leaderboard stuff in the same view too
            if (Configuration.isTabletLayout()) {
                eventDetailGroup = v.findViewById(R.id.event_detail_group);

                pts1Title = eventDetailGroup.findViewById(R.id.pts1_title);
                pts1Title.setTypeface(Configuration.getProximaNovaSboldFont());
                pts1Title.setTextColor (BaseScoresItem.TERTIARY);

                pts2Title = eventDetailGroup.findViewById(R.id.pts2_title);
                pts2Title.setTypeface(Configuration.getProximaNovaSboldFont());
                pts2Title.setTextColor (BaseScoresItem.TERTIARY);

                for (int i = 0; i < rowIds.length; i++) {
                    View leader_row = v.findViewById(rowIds[i]);

                    TextView leader_rank = leader_row.findViewById(R.id.leader_rank);
                    leader_rank.setTypeface(Configuration.getProximaNovaSboldFont());

                    TextView leader = leader_row.findViewById(R.id.leader);
                    leader.setTypeface(Configuration.getProximaNovaSboldFont());

                    TextView pts1 = leader_row.findViewById(R.id.pts1);
                    pts1.setTypeface(Configuration.getProximaNovaSboldFont());

                    TextView pts2 = leader_row.findViewById(R.id.pts2);
                    pts2.setTypeface(Configuration.getProximaNovaSboldFont());

                    leaderRowViews[i][0] = leader_rank;
                    leaderRowViews[i][1] = leader;
                    leaderRowViews[i][2] = pts1;
                    leaderRowViews[i][3] = pts2;
                }
            }

            network = v.findViewById(R.id.network);
            network.setTypeface(Configuration.getProximaNovaRegFont());

            // In card mode the content area takes a selector background.
            if(BaseScoresItem.useCards()){
                root.findViewById(R.id.event_content).setBackgroundResource(R.drawable.list_selector_holo_dark);
            }
        }

        Context getContext() {
            return root.getContext();
        }

        /**
         * Clears every text and hides the network views and, on tablets, the leaderboard, so
         * values from the previous event bound to this view do not remain.
         */
        void resetViews() {
            eventStatus.setText("");
            eventStatus.setTextColor(BaseScoresItem.TERTIARY);

            liveVideo.setText("");
            eventName.setText("");
            eventDetail.setText("");
            eventDetail.setVisibility(View.VISIBLE);

            cbsNetwork.setVisibility (View.GONE);

            if (Configuration.isTabletLayout()) {
                eventDetailGroup.setVisibility(View.GONE);

                for (int i = 0; i < rowIds.length; i++) {
                    for (int j = 0; j < leaderRowViews[i].length; j++)
                        leaderRowViews[i][j].setText("");
                }
            }

            network.setVisibility (View.GONE);
        }
    }
}
