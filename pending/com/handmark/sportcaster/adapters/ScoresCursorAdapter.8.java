package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.LiveVideoCache;
import com.handmark.data.LiveVideoItem;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {


    protected Cursor cursor;

    /**
     * Resolved once from the application context when the adapter is created, so a theme change
     * does not update it.
     */
    protected final int mLiveColor = SportcasterApp.getAppContext().getResources().getColor(R.color.text_live);

    protected int mLeagueInt;

    protected boolean bFullWidth;

    protected int cFinalDate;
    protected int cFinalScore;
    protected int cFinalStatus;
    protected int cFutureDate;
    protected int cFutureStatus;
    protected int cFutureTV;
    protected int cFutureTeam;
    protected int cLiveInfo;
    protected int cLiveTV;
    protected int cLiveTeam;
    protected int clrAltStatus;

    protected View mParent;

    View.OnClickListener viewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onHandleViewClick(v);
        }

    };

    /**
     * Each entry holds the cursor positions of the panes shown in one list row, one per column.
     */
    protected final ArrayList<long[]> list = new ArrayList<long[]>();


    protected int columnSiteName;
    protected int columnEventName;
    protected int columnEventStatus;
    protected int columnType;
    protected int columnLocalDate;
    protected int columnRound;
    protected int columnRounds;
    protected int columnWinner;
    protected int columnEndDate;
    protected int columnPlayoff;
    protected int columnPrevWinner;
    protected int columnLeaders;
    protected int columnLeaderScore;
    protected int columns_count;
    protected int columnBreak;
    protected int columnCbsID;

    /**
     * Shared by all instances and uses the default locale, e.g. "SAT JUN 7, 2014" once
     * upper-cased.
     */
    public static final SimpleDateFormat sdfDate2 = new SimpleDateFormat(
            "EEE MMM d, yyyy");

    protected void layoutPga(ViewHolder vh, View view) {
        boolean bCheckLiveVideo = true;
        long date = cursor.getLong(columnLocalDate);
        int eventstatus = cursor.getInt(columnEventStatus);
        TextView tvEventName;
        TextView tvLeader;
        TextView tvStatus;
        // A single column reuses the team-row views to show the event: the name goes in the away
        // team slot and the leader in the home score slot. Wider layouts use the separate event
        // pane.
        if (columns_count == 1) {
            tvEventName = vh.away_team;
            tvEventName.setText(cursor.getString(columnEventName));
            vh.home_team_score.setTypeface(Configuration.getProximaNovaRegFont());
            vh.home_team_score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tvLeader = vh.home_team_score;
            vh.down_distance.setTextColor(cFinalDate);
            vh.down_distance.setVisibility(View.VISIBLE);
            vh.away_team_rank.setText("");
            vh.home_team_rank.setText("");
            vh.home_team.setText("");
            vh.down_distance.setText(cursor.getString(columnSiteName));
            tvStatus = vh.status;
        } else {
            tvStatus = vh.event_status;
            tvEventName = vh.event_name;
            tvLeader = vh.event_leader_value;
            view.findViewById(R.id.event_content).setVisibility(View.VISIBLE);
            view.findViewById(R.id.team_content).setVisibility(View.GONE);
            int parentwidth = mParent.getWidth();
            // Each pane gets an equal share of the parent width, less 8dip per column. Example at
            // 2x density, parent 1200px, 3 columns: 400 - 3*16 = 352px pane, and 352 - 32 = 320px
            // for the text. It relies on mParent already having a measured width.
            int panewidth = (parentwidth / columns_count) - (columns_count * Utils.getDIP(8));
            int tvwidth = panewidth - Utils.getDIP(16);
            String event_name = cursor.getString(columnEventName);
            setTextSize(tvEventName, event_name, tvwidth, 3, 20, 14);
            vh.event_name.setText(event_name);
        }
        switch (cursor.getInt(columnType)) {
            case 0:  // FINAL
                // Finished events never show the live video or reminder state. Every other type
                // goes through the check at the end.
                bCheckLiveVideo = false;
                tvStatus.setTextColor(cFinalStatus);
                String round, rounds;
                StringBuilder statusFinal = new StringBuilder();
                round = cursor.getString(columnRound);
                rounds = cursor.getString(columnRounds);
                // League 29 shows the start-to-end date range instead of a round number.
                if (mLeagueInt == 29) {
                    long enddate = cursor.getLong(columnEndDate);
                    statusFinal.append(Utils.formatDateLong(view.getContext(), date, false, false, false).toUpperCase()).append(" - ").append(Utils.formatDateLong(view.getContext(), enddate, false, false, false).toUpperCase()).append("  FINAL");

                    String playoff;
                    playoff = cursor.getString(columnPlayoff);
                    if (playoff != null && playoff.equals("true")) {
                        statusFinal.append("/PLAYOFF");
                    }
                } else {
                    statusFinal.append("ROUND ").append(round);
                    if (columns_count == 1) {
                        statusFinal.append(" - ");
                        // Round equal to the total round count marks the last round, shown as
                        // FINAL. In single-column mode columnRound must not be null, since equals
                        // is called on it.
                        if (round.equals(rounds)) {
                            statusFinal.append("FINAL");
                            String playoff;
                            playoff = cursor.getString(columnPlayoff);
                            if (playoff != null && playoff.equals("true")) {
                                statusFinal.append("/PLAYOFF");
                            }
                        } else {
                            statusFinal.append("COMPLETE");
                        }
                    }
                }
                tvStatus.setText(statusFinal.toString());
                vh.away_team_score.setText("");
                vh.network.setText("");
                String winner = cursor.getString(columnWinner);
                String score = cursor.getString(columnLeaderScore);
                if (score != null) {
                    winner += " (" + score + ")";
                }
                if (winner != null && winner.length() > 0) {
                    if (columns_count == 1) {
                        if (round.equals(rounds) || round.length() == 0) {
                            tvLeader.setText("Winner: " + winner);
                        } else {
                            tvLeader.setText("Leader: " + winner);
                        }
                        tvLeader.setTextColor(cFinalScore);
                    } else {
                        tvLeader.setText("1. " + winner);
                        ThemeHelper.setAccentTextColor(tvLeader);
                    }
                } else
                    tvLeader.setText("");
                if (columns_count == 1) {
                    ThemeHelper.setTertiaryTextColor(tvEventName);
                } else {
                    ThemeHelper.setPrimaryTextColor(tvEventName);
                }
                setViewBackground(view, 0);
                break;
            case 1: // LIVE
                StringBuilder statusLive = new StringBuilder();
                statusLive.append("ROUND ").append(cursor.getString(columnRound));
                if (columns_count == 1) {
                    // The break column is compared to the string "true" and must be non-null for
                    // live single-column rows.
                    if (cursor.getString(columnBreak).equals("true")) {
                        statusLive.append(" - COMPLETE");
                    } else {
                        statusLive.append(" - IN PROGRESS");
                    }
                    // Event status 7 adds a DELAYED marker to the live status.
                    if (eventstatus == 7) {
                        statusLive.append("  DELAYED");
                    }
                }
                ThemeHelper.setLiveTextColor(tvStatus);
                tvStatus.setText(statusLive.toString());
                vh.away_team_score.setText("");
                vh.network.setTextColor(cLiveTV);
                vh.network.setText(getFirstTvChannel());
                String leaders = cursor.getString(columnLeaders);
                if (leaders != null && leaders.length() > 0) {
                    if (columns_count == 1) {
                        tvLeader.setText("Leader: " + leaders);
                        tvLeader.setTextColor(cLiveTeam);
                    } else {
                        ThemeHelper.setPrimaryTextColor(tvLeader);
                        tvLeader.setText("1. " + leaders);
                    }
                } else {
                    tvLeader.setText("");
                }
                if (columns_count == 1) {
                    tvEventName.setTextColor(cLiveInfo);
                } else {
                    ThemeHelper.setPrimaryTextColor(tvEventName);
                }
                setViewBackground(view, 1);
                break;
            case 2:  // UPCOMING
                vh.network.setText(getFirstTvChannel());
                vh.network.setTextColor(cFutureTV);
                StringBuilder s = new StringBuilder();
                if (mLeagueInt == 29) {
                    long enddate = cursor.getLong(columnEndDate);
                    s.append(Utils.formatDateLong(view.getContext(), date, false, false, false).toUpperCase())
                            .append(" - ").append(Utils.formatDateLong(view.getContext(), enddate, false, false, false).toUpperCase());
                } else {
                    s.append("ROUND ").append(cursor.getString(columnRound));
                    s.append(" - ").append(Utils.formatTime(view.getContext(), date, false).toUpperCase());
                }
                tvStatus.setTextColor(cFutureStatus);
                tvStatus.setText(s.toString());
                vh.away_team_score.setText("");
                tvLeader.setText("");
                if (columns_count == 1) {
                    String prevwinner = cursor.getString(columnPrevWinner);
                    if (prevwinner != null && prevwinner.trim().length() > 0) {
                        tvLeader.setText("Previous Winner: " + prevwinner);
                    }
                    tvLeader.setTextColor(cFutureTeam);
                    tvEventName.setTextColor(cFutureDate);
                } else {
                    ThemeHelper.setPrimaryTextColor(tvEventName);
                }
                setViewBackground(view, 2);
                break;
            case 3:  // postponed, rescheduled, canceled or suspended
                vh.away_team_score.setText("");
                vh.network.setText("");
                String leader = cursor.getString(columnLeaders);
                if (leader != null && leader.length() > 0) {
                    if (columns_count == 1) {
                        tvLeader.setTypeface(Configuration.getProximaNovaRegFont());
                        tvLeader.setText("Leader: " + leader);
                    } else {
                        ThemeHelper.setAccentTextColor(tvLeader);
                        tvLeader.setText("1. " + leader);
                    }
                } else {
                    tvLeader.setText("");
                }
                // Only statuses 4, 5, 6 and 10 set a label. Any other status leaves tvStatus with
                // the text it already had.
                switch (eventstatus) {
                    case 4:
                        // The long is formatted as epoch milliseconds, using the device's default
                        // locale and time zone.
                        tvStatus.setText(sdfDate2.format(date).toUpperCase() + "  POSTPONED");
                        break;
                    case 5:
                        tvStatus.setText(sdfDate2.format(date).toUpperCase() + "  RESCHEDULED");
                        break;
                    case 6:
                        tvStatus.setText(sdfDate2.format(date).toUpperCase() + "  CANCELED");
                        break;
                    case 10:
                        tvStatus.setText(sdfDate2.format(date).toUpperCase() + "  SUSPENDED");
                        break;
                }
                tvStatus.setTextColor(clrAltStatus);
                if (columns_count == 1) {
                    tvEventName.setTextColor(cFutureDate);
                } else {
                    ThemeHelper.setPrimaryTextColor(tvEventName);
                }
                setViewBackground(view, 3);
                break;
        }
        if (bCheckLiveVideo) {
            checkLiveVideoEventItem(vh, view, true);
        }
    }

    /**
     * Shrinks the text one dip at a time, starting at largetextsize, until a StaticLayout at
     * tvwidth wraps to no more than maxlines. At smalltextsize it stops and keeps that size even
     * if the text still overflows. For 20 down to 14 that is at most seven layout passes.
     */
    protected void setTextSize(TextView tv, String text, int tvwidth, int maxlines, int largetextsize, int smalltextsize) {
        // The size must be applied before measuring, because the StaticLayout measures with the
        // view's own paint and so picks up its current text size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largetextsize);
        StaticLayout sl = new StaticLayout(text, tv.getPaint(),
                tvwidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, true);

        int lineCount = sl.getLineCount();
        if (lineCount > maxlines) {
            if (largetextsize > smalltextsize) {
                setTextSize(tv, text, tvwidth, maxlines, largetextsize - 1, smalltextsize);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smalltextsize);
            }
        }
    }


    protected int mScreenWidth;

    /**
     * Picks the event-pane views or the team-row views. It changes them only when a cached video
     * exists for this row's CBS id on the same day as the event. Otherwise their state is left as
     * it was.
     */
    protected void checkLiveVideoEventItem(ViewHolder vh, View view, boolean useEventContent) {

        TextView textview = vh.network;
        ImageView liveiconview = vh.livevideo_icon;
        if (useEventContent) {
            textview = vh.event_livetext;
            liveiconview = vh.event_liveicon;
        }

        Context context = view.getContext();

        LiveVideoItem video = LiveVideoCache.getInstance().getItemForEvent(cursor.getString(columnCbsID));
        if (video != null) {
            if (video.isSameDay(cursor.getLong(columnLocalDate))) {
                if (video.isLive()) {
                    // Panes that are not full width on screens up to 480 wide get the shorter
                    // label.
                    if (!bFullWidth && mScreenWidth <= 480)
                        textview.setText("WATCH");
                    else
                        textview.setText("WATCH LIVE");

                    textview.setTypeface(Configuration.getProximaNovaSboldFont());
                    textview.setTextColor(mLiveColor);

                    if (ThemeHelper.isDarkTheme()) {
                        liveiconview.setImageResource(R.drawable.av_play_over_video_dk);
                    } else {
                        liveiconview.setImageResource(R.drawable.av_play_over_video_lt);
                    }
                    liveiconview.setVisibility(View.VISIBLE);
                } else {
                    // For a scheduled but not yet live video, the reminder toggle is shown, except
                    // on Amazon distribution where the label and icon are cleared.
                    if (!BillingUtils.isAmazonDistribution(context)) {
                        textview.setTypeface(Configuration.getProximaNovaSboldFont());
                        textview.setTextColor(mLiveColor);
                        textview.setText("WATCH");

                        if (video.isReminderSet()) {
                            liveiconview.setImageResource(R.drawable.ic_remind_on);
                        } else {
                            liveiconview.setImageResource(R.drawable.ic_remind_of);
                        }
                        liveiconview.setVisibility(View.VISIBLE);
                    } else {
                        liveiconview.setVisibility(View.GONE);
                        textview.setText("");
                    }
                }
            }
        }
    }

    protected ViewHolder clearPane(View view) {
        ViewHolder vh = (ViewHolder) view.getTag();
        try {
            // A pane that last showed video has a different child tree. It is emptied and
            // re-inflated with the scores layout, and the holder is dropped so every view
            // reference is looked up again.
            if (vh != null && vh.isVideo && view instanceof ViewGroup) {
                ViewGroup pane = (ViewGroup) view;
                pane.removeAllViews();
                if (useCards(view.getContext())) {
                    // Inflated with attachToRoot false so the CardView is returned itself and can
                    // have its background cleared before it is added.
                    CardView newCard = (CardView) LayoutInflater.from(view.getContext()).inflate(R.layout.scores_list_item, pane, false);
                    newCard.setBackgroundDrawable(null);
                    pane.addView(newCard);
                } else {
                    LayoutInflater.from(view.getContext()).inflate(R.layout.scores_list_item_grid, pane, true);
                }
                vh = null;
            }
            if (vh == null) {
                vh = new ViewHolder();
                view.setTag(vh);

                vh.away_logo = (ImageView) view.findViewById(R.id.away_logo);
                vh.home_logo = (ImageView) view.findViewById(R.id.home_logo);
                vh.away_team = (TextView) view.findViewById(R.id.away_team);
                vh.away_team.setTypeface(Configuration.getProximaNovaSboldFont());
                vh.away_team_score = (TextView) view.findViewById(R.id.away_team_score);
                vh.away_team_score.setTypeface(Configuration.getProximaNovaSboldFont());
                vh.away_team_record = (TextView) view.findViewById(R.id.away_team_record);
                vh.away_team_record.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_team_rank = (TextView) view.findViewById(R.id.away_team_rank);
                vh.away_team_rank.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_team = (TextView) view.findViewById(R.id.home_team);
                vh.home_team.setTypeface(Configuration.getProximaNovaSboldFont());
                vh.home_team_score = (TextView) view.findViewById(R.id.home_team_score);
                vh.home_team_score.setTypeface(Configuration.getProximaNovaSboldFont());
                vh.home_team_record = (TextView) view.findViewById(R.id.home_team_record);
                vh.home_team_record.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_team_rank = (TextView) view.findViewById(R.id.home_team_rank);
                vh.home_team_rank.setTypeface(Configuration.getProximaNovaRegFont());
                vh.moneyline = (TextView) view.findViewById(R.id.moneyline);
                vh.moneyline.setTypeface(Configuration.getProximaNovaRegFont());
                vh.lineunder = (TextView) view.findViewById(R.id.lineunder);
                vh.lineunder.setTypeface(Configuration.getProximaNovaRegFont());

                vh.status = (TextView) view.findViewById(R.id.status);
                vh.status.setTypeface(Configuration.getProximaNovaRegFont());
                vh.network = (TextView) view.findViewById(R.id.network);
                vh.network.setTypeface(Configuration.getProximaNovaRegFont());
                vh.down_distance = (TextView) view.findViewById(R.id.down_distance);
                vh.down_distance.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_possession = (ImageView) view.findViewById(R.id.away_possession);
                vh.home_possession = (ImageView) view.findViewById(R.id.home_possession);

                vh.livevideo_icon = (ImageView) view.findViewById(R.id.livevideo_icon);

                // On phones below 240 ydpi, outside full-width mode, logos are shrunk to 28dip
                // squares.
                if (!mIsTabletDevice && !bFullWidth && Configuration.getYDPI() < 240) {
                    vh.away_logo.getLayoutParams().width = Utils.getDIP(28);
                    vh.away_logo.getLayoutParams().height = Utils.getDIP(28);
                    vh.home_logo.getLayoutParams().width = Utils.getDIP(28);
                    vh.home_logo.getLayoutParams().height = Utils.getDIP(28);
                }

                vh.event_status = (TextView) view.findViewById(R.id.event_status);
                vh.event_status.setTypeface(Configuration.getProximaNovaRegFont());
                vh.event_livetext = (TextView) view.findViewById(R.id.event_livetext);
                vh.event_livetext.setTypeface(Configuration.getProximaNovaRegFont());
                vh.event_liveicon = (ImageView) view.findViewById(R.id.event_liveicon);
                vh.event_icon = (ImageView) view.findViewById(R.id.event_icon);
                vh.event_name = (TextView) view.findViewById(R.id.event_name);
                vh.event_name.setTypeface(Configuration.getProximaNovaRegFont());
                vh.event_leader_value = (TextView) view.findViewById(R.id.event_leader_value);
                vh.event_leader_value.setTypeface(Configuration.getProximaNovaRegFont());
            }
            vh.away_logo.setVisibility(View.GONE);
            vh.home_logo.setVisibility(View.GONE);
            vh.away_team_rank.setVisibility(View.GONE);
            vh.home_team_rank.setVisibility(View.GONE);
            vh.away_team_record.setVisibility(View.GONE);
            vh.home_team_record.setVisibility(View.GONE);

            vh.away_possession.setVisibility(View.GONE);
            vh.home_possession.setVisibility(View.GONE);
            vh.down_distance.setVisibility(View.GONE);

            vh.livevideo_icon.setVisibility(View.GONE);

            vh.moneyline.setText("");
            vh.lineunder.setText("");

            vh.network.setTypeface(Configuration.getProximaNovaRegFont());
            // layoutPga and the PGA case 3 switch some views to the regular font. Recycled views
            // must get the semibold typeface back here, or a team row would inherit that font.
            vh.away_team_score.setTypeface(Configuration.getProximaNovaSboldFont());
            vh.home_team_score.setTypeface(Configuration.getProximaNovaSboldFont());

            View clickableView = view;
            // In card mode both panes get the holder as tag and the click listeners. The first
            // assignment covers team_content, and the shared code below then covers event_content.
            if (useCards(view.getContext())) {
                clickableView = view.findViewById(R.id.team_content);
                clickableView.setVisibility(View.VISIBLE);
                clickableView.setTag(vh);
                clickableView.setOnClickListener(viewClickListener);
                // League 33 rows get no long-click handler.
                if (mLeagueInt != 33)
                    clickableView.setOnLongClickListener(viewLongClickListener);
                clickableView = view.findViewById(R.id.event_content);
                clickableView.setVisibility(View.GONE);
            }

            clickableView.setTag(vh);
            clickableView.setOnClickListener(viewClickListener);

            if (mLeagueInt != 33)
                clickableView.setOnLongClickListener(viewLongClickListener);

            // The team pane is the default. Multi-column event layouts flip these two visibilities
            // again after this call.
            view.findViewById(R.id.event_content).setVisibility(View.GONE);
            view.findViewById(R.id.team_content).setVisibility(View.VISIBLE);

            vh.view = view;
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }
        return vh;
    }

    public class ViewHolder {
        ImageView away_logo;
        ImageView home_logo;
        TextView away_team;
        TextView away_nickname;
        TextView away_team_score;
        TextView away_team_record;
        TextView away_team_rank;
        TextView home_team;
        TextView home_nickname;
        TextView home_team_score;
        TextView home_team_record;
        TextView home_team_rank;
        TextView status;
        TextView network;
        TextView event_desc;
        TextView down_distance;
        ImageView away_possession;
        ImageView home_possession;
        ImageView event_icon;
        ImageView event_liveicon;
        TextView event_livetext;
        TextView event_status;
        TextView event_name;
        TextView event_site;
        TextView event_leader_label;
        TextView event_leader_value;

        ImageView livevideo_icon;
        ImageView video_reminder;

        TextView moneyline;
        TextView lineunder;

        public String cbsId;
        public long index;

        public boolean isAnimating;

        boolean isVideo;
        View view;

    }

    /**
     * Returns ten slots for the row at pos, or null if the cursor is missing, closed or empty. It
     * moves the cursor. For motor racing and league 29 only slots 0, 1, 2, 5, 6 and 7 are filled.
     * Slot 2 then holds the previous winner, read through the cached column index.
     */
    public String[] getData(int pos) {
        if (cursor == null || cursor.isClosed() || cursor.getCount()==0)
            return null;
        cursor.moveToPosition(pos);
        String[] s = new String[10];
        s[0] = cursor.getString(cursor.getColumnIndex("date"));
        s[5] = cursor.getString(cursor.getColumnIndex("league"));
        s[6] = cursor.getString(cursor.getColumnIndex("event-key"));
        s[7] = cursor.getString(cursor.getColumnIndex("event-id"));
        if (Constants.isMotorRacing(Constants.leagueFromCode(s[5]))
                || (Constants.leagueFromCode(s[5]) == 29)) {
            s[1] = cursor.getString(cursor.getColumnIndex("event-name"));
            s[2] = cursor.getString(columnPrevWinner);
            return s;
        }
        s[1] = cursor.getString(cursor.getColumnIndex("away_team"));
        s[2] = cursor.getString(cursor.getColumnIndex("home_team"));
        s[3] = cursor.getString(cursor.getColumnIndex("away"));
        s[4] = cursor.getString(cursor.getColumnIndex("home"));
        s[8] = cursor.getString(cursor.getColumnIndex("away_team_rank"));
        s[9] = cursor.getString(cursor.getColumnIndex("home_team_rank"));

        return s;
    }

    /**
     * Returns the CBS ids of up to three panes in a grid row, in column order. It returns null for
     * a closed cursor or a row out of range, and when the first position is above 1000. It moves
     * the cursor.
     */
    public ArrayList<String> getIdsAtRow(int row) {
        ArrayList<String> ids = null;
        if (cursor == null || cursor.isClosed())
            return null;
        if (list != null && row >= 0 && row < list.size()) {
            long[] data = list.get(row);
            if (data.length >= 1) {
                long cursorPos = data[0];
                if (cursorPos <= 1000) {
                    ids = new ArrayList<String>(3);
                    cursor.moveToPosition((int) cursorPos);
                    ids.add(cursor.getString(columnCbsID));
                    if (data.length > 1) {
                        cursor.moveToPosition((int) data[1]);
                        ids.add(cursor.getString(columnCbsID));
                    }
                    if (data.length > 2) {
                        cursor.moveToPosition((int) data[2]);
                        ids.add(cursor.getString(columnCbsID));
                    }
                }
            }
        }
        return ids;
    }

}
