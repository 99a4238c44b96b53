/*
 * Builds one row of a league standings list. Header, legend and spacer entries build their own
 * views. For a standings item, the row is filled with the participant's logo, name and stat
 * columns, and the adapter's league id picks which columns. One showExtraStats decision, made for
 * each row from the device configuration, controls whether the wider optional columns are filled
 * and shown or hidden. The public static helpers getTeamName, getHomeRecord and getRoadRecord
 * build a team name with a clinch prefix and W-L(-T) record strings for some of the branches.
 */
package com.cydevia.ui.standings.adapters.helpers.pufi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevia.ui.standings.adapters.LeagueStandingsListAdapter;
import com.cydevia.ui.standings.adapters.helpers.LeagueStandingsListAdapterHelper;
import com.cydevia.ui.standings.views.Legend;
import com.cydevia.ui.standings.views.Spacer;
import com.cydevia.ui.standings.views.StandingsHeader;
import com.cydevia.ui.standings.views.StandingsItem;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.sports.Participant;
import com.handmark.data.sports.Player;
import com.handmark.data.sports.SportsOutcomeTotal;
import com.handmark.data.sports.SportsRank;
import com.handmark.data.sports.Team;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.Utils;
import com.cysario.sclib.R;

/**
 * A helper class used by the League Standings list adapter.
 */
public class PufiListAdapterHelper extends LeagueStandingsListAdapterHelper{

	/**
	 * Return the view for the standings item
	 */
	@Override
	public View getView(LeagueStandingsListAdapter adapter, int position, View convertView, ViewGroup parent) {
		// Stays null when the item matches none of the four known types, so the caller then gets
		// null for that row.
		View v = null;
		Object o = adapter.getItem(position);
		if (o instanceof StandingsHeader) {
			StandingsHeader header = (StandingsHeader)o;
			v = header.getView(convertView, parent, false);
		} else if (o instanceof Legend) {
			Legend legend = (Legend)o;
			v = legend.getView(convertView, parent);
		} else if (o instanceof Spacer) {
			Spacer spacer = (Spacer)o;
			v = spacer.getView(convertView, parent);
		} else if (o instanceof StandingsItem) {
			StandingsItem item = (StandingsItem)o;
			v = item.getView(convertView, parent);
			// The item is treated as a Participant, and each league branch below casts it further
			// to Player or Team, so an item of another type throws ClassCastException.
			Participant participant = (Participant)item.getItem();
			
        	//Set the team logo
            ImageView img = (ImageView)v.findViewById(R.id.logo);
            if (img != null) {
                // The logo is hidden first on every bind, so a recycled convertView does not keep
                // an earlier row's image. A load is started only when a non-empty URL is found,
                // with nologo_90 given to ImageCallback.
                img.setVisibility(View.GONE);
                // The URL is resolved from the league description, the participant ID and its
                // cbs-abbreviation property.
                String url = TeamHelper.getTeamLogoUrl(parent.getContext(), Constants.leagueDescFromId(adapter.getLeagueInt()), participant.getID(), participant.getPropertyValue("cbs-abbreviation"));
                if (url.length() > 0) {
                	ImageLoader.displayLogo(new ImageCallback(url, img, R.drawable.nologo_90), img, Constants.leagueDescFromId(adapter.getLeagueInt()));
                }
            }

            
            // Extra columns stay shown in landscape unless the device is an HP TouchPad. In
            // portrait, or on an HP TouchPad, phone layouts hide them. Tablet layouts hide them
            // only when the device is not an HP TouchPad and getSwDp() is below 600. Example: a
            // portrait tablet with swDp 540 hides them, and one with 720 keeps them.
            boolean showExtraStats = true;
            if (Configuration.isHpTouchPad() || Configuration.isPortrait()) {
            	if (Configuration.isTabletLayout()) {
                	//Hide extra stats on tablets narrower than 600dp, except the HP TouchPad
                	if (!Configuration.isHpTouchPad() && Configuration.getSwDp() < 600) {
                		showExtraStats = false;
                	}
            	} else {
            		//phone
            		showExtraStats = false;
            	}
            }
            
            
			
			// Converted once to a View visibility constant so each branch can apply it to its
			// optional columns.
			int visibility = showExtraStats ? View.VISIBLE : View.GONE;
			// Each league branch expects the row view to contain its own column IDs. Apart from
			// the logo, those lookups are used without null checks.
			if (adapter.getLeagueInt() == 29) {
				Player player = (Player)participant;
				// With no rank the value stays empty, so the name column starts with just the
				// three separating spaces.
				String rank = "";
				SportsRank sRank = player.getRank(null);
				if (sRank != null) {
					rank = sRank.getPropertyValue("value");
				}
				
				TextView tv = (TextView)v.findViewById(R.id.name);
				// Rank and full name share the single name column. The left padding is set on
				// every bind.
				tv.setText(String.format("%s   %s", rank, player.getFullName()));
	        	tv.setPadding(Utils.getDIP(5), 0, 0, 0);

	        	tv = (TextView)v.findViewById(R.id.pts);
	        	tv.setText(player.getStat(2));
	        	
	        	tv = (TextView)v.findViewById(R.id.events);
	        	tv.setText(player.getPropertyValue("events-played"));
	        	
	        	tv = (TextView)v.findViewById(R.id.avg);
	        	tv.setText(player.getStat(6));
	        	
	        	// Earnings are shortened by size. For example, 2345678 gives "2.3M", 250000 gives
	        	// "250K" and 45000 gives "45.0K". A parsed value of 0 leaves the raw stat string
	        	// as it is.
	        	String earnings = player.getStat(4);
	        	int iEarnings = Utils.ParseInteger(earnings);
	            if (iEarnings >= 1000000) {
	        		float millions = (float)iEarnings / 1000000;
	        		earnings = String.format("%.1fM", millions);
	        	} else if (iEarnings >= 100000) {
	        		float thousands = (float)iEarnings / 1000;
	        		earnings = String.format("%.0fK", thousands);
	        	} else if (iEarnings != 0) {
	        		float thousands = (float)iEarnings / 1000;
	        		earnings = String.format("%.1fK", thousands);
	        	}
	        	
	            tv = (TextView)v.findViewById(R.id.earnings);
	            tv.setText(earnings);
	            
	            // The optional strokes and rounds columns are either only hidden, or filled with
	            // stats 5 and 7 and set visible.
	            if (visibility == View.GONE) {
	                v.findViewById(R.id.strokes).setVisibility(visibility);
	                v.findViewById(R.id.rounds).setVisibility(visibility);
	            } else {
	            	tv = (TextView)v.findViewById(R.id.strokes);
		        	tv.setText(player.getStat(5));
		        	tv.setVisibility(visibility);
		        	
		        	tv = (TextView)v.findViewById(R.id.rounds);
		        	tv.setText(player.getStat(7));
		        	tv.setVisibility(visibility);
	            }
			} else if ((adapter.getLeagueInt() == 13) || (adapter.getLeagueInt() == 14)) {
				// A conference value of "player" selects player rows; any other value treats
				// participants as teams.
				if (adapter.getConference().equals("player")) {
					//Drivers
					Player player = (Player)participant;
					SportsRank rank = player.getRank(null);

					String name = "";
					// On a portrait phone layout the name is shortened to the first initial plus
					// the last name, for example "J Smith". An empty first name leaves the name
					// empty. Other layouts use the full name.
					if (Configuration.isPortrait() && !Configuration.isTabletLayout()) {
						String firstname = player.getFirstName();
						if (firstname.length() > 0)
							name = String.format("%c %s", firstname.charAt(0), player.getLastName());
					} else {
						name = player.getFullName();
					}
					
					TextView tv = (TextView)v.findViewById(R.id.name);
					// Without a rank the name appears alone, and the points and points-back
					// columns are set to empty text.
					if (rank != null) {
						tv.setText(String.format("%s   %s", rank.getPropertyValue("value"), name));
					} else {
						tv.setText(name);
					}
		        	tv.setPadding(Utils.getDIP(5), 0, 0, 0);
		        	
		        	tv = (TextView)v.findViewById(R.id.pts);
		        	tv.setText(rank != null ? rank.getPropertyValue("points") : "");
		        	
		        	tv = (TextView)v.findViewById(R.id.bck);
		        	tv.setText(rank != null ? rank.getPropertyValue("points-back") : "");
		        	
		        	tv = (TextView)v.findViewById(R.id.w);
		        	tv.setText(player.getStat(3));
					
					tv = (TextView)v.findViewById(R.id.t5);
					tv.setText(player.getStat(14));
					
					tv = (TextView)v.findViewById(R.id.t10);
					tv.setText(player.getStat(13));
					
		        	// Only league 13 fills an earnings column for player rows.
		        	if (adapter.getLeagueInt() == 13) {
		            	// Commas are removed before parsing, so "1,240,000" parses to 1240000 and
		            	// becomes "1.2M", following the same size thresholds as above.
		            	String earnings = player.getStat(2).replace(",", "");
		            	int iEarnings = Utils.ParseInteger(earnings);
		            	if (iEarnings >= 1000000) {
		            		float millions = (float)iEarnings / 1000000;
		            		earnings = String.format("%.1fM", millions);
		            	} else if (iEarnings >= 100000) {
		            		float thousands = (float)iEarnings / 1000;
		            		earnings = String.format("%.0fK", thousands);
		            	} else if (iEarnings != 0) {
		            		float thousands = (float)iEarnings / 1000;
		            		earnings = String.format("%.1fK", thousands);
		            	}
		            	
		            	tv = (TextView)v.findViewById(R.id.earnings);
		            	tv.setText(earnings);
		            }
		        	
		        	// The three optional columns are either hidden together, or filled from stats
		        	// 11, 10 and 1 and shown.
		        	if (visibility == View.GONE) {
		                v.findViewById(R.id.t20).setVisibility(visibility);
		                v.findViewById(R.id.starts).setVisibility(visibility);
		                v.findViewById(R.id.polls).setVisibility(visibility);
		            } else {
		            	tv = (TextView)v.findViewById(R.id.t20);
		            	tv.setText(player.getStat(11));
		            	tv.setVisibility(visibility);
		            	
		            	
		            	tv = (TextView)v.findViewById(R.id.starts);
		            	tv.setText(player.getStat(10));
		            	tv.setVisibility(visibility);
		            	
		            	
		            	tv = (TextView)v.findViewById(R.id.polls);
		            	tv.setText(player.getStat(1));
		            	tv.setVisibility(visibility);
		            }
		        	
				} else {
					//Teams
					Team team = (Team)participant;
		        	// The rank's properties are read directly below, so team rows here need a rank
		        	// to be present.
		        	SportsRank rank = team.getRank(null);
					
		        	TextView tv = (TextView)v.findViewById(R.id.name);
		        	// League 13 puts the rank in its own column and shows the number property with
		        	// a '#' prefix, or blank when it is empty. Other leagues put the rank before
		        	// the name in one column.
		        	if (adapter.getLeagueInt() == 13) {
		        		tv.setText(team.getDisplayName());

		        		tv = (TextView)v.findViewById(R.id.rank);
		        		tv.setText(rank.getPropertyValue("value"));
		        		
		        		String number = team.getPropertyValue("number");
		        		tv = (TextView)v.findViewById(R.id.number);
		        		if (number.length() > 0) {
		        			tv.setText("#" + number);
		        		} else {
		        			tv.setText("");
		        		}
		        	} else {
		        		tv.setText(String.format("%s   %s", rank.getPropertyValue("value"), team.getDisplayName()));
		        	}
		        	tv.setPadding(Utils.getDIP(5), 0, 0, 0);
		        	
		        	tv = (TextView)v.findViewById(R.id.pts);
		        	tv.setText(rank.getPropertyValue("points"));
		        	
		        	tv = (TextView)v.findViewById(R.id.bck);
		        	tv.setText(rank.getPropertyValue("points-back"));
		        	
		        	tv = (TextView)v.findViewById(R.id.w);
		        	tv.setText(team.getWins());
		        	
		        	// For league 14, t5 and t10 are filled here because they remain visible even
		        	// when the extra columns are hidden. For league 13 they belong to the optional
		        	// set handled below.
		        	if (adapter.getLeagueInt() == 14) {
		        		tv = (TextView)v.findViewById(R.id.t5);
			        	tv.setText(team.getStatValue(1014));
						
						tv = (TextView)v.findViewById(R.id.t10);
						tv.setText(team.getStatValue(1013));
		        	}
		            
		        	if (visibility == View.GONE) {
		                v.findViewById(R.id.t20).setVisibility(visibility);
		                v.findViewById(R.id.starts).setVisibility(visibility);
		                
		                // The optional set differs by league: t15 for league 14, and t5 plus t10
		                // otherwise, along with t20 and starts for both.
		                if (adapter.getLeagueInt() == 14) {
			                v.findViewById(R.id.t15).setVisibility(visibility);
		                } else {
			                v.findViewById(R.id.t5).setVisibility(visibility);
			                v.findViewById(R.id.t10).setVisibility(visibility);
		                }
		            } else {
		            	tv = (TextView)v.findViewById(R.id.t20);
		            	tv.setText(team.getStatValue(1011));
		            	tv.setVisibility(visibility);
		            	
		            	
		            	tv = (TextView)v.findViewById(R.id.starts);
		            	tv.setText(team.getStatValue(1010));
		            	tv.setVisibility(visibility);
		            	
		            	if (adapter.getLeagueInt() == 14) {
			            	tv = (TextView)v.findViewById(R.id.t15);
			            	tv.setText(team.getStatValue(1012));
			            	tv.setVisibility(visibility);
		            	} else {
			            	tv = (TextView)v.findViewById(R.id.t5);
			            	tv.setText(team.getStatValue(1014));
			            	tv.setVisibility(visibility);
			            	
			            	tv = (TextView)v.findViewById(R.id.t10);
			            	tv.setText(team.getStatValue(1013));
			            	tv.setVisibility(visibility);
		            	}
		            }
		        }
			} else if (adapter.getLeagueInt() == 33) {
				// Shows the team name with its clinch prefix, the conference record as "W - L"
				// when a conference total exists, and the overall record.
				Team team = (Team)participant;
				
				TextView tv = (TextView)v.findViewById(R.id.name);
				tv.setText(getTeamName(adapter, team));
	        	
	        	SportsOutcomeTotal outcometotal = team.getOutcomeTotal("conference");
	        	if (outcometotal != null) {
	            	tv = (TextView)v.findViewById(R.id.conf);
	            	tv.setText(outcometotal.getWins() + " - " + outcometotal.getLosses());
	        	}
	            	
            	tv = (TextView)v.findViewById(R.id.overall);
            	tv.setText(team.getWins() + " - " + team.getLosses());
            	
				// The home and road strings come from getHomeRecord and getRoadRecord.
				if (visibility == View.GONE) {
		            v.findViewById(com.urbanairship.R.id.home).setVisibility(visibility);
		            v.findViewById(R.id.road).setVisibility(visibility);
		    	} else {
		        	tv = (TextView)v.findViewById(com.urbanairship.R.id.home);
		        	tv.setText(getHomeRecord(team));
		        	tv.setVisibility(visibility);
		        	
		        	
		        	tv = (TextView)v.findViewById(R.id.road);
		        	tv.setText(getRoadRecord(team));
		        	tv.setVisibility(visibility);
		    	}
				
			} else if (Constants.isSoccerLeague(adapter.getLeagueInt())) {
				Team team = (Team)participant;
	        	// The rank is read without a check, so soccer team rows need a rank to be present.
	        	SportsRank rank = team.getRank(null);
				
	        	TextView tv = (TextView)v.findViewById(R.id.rank);
	        	tv.setText(rank.getPropertyValue("value"));
	        	
	        	tv = (TextView)v.findViewById(R.id.name);
            	tv.setText(getTeamName(adapter, team));
            	
            	tv = (TextView)v.findViewById(R.id.p);
            	tv.setText(team.getEventsPlayed());
            	
            	tv = (TextView)v.findViewById(R.id.w);
            	tv.setText(team.getWins());
            	
            	tv = (TextView)v.findViewById(R.id.l);
            	tv.setText(team.getLosses());

            	tv = (TextView)v.findViewById(R.id.d);
            	tv.setText(team.getTies());
            	
            	// The events-all total feeds points, goal difference, goals for and goals against.
            	// When it is missing, points and goal difference are set to empty text.
            	SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-all");
            	
            	tv = (TextView)v.findViewById(R.id.pts);
            	if (outcometotal != null) {
            		tv.setText(outcometotal.getPropertyValue("points"));
            	} else {
            		tv.setText("");
            	}
            	
            	StringBuilder sb = new StringBuilder();
            	if (outcometotal != null) {
            		String goaldiff = outcometotal.getPropertyValue("goal-differential");
            		// A plus sign is added only for positive differentials: "3" becomes "+3",
            		// while "", "0" and "-2" are shown unchanged.
            		if (!((goaldiff.length() == 0) || goaldiff.startsWith("-") || goaldiff.equals("0"))) {
            			sb.append("+");
            		}
            		sb.append(goaldiff);
            	}
            	tv = (TextView)v.findViewById(R.id.gd);
            	tv.setText(sb.toString());
            	
            	if (visibility == View.GONE) {
		            v.findViewById(R.id.gf).setVisibility(visibility);
		            v.findViewById(R.id.ga).setVisibility(visibility);
            	} else {
            		tv = (TextView)v.findViewById(R.id.gf);
                	if (outcometotal != null) {
                		tv.setText(outcometotal.getPropertyValue("goals"));
                	}
                	tv.setVisibility(visibility);
                	
                	tv = (TextView)v.findViewById(R.id.ga);
                	if (outcometotal != null) {
                		tv.setText(outcometotal.getPropertyValue("goals-against"));
                	}
                	tv.setVisibility(visibility);
            	}
			}
			
			// On tablet layouts, league 33 always hides home and road, overriding the visibility
			// its branch just applied.
			if (Configuration.isTabletLayout() && (adapter.getLeagueInt() == 33)) {
				v.findViewById(com.urbanairship.R.id.home).setVisibility(View.GONE);
            	v.findViewById(R.id.road).setVisibility(View.GONE);
			}
		}

		return v;
	}

	/**
	 * Prefixes the name with at most one clinch marker and a dash, checked in priority order.
	 * League 0 uses different letters than other leagues, and a conference clinch is checked only
	 * outside league 0. Example: a team that clinched only its division gets "z-Name" in league 0
	 * and "y-Name" elsewhere. With no clinch the bare name is returned.
	 */
	public static String getTeamName(LeagueStandingsListAdapter adapter, Team team) {
		StringBuilder sb = new StringBuilder();
		if (adapter.getLeagueInt() == 0) {
			if (team.clinchedHomefieldAdvantage()) {
				sb.append("*" + "-");
			} else if (team.clinchedWildcard()) {
				sb.append("y" + "-");
			} else if (team.clinchedDivision()) {
				sb.append("z" + "-");
			} else if (team.clinchedPlayoffSpot()) {
				sb.append("x" + "-");
			}
		} else {
			if (team.clinchedHomefieldAdvantage()) {
				sb.append("*" + "-");
			} else if (team.clinchedConference()) {
				sb.append("z" + "-");
			} else if (team.clinchedDivision()) {
				sb.append("y" + "-");
			} else if (team.clinchedPlayoffSpot()) {
				sb.append("x" + "-");
			}
		}
		
		sb.append(team.getTeamName());
		
		return sb.toString();
	}
	/**
	 * Builds the away record as wins-losses and adds "-ties" only when ties is non-empty and not
	 * "0", for example "5-3" or "5-3-1". Returns null for a null team or a missing events-away
	 * total.
	 */
	public static String getRoadRecord(Team team) {
		if (team != null) {
        	SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-away");
        	if (outcometotal != null) {
	        	StringBuilder sb = new StringBuilder();
	        	sb.append(outcometotal.getWins()).append("-").append(outcometotal.getLosses());
	        	if (!((outcometotal.getTies().length() == 0) || outcometotal.getTies().equals("0")))
	        		sb.append("-").append(outcometotal.getTies());
	        	
	        	return sb.toString();
        	}
		}
		
		return null;
	}
	/**
	 * Uses the same format as getRoadRecord, built from the events-home total.
	 */
	public static String getHomeRecord(Team team) {
		if (team != null) {
        	SportsOutcomeTotal outcometotal = team.getOutcomeTotal("events-home");
        	if (outcometotal != null) {
	        	StringBuilder sb = new StringBuilder();
	        	sb.append(outcometotal.getWins()).append("-").append(outcometotal.getLosses());
	        	if (!((outcometotal.getTies().length() == 0) || outcometotal.getTies().equals("0")))
	        		sb.append("-").append(outcometotal.getTies());
	        	
	        	return sb.toString();
        	}
		}
		
		return null;
	}
}
