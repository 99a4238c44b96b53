/*
 * Renders one list row for either a player or a team, and opens the matching detail screen when
 * the row is tapped. Each instance holds exactly one of the two, chosen by its constructor, and
 * bindToHolder branches on whether the player is set. The static createViewForHolder and
 * generateHolder build the row view and its ViewHolder, which bindToHolder then fills with a
 * title, a one-line summary and an icon. The bound Player or Team is stored as the row's tag, and
 * the click listeners read it back from there rather than from the item's fields.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsContentCode;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.Preferences;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.Utils;
import com.handmark.widget.ProfileBitmapView;

import java.text.NumberFormat;
import java.util.Locale;

public class MyTeamsTeamItem {

	/**
	 * League code copied from the sport code at construction; every per-league branch in
	 * bindToHolder tests this copy rather than re-reading the model.
	 */
	int leagueint;
	Team team;
	Player player;
	/**
	 * Only the team constructor sets this, so it is false for player rows; when true the row title
	 * is the upper-cased league description, a dash, then the team name.
	 */
	boolean isSoccerAddedTwice;
	private static final String TAG = "MyTeamsTeamItem";

	public MyTeamsTeamItem(Team team, boolean isSoccerAddedTwice) {
		this.team = team;
		this.leagueint = team.getSportCode();
		this.isSoccerAddedTwice = isSoccerAddedTwice;
	}

	public MyTeamsTeamItem(Player player) {
		this.player = player;
		this.leagueint = player.getSportCode();
	}

	public static View createViewForHolder(ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.overview_team_item, parent, false);
	}

	public static Object generateHolder(View v) {
		return new ViewHolder(v);
	}

	/**
	 * Any Throwable raised while binding is logged and swallowed, so a failure leaves the row
	 * partly filled with whatever earlier steps or a previous binding set.
	 */
	public void bindToHolder(ViewHolder holder) {
		try {
			if (player != null) {
				holder.city.setText(player.getFullName());
				StringBuilder sb = new StringBuilder();
				
				// League 29 leads the summary with the player's stat at index 2 followed by "
				// pts", and later shows the profile picture instead of the league icon.
				if (leagueint == 29) {
					String pts = player.getStat(2);
					if (pts.length() > 0) {
						sb.append(pts).append(" pts");
					}
				}
				
				SportsRank mainRank = player.getRank(null);
				if (mainRank != null) {
					String strRank = mainRank.getPropertyValue("value");
					if (strRank != null && strRank.length() > 0) {
						// The separator is added only when something precedes it, so a player with
						// no points text starts straight with the rank.
						if (sb.length() > 0) {
							sb.append(", ");
						}
						sb.append(strRank).append(Utils.determinePostfix(strRank));
						if (leagueint == 29) {
							sb.append(" in Fedex");
						} else if (Constants.isMotorRacing(leagueint)) {
							sb.append(',');
							NumberFormat nf = NumberFormat.getIntegerInstance(Locale.US);
							String strPJ = mainRank.getPropertyValue("points");
							if (strPJ.length() > 0)
								sb.append(' ').append(nf.format(Utils.ParseInteger(strPJ))).append(" pts");
							String strPJB = mainRank.getPropertyValue("points-back");
							if (strPJB.length() > 0)
								sb.append(" (-").append(nf.format(Utils.ParseInteger(strPJB))).append(')');
						}
					}
				}
				holder.overview.setText(sb);
				
				// Both icon views are toggled on every bind because holders are reused across
				// player and team rows; the team branch below sets them the other way.
				if (leagueint == 29) {
					String imageUrl = player.getProfileIconUrl(leagueint);
					holder.icon.setVisibility(View.GONE);
					holder.playerIconGroup.setVisibility(View.VISIBLE);
					ImageLoader.displayCachedImage(new ImageCallback(imageUrl, holder.playerIcon), holder.playerIcon);
				} else {
					holder.icon.setVisibility(View.VISIBLE);
					holder.playerIconGroup.setVisibility(View.GONE);
					String abbreviation = Constants.leagueDescFromId(leagueint);
					holder.icon.setImageResource(Constants.leagueOverviewIconFromCode(abbreviation));
				}
				
				// The click listener reads the player from this tag, so the tag must be set again
				// each time the row is rebound.
				holder.rootView.setTag(player);
				holder.rootView.setOnClickListener(onClickPlayerListener);
			} else {
				holder.icon.setVisibility(View.VISIBLE);
				holder.playerIconGroup.setVisibility(View.GONE);

				// Title choice: the doubled-league prefix wins, then soccer leagues and league 33
				// show the team name, leagues 1 and 5 show the abbreviated name with a sport word,
				// and all others show the city name.
				if (isSoccerAddedTwice) {
					holder.city.setText(Constants.leagueDescFromId(team.getSportCode()).toUpperCase() + " - " + team.getTeamName());
				} else {
					if (Constants.isSoccerLeague(leagueint))
						holder.city.setText(team.getTeamName());
					else if (leagueint == 33) { // don't use city name for title
						holder.city.setText(team.getTeamName());
					} else {
						StringBuilder sbCity = new StringBuilder();
						if (leagueint == 1) {
							sbCity.append(team.getAbbreviatedName()).append(" ").append("Football");
						} else if (leagueint == 5) {
							sbCity.append(team.getAbbreviatedName()).append(" ").append("Basketball");
						} else {
							sbCity.append(team.getCityName());
						}
						holder.city.setText(sbCity);
					}
				}
				StringBuilder strTeamOverview = new StringBuilder();
				
				strTeamOverview.append(team.getRecord());
				SportsRank divisionRankData = null;
				
				// A present but empty display-name falls back to the division code; when
				// display-name is absent altogether divCode stays null and no division rank is
				// looked up here.
				SportsContentCode divCode = team.getContentCode("display-name");
				if (divCode != null && TextUtils.isEmpty(divCode.getValue()))
					divCode = team.getContentCode("division");
				if (divCode != null) {
					divisionRankData = team.getRank("division");
				}
				  
				// Without a division rank the label switches to the conference code, taking the
				// conference rank and then the division rank as fallback; with no conference code,
				// divCode keeps its earlier value but the rank stays null, so no rank text is
				// added.
				if (divisionRankData == null) {
					divCode = team.getContentCode("conference");
					if (divCode != null) {
						divisionRankData = team.getRank("conference");
						
						if (divisionRankData == null) {
							divisionRankData = team.getRank("division");
						}
					}
				}
				
				if ((divisionRankData != null) && (divCode != null) && (divCode.getValue().length() > 0)) {
					if (strTeamOverview.length() > 0) {
						strTeamOverview.append(", ");
					}
					
					// Example: record text "10-4", rank value "2" and label "East" give "10-4, 2",
					// the suffix for "2", then " in East".
					strTeamOverview.append(divisionRankData.getValue()).append(Utils.determinePostfix(divisionRankData.getPropertyValue("value"))).append(" in ").append(divCode.getValue());
				}
				
				// An empty hadTeamStats property triggers a trailing league label, appended
				// directly after any record or rank text with no separator.
				String strCFootballRank = team.getPropertyValue("hadTeamStats");
				
				if (strCFootballRank.length() == 0) {
					if(leagueint == 32){
						strTeamOverview.append("World Cup");
					} else {  //Display-Name takes preference over conference.
						
						String tempDisplayName = "";					
						
						SportsContentCode displayNameContentCode = team.getContentCode("display-name");
						if (displayNameContentCode != null) {
							tempDisplayName = displayNameContentCode.getValue();
						} 	
						
						SportsContentCode conferenceContentCode = null;
						// A non-empty display-name is preferred; otherwise the conference name is
						// used, and either value is upper-cased before appending.
						if(!TextUtils.isEmpty(tempDisplayName)){
							conferenceContentCode = team.getContentCode("display-name");
						} else {
							conferenceContentCode = team.getContentCode("conference");
						}
						
						if (conferenceContentCode != null) {
							String conferenceName = conferenceContentCode.getValue();
							conferenceName = conferenceName.toUpperCase();	
							strTeamOverview.append(conferenceName);
						}
					}
				}

				// An empty summary hides the overview line instead of leaving a blank gap.
				if (strTeamOverview.length() > 0) {
					holder.overview.setVisibility(View.VISIBLE);
					holder.overview.setText(strTeamOverview);
				} else {
					holder.overview.setVisibility(View.GONE);
				}
				
				String abbreviation = Constants.leagueDescFromId(leagueint);
				// The logo is requested at size 90 in the dark variant from the league
				// description, team ID and the team's abbreviation property; an empty URL falls
				// back to the league's overview icon.
				String imageUrl = TeamHelper.getTeamLogoUrl(holder.rootView.getContext(), abbreviation, team.getID(), team.getPropertyValue("cbs-abbreviation"), 90, "dark");
				
				if (imageUrl.length() > 0) {
					ImageLoader.displayLogo(new ImageCallback(imageUrl, holder.icon), holder.icon, abbreviation);
				} else {
					holder.icon.setImageResource(Constants.leagueOverviewIconFromCode(Constants.leagueDescFromId(leagueint)));
				}
				
				holder.rootView.setTag(team);
				holder.rootView.setOnClickListener(onClickTeamListener);
			}
		} catch (Throwable tr) {
			Diagnostics.e(TAG, tr);
		}
	}

	/**
	 * Tapping a player row reloads the participant from the kernel's database cache by numeric ID
	 * and league, then opens PlayerProfile with the ID, the sc:tgl property as screen_name, the
	 * league description and the whole player parcelled in a Bundle under "player"; any exception
	 * is logged and nothing opens.
	 */
	View.OnClickListener onClickPlayerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object p = v.getTag();
			if (p instanceof Player) {
				try {
					Player item = (Player)p;
					Context context = v.getContext();
					int leagueint = item.getSportCode();
					String league = Constants.leagueDescFromId(leagueint);
					item = Kernel.getDBCacheManager().getParticipant(Utils.ParseInteger(item.getID()), leagueint);

					Intent intent = new Intent(v.getContext(), PlayerProfile.class);
					intent.putExtra("player_id", item.getID());
					intent.putExtra("screen_name", item.getPropertyValue("sc:tgl"));
					intent.putExtra("league", league);
					Bundle bundle = new Bundle();
					bundle.putParcelable("player", item);
					intent.putExtra("player", bundle);
					context.startActivity(intent);
				} catch (Exception e) {
					Diagnostics.e(TAG, e);
				}
			}
		}
	};
	
	/**
	 * Tapping a team row records "<team ID>-<league description>" as a recent schedule item and
	 * then starts TeamActivity; the intent carries no extras, and the preference write happens
	 * before the launch.
	 */
	View.OnClickListener onClickTeamListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object t = v.getTag();
			if (t instanceof Team) {
				try {
					Team team = (Team)t;
					Context context = v.getContext();
					int leagueint = team.getSportCode();
					String league = Constants.leagueDescFromId(leagueint);
					String teamId = team.getID() + "-" + league;

					Preferences.addScheduleRecentItem(context, teamId);
					context.startActivity(new Intent(context, TeamActivity.class));
				} catch (Throwable tr) {
					Diagnostics.e(TAG, tr);
				}
			}
		}
	};
	
	/**
	 * Looks up the row's child views once so rebinding avoids repeated findViewById calls, and
	 * sets the title and summary typeface at that time.
	 */
	static class ViewHolder {
		View rootView;
		TextView city;
		TextView overview;
		ImageView icon;
		ProfileBitmapView playerIcon;
		ViewGroup playerIconGroup;

		ViewHolder(View v) {
			rootView = v;
			city = (TextView)v.findViewById(R.id.team_city);
			city.setTypeface(Configuration.getProximaNovaRegFont());
			overview = (TextView)v.findViewById(R.id.team_overview);
			overview.setTypeface(Configuration.getProximaNovaRegFont());
			icon = (ImageView)v.findViewById(R.id.team_icon);
			playerIcon = (ProfileBitmapView)v.findViewById(R.id.profile_icon);
			playerIconGroup = (ViewGroup)v.findViewById(R.id.profile_icon_container);
		}
	}
}
