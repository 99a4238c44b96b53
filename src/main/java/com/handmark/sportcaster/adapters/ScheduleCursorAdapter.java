/*
 * Feeds a ListView with one team's schedule read from a database cursor. updateAvailableItems
 * walks the cursor once and builds list, a list of int pairs that maps each list position to a
 * section header, a text button or a cursor row. getView and the other accessors read only that
 * list; for schedule rows they then move the shared cursor to the stored position under csLock and
 * bind its columns. Column indexes are resolved once in the constructor, and colors are loaded
 * from the theme there and again on theme change. Depending on the league, the list shows either
 * every game grouped by season type or a single month of games framed by 'view full schedule'
 * buttons.
 */
package com.handmark.sportcaster.adapters;

import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.EventsCache;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.SchedulesCache;
import com.handmark.data.sports.SportsEvent;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Binds from a cursor it holds. When it is built from a league code and team, it owns that cursor
 * and closes it in onDestroy; setCursor closes whichever cursor is held, whoever opened it.
 */
public class ScheduleCursorAdapter extends AbsBaseAdapter
{
    /**
     * Log tag for Diagnostics calls; TAG() returns it as well.
     */
    private static final String TAG = "ScheduleCursorAdapter";
    
    /**
     * Whether soccer rows show their competition name under the opponent. updateAvailableItems
     * recomputes it on every rebuild, so a value from setShowLeague lasts only until the next
     * rebuild.
     */
    private boolean mShowLeague = false;
    /**
     * True only when the second constructor fetched the cursor itself; onDestroy closes the cursor
     * only in that case.
     */
    private boolean bCloseCursor = false;
    
    /**
     * Numeric league id; its value picks the list layout in updateAvailableItems and many binding
     * branches in getView.
     */
    private int leagueint;
    private Cursor cursor;
    /**
     * Regular period count for the league; a current period above it triggers the overtime suffix
     * in final and live status text.
     */
    private int regulation_periods;
    /**
     * Row model: each entry is {kind, value}. kind is TYPE_HEADER, TYPE_NORMAL or TYPE_TEXT; value
     * is a cursor position for TYPE_NORMAL and a string resource id for the other two. getCount,
     * getItem and getItemViewType read only this list.
     */
    private ArrayList<int[]> list = new ArrayList<int[]>();
    /**
     * Column indexes cached by the constructor; Cursor.getColumnIndex yields -1 for an absent
     * column. setCursor does not refresh them, so a replacement cursor must have the same column
     * layout.
     */
    private int colDateIndex, colOpponentTypeIndex, colOpponentIndex,
        colTeamNameIndex, colTypeIndex, colWinIndex, colTimeLeftIndex, 
        colCurPeriodIndex, colAwayTeamScoreIndex, colHomeTeamScoreIndex, 
        colStartTimeIndex, colVideoRefIndex, colSeasonTypeIndex, 
        colEventStatusIndex, colWeekIndex, colOpRankIndex, colInningValue, 
        colInningHalf, colLeague, colOpponentState, colOpponentCity,
        colOpponentFull, colOtherTeamScoreIndex, colScheduleTeamScoreIndex;

    /**
     * Row kinds stored in list[i][0]. They double as view type ids, so they must stay within 0 to
     * getViewTypeCount()-1.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_TEXT = 2;

    /**
     * Status-text builder reused by getView for final and live rows; each such bind assigns a new
     * instance.
     */
    private StringBuilder sb;
    /**
     * Text colors per row state, filled by setThemeColors: Final for type 0 rows, Live for type 1,
     * and Future for type 2 and, for some fields, type 3.
     */
    private int cFinalTeam, cFinalRank, cFinalScore, cFinalStatus, cFinalDate, cFinalLabel,
        cLiveTeam, cLiveRank, cLiveScore, cLiveStatus, cLiveTV, cLiveLabel,
        cFutureTeam, cFutureRank, cFutureScore, cFutureStatus, cFutureDate, cFutureLabel, cFutureTV;
    
    /**
     * Win, loss and tie colors for the result letter, plus the status text color for type 3 rows.
     */
    private int clrWin, clrLoss, clrTie, clrAltStatus;

    /**
     * Guards each moveToPosition and the reads that follow it. The cursor position is state shared
     * between list building and row binding.
     */
    final Object csLock = new Object();

    /**
     * Caches column indexes but does not build the list. Until updateAvailableItems, setCursor or
     * updateActiveBucket runs, getCount returns 0.
     */
    public ScheduleCursorAdapter(Cursor cursor, String league)
    {
        // Maps the league code string to the numeric id that the rest of the class compares
        // against.
        this.leagueint = Constants.leagueFromCode(league);

        this.cursor = cursor;
        
        // Colors must be set before the first getView, which reads them unconditionally.
        setThemeColors();
        
        this.regulation_periods = SportsEvent.getRegulationPeriodsByLeague(leagueint);
        
        colDateIndex = cursor.getColumnIndex("local_date");
        colOpponentTypeIndex = cursor.getColumnIndex("opponent_type");
        colOpponentIndex = cursor.getColumnIndex("opponent");
        colTeamNameIndex = cursor.getColumnIndex("city_name");
        colTypeIndex = cursor.getColumnIndex("type");
        colWinIndex = cursor.getColumnIndex("win");
        colTimeLeftIndex = cursor.getColumnIndex("timeleft");
        colCurPeriodIndex = cursor.getColumnIndex("current_period");
        colAwayTeamScoreIndex = cursor.getColumnIndex("away_team_score");
        colHomeTeamScoreIndex = cursor.getColumnIndex("home_team_score");
        colStartTimeIndex = cursor.getColumnIndex("start-time");
        colVideoRefIndex = cursor.getColumnIndex("video-ref");
        colSeasonTypeIndex = cursor.getColumnIndex("season-type");
        colEventStatusIndex = cursor.getColumnIndex("event-status");
        colWeekIndex = cursor.getColumnIndex("week");
        colOpRankIndex = cursor.getColumnIndex("op_rank");
        
        colInningValue = cursor.getColumnIndex("inning-value");
        colInningHalf = cursor.getColumnIndex("inning-half");

        colLeague = cursor.getColumnIndex("league");
        
        colOpponentState = cursor.getColumnIndex("opponent-state");
        colOpponentCity = cursor.getColumnIndex("opponent-city");
        colOpponentFull = cursor.getColumnIndex("opponent-full");
        
        colOtherTeamScoreIndex = cursor.getColumnIndex("opponent_team_score");
        colScheduleTeamScoreIndex = cursor.getColumnIndex("schedule_team_score");
    }   

    /**
     * Fetches the team's schedule cursor itself and marks it as owned so onDestroy closes it.
     * Unlike the other constructor, it builds the list right away.
     */
    public ScheduleCursorAdapter(String leagueCode, String team)
    {
        this(SchedulesCache.getScheduleCursor(team, leagueCode), leagueCode);
        
        bCloseCursor = true;
        
        updateAvailableItems(true);
    }

    /**
     * Win and loss are fixed RGB values, and the rest come from numbered ThemeHelper color slots.
     * The alternate status color depends on whether the dark theme is active. Rows already on
     * screen keep their old colors until they are rebound.
     */
    private void setThemeColors()
    {
        clrWin = Color.rgb(0x43, 0x83, 0x31);
        clrLoss = Color.rgb(0xB2, 0x22, 0x22);
        clrTie = ThemeHelper.getColor(2);
        cFinalTeam = ThemeHelper.getColor(1);
        cFinalRank = ThemeHelper.getColor(1);
        cFinalScore = ThemeHelper.getColor(1);
        cFinalStatus = ThemeHelper.getColor(4);
        cFinalDate = ThemeHelper.getColor(2);
        cFinalLabel = ThemeHelper.getColor(2);
        
        cLiveTeam = ThemeHelper.getColor(1);
        cLiveRank = ThemeHelper.getColor(1);
        cLiveScore = ThemeHelper.getColor(1);
        cLiveStatus = ThemeHelper.getColor(6);
        cLiveLabel = ThemeHelper.getColor(2);
        cLiveTV = ThemeHelper.getColor(2);

        cFutureTeam = ThemeHelper.getColor(1);
        cFutureRank = ThemeHelper.getColor(1);
        cFutureScore = ThemeHelper.getColor(1);
        cFutureStatus = ThemeHelper.getColor(1);
        cFutureDate = ThemeHelper.getColor(2);
        cFutureLabel = ThemeHelper.getColor(2);
        cFutureTV = ThemeHelper.getColor(2);

        if (ThemeHelper.isDarkTheme())
            clrAltStatus = Color.rgb(0xf7, 0x86, 0x26);
        else
            clrAltStatus = Color.rgb(0xcc, 0x66, 0x00);
    }
    
    /**
     * Closes the previous cursor whoever opened it, then rebuilds list from the new one. Passing
     * null leaves the old list in place, because updateAvailableItems does nothing when the cursor
     * is null.
     */
    public void setCursor(Cursor cursor)
    {
        if (this.cursor != null)
            this.cursor.close();
        
        this.cursor = cursor;
        
        updateAvailableItems(true);
    }
    
    /**
     * Overridden by the next updateAvailableItems call, which recomputes the flag.
     */
    public void setShowLeague(boolean bShow)
    {
        mShowLeague = bShow;
    }
    
    /**
     * Passes position straight to EventsCache.getSportsEventFromCursor; returns null when there is
     * no cursor or it is closed.
     */
    public SportsEvent getSportsEvent(int position)
    {
        if (cursor != null && !cursor.isClosed())
            return EventsCache.getSportsEventFromCursor(cursor, position);
        
        return null;
    }
    
    /**
     * Replaces list with plain rows for cursor positions start to end-1, dropping headers and
     * buttons. For example, (3, 6) yields rows for positions 3, 4 and 5, and start >= end leaves
     * list empty.
     */
    public void updateActiveBucket(int start, int end)
    {
        list.clear();
        
        for(int i=start; i<end; i++)
        {
            int[] item = new int[] { TYPE_NORMAL, i };
            list.add(item);
        }
    }
    
    @Override
    public String TAG()
    {
        return TAG;
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    /**
     * Runs the base teardown first, then closes the cursor only when this adapter opened it.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        if (bCloseCursor && cursor != null)
            cursor.close();
    }
  
    /**
     * Reloads colors; visible rows pick them up once getView binds them again.
     */
    @Override
    protected void onThemeChanged()
    {
        setThemeColors();
    }
    
    /**
     * Returns ten raw strings for the row behind a list position, in this order: date, away team,
     * home team, away, home, league, event key, event id, away rank, home rank. Callers index the
     * array by number. Column indexes are looked up by name on each call rather than cached.
     * Returns null when the cursor is missing, closed or empty.
     */
    public String[] getData(int position)
    {
        String[] row_data = null;

        final Cursor c = cursor;

        if (c != null && !c.isClosed() && c.getCount() != 0)
        {
            int[] item = (int[])getItem(position);
            row_data = new String[10];
            synchronized(csLock)
            {
                // position is a list index; the cursor position comes from the stored entry, which
                // holds one only for TYPE_NORMAL entries.
                c.moveToPosition(item[1]);
                row_data[0] = c.getString(c.getColumnIndex("date"));
                row_data[1] = c.getString(c.getColumnIndex("away_team"));
                row_data[2] = c.getString(c.getColumnIndex("home_team"));
                row_data[3] = c.getString(c.getColumnIndex("away"));
                row_data[4] = c.getString(c.getColumnIndex("home"));
                row_data[5] = c.getString(c.getColumnIndex("league"));
                row_data[6] = c.getString(c.getColumnIndex("event-key"));
                row_data[7] = c.getString(c.getColumnIndex("event-id"));
                row_data[8] = c.getString(c.getColumnIndex("away_team_rank"));
                row_data[9] = c.getString(c.getColumnIndex("home_team_rank"));
            }
        }
        return row_data;
    }

    /**
     * A run of consecutive cursor rows in one month: the first position, the row count, the date
     * of the first row, and whether any row's league differs from the adapter's league.
     */
    private class Bucket
    {
        public int startoffset;
        public int count;
        public long date;
        public boolean showleague;
    }
    
    @Override
    public void updateAvailableItems(boolean bRefresh)
    {
        // Works on a local reference so the whole walk uses one cursor even if the field is
        // reassigned. moveToFirst returns false on an empty cursor, so an empty or null cursor
        // leaves list unchanged.
        final Cursor c = cursor;

        synchronized(csLock)
        {
            if(c != null && c.moveToFirst())
            {
                Diagnostics.v(TAG, "updateAvailableItems " + c.getCount());

                ArrayList<Bucket> buckets = new ArrayList<Bucket>();
                int activeBucket = -1;
                boolean bAdjustBucket = true;
                long date_old = 0;
                Bucket bucket = null;
                
                // Reset before layout. The month layout below replaces it with the chosen bucket's
                // flag, while the season layout keeps it true.
                mShowLeague = true;
                
                // organize into buckets based on date in order to show by month
                // is there an event for this month, if so start with this month
                // else start with the month of the first scheduled event
                
                if ((leagueint == 0) || (leagueint == 1) || (leagueint == 5) || (leagueint == 33))
                {
                    // Leagues 0, 1, 5 and 33 list the whole schedule, adding a header each time
                    // the season-type string differs from the previous row's.
                    list.clear();

                    int seasonTypeChanges = 0;
                    String seasontype = "";
                    
                    do
                    {
                        String season = c.getString(colSeasonTypeIndex);
                        // Example: season types pre-season, pre-season, season-regular give
                        // header(preseason), row 0, row 1, header(regularseason), row 2. Only
                        // adjacent rows are compared, so a type that reappears after another gets
                        // a second header.
                        if(!season.equals(seasontype))
                        {
                            // Added to the list before its label is set; an unrecognized season
                            // string leaves the resource id at 0.
                            int[] hitem = new int[] { TYPE_HEADER, 0 };
                            
                            seasonTypeChanges++;
                            
                            seasontype = season;
                            list.add(hitem);
                            
                            if(season.equals("pre-season"))
                                hitem[1] = R.string.preseason;
                            else if(season.equals("season-regular"))
                                hitem[1] = R.string.regularseason;
                            else if(season.equals("post-season"))
                                hitem[1] = R.string.postseason;
                            else if(season.equals("all-star-game"))
                                hitem[1] = R.string.allstargame;
                            else if(season.equals("exhibition"))
                                hitem[1] = R.string.exhibition;
                        }
                                
                        // The cursor position is stored so getView and getData can return to this
                        // row later.
                        int[] sitem = new int[] { TYPE_NORMAL, c.getPosition() };
                        list.add(sitem);
                        
                    } while(c.moveToNext());
                    
                    // With a single season type the only header is the leading one, so it is
                    // removed. For example, an all regular-season schedule shows just its rows.
                    if(seasonTypeChanges == 1 && list.size() > 0 && list.get(0)[0] == TYPE_HEADER)
                    {
                        // if the whold list is all one section, don't show the header
                        
                        list.remove(0);
                    }
                }
                else
                {
                    // Other leagues: one pass groups rows into month buckets and picks an active
                    // bucket. Then only that month's rows go into list.
                    do
                    {
                        long date = c.getLong(colDateIndex);

                        Diagnostics.v(TAG, "event date=" + new Date(date) + " at " + c.getPosition() + " on " + c);

                        // Only the previous row's date is compared, so rows must be ordered by
                        // date for each month to form a single bucket. date_old starts at 0, so
                        // the first row opens a bucket whenever its month differs from that of
                        // timestamp 0.
                        if(!Utils.isSameMonth(date, date_old))
                        {
                            Diagnostics.v(TAG, "new bucket " + new Date(date) + " different month than " + new Date(date_old));
                            
                            bucket = new Bucket();
                            bucket.startoffset = c.getPosition();
                            bucket.count = 0;
                            bucket.date = date;
                            bucket.showleague = false;
                            buckets.add(bucket);
                        }
                        
                        // The search for the active bucket stops at the first row that is either
                        // in the current month or has type 2, whichever comes first. Example:
                        // September holds a type 2 row and today is in October; the September
                        // bucket wins because its row is seen first.
                        if(bAdjustBucket)
                        {
                            if(Utils.isThisMonth(date))
                            {
                                activeBucket = buckets.size()-1;
                                bAdjustBucket = false;
                                Diagnostics.v(TAG, "activeBucket set to " + activeBucket + " " + new Date(date));
                            }
                            else if(c.getInt(colTypeIndex) == 2)
                            {
                                // The first type 2 row also ends the search, so its bucket is kept
                                // even if a later row falls in the current month.
                                activeBucket = buckets.size()-1;
                                Diagnostics.v(TAG, "activeBucket changed to " + activeBucket + " " + new Date(date));
                                bAdjustBucket = false;
                            }
                        }
                        
                        // Skips counting when no bucket has been opened yet for this row.
                        if (bucket != null)
                        {
                            // For soccer leagues, a bucket is flagged when any of its rows belongs
                            // to a league other than the adapter's, so the competition name is
                            // shown for that month.
                            if(Constants.isSoccerLeague(leagueint))
                            {
                                int event_league = Constants.leagueFromCode(c.getString(colLeague));
                                
                                if(leagueint != event_league)
                                    bucket.showleague = true;
                            }
                            
                            bucket.count++;
                        }
                        
                        date_old = date;
                    } while(c.moveToNext());
                    
                    // No row matched either test, so the last bucket built is used. Example:
                    // buckets September, October and November with only type 0 rows and today in
                    // December give November.
                    if(activeBucket == -1)
                    {
                        if(bAdjustBucket)
                            activeBucket = buckets.size()-1;
                        else
                            activeBucket = 0;
                        
                        Diagnostics.v(TAG, "activeBucket initalized to " + activeBucket);
                    }
                    
                    // The list is rebuilt from the chosen bucket alone; rows from other months are
                    // not listed.
                    list.clear();

                    Bucket bucket1 = buckets.get(activeBucket);
                    
                    Diagnostics.v(TAG, "activeBucket is " + activeBucket + " " + new Date(bucket1.date));
                    
                    // Layout: a button, a month header, the bucket's rows, and possibly a second
                    // button at the end.
                    int[] fullsched = new int[] { TYPE_TEXT, R.string.view_full_schedule };

                    list.add(fullsched);
                    
                    int[] hitem = new int[] { TYPE_HEADER, 0 };
                    
                    // The month of the bucket's first row, read in the default time zone, selects
                    // the header string.
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(bucket1.date);

                    switch(cal.get(Calendar.MONTH))
                    {
                    case Calendar.JANUARY : hitem[1] = R.string.january; break;
                    case Calendar.FEBRUARY : hitem[1] = R.string.february; break;
                    case Calendar.MARCH : hitem[1] = R.string.march; break;
                    case Calendar.APRIL : hitem[1] = R.string.april; break;
                    case Calendar.MAY : hitem[1] = R.string.may; break;
                    case Calendar.JUNE : hitem[1] = R.string.june; break;
                    case Calendar.JULY : hitem[1] = R.string.july_abbr; break;
                    case Calendar.AUGUST : hitem[1] = R.string.august; break;
                    case Calendar.SEPTEMBER : hitem[1] = R.string.september; break;
                    case Calendar.OCTOBER : hitem[1] = R.string.october; break;
                    case Calendar.NOVEMBER : hitem[1] = R.string.november; break;
                    case Calendar.DECEMBER : hitem[1] = R.string.december; break;
                    }
                    
                    list.add(hitem);

                    // Bucket rows are contiguous cursor positions. Example: startoffset 12 and
                    // count 3 add rows 12, 13 and 14.
                    for(int i=bucket1.startoffset; i<(bucket1.startoffset+bucket1.count); i++)
                    {
                        int[] item = new int[] { TYPE_NORMAL, i };
                        list.add(item);
                    }
                    
                    // Carries the bucket's soccer league flag into getView.
                    mShowLeague = bucket1.showleague;

                    // Whether a trailing button is added depends on row count and device class.
                    // The branches are tested in order, and the last one applies to any device.
                    // For example, a large device with 6 rows that is neither a medium phone nor
                    // extra-high density still gets the button through the final > 5 test.
                    if (mIsMediumPhone && (bucket1.count > 4))
                    {
                        fullsched = new int[] { TYPE_TEXT, R.string.view_full_schedule };
                        list.add(fullsched);
                    }
                    else if (mIsLargeDevice && (bucket1.count > 8))
                    {
                        fullsched = new int[] { TYPE_TEXT, R.string.view_full_schedule };
                        list.add(fullsched);
                    }
                    else if (mIsXHighDensity && (bucket1.count > 7))
                    {
                        fullsched = new int[] { TYPE_TEXT, R.string.view_full_schedule };
                        list.add(fullsched);
                    }
                    else if ((bucket1.count > 5))
                    {
                        fullsched = new int[] { TYPE_TEXT, R.string.view_full_schedule };
                        list.add(fullsched);
                    }
                }
            }
        }
    }

    /**
     * Returns the list index of the first entry whose cursor row has an event status other than 3,
     * 6 or 4, or 0 when none qualifies. getView labels 6 CANCELED and 4 POSTPONED. Text entries
     * are skipped, as are entries for which moveToPosition fails.
     */
    public int getStartingIndex()
    {
        final Cursor c = cursor;
        
        synchronized(csLock)
        {
            for(int i=0; i<getCount(); i++)
            {
                int[] item = (int[])getItem(i);
                
                if(item != null && item[0] != TYPE_TEXT && c.moveToPosition(item[1]))
                {
                    int eventstatus = c.getInt(colEventStatusIndex);
            
                    if((eventstatus != 3) && 
                         (eventstatus != 6) && 
                         (eventstatus != 4))
                      return i;
                }
            }
        }
        
        return 0;
    }

    public int getCount()
    {
        return list.size();
    }
    
    /**
     * Matches the three TYPE constants, so ListView recycles header, button and schedule views
     * separately.
     */
    public int getViewTypeCount()
    {
        return 3;
    }
    
    /**
     * Out-of-range positions report TYPE_NORMAL.
     */
    public int getItemViewType(int position)
    {
        if (position >= 0 && position < list.size())
        {
            int[] item = list.get(position);
        
            return item[0];
        }
        
        return TYPE_NORMAL;
    }
    
    /**
     * Every entry, headers included, counts as enabled and clickable.
     */
    public boolean areAllItemsEnabled() 
    {
        return true;
    }
    
    /**
     * Returns the int[] pair itself, or null out of range; callers cast it back to int[].
     */
    public Object getItem(int position)
    {
        if (position >= 0 && position < list.size())
        {
            return list.get(position);
        }
        
        return null;
    }

    /**
     * Child views of a schedules_list_item row, stored as its tag so rebinding skips findViewById.
     */
    class ViewHolder
    {
        TextView week_label, week, day_of_week, date, opponent_name, opponent_rank, opponent_sign,
            score, win_loss, status_time, network, opponent_league;
        View wk_container;
        ImageView watermark;
    }

    /**
     * Builds one of three views from list[position]: a section header, a button, or a schedule row
     * bound from the cursor row at the stored position.
     */
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        View view;
        
        int[] item = null;
        
        if (position >= 0 && position < list.size())
        {
            item = list.get(position);
        }
        
        if(item != null)
        {
            if(item[0] == TYPE_HEADER)
            {
                // The header label is the stored string resource, upper-cased; SectionHeader
                // handles reuse of convertView.
                SectionHeader section = new SectionHeader(parent.getContext().getString(item[1]).toUpperCase(), true);
                view = section.getView(convertView, parent);
            }
            else
            {
                if(item[0] == TYPE_TEXT)
                {
                    Button button = null;

                    // A recycled view is reused only if its root id marks it as the button layout.
                    // Otherwise a fresh one is inflated and its font is set once.
                    if(convertView != null && convertView.getId() == R.id.simple_button)
                    {
                        button = (Button)convertView.findViewById(R.id.button);
                    }
                    else
                    {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_button, parent, false);

                        button = (Button)convertView.findViewById(R.id.button);
                        button.setTypeface(Configuration.getProximaNovaSboldFont());
                    }
                    
                    if (button != null)
                    {
                        if (ThemeHelper.isDarkTheme())
                        {
                            button.setBackgroundResource(R.drawable.bg_accent_button_dark2);
                            button.setTextColor(Color.WHITE);
                        }
                        // Re-attached on each bind because the captured position changes with
                        // recycling. The click is forwarded to the ListView's item listener with a
                        // null view and id -1, so the button acts like tapping its list entry.
                        // Exceptions are logged, not thrown.
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                try
                                {
                                    ListView lv = getListView();
                                    
                                    if (lv != null && lv.getOnItemClickListener() != null)
                                        lv.getOnItemClickListener().onItemClick(getListView(), null, position, -1);
                                }
                                catch(Exception ex)
                                {
                                    Diagnostics.e(TAG, ex);
                                }
                                
                            }
                        });
                    
                    }
                }
                else
                {
                    // Reuses a recycled view only when its id is schedules_list_item. Otherwise it
                    // inflates one, looks up the children once, sets their fonts and keeps them in
                    // a ViewHolder tag.
                    if(convertView == null || convertView.getId() != R.id.schedules_list_item)
                    {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedules_list_item, parent, false);

                        ViewHolder vh = new ViewHolder();
                        
                        vh.wk_container = convertView.findViewById(R.id.week_container);
                        
                        vh.watermark = (ImageView)convertView.findViewById(R.id.watermark);
                        
                        vh.week_label = (TextView)convertView.findViewById(R.id.week_label);
                        vh.week_label.setTypeface(Configuration.getProximaNovaRegFont());
                        
                        vh.week = (TextView)convertView.findViewById(R.id.week);
                        vh.week.setTypeface(Configuration.getProximaNovaSboldFont());
                        
                        vh.day_of_week = (TextView)convertView.findViewById(R.id.day_of_week);
                        vh.day_of_week.setTypeface(Configuration.getProximaNovaRegFont());
                        
                        vh.date = (TextView)convertView.findViewById(R.id.date);
                        vh.date.setTypeface(Configuration.getProximaNovaSboldFont());
                        
                        vh.opponent_name = (TextView)convertView.findViewById(R.id.opponent_name);
                        vh.opponent_name.setTypeface(Configuration.getProximaNovaSboldFont());
                        
                        vh.opponent_league = (TextView)convertView.findViewById(R.id.opponent_league);
                        vh.opponent_league.setTypeface(Configuration.getProximaNovaRegFont());
                        
                        vh.opponent_rank = (TextView)convertView.findViewById(R.id.opponent_rank);
                        vh.opponent_rank.setTypeface(Configuration.getProximaNovaRegFont());
                        
                        vh.opponent_sign = (TextView)convertView.findViewById(R.id.opponent_sign);
                        vh.opponent_sign.setTypeface(Configuration.getProximaNovaRegFont());
                        
                        vh.status_time = (TextView)convertView.findViewById(R.id.status_time);
                        vh.status_time.setTypeface(Configuration.getProximaNovaSboldFont());
                        
                        vh.win_loss = (TextView)convertView.findViewById(R.id.win_loss);
                        vh.win_loss.setTypeface(Configuration.getProximaNovaRegFont());
                        
                        vh.network = (TextView)convertView.findViewById(R.id.network);
                        vh.network.setTypeface(Configuration.getProximaNovaRegFont());

                        vh.score = (TextView)convertView.findViewById(R.id.score);
                        vh.score.setTypeface(Configuration.getProximaNovaRegFont());
                        
                        convertView.setTag(vh);                
                    }            
                }
                
                if(item[0] == TYPE_TEXT)
                {
                    Button tv = (Button)convertView.findViewById(R.id.button);
                    
                    // A resource id of 0 leaves the button text unchanged.
                    if(tv != null && item[1] != 0)
                    {
                        ThemeHelper.setPrimaryTextColor(tv);
                        tv.setText(parent.getContext().getString(item[1]));
                    }
                    
                    view = convertView;
                }
                else
                {
                    // set Theme background

                    ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
                    ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));

                    // Tag set at inflation above; recycled rows keep the holder from their first
                    // bind.
                    ViewHolder vh = (ViewHolder)convertView.getTag();

                    final Cursor c = cursor;
                    
                    // Everything from moveToPosition to the last column read stays under the lock,
                    // so another thread cannot move the cursor mid-bind.
                    synchronized(csLock)
                    {
                        c.moveToPosition(item[1]);

                        int eventstatus = c.getInt(colEventStatusIndex);
                        int type = c.getInt(colTypeIndex);
                        long date = c.getLong(colDateIndex);

                        // Day of week (upper-cased) and month/day come from shared Utils
                        // formatters applied to the local_date millis.
                        vh.day_of_week.setText(Utils.sdfDayOfWeek.format(Long.valueOf(date)).toUpperCase());
                        vh.date.setText(Utils.gFormatMD.format(Long.valueOf(date)));
                        
                        int optype = c.getInt(colOpponentTypeIndex);
                        // The default opponent text is the city_name column; league 33 replaces it
                        // below.
                        String opponent = c.getString(colTeamNameIndex);
                        
                        // League 33 shows the full opponent name plus a second line of 'city,
                        // state'. The comma is added whenever city is non-empty, so city 'X' with
                        // no state gives 'X, ', while a null city and state 'Y' give 'Y'. The line
                        // is hidden only when both are empty.
                        if(leagueint == 33)
                        {
                            opponent = c.getString(colOpponentFull);
                            
                            StringBuilder city = new StringBuilder();
                            
                            city.append(c.getString(colOpponentCity) != null ? c.getString(colOpponentCity) : "");
                            
                            if(city.length() > 0)
                                city.append(", ");
                            city.append(c.getString(colOpponentState) != null ? c.getString(colOpponentState) : "");

                            if(city.length() > 0)
                                vh.opponent_league.setVisibility(View.VISIBLE);
                            else
                                vh.opponent_league.setVisibility(View.GONE);
                            
                            vh.opponent_league.setText(city);
                            
                            ThemeHelper.setTertiaryTextColor(vh.opponent_league);
                        }
                        
                        //
                        // watermark
                        //
                        
                        vh.watermark.setVisibility(View.GONE);

                        // The watermark starts hidden on each bind so recycled rows drop an old
                        // logo. Only tablets request a team logo; when the URL is empty, every
                        // league but 33 shows the placeholder image.
                        if(mIsTabletDevice)
                        {
                            String logourl = TeamHelper.getTeamLogoUrl(convertView.getContext(), 
                                    Constants.leagueDescFromId(leagueint), c.getString(colOpponentIndex), null);
                            
                            if(logourl.length() > 0)
                            {
                                // Logo loading is handed to ImageLoader, with nologo_90 as the
                                // fallback image.
                                ImageLoader.displayLogo(new ImageCallback(logourl, vh.watermark, R.drawable.nologo_90), 
                                        vh.watermark, Constants.leagueDescFromId(leagueint));
                            }
                            else if(leagueint != 33)
                            {
                                vh.watermark.setImageResource(R.drawable.nologo_90);
                                vh.watermark.setVisibility(View.VISIBLE);                                
                            }
                        }
                        
                        // Non-soccer rows prefix the opponent with '@ ' when optype is 1 and 'vs '
                        // otherwise. An empty or null name shows as TBD.
                        if (!Constants.isSoccerLeague(leagueint))
                        {
                            if(optype == 1)
                                vh.opponent_sign.setText("@ ");
                            else
                                vh.opponent_sign.setText("vs ");
                            
                            if (opponent == null || opponent.length() == 0)
                                opponent = "TBD";
                            
                            vh.opponent_name.setText(opponent);
                        }
                        else
                        {
                            // Local builder, distinct from the sb field that the status code below
                            // reuses. Soccer rows append ' (A)' for optype 1 and ' (H)' otherwise,
                            // instead of using the prefix view.
                            StringBuilder sb = new StringBuilder();
                            
                            if (opponent == null || opponent.length() == 0)
                                opponent = "TBD";
                            sb.append(opponent);
                            
                            if(optype == 1)
                                sb.append(" (A)");
                            else
                                sb.append(" (H)");
                            
                            vh.opponent_name.setText(sb.toString());
                            
                            // Text size depends on layout class and, on smaller layouts, on label
                            // length including the suffix. On a medium phone, a 16-character name
                            // plus ' (A)' is 20 long and drops to 15dip, while a 15-character name
                            // stays at 18dip.
                            if (Configuration.isXLargeLayout())
                                vh.opponent_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                            else if (Configuration.isLargeLayout())
                                vh.opponent_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                            else if (Configuration.isMediumPhone())
                            {
                                if (sb.length() >= 20)
                                    vh.opponent_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                                else
                                    vh.opponent_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            }
                            else if (sb.length() >= 24)
                                vh.opponent_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            else
                                vh.opponent_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                            
                            vh.opponent_sign.setVisibility(View.GONE);

                            // The competition name comes from CodesCache via the lower-cased
                            // league code. It is hidden when the flag is off or the code is
                            // unknown, and forced to black in the light theme.
                            if(mShowLeague)
                            {
                                ScCode pcode = CodesCache.getInstance().getCodeForLeague(c.getString(colLeague).toLowerCase());
                                
                                if(pcode != null)
                                {
                                    vh.opponent_league.setText(pcode.getName());
                                    vh.opponent_league.setVisibility(View.VISIBLE);
                                    
                                    if (!ThemeHelper.isDarkTheme())
                                        vh.opponent_league.setTextColor(Color.BLACK);
                                }
                                else
                                    vh.opponent_league.setVisibility(View.GONE);
                            }
                            else
                                vh.opponent_league.setVisibility(View.GONE);

                        }
                        
                        // opp rank
                        String rank = c.getString(colOpRankIndex);
                        // Rank text gets a trailing space to separate it from the name.
                        if (rank != null)
                        {
                            vh.opponent_rank.setText(rank + " ");
                            vh.opponent_rank.setVisibility(View.VISIBLE);
                        }
                        else
                            vh.opponent_rank.setVisibility(View.GONE);

                        // week
                        if(Constants.isSoccerLeague(leagueint) || (leagueint == 33))
                        {
                            // Soccer and league 33 rows never show the week box; other leagues
                            // show it only for a non-empty week value.
                            vh.wk_container.setVisibility(View.GONE);
                        }
                        else
                        {
                            String week = c.getString(colWeekIndex);
                            if (week != null && week.length() > 0)
                            {
                                vh.week.setText(week);
                                vh.wk_container.setVisibility(View.VISIBLE);
                            }
                            else
                                vh.wk_container.setVisibility(View.GONE);
                        }

                        // Current period parsed once here. Final rows use it for the overtime
                        // suffix, and live rows use it for the league 1 overtime check.
                        final int finalperiod = Utils.ParseInteger(c.getString(colCurPeriodIndex));

                        // Row state comes from the type column: 0 is drawn as a final result, 1 as
                        // live, 2 as upcoming, and 3 with an alternate status label. Each branch
                        // sets its own background for the theme.
                        switch(type)
                        {
                            case 0:
                                if (ThemeHelper.isDarkTheme())
                                    convertView.setBackgroundResource(R.drawable.bg_schedules_item_postevent);
                                else
                                    convertView.setBackgroundResource(R.drawable.bg_schedules_item_postevent_light);
                                
                                // FORFEITED for event status 12, else FINAL. An overtime suffix
                                // follows only for non-soccer leagues past regulation_periods.
                                sb = new StringBuilder();
                                
                                if (eventstatus == 12)
                                    sb.append("FORFEITED");
                                else
                                    sb.append("FINAL");
                                
                                if (!Constants.isSoccerLeague(leagueint)
                                    && (finalperiod > regulation_periods))
                                {
                                    sb.append('/');
                                    // League 3 appends the raw period number, e.g. FINAL/10 for
                                    // period 10.
                                    if(leagueint == 3)
                                    {
                                        sb.append(finalperiod);
                                    }
                                    else if (leagueint == 2)
                                    {
                                        // League 2 in post-season: the overtime count is
                                        // finalperiod minus 3, written only when above 1, so
                                        // period 4 gives FINAL/OT and period 6 gives FINAL/3OT.
                                        // Outside post-season, period 4 gives OT and any other
                                        // period gives SO.
                                        String season = c.getString(colSeasonTypeIndex);
                                        
                                        if(season.equals("post-season"))
                                        {
                                            int ot_period = finalperiod - 3;
                                            if(ot_period > 1)
                                                sb.append(ot_period);
                                            sb.append("OT");
                                        }
                                        else if(finalperiod == 4)
                                        {
                                            sb.append("OT");
                                        }
                                        else
                                        {
                                            sb.append("SO");
                                        }
                                    }
                                    else
                                    {
                                        // Other leagues take the suffix from
                                        // Utils.formatPeriodShort.
                                        sb.append(Utils.formatPeriodShort(finalperiod, regulation_periods));
                                    }
                                }
                                
                                vh.status_time.setText(sb.toString());
                                vh.status_time.setTextColor(cFinalStatus);
                                vh.status_time.setVisibility(View.VISIBLE);
                                
                                vh.day_of_week.setTextColor(cFinalLabel);
                                vh.week_label.setTextColor(cFinalLabel);
                                vh.week.setTextColor(cFinalDate);
                                vh.date.setTextColor(cFinalDate);
                                vh.opponent_name.setTextColor(cFinalTeam);
                                vh.opponent_rank.setTextColor(cFinalRank);
                                vh.opponent_sign.setTextColor(cFinalTeam);

                                // Final rows hide the network label; the score block after the
                                // switch sets the score view.
                                vh.network.setVisibility(View.GONE);
                                
                                // The result letter comes from the win column: W, L, or T (shown
                                // as D for soccer), each in its own color. Any other value, or
                                // null, hides it.
                                final String status = c.getString(colWinIndex);
                                
                                if (status != null)
                                {
                                    if (status.equals("W"))
                                    {
                                        vh.win_loss.setTextColor(clrWin);
                                        vh.win_loss.setText("W");
                                        vh.win_loss.setVisibility(View.VISIBLE);
                                    }
                                    else if (status.equals("L"))
                                    {
                                        vh.win_loss.setTextColor(clrLoss);
                                        vh.win_loss.setText("L");
                                        vh.win_loss.setVisibility(View.VISIBLE);
                                    }
                                    else if (status.equals("T"))
                                    {
                                        if (Constants.isSoccerLeague(leagueint))
                                            vh.win_loss.setText("D");
                                        else
                                            vh.win_loss.setText("T");
                                        vh.win_loss.setTextColor(clrTie);
                                        vh.win_loss.setVisibility(View.VISIBLE);
                                    }
                                    else
                                        vh.win_loss.setVisibility(View.GONE);
                                }
                                else
                                    vh.win_loss.setVisibility(View.GONE);
                                break;
                                
                            case 1:
                                if (ThemeHelper.isDarkTheme())
                                    convertView.setBackgroundResource(R.drawable.bg_schedules_item_midevent);
                                else
                                    convertView.setBackgroundResource(R.drawable.bg_schedules_item_midevent_light);
                                
                                // Live status is an optional delay prefix plus a clock or period
                                // part. When timeleft is null only the prefix is shown, which may
                                // leave the text empty.
                                final String remaining = c.getString(colTimeLeftIndex);
                                
                                sb = new StringBuilder();
                                
                                // Event status 7 adds a delay prefix, in its short form for league
                                // 3.
                                if (eventstatus == 7)
                                {
                                    if (leagueint == 3)
                                        sb.append("DELAY ");
                                    else
                                        sb.append("DELAYED ");
                                }

                                if (remaining != null)
                                {
                                    // League 1 past regulation shows just OT, with no clock.
                                    if (finalperiod > regulation_periods && leagueint == 1)
                                        sb.append("OT");
                                    else
                                    {
                                        if (leagueint == 3)
                                        {
                                            // League 3 uses inning half and inning number instead
                                            // of a clock; an unrecognized half string adds no
                                            // prefix.
                                            final String inning_half = c.getString(colInningHalf).toLowerCase();
                                            
                                            if(inning_half.equals("top"))
                                                sb.append("TOP ");
                                            else if(inning_half.equals("bottom"))
                                                sb.append("BOT ");
                                            else if(inning_half.equals("middle"))
                                                sb.append("MID ");
                                            else if(inning_half.equals("end"))
                                                sb.append("END ");

                                            sb.append(Utils.formatPeriodShort(c.getInt(colInningValue), regulation_periods));
                                        }
                                        else if (Constants.isSoccerLeague(leagueint))
                                        {
                                            // Soccer shows HT for event status 8 and the raw
                                            // timeleft text otherwise.
                                            if (eventstatus == 8)
                                                sb.append("HT");
                                            else
                                                sb.append(remaining);
                                        }
                                        else
                                        {
                                            // League 2 after period 3 follows the same OT/SO rules
                                            // as its final rows, e.g. post-season period 5 shows
                                            // 2OT.
                                            int period = Utils.ParseInteger(c.getString(colCurPeriodIndex));
                                            
                                            if(leagueint == 2 && period > 3)
                                            {
                                                String season = c.getString(colSeasonTypeIndex);
                                                
                                                if(season.equals("post-season"))
                                                {
                                                    int ot_period = period - 3;
                                                    if(ot_period > 1)
                                                        sb.append(ot_period);
                                                    sb.append("OT");
                                                }
                                                else if(period == 4)
                                                {
                                                    sb.append("OT");
                                                }
                                                else
                                                {
                                                    sb.append("SO");
                                                }
                                            }
                                            else
                                            {
                                                // Other cases show the clock, or END when it reads
                                                // 0:00, then a space and the short period. For
                                                // example, timeleft '5:32' gives '5:32 ' followed by
                                                // formatPeriodShort of the period column.
                                                if (remaining.equals("0:00"))
                                                    sb.append("END");
                                                else
                                                    sb.append(remaining);
                                                
                                                sb.append(' ');
                                                sb.append(Utils.formatPeriodShort(c.getString(colCurPeriodIndex), regulation_periods));
                                            }
                                        }
                                    }
                                }
                                
                                vh.status_time.setText(sb.toString());
                                vh.status_time.setTextColor(cLiveStatus);
                                vh.status_time.setVisibility(View.VISIBLE);

                                // Live rows hide the result letter and network; the score is
                                // handled after the switch.
                                vh.win_loss.setVisibility(View.GONE);
                                vh.network.setVisibility(View.GONE);
                                
                                vh.day_of_week.setTextColor(cLiveLabel);
                                vh.week_label.setTextColor(cLiveLabel);
                                vh.week.setTextColor(cLiveTV);
                                vh.date.setTextColor(cLiveTV);
                                vh.opponent_name.setTextColor(cLiveTeam);
                                vh.opponent_rank.setTextColor(cLiveRank);
                                vh.opponent_sign.setTextColor(cLiveTeam);

                                break;
                                
                            case 2:
                                if (ThemeHelper.isDarkTheme())
                                    convertView.setBackgroundResource(R.drawable.bg_schedules_item_preevent);
                                else
                                    convertView.setBackgroundResource(R.drawable.bg_schedules_item_preevent_light);
                                
                                // Upcoming rows show the stored start time text, and hide the view
                                // when it is null.
                                final String starttime = c.getString(colStartTimeIndex);
                                
                                if (starttime != null)
                                {
                                    vh.status_time.setText(starttime);
                                    vh.status_time.setVisibility(View.VISIBLE);
                                }
                                else
                                    vh.status_time.setVisibility(View.GONE);
                                
                                vh.status_time.setTextColor(cFutureStatus);
                                
                                
                                // The network label is shown only when the video-ref value is
                                // non-empty.
                                final String network = c.getString(colVideoRefIndex);
                                if (network != null && network.length() > 0)
                                {
                                    vh.network.setText(network);
                                    vh.network.setTextColor(cFutureTV);
                                    vh.network.setVisibility(View.VISIBLE);
                                }
                                else
                                    vh.network.setVisibility(View.GONE);
                            
                                // Type 2 rows hide the score here because the score block below
                                // handles only types 0 and 1.
                                vh.win_loss.setVisibility(View.GONE);
                                vh.score.setVisibility(View.GONE);
                                
                                vh.day_of_week.setTextColor(cFutureLabel);
                                vh.week_label.setTextColor(cFutureLabel);
                                vh.week.setTextColor(cFutureDate);
                                vh.date.setTextColor(cFutureDate);
                                vh.opponent_name.setTextColor(cFutureTeam);
                                vh.opponent_rank.setTextColor(cFutureRank);
                                vh.opponent_sign.setTextColor(cFutureTeam);

                                break;
                                
                            case 3:
                                if (ThemeHelper.isDarkTheme())
                                    convertView.setBackgroundResource(R.drawable.bg_schedules_item_postevent);
                                else
                                    convertView.setBackgroundResource(R.drawable.bg_schedules_item_postevent_light);
                                
                                // Type 3 rows reuse the finished-row background with future
                                // colors, and show no score, result or network.
                                vh.day_of_week.setTextColor(cFutureTV);
                                vh.week_label.setTextColor(cFutureTV);                      
                                vh.week.setTextColor(cFutureDate);
                                vh.date.setTextColor(cFutureDate);
                                vh.opponent_name.setTextColor(cFutureTeam);
                                vh.opponent_rank.setTextColor(cFutureRank);
                                vh.opponent_sign.setTextColor(cFutureTeam);
                        
                                vh.win_loss.setVisibility(View.GONE);
                                vh.score.setVisibility(View.GONE);
                                vh.network.setVisibility(View.GONE);
                                
                                // The status label takes the alternate color and its text follows
                                // the event status. Unlisted statuses give an empty label while
                                // the view stays visible.
                                vh.status_time.setTextColor(clrAltStatus);
                                vh.status_time.setVisibility(View.VISIBLE);
                                
                                switch(eventstatus)
                                {
                                case 5:
                                    vh.status_time.setText("RESCHEDULED");
                                    break;
                                case 6:
                                    vh.status_time.setText("CANCELED");
                                    break;
                                case 12:
                                    vh.status_time.setText("FORFEITED");
                                    break;
                                case 4:
                                    vh.status_time.setText("POSTPONED");
                                    break;
                                case 10:
                                    vh.status_time.setText("SUSPENDED");
                                    break;
                                default:
                                    vh.status_time.setText("");
                                    break;
                                }
                                
                                break;
                        }
                        
                        // score
                        
                        if(type == 0 || type == 1)
                        {
                            // Scores are shown for final and live rows only. League 33 reads the
                            // opponent and schedule-team score columns and forces optype to 0, so
                            // the ordering below ignores its row's opponent type.
                            String awayScore;
                            String homeScore;

                            if(leagueint == 33)
                            {
                                awayScore = c.getString(colOtherTeamScoreIndex);
                                homeScore = c.getString(colScheduleTeamScoreIndex);
                                optype = 0;
                            }
                            else
                            {
                                awayScore = c.getString(colAwayTeamScoreIndex);
                                homeScore = c.getString(colHomeTeamScoreIndex);
                            }
                            
                            // Both scores must be non-empty, or the score view is hidden. With
                            // home 3 and away 1, a non-soccer row reads '3 - 1' for optype 0 and
                            // '1 - 3' otherwise, while a soccer row reverses both.
                            if(awayScore != null && awayScore.length() > 0 && homeScore != null && homeScore.length() > 0)
                            {
                                if (Constants.isSoccerLeague(leagueint))
                                {
                                    if(optype == 0)
                                        vh.score.setText(awayScore + " - " + homeScore);
                                    else
                                        vh.score.setText(homeScore + " - " + awayScore);
                                }
                                else
                                {
                                    if(optype == 0)
                                        vh.score.setText(homeScore + " - " + awayScore);
                                    else
                                        vh.score.setText(awayScore + " - " + homeScore);
                                }

                                // Color follows row type; only types 0 and 1 reach this block.
                                if(type == 0)
                                    vh.score.setTextColor(cFinalScore);
                                else if(type == 1)
                                    vh.score.setTextColor(cLiveScore);
                                else
                                    vh.score.setTextColor(cFutureScore);
                                
                                vh.score.setVisibility(View.VISIBLE);
                            }
                            else
                                vh.score.setVisibility(View.GONE);
                        }
                    }
                    
                    view = convertView;
                }
                
            }
        }
        else
        {
            // After logging, an out-of-range position falls back to the base adapter's view.
            Diagnostics.e(TAG(), "item == null");
            
            view = super.getView(position, convertView, parent);
        }
        
        return view;
    }
}
