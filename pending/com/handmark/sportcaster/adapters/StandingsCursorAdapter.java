/*
 * Turns a StandingsCache into a flat list of rows for a standings screen and draws each row for
 * the league it was built for. setCache walks the cache in order and emits rows. It starts a new
 * group header whenever a team's grouping key changes, adds one StandingItem per participant, and
 * may end with a playoff legend; on tablets, Spacer rows separate the cards. getView sends each
 * row to its own getView. For StandingItem rows it then fills league-specific columns and hides
 * the wide columns on narrow screens, using the same visibility rule that Header applies to its
 * column titles. A click on a row's content opens a team page, a player profile or another
 * conference's standings, depending on the row's tag and the league.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.StandingsCache;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsContentCode;
import com.handmark.data.sports.SportsOutcomeTotal;
import com.handmark.data.sports.SportsProperty;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.SportsTeam;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.PlayerProfile;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.TeamActivity;
import com.handmark.sportcaster.fragments.StandingsFragment;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.Preferences;
import com.handmark.sportcaster.ui.TableHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;

/**
 * mItems holds four row kinds: Header, Spacer, Legend and StandingItem. getView recognises each by
 * its class and passes anything else to the base adapter.
 */
public class StandingsCursorAdapter extends AbsBaseAdapter {

	/**
	 * Smallest-width value, read once. Tablet layouts under 600 hide the secondary columns unless
	 * the device is an HP TouchPad.
	 */
	private int mSwDp = Configuration.getSwDp();
	private int leagueint;
	private String league;
	private String conference;
	private boolean supportsPlayoffLegend = false;
	/**
	 * Read once at construction. It forces the narrow-screen check even in landscape, yet keeps
	 * the columns visible on a tablet layout whatever the width.
	 */
	private boolean isHpTouchPad = Configuration.isHpTouchPad();
	/**
	 * Checked on every StandingItem bind. Rows bound before disableOnClick() keep their listener
	 * until they are bound again.
	 */
	private boolean disableOnClick = false; 
	
	/**
	 * conference is compared with "player" for leagues 13 and 14 to pick driver or team layouts,
	 * so it must be non-null there. The list is built right away through setCache.
	 */
	public StandingsCursorAdapter(StandingsCache cache, String league, String conference) {
		this.conference = conference;
		this.leagueint = Constants.leagueFromCode(league);
		this.league = league;
		// Only leagues 0, 2, 3 and 4 can show a legend, which matches the four legend layouts
		// chosen at the end of setCache.
		this.supportsPlayoffLegend = (this.leagueint == 0 || this.leagueint == 3
				|| this.leagueint == 4 || this.leagueint == 2);
		setCache(cache);
	}

	@Override
	public String TAG() {
		return "StandingsCursorAdapter";
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}
	
	public void disableOnClick() {
		disableOnClick = true;
	}

	/**
	 * Rebuilds mItems from scratch. The list is always cleared and notifyDataSetChanged is always
	 * called, so a null or empty cache leaves the list empty.
	 */
	public void setCache(StandingsCache cache) {
		this.mItems.clear();
		if(cache != null && cache.size() > 0) {
			int count = cache.size();
			// A sentinel that differs from the empty key, so the first participant always opens a
			// header, even when its key is "" as it is for every player.
			String curConf = "blank";
			StandingItem curItem = null;
			// Set by the first team found with any clinch flag. One such team is enough to add the
			// legend once at the end.
			boolean bAddPlayoffLegend = false;
			
			// Read once per build, and used as the group key only when a team has neither a
			// division code nor a soccer group.
			SportsProperty round_key = cache.getProperty("round-key");
			for(int i = 0; i < count; i++) {
				Participant p = null;
				Team team = null;
				Player player = null;
				SportsRank rank = null;
				p = cache.getItem(i);
				// In motor racing, rows without a rank, or with both the "full" and "first" values
				// empty, are dropped before any header or item is made for them.
				if(Constants.isMotorRacing(leagueint)) {
					rank = p.getRank(null);
					if(rank == null || (p.getPropertyValue("full").length() == 0 && p.getPropertyValue("first").length() == 0)) {
						continue;
					}
				}				
				// A participant is either a Player or a Team here. The casts rely on
				// getParticipantType matching the runtime class.
				if(Participant.isPlayer(p.getParticipantType())) {
					player = (Player)p;
				}
				else {
					team = (Team)p;
				}
				
				if(team != null) {
					rank = team.getRank(null);
				}
				if(player != null) {
					rank = player.getRank(null);
				}
								
				// Without a rank the scope falls back to "division", so such a team is grouped by
				// division code.
				String scope = "division";
				if(rank != null) {
					scope = rank.getCompetitionScope();
				}

				// Only teams get a grouping key, so all player rows share the key "" and sit under
				// a single header.
				String conf = "";
				if(team != null) {
					// Key choice: a "conference" scope uses the conference code. Otherwise the
					// division code is tried, then the soccer "group" value, then the round key.
					// If none applies, the key stays "".
					if(scope.equals("conference")) {
						SportsContentCode contentcode = team.getContentCode("conference");
						if(contentcode != null)
							conf = contentcode.getValue();
					}
					else {
						SportsContentCode contentcode = team.getContentCode("division");
						if(contentcode != null) {
							conf = contentcode.getValue();
						}
						else if(Constants.isSoccerLeague(leagueint)) {
							conf = team.getPropertyValue("group");
						}
						else if(round_key != null) { 
							conf = round_key.mvalue;
						}
					}
				} 
	
				// add new header
				if(!conf.equals(curConf)) {
					curConf = conf;
					// Marks the previous group's final row before the new header, so on tablets
					// that row draws the bottom of its card.
					if(curItem != null) 
						curItem.setLastItem();
					// Leagues outside this switch that are not soccer get layout id 0, and then no
					// header row is added for the group.
					int layoutid = 0;
					switch(leagueint) {
					case 0:
						layoutid = R.layout.standings_list_header_nfl;
						break;
					case 2:
						layoutid = R.layout.standings_list_header_nhl;
						break;
					case 3:
						layoutid = R.layout.standings_list_header_mlb;
						break;
					case 4:
						layoutid = R.layout.standings_list_header_nba;
						break;
					case 1:
					case 5:
					case 6:
					case 33:
						layoutid = R.layout.standings_list_header_ncaaf;
						break;
					case 13:
						if(conference.equals("player"))
							layoutid = R.layout.standings_list_header_nascar;
						else
							layoutid = R.layout.standings_list_header_nascar_team;
						break;
					case 14:
						if(conference.equals("player"))
							layoutid = R.layout.standings_list_header_f1;
						else
							layoutid = R.layout.standings_list_header_f1_team;
						break;
					case 29:
						layoutid = R.layout.standings_list_header_pga;
						break;
					default:
						if(Constants.isSoccerLeague(leagueint))
							layoutid = R.layout.standings_list_header_soccer;
						break;
					}
					if(layoutid != 0) {
						// On tablets each header is preceded by a Spacer, which puts a gap above
						// every card.
						if(mIsTabletDevice) {
							mItems.add(new Spacer());
						}
						// The header text is the group key in upper case. For example, a division
						// code "east" shows as "EAST".
						mItems.add(new Header(layoutid, curConf.toUpperCase()));
					}
				}
				
				// Chosen per participant with the same league switch as the header. In leagues 13
				// and 14, conference "player" selects the driver layout, and any other value
				// selects the team layout.
				int layoutid = 0;
				switch(leagueint) {
				case 0:
					layoutid = R.layout.standings_list_item_nfl;
					break;
				case 13:
					if(conference.equals("player"))
						layoutid = R.layout.standings_list_item_nascar;
					else
						layoutid = R.layout.standings_list_item_nascar_team;
					break;
				case 2:
					layoutid = R.layout.standings_list_item_nhl;
					break;
				case 3:
					layoutid = R.layout.standings_list_item_mlb;
					break;
				case 4:
					layoutid = R.layout.standings_list_item_nba;
					break;
				case 1:
				case 5:
				case 6:
				case 33:
					layoutid = R.layout.standings_list_item_ncaaf;
					break;
				case 14:
					if(conference.equals("player"))
						layoutid = R.layout.standings_list_item_f1;
					else
						layoutid = R.layout.standings_list_item_f1_team;
					break;
				case 29:
					layoutid = R.layout.standings_list_item_pga;
					break;
				default:
					if(Constants.isSoccerLeague(leagueint))
						layoutid = R.layout.standings_list_item_soccer;
					break;
				}
				curItem = new StandingItem(layoutid, p);
				mItems.add(curItem);

				// Only team rows count, and the check stops once the flag is set, so later teams
				// are not examined.
				if(!bAddPlayoffLegend) {
					if(supportsPlayoffLegend) {						
						if(team != null) {
							if(team.clinchedHomefieldAdvantage() || team.clinchedWildcard() || team.clinchedDivision() 
									|| team.clinchedConference() || team.clinchedPlayoffSpot()) {
										bAddPlayoffLegend = true;
							}
						}
					}
				}
			}

			// The last row of the whole list closes the final card.
			if(curItem != null) {
				curItem.setLastItem();
			}			
			
			// The legend is added only for leagues 0, 2, 3 and 4. On tablets a Spacer goes before
			// it whenever rows already exist.
			if(bAddPlayoffLegend) {
				if(mIsTabletDevice) {
					if(mItems.size() > 0) {
						mItems.add(new Spacer());
					}
				}
				switch(leagueint) {
				case 0:
					mItems.add(new Legend(R.layout.standings_playoff_legend_nfl));
					break;
				case 3:
					mItems.add(new Legend(R.layout.standings_playoff_legend_mlb));
					break;
				case 4:
					mItems.add(new Legend(R.layout.standings_playoff_legend_nba));
					break;
				case 2:
					mItems.add(new Legend(R.layout.standings_playoff_legend_nhl));
					break;					
				}				
			}
			
			// Trailing gap on tablets. It is skipped when motor-racing filtering left no rows at
			// all.
			if(mIsTabletDevice) {
				if(mItems.size() > 0) {
					mItems.add(new Spacer());
				}
			}
			
		}
		// Runs even when the cache is null or empty, so the list view redraws as empty.
		notifyDataSetChanged();
	}
	
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	
	/**
	 * Prepends one clinch marker, checked in order so only the first match applies. League 0 uses
	 * "*-", then y- for a wildcard, z- for a division and x- for a playoff spot. Other leagues use
	 * z- for a conference and y- for a division. For example, a league 0 team that clinched both a
	 * division and a playoff spot shows "z-" plus its name.
	 */
	private String getTeamName(Team team) {
		StringBuilder sb = new StringBuilder();
		if(leagueint == 0) {
			if(team.clinchedHomefieldAdvantage()) {
				sb.append("*-");
			}
			else if(team.clinchedWildcard()) {
				sb.append("y-");
			}
			else if(team.clinchedDivision()) {
				sb.append("z-");
			}
			else if(team.clinchedPlayoffSpot()) {
				sb.append("x-");
			}
		} else {
			if(team.clinchedHomefieldAdvantage()) {
				sb.append("*-");
			}
			else if(team.clinchedConference()) {
				sb.append("z-");
			}
			else if(team.clinchedDivision()) {
				sb.append("y-");
			}
			else if(team.clinchedPlayoffSpot()) {
				sb.append("x-");
			}
		}
		sb.append(team.getTeamName());
		return sb.toString();
	}

    /**
     * One listener shared by all StandingItem rows. The row's tag decides the action, and a tag of
     * any other type does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Context context = v.getContext();
			Object tag = v.getTag();
			// An ScCode tag opens StandingsFragment inside FragmentActivity. The arguments bundle
			// carries this adapter's league and that code as the conference.
			if(tag instanceof ScCode) {
				Intent intent = new Intent(v.getContext(), FragmentActivity.class);
				intent.putExtra("classname", StandingsFragment.class.getName());
				Bundle bundle = new Bundle();
				bundle.putString("league", league);
				bundle.putParcelable("conference", (ScCode)tag);
				intent.putExtra("arguments", bundle);
				context.startActivity(intent);
			}		
			else if(tag instanceof Participant) {
                Participant p = ((Participant)tag);
                // Motor racing and league 29 rows open a player profile. The player is looked up
                // in the DB cache by numeric id, and if the lookup finds nothing, the click does
                // nothing.
                if(Constants.isMotorRacing(leagueint) || leagueint == 29) {
					Player player = Kernel.getDBCacheManager().getParticipant(Utils.ParseInteger(p.getID()), leagueint);
					// launch player profile
					if(player != null) {
						Intent intent = new Intent(v.getContext(), PlayerProfile.class);
						intent.putExtra("player_id", player.getID());
						intent.putExtra("screen_name", player.getPropertyValue("sc:tgl"));
						intent.putExtra("league", league);
						Bundle bundle = new Bundle();
						bundle.putParcelable("player", player);
						intent.putExtra("player", bundle);
						context.startActivity(intent);
					}
				}
				else {
				    // Records the team as a recent item keyed as id-league, so id "42" in league
				    // "abc" is stored as "42-abc".
				    String display = p.getID() + "-" + league;
					Preferences.addScheduleRecentItem(v.getContext(), display);
					Intent intent = new Intent(v.getContext(), TeamActivity.class);
					// The "full" value is the name first. For a Team it is replaced by
					// getTeamName, so the later putExtra with the same key wins.
					intent.putExtra("name", p.getPropertyValue("full"));
					intent.putExtra("id", p.getID());
					if(p instanceof Team) {
						Team t = (Team)p;
						intent.putExtra("name", t.getTeamName());
						// Only league 33 passes the whole team object as an extra.
						if(leagueint == 33) {
							intent.putExtra("team", (SportsTeam)t);
						}
					}
					context.startActivity(intent);
				}
			}
		}    	
    };
	
	/**
	 * Formats the away totals as wins-losses and adds ties only when they are non-empty and not
	 * "0". Wins 5, losses 3 and ties "1" give "5-3-1"; ties "0" give "5-3". It returns null when
	 * the team or its away total is missing.
	 */
	private String getRoadRecord(Team team) {
		if(team != null) {
			SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-away");
			if(outcometotal != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(outcometotal.getWins());
				sb.append("-");
				sb.append(outcometotal.getLosses());
				if(outcometotal.getTies().length() > 0 && !(outcometotal.getTies().equals("0"))) {
					sb.append("-");
					sb.append(outcometotal.getTies());
				}
				return sb.toString();
			}
		}
		return null;
	}

	/**
	 * Same format as getRoadRecord, but built from the "events-home" totals.
	 */
	private String getHomeRecord(Team team) {
		if(team != null) {
			SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-home");
			if(outcometotal != null) {
				StringBuilder sb = new StringBuilder();
				sb.append(outcometotal.getWins());
				sb.append("-");
				sb.append(outcometotal.getLosses());
				if(outcometotal.getTies().length() > 0 && !(outcometotal.getTies().equals("0"))) {
					sb.append("-");
					sb.append(outcometotal.getTies());
				}
				return sb.toString();
			}
		}
		return null;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);
		View view = null;
		
		if(item instanceof Header) {
			Header header = (Header)item;
			view = header.getView(convertView, parent);
		}
		else if(item instanceof Legend) {
			Legend legend = (Legend)item;
			view = legend.getView(convertView, parent);
		}
		else if(item instanceof Spacer) {
			Spacer spacer = (Spacer)item;
			view = spacer.getView(convertView, parent);
		}
		else if(item instanceof StandingItem){
			view = ((StandingItem)item).getView(convertView, parent);
			Participant p = (Participant)((StandingItem)item).getItem();
	        // The logo is hidden first, so a reused view never shows the previous row's image. It
	        // is loaded again only when a logo URL is found.
	        ImageView iv = (ImageView) view.findViewById(R.id.logo);
	        if (null != iv) {
	        	iv.setVisibility(View.GONE);
	        	String url = TeamHelper.getTeamLogoUrl(parent.getContext(), Constants.leagueDescFromId(leagueint),  p.getID(), p.getPropertyValue("cbs-abbreviation"));
	        	if(url.length() > 0)
	        		ImageLoader.displayLogo(new ImageCallback(url, iv, R.drawable.nologo_90), iv, Constants.leagueDescFromId(leagueint));
	        }
			// Secondary columns are GONE on any non-tablet layout in portrait or on an HP
			// TouchPad, and on a tablet layout in portrait under 600 unless on an HP TouchPad.
			// They stay visible in landscape otherwise.
			int visibility = View.VISIBLE;
			if(isHpTouchPad || Configuration.isPortrait()) {
				if(Configuration.isTabletLayout()) {
					if(!isHpTouchPad && mSwDp < 600) {
						visibility = View.GONE;
					}
				}
				else {
					visibility = View.GONE;
				}
			}
			
			// League 29 rows are players. The rank goes before the name, with three spaces between
			// them.
			if(leagueint == 29) {
				Player player = (Player)p;
				String value = "";
				SportsRank rank = player.getRank(null);
				if(rank != null) {
					value = rank.getPropertyValue("value");
				}
				
				TextView tv;
				
				tv = (TextView) view.findViewById(R.id.name);
				tv.setText(String.format("%s   %s", value, player.getFullName()));
				tv.setPadding(Utils.getDIP(5), 0, 0, 0);
				
				tv = (TextView) view.findViewById(R.id.pts);
				tv.setText(player.getStat(2));

				tv = (TextView) view.findViewById(R.id.events);
				tv.setText(player.getPropertyValue("events-played"));

				tv = (TextView) view.findViewById(R.id.avg);
				tv.setText(player.getStat(6));
				
				// Earnings are shortened. 2,345,678 becomes "2.3M", 456,789 becomes "457K" and
				// 12,345 becomes "12.3K". When the parsed number is 0, the raw stat string is
				// shown unchanged.
				value = player.getStat(4);
				int ival = Utils.ParseInteger(value);
				
				if(ival >= 1000000){
					float fval = ival/1000000f;
					value = String.format("%.1fM", fval);
				}
				else if(ival >= 100000) {
					float fval = ival/1000f;
					value = String.format("%.0fK", fval);	
				}
				else if(ival != 0) {
					float fval = ival/1000f;
					value = String.format("%.1fK", fval);
				}
			
				tv = (TextView) view.findViewById(R.id.earnings);
				tv.setText(value);

				// When the columns are hidden, their text is not set, so they keep whatever the
				// reused view held until they are shown again.
				if(visibility == View.GONE) {
					view.findViewById(R.id.strokes).setVisibility(visibility);
					view.findViewById(R.id.rounds).setVisibility(visibility);
				} else {
					tv = (TextView) view.findViewById(R.id.strokes);
					tv.setText(player.getStat(5));
					tv.setVisibility(visibility);
					tv = (TextView) view.findViewById(R.id.rounds);
					tv.setText(player.getStat(7));
					tv.setVisibility(visibility);
				}
				
			} else if(leagueint == 13 || leagueint == 14) {
				if(conference.equals("player")) {
				
					Player player = (Player)p;
					SportsRank rank = player.getRank(null);
					TextView tv;
					String namevalue = "";
					// On a phone in portrait the name is cut down to an initial and the last name,
					// so a first name starting with "J" gives "J" plus a space and the last name.
					// An empty first name leaves the name blank.
					if(Configuration.isPortrait() && !Configuration.isTabletLayout()) {
						String value = player.getFirstName();
						if(value.length() > 0) {
							StringBuilder sb = new StringBuilder();
							sb.append(value.charAt(0));
							sb.append(' ');
							sb.append(player.getLastName());
							namevalue = sb.toString();
						}
					}else {
						namevalue = player.getFullName();
					}
					tv = (TextView) view.findViewById(R.id.name);
	
					// With a rank, the name column reads as the rank value, three spaces, then the
					// name.
					if(rank != null) {
						tv.setText(String.format("%s   %s", rank.getPropertyValue("value"), namevalue));
					} else {
						tv.setText(namevalue);						
					}
					tv.setPadding(Utils.getDIP(5), 0, 0, 0);
	
					tv = (TextView) view.findViewById(R.id.pts);
					tv.setText(rank.getPropertyValue("points"));
	
					tv = (TextView) view.findViewById(R.id.bck);
					tv.setText(rank.getPropertyValue("points-back"));
	
					tv = (TextView) view.findViewById(R.id.w);
					tv.setText(player.getStat(3));
					
					tv = (TextView) view.findViewById(R.id.t5);
					tv.setText(player.getStat(14));

					tv = (TextView) view.findViewById(R.id.t10);
					tv.setText(player.getStat(13));

					// Only league 13 has an earnings column. Commas are removed before parsing,
					// and the amount is then shortened with the same M/K rule used for league 29.
					if(leagueint == 13) {
	
						String value = player.getStat(2).replace(",", "");
						int ival = Utils.ParseInteger(value);
						
						if(ival >= 1000000){
							float fval = ival/1000000f;
							value = String.format("%.1fM", fval);
						}
						else if(ival >= 100000) {
							float fval = ival/1000f;
							value = String.format("%.0fK", fval);	
						}
						else if(ival != 0) {
							float fval = ival/1000f;
							value = String.format("%.1fK", fval);
						}
	
						tv = (TextView) view.findViewById(R.id.earnings);
						tv.setText(value);
					}
						
					if(visibility == View.GONE) {
						view.findViewById(R.id.t20).setVisibility(visibility);
						view.findViewById(R.id.starts).setVisibility(visibility);
						view.findViewById(R.id.polls).setVisibility(visibility);
					} else {
					
						tv = (TextView) view.findViewById(R.id.t20);
						tv.setText(player.getStat(11));
						tv.setVisibility(visibility);
		
						tv = (TextView) view.findViewById(R.id.starts);
						tv.setText(player.getStat(10));
						tv.setVisibility(visibility);
		
						tv = (TextView) view.findViewById(R.id.polls);
						tv.setText(player.getStat(1));
						tv.setVisibility(visibility);
	
					}
				}
				else {
					// team based standings
					Team team = (Team)p;
					SportsRank rank = team.getRank(null);
					
					TextView tv;
					
					tv = (TextView) view.findViewById(R.id.name);
					// League 13 teams show the rank in its own column and the car number as "#"
					// plus the number, or blank. League 14 puts the rank before the name.
					if(leagueint == 13) { 
						tv.setText(team.getDisplayName());

						tv = (TextView) view.findViewById(R.id.rank);
						tv.setText(rank.getPropertyValue("value"));
	
						String number = team.getPropertyValue("number");
						tv = (TextView) view.findViewById(R.id.number);
						if(number.length() > 0)
							tv.setText("#" + number);
						else
							tv.setText("");
						
					} else {
						tv.setText(String.format("%s   %s", rank.getPropertyValue("value"), team.getDisplayName()));
					}
					tv.setPadding(Utils.getDIP(5), 0, 0, 0);
					
					tv = (TextView) view.findViewById(R.id.pts);
					tv.setText(rank.getPropertyValue("points"));
					
					tv = (TextView) view.findViewById(R.id.bck);
					tv.setText(rank.getPropertyValue("points-back"));

					tv = (TextView) view.findViewById(R.id.w);
					tv.setText(team.getWins());
					
					// League 14 fills t5 and t10 on every bind. League 13 fills them only in the
					// branch where the columns are visible.
					if(leagueint == 14) {
						tv = (TextView) view.findViewById(R.id.t5);
						tv.setText(team.getStatValue(1014));
					
						tv = (TextView) view.findViewById(R.id.t10);
						tv.setText(team.getStatValue(1013));
					}
					
					// Hidden columns differ by league. League 14 hides t15, and league 13 hides t5
					// and t10. This mirrors what Header hides in its title row.
					if(visibility == View.GONE) {
						view.findViewById(R.id.t20).setVisibility(visibility);
						view.findViewById(R.id.starts).setVisibility(visibility);
						if(leagueint == 14) {
							view.findViewById(R.id.t15).setVisibility(visibility);
						} else {
							view.findViewById(R.id.t5).setVisibility(visibility);
							view.findViewById(R.id.t10).setVisibility(visibility);
						}
					} else {
						tv = (TextView) view.findViewById(R.id.t20);
						tv.setText(team.getStatValue(1011));
						tv.setVisibility(visibility);
		
						tv = (TextView) view.findViewById(R.id.starts);
						tv.setText(team.getStatValue(1010));
						tv.setVisibility(visibility);
	
						if(leagueint == 14) {
							tv = (TextView) view.findViewById(R.id.t15);
							tv.setText(team.getStatValue(1012));
							tv.setVisibility(visibility);
						} else {
							tv = (TextView) view.findViewById(R.id.t5);
							tv.setText(team.getStatValue(1014));
							tv.setVisibility(visibility);
		
							tv = (TextView) view.findViewById(R.id.t10);
							tv.setText(team.getStatValue(1013));
							tv.setVisibility(visibility);
						}
					}
				}
			} 
			else if(leagueint == 2) {
				Team team = (Team)p;
				SportsRank rank = team.getRank(null);
				TextView tv;
				
				tv = (TextView) view.findViewById(R.id.rank);
				tv.setText(rank.getPropertyValue("value"));
				
				tv = (TextView) view.findViewById(R.id.name);
				tv.setText(getTeamName(team));

				tv = (TextView) view.findViewById(R.id.gp);
				tv.setText(team.getEventsPlayed());

				tv = (TextView) view.findViewById(R.id.w);
				tv.setText(team.getWins());

				tv = (TextView) view.findViewById(R.id.l);
				tv.setText(team.getLosses());

				SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-overtime");
				tv = (TextView) view.findViewById(R.id.otl);
				if(outcometotal != null)
					tv.setText(outcometotal.getLosses());
				else
					tv.setText("");

				tv = (TextView) view.findViewById(R.id.pts);
				tv.setText(team.getStandingPoints());
				
				if(visibility == View.GONE) {
					view.findViewById(R.id.gf).setVisibility(visibility);
					view.findViewById(R.id.gd).setVisibility(visibility);
					view.findViewById(R.id.ga).setVisibility(visibility);
				} else {
					tv = (TextView) view.findViewById(R.id.gf);
					tv.setText(team.getPropertyValue("score-average"));
					tv.setVisibility(visibility);
	
					tv = (TextView) view.findViewById(R.id.ga);
					tv.setText(team.getPropertyValue("score-opposing-average"));
					tv.setVisibility(visibility);
					
					// A positive differential gets a "+" sign. "12" becomes "+12", while "-4", "0"
					// and an empty value are shown as they are.
					StringBuilder sb = new StringBuilder();
					String value = team.getPropertyValue("scoring-differential");
					if(value.length() > 0 && !value.startsWith("-") && !(value.equals("0"))) {
						sb.append("+");
					}
					sb.append(value);
	
					tv = (TextView) view.findViewById(R.id.gd);
					tv.setText(sb.toString());
					tv.setVisibility(visibility);
				}
			}
			else if(leagueint == 0) {
				Team team = (Team)p;
				SportsRank rank = team.getRank(null);
				TextView tv;
				
				tv = (TextView) view.findViewById(R.id.rank);
				tv.setText(rank.getPropertyValue("value"));
				
				tv = (TextView) view.findViewById(R.id.name);
				tv.setText(getTeamName(team));

				tv = (TextView) view.findViewById(R.id.w);
				tv.setText(team.getWins());

				tv = (TextView) view.findViewById(R.id.l);
				tv.setText(team.getLosses());

				tv = (TextView) view.findViewById(R.id.t);
				tv.setText(team.getTies());

				tv = (TextView) view.findViewById(R.id.percent);
				tv.setText(team.getWinningPercentage());
				
				if(visibility == View.GONE) {
					view.findViewById(R.id.home).setVisibility(visibility);
					view.findViewById(R.id.road).setVisibility(visibility);
					view.findViewById(R.id.gamesback).setVisibility(visibility);
				} else {
					tv = (TextView) view.findViewById(R.id.home);
					tv.setText(getHomeRecord(team));
					tv.setVisibility(visibility);
	
					tv = (TextView) view.findViewById(R.id.road);
					tv.setText(getRoadRecord(team));
					tv.setVisibility(visibility);
	
					tv = (TextView) view.findViewById(R.id.gamesback);
					tv.setText(team.getGamesBack());
					tv.setVisibility(visibility);
				}
			}
			else if(leagueint == 1 || leagueint == 5 || leagueint == 6 || leagueint == 33) {
				TextView tv;
				Team team = (Team)p;
				SportsRank rank = null;
				// The rank view is made visible here only. Leagues 6 and 33 leave it as their
				// layout defines it.
				if(leagueint == 1 || leagueint == 5) {
				    rank = team.getRank(null);
					tv = (TextView) view.findViewById(R.id.rank);
					tv.setVisibility(View.VISIBLE);
					tv.setText(rank.getPropertyValue("value"));
				}
				
				tv = (TextView) view.findViewById(R.id.name);
				tv.setText(getTeamName(team));

				SportsOutcomeTotal outcometotal = team.getOutcomeTotal("conference");
				tv = (TextView) view.findViewById(R.id.conf);
				if(outcometotal != null) {
					tv.setText(outcometotal.getWins() + " - " + outcometotal.getLosses());
				} else {
					tv.setText("");
				}
				
				tv = (TextView) view.findViewById(R.id.overall);
				tv.setText(team.getWins() + " - " + team.getLosses());
				
				if(visibility == View.GONE) {
					view.findViewById(R.id.home).setVisibility(visibility);
					view.findViewById(R.id.road).setVisibility(visibility);
				} else {
					tv = (TextView) view.findViewById(R.id.home);
					tv.setText(getHomeRecord(team));
					tv.setVisibility(visibility);
	
					tv = (TextView) view.findViewById(R.id.road);
					tv.setText(getRoadRecord(team));
					tv.setVisibility(visibility);
				}
				
			}
			else if(leagueint == 4) {
				Team team = (Team)p;
				SportsRank rank = team.getRank(null);
				TextView tv;
				
				tv = (TextView) view.findViewById(R.id.rank);
				tv.setText(rank.getPropertyValue("value"));
				
				tv = (TextView) view.findViewById(R.id.name);
				tv.setText(getTeamName(team));

				tv = (TextView) view.findViewById(R.id.w);
				tv.setText(team.getWins());

				tv = (TextView) view.findViewById(R.id.l);
				tv.setText(team.getLosses());

				tv = (TextView) view.findViewById(R.id.percent);
				tv.setText(team.getWinningPercentage());

				tv = (TextView) view.findViewById(R.id.gamesback);
				tv.setText(team.getGamesBack());

				if(visibility == View.GONE) {
					view.findViewById(R.id.home).setVisibility(visibility);
					view.findViewById(R.id.road).setVisibility(visibility);
					view.findViewById(R.id.streak).setVisibility(visibility);
				} else {
					tv = (TextView) view.findViewById(R.id.home);
					tv.setText(getHomeRecord(team));
					tv.setVisibility(visibility);
	
					tv = (TextView) view.findViewById(R.id.road);
					tv.setText(getRoadRecord(team));
					tv.setVisibility(visibility);
	
					// The "streak" value is used if present. Otherwise the first letter of the
					// streak type is joined with the streak total and upper-cased, so type "win"
					// with total "3" gives "W3".
					String value = team.getPropertyValue("streak"); 
					if(value.length() == 0) {
						SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-all");
						if(outcometotal != null) {
							value = outcometotal.getPropertyValue("streak-type");
							if(value.length() > 0) {
								StringBuilder sb = new StringBuilder();
								sb.append(value.charAt(0));
								sb.append(outcometotal.getPropertyValue("streak-total"));
								value = sb.toString().toUpperCase();
							}
						}
					}
					tv = (TextView) view.findViewById(R.id.streak);
					tv.setText(value);
					tv.setVisibility(visibility);
				}
			}
			else if(leagueint == 3) {
				Team team = (Team)p;
				SportsRank rank = team.getRank(null);
				TextView tv;
				
				tv = (TextView) view.findViewById(R.id.rank);
				tv.setText(rank.getPropertyValue("value"));
				
				tv = (TextView) view.findViewById(R.id.name);
				tv.setText(getTeamName(team));

				tv = (TextView) view.findViewById(R.id.w);
				tv.setText(team.getWins());

				tv = (TextView) view.findViewById(R.id.l);
				tv.setText(team.getLosses());

				tv = (TextView) view.findViewById(R.id.gb);
				tv.setText(team.getGamesBack());

				tv = (TextView) view.findViewById(R.id.percent);
				tv.setText(team.getWinningPercentage());
				
				if(visibility == View.GONE) {
					view.findViewById(R.id.home).setVisibility(visibility);
					view.findViewById(R.id.road).setVisibility(visibility);
					view.findViewById(R.id.streak).setVisibility(visibility);
				} else {
					tv = (TextView) view.findViewById(R.id.home);
					tv.setText(getHomeRecord(team));
					tv.setVisibility(visibility);
	
					tv = (TextView) view.findViewById(R.id.road);
					tv.setText(getRoadRecord(team));
					tv.setVisibility(visibility);
					
					String value = team.getPropertyValue("streak"); 
					if(value.length() == 0) {
						SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-all");
						if(outcometotal != null) {
							value = outcometotal.getPropertyValue("streak-type");
							if(value.length() > 0) {
								StringBuilder sb = new StringBuilder();
								sb.append(value.charAt(0));
								sb.append(outcometotal.getPropertyValue("streak-total"));
								value = sb.toString().toUpperCase();
							}
						}
					}
					tv = (TextView) view.findViewById(R.id.streak);
					tv.setText(value);
					tv.setVisibility(visibility);
				}
			}
			else if(Constants.isSoccerLeague(leagueint)) {
				Team team = (Team)p;
				SportsRank rank = team.getRank(null);
				TextView tv;
				
				tv = (TextView) view.findViewById(R.id.rank);
				tv.setText(rank.getPropertyValue("value"));
				
				tv = (TextView) view.findViewById(R.id.name);
				tv.setText(getTeamName(team));

				tv = (TextView) view.findViewById(R.id.p);
				tv.setText(team.getEventsPlayed());

				tv = (TextView) view.findViewById(R.id.w);
				tv.setText(team.getWins());

				tv = (TextView) view.findViewById(R.id.l);
				tv.setText(team.getLosses());

				tv = (TextView) view.findViewById(R.id.d);
				tv.setText(team.getTies());

				SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-all");
				tv = (TextView) view.findViewById(R.id.pts);
				if(outcometotal != null)
					tv.setText(outcometotal.getPropertyValue("points"));
				else
					tv.setText("");

				// Same "+" rule as the hockey differential, applied to "goal-differential".
				StringBuilder sb = new StringBuilder();
				if(outcometotal != null) {
					String value = outcometotal.getPropertyValue("goal-differential");
					if(value.length() > 0 && !value.startsWith("-") && !(value.equals("0"))) {
						sb.append("+");
					}
					sb.append(value);
				}
				tv = (TextView) view.findViewById(R.id.gd);
				tv.setText(sb.toString());
				
				if(visibility == View.GONE) {
					view.findViewById(R.id.gf).setVisibility(visibility);
					view.findViewById(R.id.ga).setVisibility(visibility);
				} else {
					// When the totals are missing, goals for and against keep their previous text
					// on a reused view.
					tv = (TextView) view.findViewById(R.id.gf);
					if(outcometotal != null)
						tv.setText(outcometotal.getPropertyValue("goals"));
					tv.setVisibility(visibility);
		
					tv = (TextView) view.findViewById(R.id.ga);
					if(outcometotal != null)
						tv.setText(outcometotal.getPropertyValue("goals-against"));
					tv.setVisibility(visibility);
				}
				
			}
			
			// Applied after the per-league fill, so on tablets league 33 always hides these two
			// columns, even in wide layouts.
			if(mIsTabletDevice) {
				// hide home and road columns
				if(leagueint == 33) {
					view.findViewById(R.id.home).setVisibility(View.GONE);
					view.findViewById(R.id.road).setVisibility(View.GONE);
				}
			}
		} 
		else {
			// Anything that is not one of this adapter's four row kinds is drawn by the base
			// adapter.
			view = super.getView(position, convertView, parent);
		}
		return view;
	}

    /**
     * A group title row. name_text holds the upper-cased group key, and layoutid picks the
     * league's column titles.
     */
    class Header {
    	int layoutid;
    	String name_text;

    	public Header(int layoutid, String name_text) {
    		this.layoutid = layoutid;
    		this.name_text = name_text;
    	}
	    public View getView(View convertView, ViewGroup parent) {
	    	// The view comes from TableHeader for this layout id. This method then adjusts the
	    	// titles and background on it.
	    	View view = (new TableHeader(layoutid)).getView(convertView, parent);
	    	// Same visibility rule as the StandingItem branch of getView, so titles and data
	    	// columns hide together.
	    	int visibility = View.VISIBLE;
    		if(isHpTouchPad || Configuration.isPortrait()) {
    			if(Configuration.isTabletLayout()) {
    				if(!isHpTouchPad && mSwDp < 600) {
    					visibility = View.GONE;
    				}
    			}
    			else {
    				visibility = View.GONE;
    			}
    		}
	    	// Motor racing and league 29 headers get no group name; only their optional columns
	    	// are shown or hidden. Each lookup is null-checked because layouts differ in which
	    	// columns they have.
	    	if(leagueint == 13 || leagueint == 14 || leagueint == 29) {
				View v = null;
	    		if(leagueint == 29) {
					v = view.findViewById(R.id.rounds);
					if(v != null)
						v.setVisibility(visibility);
					v = view.findViewById(R.id.strokes);
					if(v != null)
						v.setVisibility(visibility);
	    		} else {
					v = view.findViewById(R.id.starts);
					if(v != null)
						v.setVisibility(visibility);
					v = view.findViewById(R.id.polls);
					if(v != null)
						v.setVisibility(visibility);
					v = view.findViewById(R.id.t20);
					if(v != null)
						v.setVisibility(visibility);
					// Team headers hide t15. League 13 team headers also hide t5 and t10, matching
					// the team rows.
					if(!conference.equals("player")) {
						if(leagueint == 13) {
							v = view.findViewById(R.id.t5);
							if(v != null)
								v.setVisibility(visibility);
							v = view.findViewById(R.id.t10);
							if(v != null)
								v.setVisibility(visibility);
						}
						v = view.findViewById(R.id.t15);
						if(v != null)
							v.setVisibility(visibility);
					}
	    		}
	    	} else {
	    		// Other leagues show the group name, but only when it is non-empty, so an empty
	    		// key keeps the layout's own text.
	    		TextView tv = (TextView) view.findViewById(R.id.name);
	    		if(name_text != null && name_text.length() > 0) {
	    			tv.setText(name_text);
	    		}
	    		
	    		View v;
	    		v = view.findViewById(R.id.home);
	    		if(v != null)
	    			v.setVisibility(visibility);
	    		
	    		v = view.findViewById(R.id.road);
	    		if(v != null)
	    			v.setVisibility(visibility);
	    		
				v = view.findViewById(R.id.streak);
				if(v != null)
					v.setVisibility(visibility);

				v = view.findViewById(R.id.gf);
				if(v != null)
					v.setVisibility(visibility);
				
				v = view.findViewById(R.id.ga);
				if(v != null)
					v.setVisibility(visibility);
				
				// Soccer keeps its goal difference title visible, just as its rows never hide that
				// column.
				if(!Constants.isSoccerLeague(leagueint)) {
					v = view.findViewById(R.id.gd);
					if(v != null)
						v.setVisibility(visibility);
				}
				
	    		if(leagueint == 0) {
					v = view.findViewById(R.id.gamesback);
					if(v != null)
						v.setVisibility(visibility);
	    		}
	    	}
	    	
	    	// On tablets the header is the top of a card: a colour per theme behind the content
	    	// and a top-card background. League 33 also drops its home and road titles here.
	    	if(mIsTabletDevice) {
				if(ThemeHelper.isDarkTheme()) {
	    			view.findViewById(R.id.content_layout).setBackgroundColor(Color.rgb(0x08, 0x20, 0x46));
	    			view.setBackgroundResource(R.drawable.bg_card_dark_top);
	    		} else {
	    			view.findViewById(R.id.content_layout).setBackgroundColor(Color.rgb(0xc1, 0xc1, 0xc1));
	    			view.setBackgroundResource(R.drawable.bg_card_light_top);
	    		}
		    	if(leagueint == 33) {
					view.findViewById(R.id.home).setVisibility(View.GONE);
					view.findViewById(R.id.road).setVisibility(View.GONE);
		    	}
	    	}
	    	
	    	return view;
	    }
    };

    /**
     * A blank gap row with 16dp of top padding. Each Spacer builds its ImageView once and returns
     * that same view on every call, ignoring convertView.
     */
    class Spacer {
    	private ImageView filler;
        public View getView(View convertView, ViewGroup parent) {
        	if(filler == null) {
        		filler = new ImageView(parent.getContext());
        		filler.setPadding(0, Utils.getDIP(16), 0, 0);
        	}
        	return filler;
        }
    }

    /**
     * The playoff legend row. Its layout id comes from setCache for leagues 0, 2, 3 or 4.
     */
    class Legend {
    	int layoutid;

        public Legend(int layoutid) {
    		this.layoutid = layoutid;
    	}
        public View getView(View convertView, ViewGroup parent) {
        	// A reused view is kept only if its id equals this layout id. Otherwise a new one is
        	// inflated and tagged with that id, so the next reuse check can match it.
        	if(convertView == null || convertView.getId() != layoutid) {
	        	convertView = LayoutInflater.from(parent.getContext()).inflate(layoutid, null);
	        	convertView.setId(layoutid);
	        }

        	// Tablets drop both strokes and use a card background. Other devices colour the
        	// strokes from the theme.
        	if(mIsTabletDevice) {
           		convertView.findViewById(R.id.top_stroke).setVisibility(View.GONE);
           		convertView.findViewById(R.id.bottom_stroke).setVisibility(View.GONE);
           	}
   		else {
           		ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
           		ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
            }

        	TextView tv;
        	ViewGroup vg = (ViewGroup)convertView.findViewById(R.id.content_layout);
        	int count = vg.getChildCount();
        	for(int i = 0; i < count; i++) {
        		if(vg.getChildAt(i) instanceof TextView) {
        			tv = (TextView)vg.getChildAt(i);
        			// Every direct TextView child of content_layout gets white text on the dark
        			// theme and grey text otherwise.
        			if (ThemeHelper.isDarkTheme()) {
        				tv.setTextColor(Color.rgb(255, 255, 255));
                    }
        			else {
        				tv.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                    }
    				tv.setTypeface(Configuration.getProximaNovaRegFont());
        		}
        	}
        	
       	if(mIsTabletDevice) {
            ThemeHelper.setCardBackground(convertView);
            }

        	return convertView;
        }
    };

    
    /**
     * One participant row. item is the Participant, and islast marks the final row of its group.
     */
    class StandingItem {
    	int layoutid;
    	Object item;
    	/**
    	 * Set by setCache on the last row of each group and on the last row overall. On tablets it
    	 * picks the bottom-card background.
    	 */
    	boolean islast = false;
    	
    	public StandingItem(int layoutid, Object item) {
    		this.layoutid = layoutid;
    		this.item = item;
    	}
    	public Object getItem() {
    		return item;
    	}
    	public void setLastItem() {
    		islast = true;
    	}
        public View getView(View convertView, ViewGroup parent) {
        	// Reuse follows the same id check as Legend: a view inflated from another layout is
        	// replaced, not refilled.
        	if(convertView == null || convertView.getId() != layoutid) {
	        	convertView = LayoutInflater.from(parent.getContext()).inflate(layoutid, null);
	        	convertView.setId(layoutid);
	        }

        	ThemeHelper.setTopStrokeBackgroundColor(convertView.findViewById(R.id.top_stroke));
        	ThemeHelper.setBottomStrokeBackgroundColor(convertView.findViewById(R.id.bottom_stroke));
        	
        	TextView tv;
        	ViewGroup vg = (ViewGroup)convertView.findViewById(R.id.content_layout); 
        	int count = vg.getChildCount();
        	// Only direct TextView children of content_layout are restyled. Nested text views keep
        	// their layout styling.
        	for(int i = 0; i < count; i++) {
        		if(vg.getChildAt(i) instanceof TextView) {
        			tv = (TextView)vg.getChildAt(i);
        			ThemeHelper.setPrimaryTextColor(tv);
    				tv.setTypeface(Configuration.getProximaNovaRegFont());
        		}
        	}
   		// The content layout, not the list row, carries the click. The participant is its tag, and
   		// the shared listener reads that tag to decide where to go.
   		if(!disableOnClick) {
	        	ThemeHelper.setSelectorBackground(vg, true);
	        	vg.setOnClickListener(onClickListener);
	        	vg.setTag(item);
   		}

        	// Tablet rows use a middle-card background with the bottom stroke visible. The last
        	// row of a group uses a bottom-card background and hides the stroke.
        	if(mIsTabletDevice) {
        		if(islast) {
	        		if(ThemeHelper.isDarkTheme()) 
	            		convertView.setBackgroundResource(R.drawable.bg_card_dark_bottom);
	            	else 
	            		convertView.setBackgroundResource(R.drawable.bg_card_light_bottom);
               		convertView.findViewById(R.id.bottom_stroke).setVisibility(View.GONE);
        		}
        		else {
	            	if(ThemeHelper.isDarkTheme()) 
	            		convertView.setBackgroundResource(R.drawable.bg_card_dark_center);
	            	else 
	            		convertView.setBackgroundResource(R.drawable.bg_card_light_center);
               		convertView.findViewById(R.id.bottom_stroke).setVisibility(View.VISIBLE);
        		}
            }

        	return convertView;
        }
    } 
}
