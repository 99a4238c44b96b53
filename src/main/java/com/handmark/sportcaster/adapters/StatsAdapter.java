/*
 * Adapts a team's statistics for a ListView, in one of two modes chosen at construction: team
 * totals against opponents, or per-player stat groups split into tabs. In team mode,
 * updateAvailableItems fills mItems directly with a button row, section headers and TeamStatItem
 * rows. In player mode it loads every player's stat groups into mAllItems and cuts them into
 * Bucket slices, one per tab. segmentPlayerStats then wires the activity's radio tabs; checking a
 * tab copies that slice into mItems. For some leagues the checked tab also builds a sortable,
 * horizontally scrolling table inside the activity's own layouts. The comparators order rows, and
 * getView hands each item to its own view builder.
 */
package com.handmark.sportcaster.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsStat;
import com.handmark.data.sports.SportsTeamStat;
import com.handmark.data.sports.Team;
import com.handmark.data.sports.baseball.BaseballTeam;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamPlayerStats;
import com.handmark.utils.OmnitureData;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.ObservableHorizontalScrollView;
import com.handmark.widget.ScrollViewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lint's CutPasteId check is turned off for the whole class; the code looks up the same ids, such
 * as R.id.name and R.id.icon, on many different parent views, which is the pattern that check
 * reports.
 */
@SuppressLint("CutPasteId")
public class StatsAdapter extends AbsBaseAdapter implements OmnitureData.OmnitureDataProvider{

	private static final String TAG = "StatsAdapter";

	private Activity activity;
	/**
	 * Also used when a team stat row has no name of its own, and to supply the team id for the
	 * player profile screen.
	 */
	private Team mTeam;		// needed so we can lookup stat name
	/**
	 * One entry per tab in player mode, each naming a slice of mAllItems; replaced with a new list
	 * on every player-mode update.
	 */
	private ArrayList<Bucket> buckets = null;
	/**
	 * Sort column that the currently built table uses: 0 means last name, any other value is a
	 * stat key, and -1 forces the next tab check to rebuild.
	 */
	private int cur_sortstat = -1;
	private boolean cur_ascending = false;
	/**
	 * Id of the last checked tab radio button; -1 until the first check, so that first check
	 * counts as a tab change.
	 */
	private int curButtonId = -1;
	private ArrayList<Object> mAllItems = new ArrayList<Object>();		// master list of playerstats
	// filtered list of the items currently shown
	private ArrayList<Object> mItems = new ArrayList<Object>();
	private boolean mIsTeamStats = true;
	/**
	 * Read once when the class is first loaded and shared by every instance; football headers
	 * switch to shorter labels when it is under 600.
	 */
	private static int mScreenWidth = Configuration.getScreenWidth();
	private String mCbsTeamId;
	private String mLeague; 
	private int mLeagueInt;
	private String mTeamName;
	/**
	 * Stays null until a tab change first creates it in the tab listener, so getOmnitureData
	 * returns null before then.
	 */
	private OmnitureData omnitureData;
	
	@Override
	public OmnitureData getOmnitureData() {
		return omnitureData;
	}
	
	@Override
	public String TAG() {
		return TAG;
	}

	@Override
	public void onResume() {
		// do nothing
		
	}

	@Override
	public void onPause() {
		// do nothing
		
	}

	/**
	 * The mode flag must be set before updateAvailableItems runs, because that call branches on
	 * it.
	 */
	public StatsAdapter(Activity a, Team team, boolean bTeamStats) {
		activity = a;
		mIsTeamStats = bTeamStats;
		updateAvailableItems(team);
	}
	
	/**
	 * A null team returns at once and leaves every list and field as it was. Otherwise it records
	 * league and team identity, then rebuilds the items for the current mode. In player mode
	 * mItems is left empty here; it is filled only when a tab is checked.
	 */
	public void updateAvailableItems(Team team) {
		if (team != null) {
			mTeam = team;
		} else {
			return;
		}
		
		mLeagueInt = team.getSportCode();
		mLeague = Constants.leagueDescFromId(mLeagueInt);
		
		mItems.clear();
		
		// The "cbs-id" property takes precedence; when it is empty, the team's own id is used for
		// analytics tracking.
		mCbsTeamId = team.getPropertyValue("cbs-id");
		if (mCbsTeamId.length() == 0) {
			mCbsTeamId = team.getID();
		}
		// Soccer teams are tracked under their team name; every other league is tracked under the
		// full name.
		if(Constants.isSoccerLeague(mLeagueInt))
			mTeamName = team.getTeamName();
		else
			mTeamName = team.getFullName();

		if (mIsTeamStats) {
			// A sport code of 3 is handled by the baseball routine, which casts the team to
			// BaseballTeam and adds hitting, pitching and fielding sections. Every other code gets
			// one header followed by the overall stat list.
			if (mTeam.getSportCode() == 3) {
				mItems.add(new PlayerStatsItem());
				refreshTeamStatsBaseball(mTeam);
			} else {
				int [] statids = mTeam.getOverallIdList();
				mItems.add(new PlayerStatsItem());
				
				// On extra-large screens the middle column shows a readable team label. The lookup
				// tries "nickname", then "sc:fnm", then the city, then the abbreviation, taking
				// the first that is not empty, and upper-cases it. Smaller screens use the
				// abbreviation and "OPP".
				if (mIsXLargeDevice) {
					if (Constants.isSoccerLeague(mLeagueInt)) {
						mItems.add(new Header(R.layout.team_stats_header, new String[] { "", mTeam.getAbbreviatedName(), "OPPONENTS" }));
					} else {
						String nickname = mTeam.getPropertyValue("nickname");
						if (nickname.length() == 0) {
							nickname = mTeam.getPropertyValue("sc:fnm");
						}
						if (nickname.length() == 0) {
							nickname = mTeam.getCityName();
						}
						if (nickname.length() == 0) {
							nickname = mTeam.getAbbreviatedName();
						}
						mItems.add(new Header(R.layout.team_stats_header, new String[] { "", nickname.toUpperCase(), "OPPONENTS" }));
					}
				} else {
					String abbrev_name = mTeam.getAbbreviatedName();
					mItems.add(new Header(R.layout.team_stats_header, new String[] { "", abbrev_name, "OPP" }));
				}
				// Ids with no stat are skipped. The display name is written onto the team's stat
				// object itself, so TeamStatItem can read it later.
				for (int id : statids) {
					SportsTeamStat stat = mTeam.getStat(id, 1);
					if (stat != null) {
						stat.statname = mTeam.getStatDesc(id, 1);
						mItems.add(new TeamStatItem(stat));
					}
				}
			}
		} else {	
			buckets = new ArrayList<Bucket>();
			// Sport codes 0 and 1 take the football route, which puts category header rows into
			// the slices. Every other code gets plain stat-group rows, which the tab listener
			// later sorts and lays out as a table.
			switch (mTeam.getSportCode()) {
			case 0:
			case 1:
				// The football header gets created before the players
				refreshStatsFootball(mTeam);
				break;
			default:
				refreshStatsBaseball(mTeam);
				break;
			}

			// The tab setup finds and changes activity views, so it is posted to the UI thread.
			// runOnUiThread runs it at once when the caller is already on that thread.
			activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        segmentPlayerStats();
                    }
                });
		}
	}
	
	public int getCurrentButtonId() {
		return curButtonId;
	}
	
	/**
	 * Binds up to three tab buttons to the first three buckets and hides the unused ones. It then
	 * installs the listener that fills mItems for the checked tab and checks the first tab. If the
	 * radio group is missing from the activity, nothing is bound and mItems stays empty.
	 */
	private void segmentPlayerStats() {
		
		final RadioGroup rTabs = (RadioGroup) activity.findViewById(R.id.radiogroup);
		if (rTabs != null) {
			rTabs.clearCheck();
		} else {
			return;
		}
		
		final int[] buttonIds = {
				R.id.tab0,
				R.id.tab1,
				R.id.tab2
		};
		
		for (int i=0; i < buttonIds.length; i++) {
			final RadioButton rb = (RadioButton) activity.findViewById(buttonIds[i]);
			if (rb != null) {
				// Each button carries its Bucket as its tag; the check listener reads it back with
				// getTag. Buckets past the third get no button.
				if (i < buckets.size()) {
					Bucket b = buckets.get(i);
					
					if(mIsXLargeDevice) {
						rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					}
					else rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					
					rb.setText(b.label);
					rb.setTag(b);
				} else {
					rb.setVisibility(View.GONE);
				}
			} else {
				Diagnostics.e(TAG, "segmentPlayerStats, radiobutton == null");
			}
		}
		
		rTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedid) {
                // clearCheck fires this listener with -1, and that call is ignored. This lets the
                // header click handlers below clear and re-check the same tab to force a refresh.
                if (checkedid == -1)
                    return;

                // turn all off and set for default font
                for (int i=0; i < buttonIds.length; i++) {
                    RadioButton rb = (RadioButton) activity.findViewById(buttonIds[i]);
                    if (rb != null) {
                        rb.setTextColor(Color.argb(153, 255, 255, 255));
                        rb.setTypeface(Configuration.getProximaNovaRegFont());
                    }
                }

                final RadioButton rButton = (RadioButton) group.findViewById(checkedid);
                if (rButton != null) {
                    boolean bTabChanged = false;
                    // A tab change is measured against curButtonId before that field is updated a
                    // few lines down. Only a real change sends an analytics state and scrolls the
                    // views to the top.
                    if (curButtonId != checkedid) {
                        bTabChanged = true;
                    }

                    // set this one on
                    rButton.setTextColor(0xffffffff);
                    rButton.setTypeface(Configuration.getProximaNovaSboldFont());
                    if(bTabChanged) {
                        omnitureData = OmnitureData.newInstance("team page - player statistics", mLeague).setTeamId(mCbsTeamId)
                                .setTeamName(mTeamName);
                        omnitureData.trackState();
                    }
                    curButtonId = checkedid;

                    final Bucket bucket = (Bucket) rButton.getTag();

                    // The football route ends here. It shows the bucket's slice, headers included,
                    // as list rows and jumps the list to the top, with no sorting and no table
                    // views.
                    if (mLeagueInt == 0 || mLeagueInt == 1) {
                        mItems.clear();
                        for (int i = bucket.startoffset; i < bucket.startoffset + bucket.count; i++) {
                            // The bounds check stops a bucket from reading past the end of
                            // mAllItems.
                            if (i < mAllItems.size()) {
                                mItems.add(mAllItems.get(i));
                            }
                        }
                        notifyDataSetChanged();

                        ListView listview = (ListView) activity.findViewById(R.id.listview_sched);
                        if (listview != null) {
                            listview.setSelection(0);
                        }
                        return;
                    }

                    // A new tab always starts sorted by last name, ascending. Setting cur_sortstat
                    // to -1 makes the comparison below see a difference, so the table is always
                    // rebuilt on a tab change.
                    if (bTabChanged) {
                        // reset the sorting since we have a new bucket
                        bucket.sortstat = 0;
                        bucket.bAscending = true;
                        cur_sortstat = -1;
                    }

                    // See if we need to do a re-sort...
                    if (cur_sortstat != bucket.sortstat || cur_ascending != bucket.bAscending) {
                        cur_sortstat = bucket.sortstat;
                        cur_ascending = bucket.bAscending;
                    } else {
                        return;
                    }

                    mItems.clear();

                    for (int i = bucket.startoffset; i < bucket.startoffset + bucket.count; i++) {
                        if (i < mAllItems.size()) {
                            mItems.add(mAllItems.get(i));
                        }
                    }

                    notifyDataSetChanged();

                    // Only StatGroupItem objects go into mAllItems on this route, so the
                    // comparator's casts hold. bAscending is passed inverted as the reverse flag.
                    // Ascending therefore means names A to Z, or stat values highest first.
                    PlayerStatsComparator comparator = new PlayerStatsComparator(bucket.sortstat, !bucket.bAscending);
                    Collections.sort(mItems, comparator);

                    LinearLayout players_layout = (LinearLayout) activity.findViewById(R.id.players_layout);
                    LinearLayout stats_layout = (LinearLayout) activity.findViewById(R.id.stats_layout);
                    LinearLayout stats_header_layout = (LinearLayout) activity.findViewById(R.id.stats_header_layout);

                    // The three table containers are emptied first, so each rebuild replaces the
                    // previous rows instead of adding to them.
                    players_layout.removeAllViews();
                    stats_layout.removeAllViews();
                    stats_header_layout.removeAllViews();

                    int pos = 0;
                    final HorizontalScrollView sv = (HorizontalScrollView) activity.findViewById(R.id.stats_header_scrollview);
                    ObservableHorizontalScrollView obscrollview = (ObservableHorizontalScrollView) activity.findViewById(R.id.stats_layout_scrollview);
                    // Horizontal scrolling of the stat body is mirrored onto the header strip, so
                    // the column titles stay over their values.
                    obscrollview.setScrollViewListener(new ScrollViewListener() {
                        @Override
                        public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                            sv.scrollTo(x, y);
                        }
                    });

                    for (Object p : mItems) {
                        Player.StatGroup statgroup = null;

                        if (p instanceof StatGroupItem) {
                            StatGroupItem sgitem = (StatGroupItem) p;
                            statgroup = sgitem.group;
                        }

                        if (statgroup != null) {
                            SportsStat stat = statgroup.stats.get(0);
                            // Groups whose first value is the string "0" get no views. pos counts
                            // only the rows that are actually drawn.
                            if (!stat.value.equals("0"))	// this player didn't have this particular stat (e.g. interception) 
								{
                                final Player player = statgroup.getPlayer();
                                TextView tv = new TextView(activity);
                                StringBuilder sb = new StringBuilder();
                                sb.append(" ");
                                sb.append(statgroup.getPlayerName());
                                String position = player.getPositionAbbr(activity, player.getPlayerPosition());
                                if (position.length() > 0) {
                                    sb.append(", ");
                                    sb.append(position);
                                }
                                tv.setText(sb.toString());
                                ThemeHelper.setSelectorBackground(tv);
                                ThemeHelper.setPrimaryTextColor(tv);
                                tv.setTypeface(Configuration.getProximaNovaRegFont());
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mIsXLargeDevice ? 22 : 14);
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                                tv.setSingleLine();
                                tv.setEllipsize(TextUtils.TruncateAt.END);
                                tv.setOnClickListener(mOnClickListener);
                                // The Player tag is what mOnClickListener reads to open the
                                // profile screen.
                                tv.setTag(player);

                                int height = mIsXLargeDevice ? Utils.getDIP(48) : Utils.getDIP(30);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                                params.weight = 1;
                                players_layout.addView(tv, params);

                                LinearLayout statlayout = new LinearLayout(activity);

                                for (int i = 0; i < statgroup.stats.size(); i++) {
                                    SportsStat stat1 = statgroup.stats.get(i);
                                    TextView tv1 = new TextView(activity);

                                    tv1.setTypeface(Configuration.getProximaNovaRegFont());
                                    tv1.setText(stat1.value);
                                    tv1.setPadding(Utils.getDIP(5), Utils.getDIP(0), 0, Utils.getDIP(0));
                                    tv1.setGravity(Gravity.CENTER_VERTICAL);
                                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mIsXLargeDevice ? 22 : 14);

                                    ThemeHelper.setPrimaryTextColor(tv1);

                                    // The cell in the active sort column gets a grey background,
                                    // darker under the dark theme, so the sorted column stands out
                                    // down the table.
                                    if (stat1.key == bucket.sortstat) {
                                        if (ThemeHelper.isDarkTheme()) {
                                            tv1.setBackgroundColor(Color.rgb(102, 102, 102));
                                        } else {
                                            tv1.setBackgroundColor(Color.rgb(170, 170, 170));
                                        }
                                    }

                                    int width = getColumnWidth(stat1.key);

                                    statlayout.addView(tv1, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

                                    // Header columns are built from the first drawn row only, so
                                    // every row in the bucket is expected to have the same stat
                                    // keys in the same order. Each header's view id is the stat
                                    // key and its tag is the SportsStat; updateSortColumns and the
                                    // click handler below read the key from them.
                                    if (pos == 0) {
                                        LinearLayout layout = new LinearLayout(activity);
                                        ThemeHelper.setSelectorBackground(layout);
                                        layout.setId(stat1.key);
                                        layout.setGravity(Gravity.CENTER_VERTICAL);
                                        layout.setTag(stat1);

                                        TextView tv2 = new TextView(activity);
                                        tv2.setTypeface(Configuration.getProximaNovaRegFont());
                                        tv2.setId(R.id.name);
                                        tv2.setText(player.getStatDesc(statgroup.stats.get(i).key, 0));
                                        tv2.setPadding(Utils.getDIP(4), 0, Utils.getDIP(4), 0);
                                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mIsXLargeDevice ? 18 : 12);
                                        layout.addView(tv2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                        tv2 = new TextView(activity);
                                        tv2.setId(R.id.icon);
                                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mIsXLargeDevice ? 24 : 18);
                                        layout.addView(tv2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                        stats_header_layout.addView(layout, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

                                        // Clicking a new column starts it ascending, and clicking
                                        // the sorted column again flips its direction. Re-checking
                                        // an already checked radio id does not fire the listener,
                                        // so the check is cleared first and then restored.
                                        layout.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                SportsStat stat = (SportsStat) v.getTag();
                                                if (bucket.sortstat != stat.key) {
                                                    bucket.bAscending = true;
                                                } else {
                                                    bucket.bAscending = !bucket.bAscending;
                                                }
                                                bucket.sortstat = stat.key;

                                                rTabs.clearCheck();
                                                rTabs.check(curButtonId);
                                            }
                                        });
                                    }
                                }

                                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                                stats_layout.addView(statlayout, params1);

                                pos++;
                            }
                        }
                    }

                    // The three scroll views return to the origin only on a tab change; re-sorting
                    // within a tab keeps the current scroll position.
                    if (bTabChanged) {
                        ScrollView scrollview = (ScrollView) activity.findViewById(R.id.content_scrollview);
                        scrollview.scrollTo(0, 0);
                        obscrollview.scrollTo(0, 0);
                        sv.scrollTo(0, 0);
                    }

                    updateSortColumns(bucket);

                    View name_layout = activity.findViewById(R.id.name_layout);
                    ThemeHelper.setSelectorBackground(name_layout);

                    // The name column header sorts by key 0, which the comparator treats as last
                    // name. Like the stat headers, it starts ascending on a switch and toggles on
                    // a repeat.
                    name_layout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (bucket.sortstat != 0) {
                                bucket.bAscending = true;
                            } else {
                                bucket.bAscending = !bucket.bAscending;
                            }
                            bucket.sortstat = 0;

                            rTabs.clearCheck();
                            rTabs.check(curButtonId);
                        }
                    });
                }
            }
        });
		
		// if there are less than 2 buckets, hide the tab layout
		if (buckets.size() < 2) {
			View v = activity.findViewById(R.id.tab_layout);
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
		
		// With no buckets the tab is never checked, so mItems stays empty and no table is built.
		if (buckets.size() > 0) {
			// Checking the first tab runs the listener for the initial fill. curButtonId starts at
			// -1, so this counts as a tab change. Clearing cur_sortstat makes a refill on the same
			// tab rebuild its rows too.
			cur_sortstat = -1;
			rTabs.check(R.id.tab0);
		}	
	}

	/**
	 * Returns a column width in pixels. Most keys get 90dip on extra-large screens or 45dip
	 * otherwise. A few stat keys get wider columns within the league codes listed. For example,
	 * league 3 with key 66 on a phone gives 60dip plus the final 5dip, which is 65dip; any
	 * unlisted key gives 50dip.
	 */
	private int getColumnWidth(int key) {
		int width;
		
		if(mIsXLargeDevice) {
			width = Utils.getDIP(90);
			if(mLeagueInt == 3){
				if(key == 66 ||
					key == 87)
					width = Utils.getDIP(120);
				else if(key == 38)
					width = Utils.getDIP(110);		
			}else if(mLeagueInt == 2){
				if(key == 52){
        			width = Utils.getDIP(120);
        		}        		
			}else if(mLeagueInt == 4 || mLeagueInt == 5){
				if(key == 36 ||
					key == 29 ||
					key == 21)
					width = Utils.getDIP(100);
				else if(key == 35)
					width = Utils.getDIP(110);
				else if(key == 23 ||
					key == 25)
					width = Utils.getDIP(120);
			}else if (Constants.isSoccerLeague(mLeagueInt)) {
				if(key == 41)
					width = Utils.getDIP(120);					
			}
		}
		else {
			width = Utils.getDIP(45);
			if(mLeagueInt == 3){
				if(key == 66 ||
					key == 87)
					width = Utils.getDIP(60);
				else if(key == 38)
					width = Utils.getDIP(55);		
			}else if(mLeagueInt == 2){
				if(key == 52){
        			width = Utils.getDIP(60);
        		}        		
			}else if(mLeagueInt == 4 || mLeagueInt == 5){
				if(key == 36 ||
					key == 29 ||
					key == 21)
					width = Utils.getDIP(50);
				else if(key == 35)
					width = Utils.getDIP(55);
				else if(key == 23 ||
					key == 25)
					width = Utils.getDIP(60);
			}else if (Constants.isSoccerLeague(mLeagueInt)) {
				if(key == 41)
					width = Utils.getDIP(60);					
			}
		}
		// Every width gets 5dip more, the same amount as the left padding each value cell
		// receives.
		return width += Utils.getDIP(5);
	}

	/**
	 * Resets the name header and every stat header to regular type with the arrow hidden. It then
	 * marks the header whose key matches the bucket's sort key with bold, accent-coloured text and
	 * an up arrow for ascending or a down arrow for descending. If no header matches, all of them
	 * are left plain.
	 */
	private void updateSortColumns(Bucket bucket) {
		View sortview = null;
		
		int color = ThemeHelper.getColor(2);

		View layout = activity.findViewById(R.id.name_layout);		
		((TextView)layout.findViewById(R.id.name)).setTypeface(Configuration.getProximaNovaRegFont());
		((TextView)layout.findViewById(R.id.name)).setTextColor(color);
		layout.findViewById(R.id.icon).setVisibility(View.GONE);
		if (bucket.sortstat == 0) {
			sortview = layout;
		}
		
		LinearLayout stats_header_layout = (LinearLayout) activity.findViewById(R.id.stats_header_layout);
		int cnt = stats_header_layout.getChildCount();
		for (int i=0; i < cnt; i++) {
			layout = stats_header_layout.getChildAt(i);
			((TextView)layout.findViewById(R.id.name)).setTypeface(Configuration.getProximaNovaRegFont());
			((TextView)layout.findViewById(R.id.name)).setTextColor(color);
			layout.findViewById(R.id.icon).setVisibility(View.GONE);
			SportsStat stat = (SportsStat) layout.getTag();
			if (stat.key == bucket.sortstat) {
				sortview = layout;
			}
		}

		if (sortview != null) {
			TextView arrowview = (TextView) sortview.findViewById(R.id.icon);
			TextView tv = (TextView) sortview.findViewById(R.id.name);
			color = ThemeHelper.getColor(4);
			tv.setTypeface(Configuration.getProximaNovaBoldFont());
			tv.setTextColor(color);
			if (arrowview != null) {
				StringBuilder b = new StringBuilder();
				if (bucket.bAscending) {
					b.append('▲');
				} else {
					b.append('▼');
				}
				arrowview.setTextColor(color);
				arrowview.setVisibility(View.VISIBLE);
				arrowview.setText(b);
			}
		}
	}
    
	/**
	 * Builds three sections, each fetching its stats with its own category index: 1 for hitting, 2
	 * for pitching, 3 for fielding. The same index is used for the description. Ids with no stat
	 * are skipped, so a section header can appear with no rows under it.
	 */
	private void refreshTeamStatsBaseball(Team sports_team) {
		BaseballTeam team = (BaseballTeam)sports_team;

		mItems.add(new Header(R.layout.team_stats_header, new String[] { "HITTING" }));
		int [] statids = team.getHittingStats();
		for (int id : statids) {
			SportsTeamStat stat = team.getStat(id, 1);
			if (stat != null) {
				stat.statname = team.getStatDesc(id, 1);
				mItems.add(new TeamStatItem(stat));
			}
		}

		mItems.add(new Header(R.layout.team_stats_header, new String[] { "PITCHING" }));
		statids = team.getPitchingStats();
		for (int id : statids) {
			SportsTeamStat stat = team.getStat(id, 2);
			if (stat != null) {
				stat.statname = team.getStatDesc(id, 2);
				mItems.add(new TeamStatItem(stat));
			}
		}

		mItems.add(new Header(R.layout.team_stats_header, new String[] { "FIELDING" }));
		statids = team.getFieldingStats();
		for (int id : statids) {
			SportsTeamStat stat = team.getStat(id, 3);
			if (stat != null) {
				stat.statname = team.getStatDesc(id, 3);
				mItems.add(new TeamStatItem(stat));
			}
		}
	}

	/**
	 * Collects every stat group of every player, sorts them, and starts a new bucket whenever the
	 * tab label differs from the previous group's. Buckets are therefore consecutive runs in
	 * sorted order. For example, tabs A, A, B give bucket A with start 0 and count 2, and bucket B
	 * with start 2 and count 1.
	 */
	private void refreshStatsBaseball(Team team) {
		ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
		int cnt = team.getPlayersCount();
		for (int i=0; i < cnt; i++) {
			Player player = team.getPlayerByPosition(i);
			if (player != null) {
				int statgroupcount =  player.getStatGroupCount(1);
				for (int j=0; j < statgroupcount; j++) {
					Player.StatGroup group = player.getStatGroup(j);
					statgroups.add(group);
				}
			}
		}
		// if we have players
		if (statgroups.size() > 0) {
			// The sort is by stat key first, then by leading value, so a tab must occupy one
			// contiguous run of keys to form a single bucket. A tab that reappears after another
			// tab starts a second bucket with the same label.
			Collections.sort(statgroups, new StatsComparator());
            Bucket bucket = null;
			String curtab = "";
			for (Object obj : statgroups) {
				Player.StatGroup group = (Player.StatGroup) obj;
				if (!group.tab.equals(curtab)) {
					curtab = group.tab;
					bucket = new Bucket();
					bucket.label = curtab;
					bucket.startoffset = mAllItems.size();
					buckets.add(bucket);
				}
				mAllItems.add(new StatGroupItem(group));
				bucket.count += 1;
			}
		}
	}
	
	/**
	 * Works like the baseball loader, but it also puts a header row into mAllItems each time the
	 * stat key changes and gives each group an item layout that matches its header's columns.
	 */
	private void refreshStatsFootball(Team team) {
		ArrayList<Player.StatGroup> statgroups = new ArrayList<Player.StatGroup>();
		int cnt = team.getPlayersCount();
		for (int i=0; i < cnt; i++) {
			Player player = team.getPlayerByPosition(i);
			if (player != null) {
				int statgroupcount =  player.getStatGroupCount(2);
				for (int j=0; j < statgroupcount; j++) {
					Player.StatGroup group = player.getStatGroup(j);
					statgroups.add(group);
				}
			}
		}

		// if we have players
		if (statgroups.size() > 0) {
			// group by stat category, then order by leading value
			Collections.sort(statgroups, new StatsComparator());
			Bucket bucket = null;

			String curtab = "";
			// Holds the last key seen, so a header row is added only once at the start of each run
			// of equal keys.
			int curgroup = -1;
			for (Player.StatGroup group : statgroups) {
				if (!group.tab.equals(curtab)) {
					curtab = group.tab;
					bucket = new Bucket();
					bucket.label = curtab;
					bucket.startoffset = mAllItems.size();
					buckets.add(bucket);
				}
				if (group.key != curgroup) {
					curgroup = group.key;
					// Header rows count toward the bucket as well. For example, a tab with 2
					// passing groups and 3 rushing groups gets header, 2 rows, header, 3 rows, for
					// a count of 7.
					bucket.count += 1;
					switch (group.key) {
					    case 401:	// passing
					        mAllItems.add(new Header(R.layout.playerstats_nfl_passing_header, new String[] { "PASSING", "C/ATT", "YDS", "TD", "INT", "RTG" }));
					        break;
					    case 402:	// rushing
					        mAllItems.add(new Header(R.layout.playerstats_nfl_rushing_header, new String[] { "RUSHING", "ATT", "YDS", "AVG", "LNG", "TD" }));
					        break;
					    case 403:	// receiving
					        mAllItems.add(new Header(R.layout.playerstats_nfl_receiving_header, new String[] { "RECEIVING", "REC", "YDS", "AVG", "LNG", "TD" }));
					        break;
					    case 404:	// tackles
					        mAllItems.add(new Header(R.layout.playerstats_header_5, new String[] { "TACKLES", "TOT", "SOLO", "AST", "SCK", "FF" }));
					        break;
					    case 405:	// interceptions
					    	// shorter label on narrow screens
					        if(mScreenWidth >= 600)
					        	mAllItems.add(new Header(R.layout.playerstats_header_5, new String[] { "INTERCEPTIONS", "#", "YDS", "AVG", "LNG", "TD" }));
					        else mAllItems.add(new Header(R.layout.playerstats_header_5, new String[] { "INT", "#", "YDS", "AVG", "LNG", "TD" }));
					        break;
					    case 406:	// kicking
					        mAllItems.add(new Header(R.layout.playerstats_nfl_kicking_header, new String[] { "KICKING", "FG", "FG%", "LNG", "XP", "PTS" }));
					        break;
					    case 407:	// field goals
					    	// shorter label on narrow screens
					    	if(mScreenWidth >= 600)
					    		mAllItems.add(new Header(R.layout.playerstats_header_5, new String[] { "FIELD GOALS", "10s", "20s", "30s", "40s", "50+" }));
					        else mAllItems.add(new Header(R.layout.playerstats_header_5, new String[] { "FGs", "10s", "20s", "30s", "40s", "50+" }));
					        break;
					    case 408:	// punting
					    	// League 0 gets the five-column punting header; other leagues get the
					    	// three-column layout. The item layout chosen further down follows the
					    	// same split.
					    	if(mLeagueInt == 0) {
					    		// more columns from the table (PUNTING	#	AVG	TB	I20	LNG)
					    		mAllItems.add(new Header(R.layout.playerstats_header_5, new String[] { "PUNTING", "#", "AVG", "TB", "I20", "LNG" }));
					    		} else {
					    			// fewer columns from the table (Punting #, AVG, LNG)
					    			mAllItems.add(new Header(R.layout.playerstats_header_3, new String[] { "PUNTING", "#", "AVG", "LNG" }));
					    		}
					        break;
					        case 409:	// kickoff returns
					        	// shorter label on narrow screens
					        	if(mScreenWidth >= 600)
					        		mAllItems.add(new Header(R.layout.playerstats_nfl_kickreturn_header, new String[] { "KICKOFF RETURNS", "#", "YDS", "AVG", "LNG", "TD" }));
					        	else mAllItems.add(new Header(R.layout.playerstats_nfl_kickreturn_header, new String[] { "KICKOFFS", "#", "YDS", "AVG", "LNG", "TD" }));
					        break;
					        case 410:	// punt returns
					        	// shorter label on narrow screens
					        	if(mScreenWidth >= 600)
					        	{
									if(mLeagueInt == 0)
										mAllItems.add(new Header(R.layout.playerstats_nfl_puntreturn_header, new String[] { "PUNT RETURNS", "#", "FC", "YDS", "AVG", "LNG", "TD" }));
									else 
										mAllItems.add(new Header(R.layout.playerstats_header_5, new String[] { "PUNT RETURNS", "#", "YDS", "AVG", "LNG", "TD" }));
								}else{
									if(mLeagueInt == 0)
										mAllItems.add(new Header(R.layout.playerstats_nfl_puntreturn_header, new String[] { "PUNTS", "#", "FC", "YDS", "AVG", "LNG", "TD" }));
										else
										 mAllItems.add(new Header(R.layout.playerstats_header_5, new String[] { "PUNTS", "#", "YDS", "AVG", "LNG", "TD" }));
								}
					        break;
					}
				}	        
				// The item layout must have as many value cells as the group has stats, because
				// StatGroupItem writes stat i into child i+1 of content_layout.
				switch (group.key) {
				case 401:
					group.layout_id = R.layout.playerstats_nfl_passing_item;
					break;
				case 402:
					group.layout_id = R.layout.playerstats_nfl_rushing_item;
					break;
				case 403:
					group.layout_id = R.layout.playerstats_nfl_receiving_item;
					break;
				case 404:
					group.layout_id = R.layout.playerstats_item_5;
					break;
				case 405:
					group.layout_id = R.layout.playerstats_item_5;
					break;
				case 406:
					group.layout_id = R.layout.playerstats_nfl_kicking_item;
					break;
				case 407:
					group.layout_id = R.layout.playerstats_item_5;
					break;
				case 408:
					if(mLeagueInt == 0) 
						group.layout_id = R.layout.playerstats_item_5;
						else group.layout_id =  R.layout.playerstats_item_3;
					break;
				case 409:
					group.layout_id = R.layout.playerstats_nfl_kickreturn_item;
					break;
				case 410:
					if(mLeagueInt == 0) 
						group.layout_id = R.layout.playerstats_nfl_puntreturn_item;
						else group.layout_id = R.layout.playerstats_item_5;
					break;
				}
				mAllItems.add(new StatGroupItem(group));
				bucket.count += 1;
			}
		}
    }

	/**
	 * Orders stat groups by ascending key, then by a leading value per key, highest first, then by
	 * a second value for some keys, and finally by last name, ignoring case. For example, two
	 * tackle groups (key 404) with "12" and "7" return -1, so 12 comes first.
	 */
	public static class StatsComparator implements Comparator<Object> {
		public StatsComparator() {
		}
		
		@Override
		public int compare(Object o1, Object o2) {
			Player.StatGroup stat1 = (Player.StatGroup)o1;
			Player.StatGroup stat2 = (Player.StatGroup)o2;
			int i = 0;
			
			if (stat1.key < stat2.key) {
				i = -1;
			} else if (stat1.key > stat2.key) {
				i = 1;
			} else {
				float f1 = 0;
				float f2 = 0;
				String s1 = "";
				String s2 = "";
				String s3 = "";
				String s4 = "";

				boolean bReverse = false;
				// Chooses which stat index is the leading value for each key. For receiving, a "-"
				// is counted as "0". Key 407 and unlisted keys leave both strings empty, so the
				// value checks see equal inputs and the last name decides.
				switch (stat1.key) {
				case 401:
				case 402:
					s1 = stat1.stats.get(1).value;
					s2 = stat2.stats.get(1).value;
					break;
				case 403:
					s1 = stat1.stats.get(1).value;
					if (s1.equals("-")) {
						s1 = "0";
					}
					s2 = stat2.stats.get(1).value;
					if (s2.equals("-")) {
						s2 = "0";
					}
					break;
				case 404:
					s1 = stat1.stats.get(0).value;
					s2 = stat2.stats.get(0).value;
					break;
				case 405:
					s1 = stat1.stats.get(0).value;
					s2 = stat2.stats.get(0).value;
					s3 = stat1.stats.get(1).value;
					s4 = stat2.stats.get(1).value;
					break;
				case 406:
					s1 = stat1.stats.get(4).value;
					s2 = stat2.stats.get(4).value;
					break;
				case 407:
					break;
				case 408:
					s1 = stat1.stats.get(0).value;
					s2 = stat2.stats.get(0).value;
					break;
				case 409:
					s1 = stat1.stats.get(0).value;
					s2 = stat2.stats.get(0).value;
					s3 = stat1.stats.get(1).value;
					s4 = stat2.stats.get(1).value;
					break;
				case 410:
					s1 = stat1.stats.get(0).value;
					s2 = stat2.stats.get(0).value;
					s3 = stat1.stats.get(2).value;
					s4 = stat2.stats.get(2).value;
					break;
				}

				f1 = Utils.ParseFloat(s1);
				f2 = Utils.ParseFloat(s2);
				// bReverse is never set to true here, so the descending branch below is the one
				// that runs.
				if (bReverse) {
					if (f1 < f2) {
						return -1;
					} else if (f1 > f2) {
						return 1;
					}
				} else {
					if (f1 < f2) {
						return 1;
					} else if (f1 > f2) {
						return -1;
					}
				}
				// The second value is compared only for keys 405, 409 and 410, which fill s3 and
				// s4. It is also highest first.
				if (s3.length() > 0 && s4.length() > 0) {
				    f1 = Utils.ParseFloat(s3);
				    f2 = Utils.ParseFloat(s4);
				    if (f1 < f2) {
				        return 1;
				    } else if (f1 > f2) {
				        return -1;
				    }             
				}
				i = stat1.getLastName().compareToIgnoreCase(stat2.getLastName());
			}
			return i;
		}
	}

	/**
	 * Sorts rows by one column. Stat 0 compares last names, ignoring case; any other value is a
	 * key into each group's statsmap. Without reverse, names sort A to Z and numbers sort highest
	 * first. For example, values "30", "-" and "12" give 30, 12, then the "-" row, which counts as
	 * 0.
	 */
	class PlayerStatsComparator implements Comparator<Object> {
		boolean bReverse = false;
		int stat = 0;
		public PlayerStatsComparator(int stat, boolean bReverse) {
			this.stat = stat;
			this.bReverse = bReverse;
		}

		@Override
		public int compare(Object o1, Object o2) {
			Player.StatGroup sg1 = ((StatGroupItem)o1).group;
			Player.StatGroup sg2 = ((StatGroupItem)o2).group;

			int i = 0;
			if (stat == 0) {
				if (bReverse) {
					i = sg2.getLastName().compareToIgnoreCase(sg1.getLastName());
				} else {
					i = sg1.getLastName().compareToIgnoreCase(sg2.getLastName());
				}
			} else {
				float val1 = 0;
				// "-" and "0" are both taken as zero without parsing. Each group must contain the
				// sort key in its statsmap.
				if (!sg1.statsmap.get(stat).value.equals("-") && 
					!sg1.statsmap.get(stat).value.equals("0")) {
					val1 = Utils.ParseFloat(sg1.statsmap.get(stat).value);
				}
				float val2 = 0;
				if (!sg2.statsmap.get(stat).value.equals("-") && 
					!sg2.statsmap.get(stat).value.equals("0")) {
					val2 = Utils.ParseFloat(sg2.statsmap.get(stat).value);
				}
				if (bReverse) {
					if (val1 > val2) {
						i = 1;
					} else if (val2 > val1) {
						i = -1;
					}
				} else {
					if (val1 > val2) {
						i = -1;
					} else if (val2 > val1){
						i = 1;
					}
				}
			}
			return i;
		}
	}

	@Override
	public boolean isEnabled(int position) {
		Object item = getItem(position);
		if (item instanceof Header || item instanceof TeamStatItem || item instanceof PlayerStatsItem) {
			return false;
		}
		return true;
	}

	@Override
	public int getCount() {        
		// When mItems is empty, the count comes from the base adapter, as it does during player
		// mode before a tab is checked.
		return mItems.size() > 0 ? mItems.size() : super.getCount();        
	}
  
	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null, and getView then passes them to the base adapter.
		if (position >= 0 && position < mItems.size()) {
			return mItems.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);

		if (item instanceof Header) {
			return ((Header) item).getView(convertView, parent);
		}

		if (item instanceof TeamStatItem) {
			return ((TeamStatItem) item).getView(convertView, parent);
		}

		if (item instanceof StatGroupItem) {
			return ((StatGroupItem) item).getView(convertView, parent);
		}

		if (item instanceof PlayerStatsItem) {
			return ((PlayerStatsItem) item).getView(convertView, parent);
		}

		return super.getView(position, convertView, parent);
	}

	class StatGroupItem {
		Player.StatGroup group;
		public StatGroupItem(Player.StatGroup group) {
			this.group = group;
		}
		
		/**
		 * A recycled row is reused only when its id equals this group's layout id. A freshly
		 * inflated row gets that id set, so later recycling can match it. Child 0 of
		 * content_layout holds the name, and children 1 and on hold the stat values in order.
		 */
		public View getView(View row, ViewGroup parent) {
			if (row == null ||
				row.getId() != group.layout_id) {
				LayoutInflater factory = LayoutInflater.from(parent.getContext());
				row = factory.inflate(group.layout_id, null);
				row.setId(group.layout_id);
			}
			LinearLayout pg = (LinearLayout) row.findViewById(R.id.content_layout);
			
			int count = pg.getChildCount();
			// Extra-large screens narrow the content with a right margin: 400dip in landscape,
			// 230dip for team stats in portrait, and 100dip otherwise.
			if (mIsXLargeDevice) {
				int rightmarginpx = Utils.getDIP(100);
				if (!mIsPortrait) {
					rightmarginpx = Utils.getDIP(400);
				} else if (mIsTeamStats) {
					rightmarginpx = Utils.getDIP(230);
				}				
				((RelativeLayout.LayoutParams)pg.getLayoutParams()).rightMargin = rightmarginpx;
			}
			TextView tv = (TextView) pg.findViewById(R.id.text);
			
			StringBuilder b = new StringBuilder();

			// On phone layouts outside soccer, the name is the first initial in portrait or the
			// whole first name in landscape, then a space and the last name. An empty first name
			// leaves just a leading space. Soccer and tablet layouts show the player's full name.
			if (!Constants.isSoccerLeague(mLeagueInt) && !Configuration.isTabletLayout()) {
				String first_name = group.getFirstName();
				if (first_name.length() > 0) {
					if (Configuration.isPortrait()) {
						b.append(first_name.charAt(0));
					} else {
						b.append(first_name);
					}
				}
				b.append(" ");
				b.append(group.getLastName());
			}
			else {
				b.append(group.getPlayer().getFullName());
			}
			ThemeHelper.setPrimaryTextColor(tv);
			tv.setText(b.toString());

			count = group.stats.size();
			for (int i=0; i < count; i++) {
				tv = (TextView) pg.getChildAt(i+1);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setText(group.stats.get(i).value);
			}
			
			ThemeHelper.setTopStrokeBackgroundColor(row.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(row.findViewById(R.id.bottom_stroke));

			ThemeHelper.setSelectorBackground(row);
			row.setOnClickListener(mOnClickListener);
			row.setTag(group.getPlayer());

			return row;
		}
	}

	/**
	 * Shared by player rows and the name cells in the sorted table. It opens the profile screen
	 * only when the tagged object is a Player; views with any other tag do nothing.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Player) {
                Player player = (Player) tag;
                Intent i = new Intent(v.getContext(), PlayerProfile.class);
                i.putExtra("player_id", player.getID());
                i.putExtra("team-idref", mTeam.getID());
                i.putExtra("screen_name", player.getScreenName());
                i.putExtra("league", mLeague);
                Bundle bundle = new Bundle();
                bundle.putParcelable("player", player);
                i.putExtra("player", bundle);
                v.getContext().startActivity(i);
            }
        }
    };
	
	/**
	 * Attached to header and team stat rows so that taps on them have no effect.
	 */
	View.OnClickListener mEmptyClickListener = new View.OnClickListener() {
        // do nothing - it's just to keep it from doing anything
        @Override
        public void onClick( View v ) {
        }
    };

	/**
	 * A non-clickable header row. Each string goes into the child of content_layout at the same
	 * index, so the layout needs at least as many children as there are values.
	 */
	class Header {
		int layout_id;
		String [] values;
		
		public Header(int layout_id, String [] values) {
			this.layout_id = layout_id;
			this.values = values;
		}
		
		public View getView(View row, ViewGroup parent) {
			View v = new TableHeader(layout_id).getView(row, parent);
			LinearLayout pg = (LinearLayout) v.findViewById(R.id.content_layout);
			for (int i=0; i < values.length; i++) {
				TextView tv = (TextView) pg.getChildAt(i);
				tv.setText(values[i]);
			}
			if (mIsXLargeDevice) {
				int rightmarginpx = Utils.getDIP(100);
				// In landscape the margin is 500dip for team stats and 400dip for player stats. In
				// portrait it is 230dip for team stats and 100dip for player stats.
				if (!mIsPortrait) {
					if (mIsTeamStats) {
						rightmarginpx = Utils.getDIP(500);
					} else {
						rightmarginpx = Utils.getDIP(400);
					}
				} else if (mIsTeamStats) {
					rightmarginpx = Utils.getDIP(230);
				}
				((RelativeLayout.LayoutParams)pg.getLayoutParams()).rightMargin = rightmarginpx;
			}
			
			v.setOnClickListener(mEmptyClickListener);

			return v;
		}
	}

	// Stat name //////////////// Opponent's Stat Name
	// value     //    opponentvalue
	class TeamStatItem {
		SportsTeamStat stat;
		
		public TeamStatItem(SportsTeamStat stat) {
			this.stat = stat;
		}

		/**
		 * A recycled row is reused only when its id is team_stats_item. No id is set here after
		 * inflating, so that match depends on the id coming from the layout itself.
		 */
		public View getView(View row, ViewGroup parent) {
			if (row == null ||
				row.getId() != R.id.team_stats_item) {
				LayoutInflater factory = LayoutInflater.from(parent.getContext());
				row = factory.inflate(R.layout.team_stats_item, null);
			}
			if (mIsXLargeDevice) {
				int rightmarginpx = Utils.getDIP(230);	// default for portrait
				if (!mIsPortrait) {
					rightmarginpx = Utils.getDIP(500);
				}
				View pg = row.findViewById(R.id.content_layout);
				((RelativeLayout.LayoutParams)pg.getLayoutParams()).rightMargin = rightmarginpx;
			}
			
			String statname = stat.statname;
			// Items built by this adapter always have a name assigned, so the lookup by key with
			// category 1 covers only stats that arrive without one.
			if (statname == null || statname.length() == 0) {
				statname = mTeam.getStatDesc(stat.key, 1);
			}
			// Bold stats use the primary colour and the bold font. The others use the tertiary
			// colour and a sans-serif face, and their name is indented by three spaces so it reads
			// as a sub-row.
			if (stat.bold) {
				// text color
				TextView tv = (TextView)row.findViewById(R.id.text);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				
				// View color
				tv = (TextView)row.findViewById(R.id.first);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
				
				// Oppenent color
				tv = (TextView)row.findViewById(R.id.second);
				ThemeHelper.setPrimaryTextColor(tv);
				tv.setTypeface(Configuration.getProximaNovaBoldFont());
			} else {
				// text color
				TextView tv = (TextView)row.findViewById(R.id.text);
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Typeface.SANS_SERIF);
				
				// View color
				tv = (TextView)row.findViewById(R.id.first);
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Typeface.SANS_SERIF);
				
				// Opponent color
				tv = (TextView)row.findViewById(R.id.second);
				ThemeHelper.setTertiaryTextColor(tv);
				tv.setTypeface(Typeface.SANS_SERIF);
				
				statname = "   " + statname;
			}

			((TextView)row.findViewById(R.id.text)).setText(statname);
			
			String value = stat.value;
			// A null or empty team value is shown as "-".
			if (value == null || value.length() == 0) {
				value = "-";
			}
			TextView tv = (TextView)row.findViewById(R.id.first);
			tv.setText(value);

			// opponent values are not shown for baseball
			if (mLeagueInt != 3) {
				value = stat.opponentvalue;
				if (value == null || value.length() == 0) {
					// a single-space value is left as is
					if (!" ".equals(stat.value)) {
						value = "-";
					}
				}
				tv = (TextView)row.findViewById(R.id.second);
				tv.setText(value);
			} else {
				row.findViewById(R.id.second).setVisibility(View.GONE);
			}

			ThemeHelper.setTopStrokeBackgroundColor(row.findViewById(R.id.top_stroke));
			ThemeHelper.setBottomStrokeBackgroundColor(row.findViewById(R.id.bottom_stroke));

			row.setOnClickListener(mEmptyClickListener);
			
			return row;
		}
	}

	/**
	 * Marks one tab's slice of mAllItems: entries from startoffset up to but not including
	 * startoffset+count. It also holds that tab's sort state, where key 0 is last name and true
	 * means ascending.
	 */
	private class Bucket {
        String label;
        int startoffset;
        int count;
        int sortstat = 0;
        boolean bAscending = true;
	}

	class PlayerStatsItem implements View.OnClickListener {
		public PlayerStatsItem() {
		}

		/**
		 * The button is styled only when a new row is inflated. A recycled simple_button row keeps
		 * its earlier styling, and only its button is found again and given this click listener.
		 */
		public View getView(View row, ViewGroup parent) {
			Button btn = null;
			
			if (row == null ||
				row.getId() != R.id.simple_button) {
				LayoutInflater factory = LayoutInflater.from(parent.getContext());
				row = factory.inflate(R.layout.simple_button, null);
				btn = (Button)row.findViewById(R.id.button);
				btn.setTypeface(Configuration.getProximaNovaSboldFont());
				btn.setText("PLAYER STATS");
				if (ThemeHelper.isDarkTheme()) {
					btn.setBackgroundResource(R.drawable.bg_accent_button_dark2);
					btn.setTextColor(Color.WHITE);
				}
			}

			if (btn == null) {
				btn = (Button)row.findViewById(R.id.button);
			}
			btn.setOnClickListener(this);
			
			return row;
		}

		/**
		 * Opens the team player stats screen with no extras attached.
		 */
		public void onClick(View v) {
			if (v != null) {
				Intent i = new Intent(v.getContext(), TeamPlayerStats.class);
				v.getContext().startActivity(i);
			}
		}
	}
}
