/*
 * Backs the league settings list, which works in two ways. Normally it holds ScCode league rows,
 * which the base class renders. When filtering is on, it holds String[] team search rows read from
 * the database cache and drawn by getView here. Dragging a league row (outside browse mode) saves
 * the new order under "league-order". updateAvailableItems reads that order back into each
 * league's "order" property. Clicks are routed by the row's tag. They toggle a team favorite, open
 * the team alerts prompt, or flip a league's enabled flag.
 */
package com.handmark.sportcaster.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.data.CodesCache;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.adapters.AbsLeaguesAdapter;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.widget.ReorderableListView;

import java.util.ArrayList;

class LeaguesAdapter extends AbsLeaguesAdapter implements ReorderableListView.DropListener {
    private SettingsActivity settingsActivity;
    /**
     * In browse mode the list holds only leagues that support team placement, drag reordering is
     * not set up, and league rows get no checkbox.
     */
    private boolean bBrowse;
    /**
     * In alerts mode a search-row click opens the team alerts prompt instead of toggling a
     * favorite, and search rows get no checkbox.
     */
    private boolean bAlerts;
    /**
     * Null means team favorites are schedule favorites. Otherwise they are draft favorites under
     * this scope. In browse mode "nfldraft" and "nbadraft" also narrow the listed leagues.
     */
    private String scope;

    LeaguesAdapter(SettingsActivity activity, boolean bBrowseMode, boolean bAlertsMode, final String scope) {
        settingsActivity = activity;
        bBrowse = bBrowseMode;
        bAlerts = bAlertsMode;
        this.scope = scope;
        // The item list is built here, so the mode flags and scope must be assigned before this
        // call.
        updateAvailableItems(false);
    }

    @Override
    public String TAG() {
        return "LeaguesAdapter";
    }

    @Override
    public void setListView(ListView listivew) {
        super.setListView(listivew);

        // The list view is cast to ReorderableListView only when not browsing, so only then can
        // drop() be called.
        if (!bBrowse) {
            ((ReorderableListView) mListView).setDropListener(this);
        }
    }

    /**
     * Returns one String[] per matching team: [0] display name, [1] abb, [2] team id, [3] league
     * description, [4] cbs_abb. On any exception the error is logged and the rows gathered so far
     * are returned.
     */
    protected ArrayList<Object> onFilterItems(String filter) {
        ArrayList<Object> leagues = new ArrayList<Object>();

        Cursor c = null;
        try {
            // Single quotes are doubled so the filter stays inside the SQL string literal; for
            // example, O'Neil becomes O''Neil.
            String where = "full_name LIKE '%" + filter.replaceAll("'", "''") + "%'";
            c = Kernel.getDBCacheManager().getTeamListCursor(where, "city_name COLLATE NOCASE");

            // The draft filters read the activity's mScope, not this adapter's scope field.
            boolean bNflFilterEnabled =  (settingsActivity.mScope != null && settingsActivity.mScope
                    .equals("nfldraft"));
            boolean bNbaFilterEnabled =  (settingsActivity.mScope != null && settingsActivity.mScope
                    .equals("nbadraft"));

            
            if (c != null && c.moveToFirst()) {
                int cityNameIndex = c.getColumnIndex("city_name");
                int teamNameIndex = c.getColumnIndex("team_name");
                int teamAbbIndex = c.getColumnIndex("abb");
                int cbsAbbIndex = c.getColumnIndex("cbs_abb");
                int teamIndex = c.getColumnIndex("_id");
                int leagueIndex = c.getColumnIndex("league");

                do {
                    int leagueint = c.getInt(leagueIndex);
                    boolean bAdd = true;
                    // With "nfldraft" only league ids 0 and 1 are kept, with "nbadraft" only 4 and
                    // 5, and otherwise every team is kept.
                    if (bNflFilterEnabled) {
                    	if (leagueint != 0 && leagueint != 1) {
                    		bAdd = false;
                    	}
                    } else if (bNbaFilterEnabled) {
                        if (leagueint != 4 && leagueint != 5) {
                            bAdd = false;
                        }                    	
                    }
                    if (bAdd) {
                        String[] item = new String[5];
                        // Motor racing and league 29 show the team name alone. Others join city
                        // and team, e.g. "Boston" and "Celtics" give "Boston Celtics".
                        if (!Constants.isMotorRacing(leagueint)
                                && leagueint != 29) {
                            item[0] = c.getString(cityNameIndex) + " "
                                    + c.getString(teamNameIndex);
                        } else {
                            item[0] = c.getString(teamNameIndex);
                        }
                        item[1] = c.getString(teamAbbIndex);
                        item[2] = c.getString(teamIndex);
                        item[3] = Constants.leagueDescFromId(leagueint);
                        item[4] = c.getString(cbsAbbIndex);
                        leagues.add(item);
                    }
                } while (c.moveToNext());
            }
            if (c != null) {
                c.close();
            }
            
            // The activity's no-results view follows the row count. It is not touched when an
            // exception skips this step.
            if (leagues.size() == 0) {
            	settingsActivity.showNoSearchResults();
            } else {
            	settingsActivity.hideNoSearchResults();
            }
        } catch (Exception e) {
            Diagnostics.e(TAG(), e);
        }

        return leagues;
    }

    @Override
    public void drop(int from, int to) {
        // Moves one item, e.g. [nfl, nba, cfb] with drop(0, 2): removing index 0 leaves [nba,
        // cfb], and inserting at 2 gives [nba, cfb, nfl], saved as "nba,cfb,nfl".
        Object ritem = mItems.remove(from);
        mItems.add(to, ritem);

        StringBuilder builder = new StringBuilder();
        for (Object item : mItems) {
            // Only ScCode items are written. If none are present, the saved order is left as it
            // was.
            if (item instanceof ScCode) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(((ScCode) item).getCode());
            }
        }

        if (builder.length() > 0) {
            Preferences.setSimplePref("league-order", builder.toString());
        }

        // Broadcast so other parts of the app can react to the changed league order.
        settingsActivity.sendBroadcast(new Intent("com.handmark.sportcaster.LEAGUES_CHANGED"));

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // In filter mode the items are String[] search rows; otherwise the base class renders the
        // ScCode rows.
        if (isFilterEnabled()) {
            /** see if we can recycle the view */
            if ((convertView == null) || (convertView.getId() != R.id.settings_league_item)) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.settings_league_item, parent, false);

                // Checkbox and subtext visibility are set only when inflating; recycled search
                // rows keep them.
                if (!bAlerts) {
                    View checkbox = convertView.findViewById(R.id.checkbox);
                    checkbox.setVisibility(View.VISIBLE);
                }

                TextView subtext = (TextView) convertView.findViewById(R.id.subtext);
                subtext.setVisibility(View.VISIBLE);
            }

            /** now bind the data fields */
            final String[] item = (String[]) getItem(position);

            TextView text = (TextView) convertView.findViewById(R.id.text);
            ThemeHelper.setPrimaryTextColor(text);
            text.setText(item[0]);

            /** populate the league name */
            String league = item[3];
            // The subtext is set only when the league code is found in CodesCache; otherwise it is
            // cleared.
            ScCode leagues = CodesCache.getInstance().getCodeForLeague(league);
            if (leagues != null) {
                TextView subtext = (TextView) convertView.findViewById(R.id.subtext);
                ThemeHelper.setSecondaryTextColor(subtext);
                subtext.setText(leagues.getName());
            } else {
                ((TextView) convertView.findViewById(R.id.subtext)).setText("");
            }

            if (!bAlerts) {
                CheckBox checkbox = (CheckBox)convertView.findViewById(R.id.checkbox);
                checkbox.setTag(item);
                // Favorites are keyed "<team id>-<league description>", the same key handleClick
                // toggles, so the checkbox matches the stored state.
                checkbox.setChecked(scope == null
                        ? Preferences.isScheduleFavoriteItem(parent.getContext(), item[2] + "-" + league)
                        : Preferences.isDraftFavoriteItem(settingsActivity, item[2] + "-" + league, scope));
            }
            
            // Any college indicator is hidden, and the logo view is hidden before the logo request
            // so a recycled row does not keep showing it; the callback is given the logo URL and
            // the view.
            if (league != null) {
            	
                ImageView college = (ImageView)convertView.findViewById(R.id.college_indicator);
                if (null != college) {
                	college.setVisibility(View.GONE);	
                }
                
                ImageView iv = (ImageView) convertView.findViewById(R.id.logo);
                if (null != iv) {
                    iv.setVisibility(View.GONE);
                
                    String logourl = TeamHelper.getTeamLogoUrl(parent.getContext(), league.toLowerCase(), 
                            item[2], item[4]);
                    ImageCallback cb = new ImageCallback(logourl, iv);
                    ImageLoader.displayLogo(cb, iv, league);
                }
            }

            // The String[] tag is how handleClick tells a search row from a league row.
            convertView.setTag(item);
        } else {
            convertView = super.getView(position, convertView, parent);
        }
        return convertView;
    }

    /**
     * Every row, whatever its item, uses the checkbox layout.
     */
    protected int getLayoutIdForItem(Object item) {
        return R.layout.settings_league_item_cb;
    }

    protected void fillView(View view, ScCode code) {
        super.fillView(view, code);

        // The checkbox reads the "enabled" property that updateAvailableItems sets in non-browse
        // mode. In browse or alerts mode the checkbox and icon are left as the layout has them.
        if (!bBrowse && !bAlerts) {
            CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            checkbox.setChecked(code.getPropertyValue("enabled").equals("true"));
            checkbox.setVisibility(View.VISIBLE);
            View icon = view.findViewById(R.id.icon);
            icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateAvailableItems(boolean bFresh) {
        mItems.clear();

        /** see if the user has overridden the default icon sequence */
        String order = Preferences.getSimplePref("league-order", null);
        // Saved codes get "order" values 10, 11, 12... in sequence; e.g. "nba,cfb" gives nba 10
        // and cfb 11. Empty or unknown codes are skipped without using a number, and leagues not
        // in the list keep their current order.
        if (order != null) {
            int displayOrder = 10;
            String[] codes = order.split(",");
            for (String code : codes) {
                if ((code != null) && (code.length() > 0)) {
                    ScCode scCode = CodesCache.getInstance().getCodeForLeague(code);
                    if (scCode != null) {
                        scCode.setProperty("order", Integer.toString(displayOrder));
                        ++displayOrder;
                    }
                }
            }
        }

        // Browse mode leaves out the pseudo-entries and the listed leagues, and keeps only leagues
        // that support team placement.
        if (bBrowse) {
            ArrayList<ScCode> leagues = CodesCache.getInstance().getAllLeagues(true);
            for (ScCode league : leagues) {
                String code = league.getCode();
                if (!code.equals("home") && !code.equals("myteams") && !code.equals("watchlist") && 
                		!code.equals("live") && !code.equals("ncaaw") && !code.equals("tennis") && !code.equals("highschool") 
                		&& !code.equals("ncaabase") && league.supportsPlacement("teams")) {
                	// "nfldraft" admits only nfl and cfb, and "nbadraft" only nba and cbk. Any
                	// other scope adds no limit.
                	if (scope == null || ((!scope.equals("nfldraft") || code.equals("nfl") || code.equals("cfb"))
                			&& (!scope.equals("nbadraft") || code.equals("nba") || code.equals("cbk")))) {
                		mItems.add(league);
                	}
                }
            }
        } else {
            // Settings mode keeps every real league and records each one's enabled state as a
            // string property, which fillView and handleClick read.
            ArrayList<ScCode> leagues = CodesCache.getInstance().getAllLeagues(true);
            for (ScCode league : leagues) {
            	String code = league.getCode();
            	if (!code.equals("home") && !code.equals("myteams") && !code.equals("watchlist") 
                		&& !code.equals("live")) {
            		league.setProperty("enabled", league.isEnabled(settingsActivity) ? "true" : "false");
            		mItems.add(league);
            	}
            }
        }
    }

    /**
     * Returns true only when the clicked view's tag is a search row (String[]) or a league row
     * (ScCode).
     */
    public boolean handleClick(int position, View view) {
        boolean bResult = false;
        Object tag = view.getTag();
        if (tag instanceof String[]) {
            String[] item = (String[]) tag;
            // Same "<team id>-<league description>" key that getView uses to check the favorite
            // box.
            String search = item[2] + "-" + item[3];

            if (bAlerts) {
                // The whole settings list is refreshed when the alerts dialog closes.
                DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        settingsActivity.mAdapter.notifyDataSetChanged();
                    }
                };         

                SettingsActivity.promptForTeamAlerts(settingsActivity, onDismiss, item[3], item[2], true);
                
                // The soft keyboard is hidden unless the activity is in its initial flow.
                if (!settingsActivity.bInitial) {
                	settingsActivity.hideSoftInput();
                }
            } else {
                boolean bAdd;
                
                // Toggle: add the team when it is not yet a favorite, otherwise remove it; the
                // checkbox then shows the new state.
                if (scope == null) {
                    bAdd = !Preferences.isScheduleFavoriteItem(settingsActivity, search);
                    if (bAdd) {
                        Preferences.addScheduleFavoriteItem(settingsActivity, search, settingsActivity.omnitureData, true);
                        if (!settingsActivity.bInitial) {
                        	settingsActivity.hideSoftInput();
                        }
                    } else {
                        Preferences.removeScheduleFavoriteItem(settingsActivity, search, settingsActivity.omnitureData);
                    }                	
                } else {
                    bAdd = !Preferences.isDraftFavoriteItem(settingsActivity, search, scope);
                    if (bAdd) {
                        Preferences.addDraftFavoriteItem(settingsActivity, search, scope, true);
                        if (!settingsActivity.bInitial) {
                        	settingsActivity.hideSoftInput();
                        }
                    } else {
                        Preferences.removeDraftFavoriteItem(settingsActivity, search, scope);
                    }                	
                }
                
                CheckBox checkbox = (CheckBox)view.findViewById(R.id.checkbox);
                checkbox.setChecked(bAdd);
            }
            bResult = true;
        } else if (tag instanceof ScCode) {
            ScCode code = (ScCode) tag;
            // Flips the stored string, e.g. "true" becomes "false", saves it with
            // setLeagueEnabled, and updates the checkbox in place without rebuilding the list.
            boolean bEnabled = !code.getPropertyValue("enabled").equals("true");
            code.setProperty("enabled", bEnabled ? "true" : "false");
            Preferences.setLeagueEnabled(settingsActivity, code.getCode(), bEnabled);

            CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            checkbox.setChecked(bEnabled);
            bResult = true;
        }
        return bResult;
    }
}
