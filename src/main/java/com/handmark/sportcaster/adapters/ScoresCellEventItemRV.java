/*
 * Binds one event row in a scores list. createViewForHolder inflates a card or grid layout, and
 * generateHolder wraps it in a ViewHolder that caches its views. bindToHolder then fills those
 * views from the cursor row at this item's position. Binding clears the holder, sets bFullWidth
 * and stops if the cursor is gone, then picks the pre-, mid- or post-game status and detail
 * methods of the base class by event status type. On tablet layouts the holder also carries three
 * leader rows, which buildTabletLeaders fills from the event's participants.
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
import com.handmark.data.EventsCache;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsEvent;
import com.handmark.sportcaster.R;

public class ScoresCellEventItemRV extends ScoresCellAbsEventItemRV {


    public ScoresCellEventItemRV(Cursor c, int position, int league) {
        super(c, position, league);
    }

    /**
     * The card-or-grid choice here uses the same useCards check that ViewHolder uses when it
     * applies the card background.
     */
    public static View createViewForHolder(ViewGroup parent) {
        if (useCards()) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_cell_event_card, parent, false);
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_cell_event_grid, parent, false);
    }

    /**
     * Show an arbitrary event as a list row
     */
    public void bindToHolder(ViewHolder holder, boolean isFullWidth, View.OnClickListener listener) {
        // Passing null as the update makes updateView clear every view first, so a recycled holder
        // shows nothing left over from its previous item.
        updateView(holder, isFullWidth, listener, null);
    }

    @Override
    protected void buildTabletLeaders(Object holder, boolean isWin) {
        // Acts only on this class's own holder, and only when it has a leader group, which is set
        // only on tablet layouts.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            if (vh.eventDetailGroup != null) {
                int league = getLeagueInt();
                SportsEvent event = EventsCache.getSportsEventFromCursor(cursor, position);
                if (event != null && event.getParticipantCount() > 0) {
                    vh.eventDetailGroup.setVisibility(View.VISIBLE);
                    // Fills at most three rows, since rowIds has three entries; with five
                    // participants only the first three are shown, and a null participant leaves
                    // its row blank from the reset.
                    for (int i = 0; i < event.getParticipantCount() && i < vh.rowIds.length; i++) {
                        Player p = (Player) event.getParticipantByPosition(i);
                        if (p != null) {
                            int color = (i == 0 && isWin) ? SKY_BLUE : TERTIARY;
                            setLeaderRank(league, p, vh.leaderRowViews[i][0], color);
                            setLeaderName(p, vh.leaderRowViews[i][1], color);
                        }
                    }
                }
            }
        }
    }

    private void updateView(ViewHolder vh, boolean isFullWidth, View.OnClickListener listener, TorqScoreboardUpdate update) {
        // Set before any status method runs, because those methods read it to decide whether to
        // add the longer texts.
        bFullWidth = isFullWidth;
        if (null == update) {
            vh.resetViews();
        }

        //////// RETURN EARLY if our cursor from which we're populating this entire row
        //////// may have been closed by some means.

        if (null == cursor || cursor.isClosed()) {
            return;
        }

        // Points the cursor at this item's row before the event-id column is read below.
        cursor.moveToPosition(position);

        setNetwork(vh.network, vh.cbsNetwork);

        setEventName(vh.eventName);

        checkLiveVideoEventItem(vh.liveVideo);

        int eventStatusType = getEventStatusType();
        int league = getLeagueInt();

        ///// Set inside event status element (2: pregame, 1: live, 0: postgame)
        if (2 == eventStatusType) {
            setEventStatusPreGame(vh.eventStatus, league);
            setEventDetailPreGame(vh.eventDetailGroup, vh.eventDetail);
        } else if (1 == eventStatusType) {
            setEventStatusMidGame(vh.eventStatus, league);
            setEventDetailMidGame(vh, vh.eventDetail);
        } else if (0 == eventStatusType) {
            setEventStatusPostGame(vh.eventStatus, league);
            setEventDetailPostGame(vh, vh.eventDetail);
        } else {
            // Any status type other than 2, 1 or 0 gets a label from setEventStatusOther plus the
            // mid-game detail.
            setEventStatusOther(vh.eventStatus);
            setEventDetailMidGame(vh, vh.eventDetail);
        }
        vh.root.setOnClickListener(listener);
        // Stores this item on its root view, where code holding the view can read it back with
        // getTag.
        vh.root.setTag(this);
        // The background key joins event id and league, e.g. event 123 in league L gives 123-L.
        StringBuilder key = new StringBuilder(cursor.getString(cursor.getColumnIndex("event-id")));
        key.append('-');
        key.append(getLeague());

        setViewBackground(vh.root, key.toString(), getFavorited(), eventStatusType);

    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder {
        final View root;
        final TextView eventStatus;
        final TextView eventName;
        final TextView eventDetail;
        final TextView liveVideo;
        final ImageView cbsNetwork;
        final TextView network;

        final ViewGroup eventDetailGroup;
        /**
         * Three leader row ids; leaderRowViews holds one rank view and one name view per row.
         */
        final int[] rowIds = new int[]{R.id.leader_row_1, R.id.leader_row_2, R.id.leader_row_3};
        final TextView[][] leaderRowViews = new TextView[rowIds.length][2]; // rank, name views

        ViewHolder(View v) {
            this.root = v;

            eventStatus = v.findViewById(R.id.event_status);
            eventStatus.setTypeface(Configuration.getProximaNovaRegFont());

            liveVideo = v.findViewById(R.id.live_video);
            liveVideo.setTypeface(Configuration.getProximaNovaSboldFont());

            eventName = v.findViewById(R.id.event_name);
            eventName.setTypeface(Configuration.getProximaNovaSboldFont());

            eventDetail = v.findViewById(R.id.event_detail);

            cbsNetwork = v.findViewById(R.id.cbs_network);

            // Leader rows are collected only on tablet layouts; elsewhere eventDetailGroup is null
            // and every leaderRowViews entry stays null.
            if (Configuration.isTabletLayout()) {
                eventDetailGroup = v.findViewById(R.id.event_detail_group);
                for (int i = 0; i < rowIds.length; i++) {
                    View row = v.findViewById(rowIds[i]);
                    TextView rank = row.findViewById(R.id.leader_rank);
                    rank.setTypeface(Configuration.getProximaNovaSboldFont());
                    TextView leader = row.findViewById(R.id.leader);
                    leader.setTypeface(Configuration.getProximaNovaSboldFont());
                    leaderRowViews[i][0] = rank;
                    leaderRowViews[i][1] = leader;
                }
            } else {
                eventDetailGroup = null;
            }

            network = v.findViewById(R.id.network);
            network.setTypeface(Configuration.getProximaNovaRegFont());

            if (useCards()) {
                root.findViewById(R.id.event_content).setBackgroundResource(R.drawable.list_selector_holo_dark);
            }
        }

        Context getContext() {
            return root.getContext();
        }

        /**
         * The tablet branch relies on the leader views having been collected in the constructor
         * under the same layout check.
         */
        void resetViews() {
            this.eventStatus.setText("");
            this.eventStatus.setTextColor(TERTIARY);
            this.eventName.setText("");
            this.eventDetail.setText("");
            this.eventDetail.setTypeface(Configuration.getProximaNovaRegFont());
            this.eventDetail.setVisibility(View.VISIBLE);
            this.liveVideo.setVisibility(View.GONE);
            this.cbsNetwork.setVisibility(View.GONE);

            if (Configuration.isTabletLayout()) {
                this.eventDetailGroup.setVisibility(View.INVISIBLE);
                for (int i = 0; i < rowIds.length; i++) {
                    for (int j = 0; j < leaderRowViews[i].length; j++) {
                        this.leaderRowViews[i][j].setText("");
                    }
                }
            }
            this.network.setVisibility(View.GONE);
        }
    }
}
