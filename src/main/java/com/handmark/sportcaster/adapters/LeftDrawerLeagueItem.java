/*
 * Models one league entry in the drawer, backed by an ScCode, and builds its expandable list of
 * sub-rows. A code whose placement contains a comma is expandable: getExpandedContent parses the
 * comma-separated placement into LeftDrawerLeagueSubItem rows once and caches them. The expanded
 * flag is kept as the "expanded" property on the ScCode itself. bindToHolder fills the shared row
 * layout and remembers the holder so toggleExpandedState can update the arrow. It sends clicks
 * either to the caller's expand listener or to this item's onClick, which tracks and then
 * navigates. Selection highlighting is recomputed on each bind from the saved league/action/team
 * preference.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.OtherAppsCache;
import com.handmark.data.ScCode;
import com.handmark.data.sports.SportsObject;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.FeaturedLeagueCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LeftDrawerLeagueItem implements View.OnClickListener {

	private final static String TAG = "LeftDrawerLeagueItem";
	/**
	 * Source of the name, icon, placement and expanded flag; every method reads it.
	 */
	private ScCode code;

	/**
	 * Built on the first getExpandedContent call for an expandable code and returned as-is on
	 * later calls.
	 */
	ArrayList<LeftDrawerLeagueSubItem> expandableContent;

	public final static String EXPANDED = "expanded";
	public static final int VIEW_TYPE = 1;

    public LeftDrawerLeagueItem(ScCode code) {
        this.code = code;
    }

	/**
	 * Reads the flag that toggleExpandedState writes; any value other than "1" counts as
	 * collapsed.
	 */
	public boolean isExpanded() {
	    return code.getPropertyValue(EXPANDED).equals("1");
	}

	public ScCode getCode() {
		return code;
	}

    /**
     * Resolved once when the class is loaded, from the application context, and used to tint the
     * selected row.
     */
    private static final int ACCENT_DARK = SportcasterApp.getAppContext()
            .getResources().getColor(R.color.accent_dark);
	private static final int DRAWABLE_COLLAPSED = R.drawable.ov_expand_more;
	private static final int DRAWABLE_EXPANDED = R.drawable.ov_expand_less;
	/**
	 * Top margin in pixels applied on each bind; set through setTopPad.
	 */
	int topPadding = 0;

	public ArrayList<LeftDrawerLeagueSubItem> getExpandedContent() {
		if ( expandableContent != null )
			return expandableContent;

		// Non-expandable codes skip parsing, and the method then returns null.
		if ( isExpandable() ) {
			expandableContent = new ArrayList<LeftDrawerLeagueSubItem>();
			String placement = code.getPlacement();
			// Placement is a comma list of sub-row keys, trimmed and lowercased. For example,
			// "scores, news, tweets" yields Scores and News only, because news suppresses any
			// later tweets and videos keys.
			String[] placements = placement.split(",");
			boolean bNewsDefined = false;
			int leagueInt = Constants.leagueFromCode(code.getCode());
            for (String value : placements) {
                value = value.trim().toLowerCase();
                LeftDrawerLeagueSubItem item = null;

                if (value.equals("scores")) {
                    item = new LeftDrawerLeagueSubItem();
                    // Motor racing leagues and league 29 relabel this entry Schedule.
                    if (Constants.isMotorRacing(leagueInt) || leagueInt == 29)
                        item.setLabel("Schedule");
                    else
                        item.setLabel("Scores");

                } else if (value.equals("tweets")) {
                    // Tweets and videos get a row only if they are listed before news; once news
                    // has been seen, they are dropped.
                    if ( !bNewsDefined ) {
                        item = new LeftDrawerLeagueSubItem("Tweets");
                    }
                } else if (value.equals("videos")) {
                    if ( !bNewsDefined ) {
                        item = new LeftDrawerLeagueSubItem("Videos");
                    }
                } else if (value.equals("news")) {
                    item = new LeftDrawerLeagueSubItem("News");
                    bNewsDefined = true;
                } else if (value.equals("fantasy")) {
                    item = new LeftDrawerLeagueSubItem("Fantasy");
                } else if (value.equals("polls")) {
                    item = new LeftDrawerLeagueSubItem("Rankings");
                } else if (value.equals("standings")) {
                    item = new LeftDrawerLeagueSubItem("Standings");
                    if (leagueInt == 29)
                        item.setLabel("Rankings");
                } else if (value.equals("teams")) {
                    if (Constants.isMotorRacing(leagueInt))
                        item = new LeftDrawerLeagueSubItem("Drivers");
                    else if ( leagueInt == 29 )
                        item = new LeftDrawerLeagueSubItem("Golfers");
                    else
                        item = new LeftDrawerLeagueSubItem("Teams");
                } else if (value.equals("powerrankings")) {
                    item = new LeftDrawerLeagueSubItem("Power Rankings");
                } else if (value.equals("leagueleaders")) {
                    item = new LeftDrawerLeagueSubItem("League Leaders");
                    if ( leagueInt == 29 )
                        item.setLabel("Stats");

                } else if (value.equals("leaderboard")) {
                    item = new LeftDrawerLeagueSubItem("Leaderboard");
                } else if (value.equals("tvschedule")) {
                    item = new LeftDrawerLeagueSubItem("TV Schedule");
                } else {
                    // Unrecognised keys are looked up as codes scoped to this league. A
                    // tweets-type code is labelled Tweets, even after news, and any other code
                    // uses its own name. Keys with no matching code produce no row.
                    ScCode codeitem = CodesCache.getInstance().getCodeByCode(value, code.getCode());
                    if (codeitem != null) {
                        if (codeitem.getType()
                                .equals("tweets"))
                            item = new LeftDrawerLeagueSubItem("Tweets");
                        else
                            item = new LeftDrawerLeagueSubItem(
                                    codeitem.getName());

                    }
                }

                if (item != null) {
                    // Each row gets a fresh ScCode whose league is this code and whose action and
                    // code are the placement key. LeftDrawerLeagueSubItem matches league and
                    // action against the saved selection and passes this code to the navigator.
                    ScCode aCode = new ScCode();
                    aCode.setProperty("league", code.getCode());
                    aCode.setProperty("action", value);
                    aCode.setProperty("code", value);

                    item.setCode(aCode);
                    expandableContent.add(item);
                }
            }

            // append the favorite teams saved for the schedule
            if ( leagueInt == 98 ) {
                // Favorites are stored as a comma list of entries that are split on "-" into a
                // team id and a league code; for example, "12-abc" gives team 12 in league code
                // abc.
                String items_arr = Preferences.getScheduleFavorites(SportcasterApp.getAppContext());
                String recent[] = null;
                if (items_arr.length() > 0)
                    recent = items_arr.split(",");

                if (recent != null && recent.length > 0) {
                    ArrayList<ScCode> teams = new ArrayList<ScCode>();
                    for (String r : recent) {
                        String[] item = r.split("-");
                        int teamid = Utils.ParseInteger(item[0]);
                        // leagueInt is overwritten with each favorite's own league, so the naming
                        // rules below follow the team's league rather than this item's.
                        leagueInt = Constants.leagueFromCode(item[1]);
                        StringBuilder sb = new StringBuilder();
                        Team team = Kernel.getDBCacheManager().getTeam(teamid, leagueInt);
                        if ( team != null ) {
                            // For motor racing and league 29, a "Last, First" name is flipped, so
                            // "Smith, Ann" becomes "Ann Smith". Names that do not split into
                            // exactly two parts are kept as they are.
                            if (Constants.isMotorRacing(leagueInt) || leagueInt == 29) {
                                String name = team.getTeamName();

                                String fp[] = name.split(",");
                                if (fp.length == 2)
                                    sb.append(fp[1].trim()).append(" ").append(fp[0]);
                                else
                                    sb.append(name);
                            } else {
                                if ( leagueInt == 33 )
                                    sb.append(team.getTeamName()).append(' ').append(team.getAbbreviatedName());
                                else {
                                    String cityname = team.getCityName();
                                    String teamname = team.getTeamName();
                                    // The city is prefixed only when it differs from the team
                                    // name, with an (FB) or (BB) tag for leagues 1 and 5; for
                                    // example, city "City" and team "Team" in league 1 give "(FB)
                                    // City Team".
                                    if (!cityname.equals(teamname)) {
                                        if (leagueInt == 1)
                                            sb.append("(FB) ");
                                        else if (leagueInt == 5)
                                            sb.append("(BB) ");

                                        sb.append(cityname).append(" ");
                                    }
                                    sb.append(teamname);
                                }
                            }
                        }
                        // A team missing from the cache still yields a row, with an empty name.
                        ScCode tCode = new ScCode(sb.toString(), item[1]);
                        tCode.setProperty("teamid", item[0]);
                        // The league "myteams" and action "team" are what
                        // LeftDrawerLeagueSubItem.isSelected compares with the saved selection for
                        // these rows.
                        tCode.setProperty("league", "myteams");
                        tCode.setProperty("action", "team");
                        teams.add(tCode);
                    }
                    // Favorite rows are sorted by name, ignoring case, and follow all placement
                    // rows.
                    if ( teams.size() > 1 )
                        Collections.sort(teams, new SortOrder());

                    for ( ScCode team : teams ) {
                        LeftDrawerLeagueSubItem item = new LeftDrawerLeagueSubItem(team.getName());
                        item.setCode(team);
                        expandableContent.add(item);
                    }
                }
            }

		}
		return expandableContent;
	}


    /**
     * Orders ScCode elements by name, ignoring case; the casts assume every element is an ScCode.
     */
    class SortOrder implements Comparator<Object> {

        @Override
        public int compare(Object object1, Object object2) {

            ScCode item1 = (ScCode) object1;
            ScCode item2 = (ScCode) object2;

            return item1.getName().compareToIgnoreCase(item2.getName());
        }

    }
	static public View createViewForHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return inflater.inflate(R.layout.left_drawer_expandable_item, parent, false);
	}

	static public Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	public void setTopPad(int topPad) {
		topPadding = topPad;
	}

	/**
	 * Last holder bound; toggleExpandedState needs it to update the arrow.
	 */
	ViewHolder boundToHolder;
	public void bindToHolder(ViewHolder viewHolder, View.OnClickListener expandListener) {
        try {
            viewHolder.text.setText(code.getName());
            // The icon lookup tries the special-code table first, then the code's league icon.
            // Only when both give 0 and a "path-and" value exists is the image loaded remotely,
            // and the icon is cleared first so the old one is not shown meanwhile.
            int resId = Constants.leagueOverviewIconFromSpecialCode(code.getCode(), code.getType());
            if (resId == 0)
                resId = Constants.leagueOverviewIconFromCode(code);

            if (resId != 0) {
                viewHolder.leagueIcon.setImageResource(resId);
            } else if ( code.getPropertyValue("path-and").length() > 0 ) {
                viewHolder.leagueIcon.setImageBitmap(null);
                ImageLoader.displayCachedImage(new FeaturedLeagueCallback(code.getPropertyValue("path-and"),
                        viewHolder.leagueIcon), viewHolder.leagueIcon);
            }

            if (isExpandable()) {
                viewHolder.expandedIndicator.setVisibility(View.VISIBLE);
                if (isExpanded())
                    viewHolder.expandedIndicator.setImageResource(DRAWABLE_EXPANDED);
                else
                    viewHolder.expandedIndicator.setImageResource(DRAWABLE_COLLAPSED);
            } else
                viewHolder.expandedIndicator.setVisibility(View.GONE);


            // Selected rows tint the icon and text with the accent colour. Other rows reset to
            // white, which also removes a tint left on a reused view.
            if (isSelected()) {
                viewHolder.leagueIcon.setColorFilter(new PorterDuffColorFilter(ACCENT_DARK, PorterDuff.Mode.SRC_IN));
                viewHolder.text.setTextColor(ACCENT_DARK);
            } else {
                viewHolder.leagueIcon.setColorFilter(new PorterDuffColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN));
                viewHolder.text.setTextColor(ContextCompat.getColor(viewHolder.root.getContext(), R.color.white));
            }

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.root.getLayoutParams();
            lp.topMargin = topPadding;

        } catch (OutOfMemoryError er) {
            // After an out-of-memory error, the app attempts recovery and logs the error; the
            // click wiring below still runs.
            SportcasterApp.tryMemoryRecovery();
            Diagnostics.e(TAG, er);
        }
        // Expandable rows hand clicks to the caller's listener and carry this item as the tag for
        // that listener. All other rows navigate directly through onClick.
        if (isExpandable()) {
            viewHolder.root.setOnClickListener(expandListener);
            viewHolder.root.setTag(this);
        } else {
            viewHolder.root.setOnClickListener(this);
        }


        viewHolder.root.setBackgroundResource(R.drawable.list_selector_holo_dark);
        boundToHolder = viewHolder;
    }

	private boolean isSelected() {
		String[] parts = Preferences.getLeagueActionTeam();
		// Requires a three-part preference. The row is selected when an expandable item's code
		// equals the saved league, when the code's league and action properties both match, when a
		// featuredleague code matches the saved league, or when the saved league is "live" and
		// this is the home code with action scores.
		return parts.length == 3
		    &&
                (
                    (isExpandable()
                        && parts[0].equals(code.getCode())
			        )
                    || (parts[0].equals(code.getPropertyValue("league"))
                        && parts[1].equals(code.getPropertyValue("action"))
                    )

                    || (code.getType().equals("featuredleague")
                        && parts[0].equals(code.getCode())
                    )
			        || (parts[0].equals("live")
                        && code.getCode().equals("home")
                        && code.getPropertyValue("action").equals(
                        "scores")
                    )
		        );
	}




	public boolean isExpandable() {
	    // A league is expandable when its placement has more than one entry; "scores,news" is
	    // expandable, while "scores" is not.
	    return code.getPlacement().contains(",");
	}

    /**
     * Flips the persisted flag even without a bound holder; the arrow image is updated only when a
     * holder exists.
     */
    public void toggleExpandedState() {
        ImageView iv = null;
        if ( boundToHolder == null )
            Diagnostics.e(TAG, "can't toggleExpandedState without viewholder");
        else
            iv = boundToHolder.expandedIndicator;

        if (code.getPropertyValue(EXPANDED).equals("1")) {
            code.setProperty(EXPANDED, "0");
            if ( iv != null )
                iv.setImageResource(DRAWABLE_COLLAPSED);
        } else {
            code.setProperty(EXPANDED, "1");
            if ( iv != null )
                iv.setImageResource(DRAWABLE_EXPANDED);
        }
    }

    @Override
	public void onClick(View v) {
		try {
			// Tracking runs before navigation. A "trackAction" description and an "opm" placement
			// each trigger analytics, and both can fire on the same click.
			if ("trackAction".equals(code.getDescription())) {
				onClickTrack(v);
			}
			if ("opm".equals(code.getPlacement())) {
				trackOpmClick(v.getContext());
			}
            // The home and myteams codes go through performAction, and every other code opens as a
            // league. A non-Navigator activity context fails the cast, and the error is logged.
            if ("home".equals(code.getCode()) || "myteams".equals(code.getCode())) {
                Navigator nav = (Navigator) Configuration
                        .getActivityContext();
                nav.performAction(code);
            } else {
                Navigator nav = (Navigator) Configuration
                        .getActivityContext();
                nav.performLeague(code);
            }

		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}

	}

	private void trackOpmClick(Context context) {
		OmnitureData data = null;
		// Prefers the hosting context's analytics data and falls back to a new instance.
		if (context instanceof OmnitureData.OmnitureDataProvider) {
			data = ((OmnitureData.OmnitureDataProvider) context).getOmnitureData();
		}
		if (data == null) {
			data = OmnitureData.newInstance();
		}

		data.trackClick("opm entry point|featured");
	}

	private void onClickTrack(View v) {
		// The placement names a web-app code whose "list" property identifies the app. An action
		// is tracked only when that app defines both trackActionFeat and pageEvent.
		ScCode subItem = CodesCache.getInstance().getCodeByCode(code.getPlacement());
		if (subItem != null && "webapp".equals(subItem.getType())) {
			SportsObject app = OtherAppsCache.getInstance().getWebAppById(subItem.getPropertyValue("list"));
			if (app != null) {
				String trackFeaturedAction = app.getPropertyValue("trackActionFeat");
				String trackPageEvent = app.getPropertyValue("pageEvent");
				if (trackFeaturedAction.length() > 0 && trackPageEvent.length() > 0) {
					OmnitureData data = null;
					if (v.getContext() instanceof OmnitureData.OmnitureDataProvider) {
						data = ((OmnitureData.OmnitureDataProvider) v.getContext()).getOmnitureData();
					}
					if (data == null) {
						data = OmnitureData.newInstance();
					}

					data.trackAction("webAppOpen", trackFeaturedAction, trackPageEvent);
				}
			}
		}
	}

	public static class ViewHolder {
	    View root;
		ImageView leagueIcon;
		TextView text;
		ImageView expandedIndicator;

        ViewHolder(View v) {
            root = v;
            leagueIcon = (ImageView) v.findViewById(R.id.league_icon);
			text = (TextView) v.findViewById(R.id.text);
			text.setTypeface(Configuration.getProximaNovaSboldFont());
			expandedIndicator = (ImageView) v.findViewById(R.id.expanded_indicator);
        }
    }
}
