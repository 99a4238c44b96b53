package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapts a scores cursor into list entries. Each entry in list is one of: a day or month header, a
 * league-leaders marker, or a group of one to three cursor positions drawn side by side.
 */
@SuppressLint("CutPasteId")
public class ScoresCursorAdapter extends AbsBaseAdapter {
    public static final SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE, MMMM d");
    public static final SimpleDateFormat sdfMonth = new SimpleDateFormat("MMMM");

    protected Cursor cursor;
    protected int mLeagueInt;
    protected int columnLocalDate;
    protected int columnLeague;
    protected int columnCbsID;
    protected int columns_count;
    protected boolean bMonthSeparator;
    protected int columnEventStatus;

    protected int cFinalTeam;
    protected int cFinalStatus;
    protected int cFinalRank;
    protected int cFinalRecord;

    protected LeagueLeaders mLeagueLeaders;
    protected View mParent;

    /**
     * Each entry is a long[]. Length one with a value above 1000 is a header date in millis, and
     * Long.MAX_VALUE is the league-leaders marker. Length one with a value of 1000 or less is a
     * cursor position on its own row. Length two or three holds cursor positions, with -1 marking
     * an empty pane.
     */
    protected final ArrayList<long[]> list = new ArrayList<long[]>();
    protected final Object csLock = new Object();
    int leagueLeadersPos = 0;
    boolean addedLeagueLeaders = false;
    private final HashMap<String, SectionHeader> headerMap = new HashMap<String, SectionHeader>();


    /**
     * Rebuilds list from cursor rows startPosition up to, but not including, endPosition. Returns
     * the list index where the first row whose status is not 3, 4 or 6 lands, or -1 when there is
     * no such row or the cursor is null or cannot reach startPosition. Rows are expected in
     * ascending date order.
     */
    public int updateActiveBucket(int nSegmentationType, int startPosition, int endPosition) {

        int firstIndexOfToday = -1;
        synchronized (csLock) {
            list.clear();

            // list is already cleared at this point, so an early return leaves the adapter empty.
            if ((cursor == null) || (!cursor.moveToPosition(startPosition))) {
                return -1;
            }

            // The first row is compared against Utils.MinimumDate, so it opens a header unless it
            // shares that day or month.
            long date_old = Utils.MinimumDate.getTime();
            int headers = 0;

            // Cursor positions of the columns in the row being built.
            int index1 = -1;
            int index2 = -1;
            int index3 = -1;

            // This flag is only ever set here, never cleared, so it stays on for later calls.
            if (Constants.isMotorRacing(mLeagueInt) || mLeagueInt == 29) {
                bMonthSeparator = true;
            }

            leagueLeadersPos = 0;
            while (cursor.getPosition() < endPosition) {
                int status = cursor.getInt(columnEventStatus);
                int league = cursor.getInt(columnLeague);
                // list.size() is taken before this row's entries are added, so it is the index the
                // next entry will occupy.
                if (firstIndexOfToday == -1 && status != 3 && status != 6 && status != 4) {
                    firstIndexOfToday = list.size();
                }
                // Points one past the next entry. It stays 0 when no 980 row is present, which
                // puts the leaders marker at the top.
                if (league == 980) {
                    leagueLeadersPos = list.size() + 1;
                }

                boolean bAddHeader = false;
                long curr_date = 0;
                if (nSegmentationType == 1) {
                    curr_date = cursor.getLong(columnLocalDate);
                    bAddHeader = Utils.isSameDay(curr_date, date_old) == false;
                    // A date going backwards is only logged. The row is still placed and starts a
                    // new header.
                    if (bAddHeader && (curr_date < date_old)) {
                        Diagnostics.e(TAG(), "Possible scores data corruption detected!");
                    }
                    date_old = curr_date;
                } else if (bMonthSeparator) {
                    curr_date = cursor.getLong(columnLocalDate);
                    bAddHeader = Utils.isSameMonth(curr_date, date_old) == false;
                    date_old = curr_date;
                }

                // Groups rows into triples. For example, with positions 10 to 14 on one day and
                // endPosition 15, this gives header, {10,11,12}, {13,14,-1}. A 980 row always
                // breaks the group and takes an entry of its own.
                if (columns_count == 3) {
                    if (bAddHeader) {
                        // A header must not split a group, so a partly filled group is flushed
                        // first. Its unset slots are already -1.
                        if (index1 != -1) {
                            long[] items = new long[3];
                            items[0] = index1;
                            items[1] = index2;
                            items[2] = index3;
                            list.add(items);
                            index1 = index2 = index3 = -1;
                        }

                        list.add(new long[]{curr_date});
                        headers++;
                    }

                    // The while loop stops at endPosition, so a group that is still open on the
                    // last row must be flushed here or it would be lost.
                    if (index1 == -1 || bAddHeader) {
                        index1 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // index1 gets a row of its own
                            long[] items = {index1};
                            list.add(items);
                            index1 = -1;
                        } else {

                            // Verify this is the end of the cursor
                            if (cursor.isLast() || index1 == endPosition - 1) {
                                long[] items = new long[3];
                                items[0] = index1;
                                items[1] = -1;
                                items[2] = -1;
                                list.add(items);
                                index1 = index2 = index3 = -1;
                            }
                        }
                    } else if (index2 == -1) {
                        index2 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // Close the row holding index1 by padding it with -1, then give index2 a row of its own
                            long[] items = {index1, -1, -1};
                            list.add(items);
                            long[] items2 = {index2};
                            list.add(items2);
                            index1 = index2 = -1;
                        } else {

                            // Verify this is the end of the cursor
                            if (cursor.isLast() || index2 == endPosition - 1) {
                                long[] items = new long[3];
                                items[0] = index1;
                                items[1] = index2;
                                items[2] = -1;
                                list.add(items);
                                index1 = index2 = index3 = -1;
                            }
                        }
                    } else if (index3 == -1) {
                        index3 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // Close the row holding index1, index2 by padding it with -1, then give index3 a row of its own
                            long[] items = {index1, index2, -1};
                            list.add(items);
                            long[] items2 = {index3};
                            list.add(items2);
                        } else {
                            long[] items = new long[3];
                            items[0] = index1;
                            items[1] = index2;
                            items[2] = index3;
                            list.add(items);
                        }

                        // A full triple has been written, so the next row starts a new group.
                        index1 = index2 = index3 = -1;
                    }
                } else if (columns_count == 2) {

                    // Same rule as the three-column case: flush the open pair before the header.
                    if (bAddHeader) {
                        if (index1 != -1) {
                            long[] items = new long[2];
                            items[0] = index1;
                            items[1] = index2;
                            list.add(items);
                            index1 = index2 = index3 = -1;
                        }

                        list.add(new long[]{curr_date});
                        headers++;
                    }

                    if (index1 == -1 || bAddHeader) {
                        index1 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // index1 gets a row of its own
                            long[] items = {index1};
                            list.add(items);
                            index1 = -1;
                        } else {

                            // Verify this is the end of the cursor
                            if (cursor.isLast() || index1 == endPosition - 1) {
                                long[] items = {index1, -1};
                                list.add(items);
                                index1 = index2 = index3 = -1;
                            }
                        }
                    } else if (index2 == -1) {
                        index2 = cursor.getPosition();
                        if (requireSingleRow(league)) {
                            // Close the row holding index1 by padding it with -1, then give index2 a row of its own
                            long[] items = {index1, -1};
                            list.add(items);
                            long[] items2 = {index2};
                            list.add(items2);
                        } else {
                            list.add(new long[]{index1, index2});
                        }

                        index1 = index2 = index3 = -1;
                    }

                } else {
                    // With any other column count, every row gets its own entry.
                    if (bAddHeader) {
                        list.add(new long[]{curr_date});
                        headers++;
                    }
                    list.add(new long[]{cursor.getPosition()});
                }

                if (!cursor.moveToNext()) {
                    break;
                }
            }

            // League 95 shows no header when there is only one
            if (headers == 1 && (list.size() > 0) && (mLeagueInt == 95)) {
                // Only the first entry is removed, and only when it is a header.
                int position = 0;
                long[] data = list.get(position);
                if ((data.length == 1) && (data[0] > 1000)) {
                    list.remove(position);
                }
            }

            // The marker is inserted after the list is built, so every index after
            // leagueLeadersPos shifts by one.
            if (addedLeagueLeaders) {
                if (list.size() > leagueLeadersPos) {
                    list.add(leagueLeadersPos, new long[]{Long.MAX_VALUE});
                } else {
                    list.add(new long[]{Long.MAX_VALUE});
                }
            }

            return firstIndexOfToday;
        }
    }

    /**
     * Subclasses may widen this. A row that needs a single row never shares a list entry with
     * other games.
     */
    protected boolean requireSingleRow(int league) {
        return (league == 980);
    }


    /**
     * No position is selectable as a list item. Taps are handled by listeners on the individual
     * panes.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }


    /**
     * Falls back to the base count while list is empty, for example before the first bucket
     * update.
     */
    @Override
    public int getCount() {
        synchronized (csLock) {
            return list.size() > 0 ? list.size() : super.getCount();
        }
    }

    /**
     * Must stay above the highest value returned by getItemViewType, which uses 0 to 3. Android
     * requires each view type to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Returns 0 when there is nothing to bind, 3 for the leaders marker, and 2 for a lone 980 row.
     * Everything else is 1, including headers and grouped rows.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        synchronized (csLock) {
            if ((list.size() == 0) || (cursor == null) || cursor.isClosed()) {
                return 0;
            }
            if ((position < 0) || (position >= list.size())) {
                return type;
            }
            long[] data = list.get(position);
            if (data.length == 1) {
                if (data[0] > 1000) {
                    if (data[0] == Long.MAX_VALUE) {
                        return 3;
                    }
                } else {
                    // Moves the shared cursor as a side effect. This is done under csLock.
                    cursor.moveToPosition((int) data[0]);
                    int league = cursor.getInt(columnLeague);
                    if (league == 980) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }
            }
        }
        return type;
    }

    /**
     * The chosen layout depends on a preference and on tablet mode, so it can change between
     * calls.
     */
    protected int getItemLayoutId() {
        return useCards(SportcasterApp.getAppContext()) ? R.layout.scores_list_item_joined : R.layout.scores_list_item_joined_grid;
    }


    /**
     * Draws one list entry. Headers and the leaders marker return early. Otherwise each pane is
     * bound from its own cursor position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if ((position <= (list.size() - 1)) && (cursor != null) && (!cursor.isClosed())) {
            mParent = parent;
            long[] data;
            synchronized (csLock) {
                data = list.get(position);
            }
            if (data.length == 1) {
                // The leaders marker is drawn by mLeagueLeaders only when that object exists.
                if (data[0] == Long.MAX_VALUE && mLeagueLeaders != null) {
                    Diagnostics.v("LeagueLeaders", "getView " + mLeagueLeaders);
                    return mLeagueLeaders.getView(convertView, parent);
                } else if (data[0] > 1000) {
                    String sHeader = "";
                    // Month mode wins even when nSegmentationType produced day headers.
                    if (bMonthSeparator) {
                        sHeader = sdfMonth.format(data[0]).toUpperCase();
                    } else if (Utils.isToday(data[0])) {
                        sHeader = "TODAY";
                    } else {
                        sHeader = sdfDate.format(data[0]).toUpperCase();
                    }
                    SectionHeader header;
                    // One SectionHeader is kept per label text, so every entry with the same label
                    // reuses the same object.
                    if (!headerMap.containsKey(sHeader)) {
                        header = new SectionHeader(sHeader, true);
                        headerMap.put(sHeader, header);
                    } else {
                        header = headerMap.get(sHeader);
                    }

                    return header.getView(convertView, parent);
                }
            }


            // For grouped entries, data[0] is the first pane's row. Its league decides between the
            // single 980 layout and the pane layout.
            cursor.moveToPosition((int) data[0]);
            int league = cursor.getInt(columnLeague);
            if (league == 980) {
                // A recycled view is reused only if it carries the 980 content id. Otherwise a
                // fresh one is inflated.
                if ((convertView == null) || (convertView.getId() != R.id.northstar_content)) {
                    if (useCards(parent.getContext())) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_northstar_card, parent, false);
                    } else {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_northstar_row, parent, false);
                    }
                }
                layoutNorthStar(convertView, position);
            } else {
                // The layout id is stored as the view id so that a recycled view from the other
                // layout variant is discarded after useCards changes.
                if ((convertView == null) || (convertView.getId() != getItemLayoutId())) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
                    convertView.setId(getItemLayoutId());
                }

                // Panes beyond the entry length are hidden before binding. The loop below may
                // still mark them INVISIBLE.
                if (data.length == 1) {
                    View pane = convertView.findViewById(R.id.pane2);
                    if (pane != null) pane.setVisibility(View.GONE);
                    pane = convertView.findViewById(R.id.pane3);
                    if (pane != null) pane.setVisibility(View.GONE);
                } else if (data.length == 2) {
                    View pane = convertView.findViewById(R.id.pane2);
                    if (pane != null) pane.setVisibility(View.VISIBLE);
                    pane = convertView.findViewById(R.id.pane3);
                    if (pane != null) pane.setVisibility(View.GONE);
                } else if (data.length == 3) {
                    View pane = convertView.findViewById(R.id.pane2);
                    if (pane != null) pane.setVisibility(View.VISIBLE);
                    pane = convertView.findViewById(R.id.pane3);
                    if (pane != null) pane.setVisibility(View.VISIBLE);
                } else {
                    Diagnostics.e(TAG(), "getView(), invalid data.length.");
                }

                for (int i = 0; i < columns_count; ++i) {
                    View view = null;
                    if (i == 0) view = convertView.findViewById(R.id.pane1);
                    else if (i == 1) view = convertView.findViewById(R.id.pane2);
                    else view = convertView.findViewById(R.id.pane3);

                    if (i >= data.length) {
                        Diagnostics.e(TAG(), "i >= data.length");
                        if (view != null) view.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    // A -1 slot uses INVISIBLE rather than GONE, so the pane keeps its width and
                    // the filled panes stay aligned with other rows.
                    if (data[i] == -1) {
                        if (view != null) view.setVisibility(View.INVISIBLE);
                        continue;
                    }

                    cursor.moveToPosition((int) data[i]);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);

                        ViewHolder vh = null;

                        league = cursor.getInt(columnLeague);
                        // Live video panes swap their content for a dedicated layout. A pane
                        // already showing video keeps its holder, and any other pane is cleared
                        // and re-inflated.
                        if (league == 93) {
                            boolean reset = true;
                            if (view.getTag() instanceof ViewHolder) {
                                vh = (ViewHolder) view.getTag();
                                if (!vh.isVideo) {
                                    vh = clearPane(view);
                                } else {
                                    reset = false;
                                }
                            }
                            ViewGroup viewGroup = (ViewGroup) view;
                            if (reset) {
                                viewGroup.removeAllViews();
                                vh = new ViewHolder();
                                LayoutInflater.from(parent.getContext()).inflate(R.layout.scores_livevideo_item, viewGroup, true);
                                viewGroup.setTag(vh);
                                vh.video_reminder = (ImageView) viewGroup.findViewById(R.id.livevideo_icon);
                            }
                            // A long-click listener left over from another pane type is removed. A
                            // click then opens the live video.
                            viewGroup.setOnLongClickListener(null);
                            vh.index = data[i];
                            vh.isVideo = true;
                            layoutLiveVideo(vh, viewGroup);
                            viewGroup.setOnClickListener(livevideoClickListener);
                        } else {
                            // A non-video pane gets a fresh holder from clearPane, then the league
                            // picks the binder.
                            vh = clearPane(view);
                            vh.index = data[i];
                            if (Constants.isMotorRacing(league)) {
                                layoutMotorRacing(vh, view);
                            } else if (league == 29) {
                                layoutPga(vh, view);
                            } else if (league == 93) {
                                layoutLiveVideo(vh, view);
                            } else if (Constants.isSoccerLeague(league)) {
                                layoutSoccer(vh, view);
                            } else if (league == 2) {
                                layoutHockey(vh, view);
                            } else if (league == 3) {
                                layoutBaseball(vh, view);
                            } else if ((league == 4) || (league == 5)) {
                                layoutBasketball(vh, view);
                            } else if ((league == 0) || (league == 1) || (league == 33)) {
                                layoutFootball(vh, view);
                            }
                            vh.cbsId = cursor.getString(columnCbsID);
                        }
                    }

                }
            }
            return convertView;
        } else {
            // Reached when position is past list or the cursor is null or closed. The base adapter
            // supplies the view.
            Diagnostics.e(TAG(), "getView(), invalid view or cursor closed. position=" + position);
            Diagnostics.e(TAG(), "getItemViewType()=" + getItemViewType(position));

            View v = super.getView(position, convertView, parent);

            return v;
        }
    }

    /**
     * Cards are used when the scores theme preference is 2, or always on tablet layouts.
     */
    protected boolean useCards(Context c) {
        return Preferences.getScoresLayoutTheme(c) == 2 || Configuration.isTabletLayout();
    }

    /**
     * Per-pane state, stored as the pane's tag. index is the cursor position the pane shows.
     */
    public class ViewHolder {
        public long index;
        public boolean isAnimating;
        View view;
        public String cbsId;
        /**
         * Marks a pane inflated with the live video layout. Only live video rows may reuse it.
         */
        boolean isVideo;
        ImageView event_icon;
        TextView event_name;
        ImageView livevideo_icon;
        TextView event_livetext;
        ImageView event_liveicon;
        ImageView video_reminder;

        TextView event_desc;

        TextView network;
        TextView moneyline;

        TextView status;
        TextView lineunder;
        TextView event_site;
        TextView event_status;

        ImageView away_logo;
        ImageView home_logo;
        TextView away_team;
        TextView home_team;
        TextView away_team_score;
        TextView home_team_score;
        TextView away_team_rank;
        TextView home_team_rank;
        TextView away_team_record;
        TextView home_team_record;
        TextView away_nickname;
        TextView home_nickname;
        ImageView away_possession;
        ImageView home_possession;

        TextView event_leader_label;
        TextView event_leader_value;

        TextView down_distance;
    }

    /**
     * Colours a finished game. The higher score gets the accent colour, and a tie leaves both
     * scores in the primary colour. When incAndDraw is true, or a nickname view is absent, each
     * team name is shown alone at the larger size and the nickname is hidden.
     */
    protected void layoutTypePostEvent(ViewHolder vh, View view, int scoreAway, int scoreHome, boolean incAndDraw) {

        boolean awayWinner = scoreAway > scoreHome;
        boolean homeWinner = scoreHome > scoreAway;

        vh.status.setTextColor(cFinalStatus);
        if (awayWinner) {
            ThemeHelper.setAccentTextColor(vh.away_team_score);
            ThemeHelper.setPrimaryTextColor(vh.home_team_score);
            // With a nickname, the team name shrinks to 14 dip on large devices and 16 dip on
            // xlarge ones. mIsLargeDevice is checked first, so it wins if both flags are set.
            if ((vh.away_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.away_team.setTextColor(cFinalTeam);
                vh.away_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_nickname.setTextColor(cFinalTeam);
                vh.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.away_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.away_nickname != null) {
                    vh.away_nickname.setVisibility(View.GONE);
                }
                vh.away_team.setTextColor(cFinalTeam);
            }


            if ((vh.home_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.home_team.setTextColor(cFinalTeam);
                vh.home_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_nickname.setTextColor(cFinalTeam);
                vh.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.home_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.home_nickname != null) {
                    vh.home_nickname.setVisibility(View.GONE);
                }
                vh.home_team.setTextColor(cFinalTeam);
            }

            vh.away_team_rank.setTextColor(cFinalRank);
            vh.home_team_rank.setTextColor(cFinalRank);
            vh.away_team_record.setTextColor(cFinalRecord);
            vh.home_team_record.setTextColor(cFinalRecord);
        } else if (homeWinner) {
            ThemeHelper.setAccentTextColor(vh.home_team_score);
            ThemeHelper.setPrimaryTextColor(vh.away_team_score);

            if ((vh.away_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.away_team.setTextColor(cFinalTeam);
                vh.away_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_nickname.setTextColor(cFinalTeam);
                vh.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.away_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.away_nickname != null) {
                    vh.away_nickname.setVisibility(View.GONE);
                }
                vh.away_team.setTextColor(cFinalTeam);
            }


            if ((vh.home_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.home_team.setTextColor(cFinalTeam);
                vh.home_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_nickname.setTextColor(cFinalTeam);
                vh.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.home_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.home_nickname != null) {
                    vh.home_nickname.setVisibility(View.GONE);
                }
                vh.home_team.setTextColor(cFinalTeam);
            }
            vh.away_team_rank.setTextColor(cFinalRank);
            vh.home_team_rank.setTextColor(cFinalRank);
            vh.away_team_record.setTextColor(cFinalRecord);
            vh.home_team_record.setTextColor(cFinalRecord);
        } else {
            ThemeHelper.setPrimaryTextColor(vh.away_team_score);
            ThemeHelper.setPrimaryTextColor(vh.home_team_score);

            if ((vh.away_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.away_team.setTextColor(cFinalTeam);
                vh.away_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.away_nickname.setTextColor(cFinalTeam);
                vh.away_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.away_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.away_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                if (vh.away_nickname != null) {
                    vh.away_nickname.setVisibility(View.GONE);
                }
                vh.away_team.setTextColor(cFinalTeam);
            }


            if ((vh.home_nickname != null) && !incAndDraw) {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                vh.home_team.setTextColor(cFinalTeam);
                vh.home_team.setTypeface(Configuration.getProximaNovaRegFont());
                vh.home_nickname.setTextColor(cFinalTeam);
                vh.home_nickname.setTypeface(Configuration.getProximaNovaBoldFont());
                vh.home_nickname.setVisibility(View.VISIBLE);
            } else {
                if (mIsLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                else if (mIsXLargeDevice)
                    vh.home_team.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                if (vh.home_nickname != null) {
                    vh.home_nickname.setVisibility(View.GONE);
                }
                vh.home_team.setTextColor(cFinalTeam);
            }
            vh.away_team_rank.setTextColor(cFinalRank);
            vh.home_team_rank.setTextColor(cFinalRank);
            vh.away_team_record.setTextColor(cFinalRecord);
            vh.home_team_record.setTextColor(cFinalRecord);
        }
        // The background is reset last, after all text styling.
        setViewBackground(view, 0);
    }

}
