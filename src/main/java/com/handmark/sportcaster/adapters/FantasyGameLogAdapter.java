/*
 * Shows one player's game log as a table: a header row naming the stat columns, then one row per
 * cached game. The constructor picks the columns and the header and row layouts from the league
 * code and position. It then loads the rows through setCache, which must come after the layouts
 * are chosen because the header row reads mHeaderLayoutId. getView fills each row's cells in
 * column order from statstouse, and StatItem.getValue turns a game's properties into one cell's
 * text, with rules for empty, combined and league-specific values.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.sports.GameLogCache;
import com.handmark.data.sports.SportsObject;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.ThemeHelper;

import java.util.ArrayList;

public class FantasyGameLogAdapter extends AbsBaseAdapter {
    /**
     * Column definitions in display order; the n-th entry fills the n-th cell id in getView and in
     * the header. At most six entries are added, which fits the seven cell ids.
     */
    private ArrayList<StatItem> statstouse = new ArrayList<StatItem>();
    /**
     * Both layout ids stay 0 when no branch of the constructor matches.
     */
    private int mHeaderLayoutId;
    private int mItemLayoutId;
    private int mLeagueInt;

    /**
     * For league 0 the position must be RB, QB, WR, TE or K to get columns. Any other position
     * there, or a league code other than 0, 2, 3 or 4, leaves statstouse empty. position must be
     * non-null for leagues 0, 2 and 3, where equals is called on it.
     */
    public FantasyGameLogAdapter(final GameLogCache cache, final int leagueint, final String position) {
        if (leagueint == 0) {
            if (position.equals("RB")) {
                statstouse.add(new StatItem("ATT","RuAtt"));
                statstouse.add(new StatItem("YDS","RuYd"));
                statstouse.add(new StatItem("AVG","RuAvgMin"));
                statstouse.add(new StatItem("LG","RuLg"));
                statstouse.add(new StatItem("TD","RuTD"));
                mHeaderLayoutId = R.layout.gamelog_header_5;
                mItemLayoutId = R.layout.gamelog_item_5;
            } else if (position.equals("QB")) {
                statstouse.add(new StatItem("CMP","PaCmp"));
                statstouse.add(new StatItem("ATT","PaAtt"));
                statstouse.add(new StatItem("YDS","PaYd"));
                statstouse.add(new StatItem("LG","PaLg"));
                statstouse.add(new StatItem("TD","PaTD"));
                statstouse.add(new StatItem("INT","PaInt"));
                mHeaderLayoutId = R.layout.gamelog_header_6;
                mItemLayoutId = R.layout.gamelog_item_6;
            } else if (position.equals("WR") || position.equals("TE")) {
                statstouse.add(new StatItem("TAR","Tar"));
                statstouse.add(new StatItem("REC","Recpt"));
                statstouse.add(new StatItem("YDS","ReYd"));
                statstouse.add(new StatItem("AVG","ReAvg"));
                statstouse.add(new StatItem("TD","ReTD"));
                mHeaderLayoutId = R.layout.gamelog_header_5;
                mItemLayoutId = R.layout.gamelog_item_5;
            } else if (position.equals("K")) {
                statstouse.add(new StatItem("FGA","FGA"));
                statstouse.add(new StatItem("FGM","FG"));
                statstouse.add(new StatItem("LG","FGLg"));
                statstouse.add(new StatItem("XPA","XPAtt"));
                statstouse.add(new StatItem("XPM","XP"));
                statstouse.add(new StatItem("PTS","TP"));
                mHeaderLayoutId = R.layout.gamelog_header_6;
                mItemLayoutId = R.layout.gamelog_item_6;
            }
        } else if (leagueint == 4) {
            // League 4 uses one column set for every position, so position is not read.
            statstouse.add(new StatItem("MIN","Min"));
            statstouse.add(new StatItem("PTS","PTS"));
            statstouse.add(new StatItem("REB","TRB"));
            statstouse.add(new StatItem("A","AST"));
            statstouse.add(new StatItem("TO","TO"));
            statstouse.add(new StatItem("STL","ST"));
            mHeaderLayoutId = R.layout.gamelog_header_6;
            mItemLayoutId = R.layout.gamelog_item_6;
        } else if (leagueint == 3) {
            if (position.equals("P")) {
                // Without a separator, this cell shows the name of the first of W, L and S whose
                // value is 1; for example it shows L when L is 1 and W is not.
                statstouse.add(new StatItem("RES", new String[] {"W", "L", "S"}));
                statstouse.add(new StatItem("IP","INN"));
                statstouse.add(new StatItem("HA","HA"));
                statstouse.add(new StatItem("ER","ER"));
                statstouse.add(new StatItem("K","K"));
                mHeaderLayoutId = R.layout.gamelog_header_5;
                mItemLayoutId = R.layout.gamelog_item_5;
            } else {
                // With a separator, the values are joined in order and an empty one counts as 0;
                // for example H of 2 and an empty AB give 2/0.
                statstouse.add(new StatItem("H/AB", new String[] {"H", "AB"}, "/"));
                statstouse.add(new StatItem("R","R"));
                statstouse.add(new StatItem("HR","HR"));
                statstouse.add(new StatItem("RBI","RBI"));
                statstouse.add(new StatItem("SB","SB"));
                statstouse.add(new StatItem("BB/K", new String[] {"BB", "KO"}, "/"));
                mHeaderLayoutId = R.layout.gamelog_header_6;
                mItemLayoutId = R.layout.gamelog_item_6;
            }
        } else if (leagueint == 2) {
            // League 2 chooses the column set by position, but both sets use the five-column
            // layouts.
            if (position.equals("GOALTENDER")) {
                statstouse.add(new StatItem("W","W"));
                statstouse.add(new StatItem("L","L"));
                statstouse.add(new StatItem("SPct","SPct"));
                statstouse.add(new StatItem("GA","GA"));
                statstouse.add(new StatItem("S","S"));
            } else {
                statstouse.add(new StatItem("G","G"));
                statstouse.add(new StatItem("A","A"));
                statstouse.add(new StatItem("PTS","PTS"));
                statstouse.add(new StatItem("+/-","+/-"));
                statstouse.add(new StatItem("SOG","SOG"));
            }
            mHeaderLayoutId = R.layout.gamelog_header_5;
            mItemLayoutId = R.layout.gamelog_item_5;
        }
        // Stored before the rows are loaded; the header and getValue read it when drawing.
        mLeagueInt = leagueint;
        setCache(cache);
    }

    @Override
    public String TAG() {
        return "FantasyGameLogAdapter";
    }

    @Override
    public void onResume() {
    }
    @Override
    public void onPause() {
    }

    /**
     * Replaces all rows with a fresh header followed by every cached game in cache order. The
     * cache must be non-null; an empty cache leaves only the header.
     */
    public void setCache(final GameLogCache cache) {
        mItems.clear();
        mItems.add(new Header());
        int count = cache.size();
        for (int ii = 0; ii < count; ii++) {
            mItems.add(cache.getItem(ii));
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        final Object item = getItem(position);
        // Header rows draw themselves, game rows are built here, and anything else falls back to
        // the base adapter.
        if (item instanceof Header) {
            view = ((Header) item).getView(convertView, parent);
        } else if (item instanceof SportsObject) {
            View view_to_use = convertView;
            // The layout id is stamped on the inflated row as its view id. A recycled view is
            // therefore reused only when it came from the same item layout; header views and other
            // rows are inflated anew.
            if ((view_to_use == null) || (view_to_use.getId() != mItemLayoutId)) {
                final LayoutInflater vi = LayoutInflater.from(parent.getContext());
                view_to_use = vi.inflate(mItemLayoutId, null);
                view_to_use.setId(mItemLayoutId);
            }
            final SportsObject gameItem = (SportsObject) item;
            int idx = 0;
            // Seven cell ids cover the widest layout; column idx is written to cIds[idx].
            int cIds[] = new int[] {R.id.first, R.id.second, R.id.third, R.id.fourth, R.id.fifth, R.id.sixth, R.id.seventh};
            for(final StatItem s: statstouse) {
                final boolean isbyeweek = gameItem.getPropertyValue("bye_week").equals("1");
                final TextView tv = (TextView)view_to_use.findViewById(cIds[idx]);
                // Cells that the layout lacks are skipped, so a column beyond the layout's cells
                // is not drawn.
                if (tv != null) {
                    ThemeHelper.setPrimaryTextColor(tv);
                    tv.setTypeface(Configuration.getProximaNovaRegFont());
                    tv.setText(s.getValue(gameItem));
                }
                // The date and opponent cells do not depend on the column, so each pass of the
                // loop writes the same text to them; a row with no columns leaves them unset.
                final TextView tv1 = (TextView) view_to_use.findViewById(R.id.week);
                ThemeHelper.setPrimaryTextColor(tv1);
                String point = gameItem.getPropertyValue("point");
                // Outside league 0, the point value is rebuilt from its characters 4-5 and from
                // character 6 onward, so ABCD1234 becomes 12/34; the value must then have at least
                // 6 characters. League 0 shows it unchanged.
                if (mLeagueInt !=0) {
                    final String month = point.substring(4,6);
                    final String day = point.substring(6);
                    point = month+"/"+day;
                }
                tv1.setTypeface(Configuration.getProximaNovaRegFont());
                tv1.setText(point);   
                final StringBuilder opp = new StringBuilder();
                // A bye week shows BYE. Otherwise, when home_game is 0, an @ is put before the
                // opponent, giving for example @XYZ.
                if (isbyeweek) {
                    opp.append("BYE");
                } else {
                    if (gameItem.getPropertyValue("home_game").equals("0")) {
                        opp.append("@");
                    }
                    opp.append(gameItem.getPropertyValue("opponent"));
                }
                final TextView tv2 = (TextView) view_to_use.findViewById(R.id.opp);
                ThemeHelper.setPrimaryTextColor(tv2);
                tv2.setTypeface(Configuration.getProximaNovaRegFont());
                tv2.setText(opp);
                idx++;
            }
            // Stroke colours come from the current theme and are applied on every bind, because
            // the row may be recycled.
            ThemeHelper.setTopStrokeBackgroundColor(view_to_use.findViewById(R.id.top_stroke));
            ThemeHelper.setBottomStrokeBackgroundColor(view_to_use.findViewById(R.id.bottom_stroke));
            view = view_to_use;
        } else {
            view = super.getView(position, convertView, parent);
        }
        return view;
    }

    /**
     * Takes mHeaderLayoutId when constructed, so the adapter must have chosen its layouts before
     * creating a header.
     */
    class Header extends TableHeader {
        public Header() {
            super(mHeaderLayoutId);
        }
        @Override
        public View getView(final View convertView, final ViewGroup parent) {
            final View view = super.getView(convertView, parent);
            int idx = 0;
            int cIds[] = new int[] {R.id.first, R.id.second, R.id.third, R.id.fourth, R.id.fifth, R.id.sixth, R.id.seventh};
            // Labels the header cells in the same order that getView fills the row cells, so
            // headings line up with values.
            for(final StatItem item: statstouse) {
                final TextView tv = (TextView)view.findViewById(cIds[idx]);
                if (tv != null) {
                    tv.setText(item.name);
                }
                idx++;
            }
            // Outside league 0 the week cell holds the rebuilt point value, so it is headed DATE;
            // league 0 keeps the layout's own heading.
            if (mLeagueInt !=0) {
                final TextView tv = (TextView) view.findViewById(R.id.week);
                if (tv != null) {
                    tv.setText("DATE");
                }
            }
            return view;
        }
    };

    /**
     * One table column, where name is the heading. Either stat holds a single property key, or
     * stats holds a list of keys read together; sep then selects flag mode when null and joined
     * mode otherwise.
     */
    class StatItem {
        String name;
        String stat;
        String stats[];
        String sep;
        public StatItem(final String name, final String stat) {
            this.name=name;
            this.stat=stat;
        }
        public StatItem(final String name, final String stats[]) {
            this.name=name;
            this.stats=stats;
        }
        public StatItem(final String name, final String stats[], final String sep) {
            this.name=name;
            this.stats=stats;
            this.sep=sep;
        }
        /**
         * Returns the cell text; the rules depend on which constructor built the item.
         */
        public String getValue(final SportsObject gameItem) {
            String value = "-";
            if (stat != null) {
                value = gameItem.getPropertyValue(stat);
                // An empty value shows - for a bye week (checked only in league 0) or a scheduled
                // game, and 0 otherwise, so played games show zero instead of a blank.
                if (value.length() == 0) {
                    boolean isbyeweek = false;
                    if (mLeagueInt == 0) {
                        isbyeweek = gameItem.getPropertyValue("bye_week").equals("1");
                    }
                    if (isbyeweek || gameItem.getPropertyValue("scheduled").equals("1")) {
                        value = "-";
                    } else {
                        value = "0";
                    }
                } else {
                    if (mLeagueInt == 3) {
                        // Innings stored in decimal thirds are shortened: 6.333 becomes 6.1 and
                        // 6.667 becomes 6.2. Only the first character is kept before the point.
                        if (value.length() > 1 && stat.equals("INN")) {
                            if (value.endsWith("333")) {
                                value = value.charAt(0)+".1";
                            } else if (value.endsWith("667")) {
                                value = value.charAt(0)+".2";
                            }
                        }
                    } else if (mLeagueInt == 2) {
                        // Longer values are cut to four characters, so 0.91234 becomes 0.91.
                        if (value.length() > 4 && stat.equals("SPct")) {
                            value = value.substring(0, 4);
                        }
                    }
                }
            } else if (stats != null) {
                final StringBuilder sb = new StringBuilder();
                // The label lets flag mode stop at the first key whose value is 1.
                loop:
                for(final String s: stats) {
                    value = gameItem.getPropertyValue(s);
                    if (value.length() > 0) {
                        if (sep == null) {
                            // In flag mode, a non-empty value other than 1 adds nothing, and the
                            // next key is tried.
                            if (value.equals("1")) {
                                sb.append(s);
                                break loop;
                            }
                        } else {
                            if (sb.length() > 0) {
                                sb.append(sep);
                            }
                            sb.append(value);
                        }
                    } else if (sep != null) {
                        if (sb.length() > 0) {
                            sb.append(sep);
                        }
                        sb.append("0");
                    }
                }
                // Only flag mode can end empty, when no key is 1, because joined mode adds a piece
                // for every key; an empty result shows -.
                if (sb.length() == 0) {
                    return "-";
                }
                value = sb.toString();
            }
            return value;
        }
    }
}
