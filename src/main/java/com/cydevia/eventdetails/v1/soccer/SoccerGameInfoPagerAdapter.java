/*
 * Builds the soccer game-info pages and their player stat tables. refresh rebuilds the default
 * buckets and then defers to the base class. addPlayerStats gathers every player's stat groups,
 * sorts them, and writes a column header before each run of groups with the same key.
 */
package com.cydevia.eventdetails.v1.soccer;

import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.ScTeam;
import com.cydevia.data.sports.SportsEvent;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoPagerAdapter;
import com.cydevia.eventdetails.v1.ui.model.StatGroupHeader;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.Collections;

class SoccerGameInfoPagerAdapter extends GameInfoPagerAdapter{
	SoccerGameInfoPagerAdapter(BasePagedGameDetailsFragment gameDetailsFragment){
		super(gameDetailsFragment);
		// Home and away colours are read once, when the adapter is built.
		setSideColors(infoHelper.getHomeColorInt(), infoHelper.getAwayColorInt());
	}

	@Override
	protected void onSetTeams(GameInfoAdapter adapter) {
		// Sets the away team's sport code to the league before both teams are handed to the
		// adapter.
		infoHelper.getAwayTeam().setSportCode(infoHelper.getLeagueInt());
		adapter.setTeams(infoHelper.getHomeTeam(), infoHelper.getAwayTeam());
	}

	@Override
	public void refresh(SportsEvent event, ScTeam homeTeam, ScTeam awayTeam) {
		mItems.clear();
		// The away team is passed before the home team here, while super.refresh takes home first.
		addDefaultBuckets(event, awayTeam, homeTeam);
		notifyDataSetChanged();
		super.refresh(event, homeTeam, awayTeam);
	}

	@Override
	protected void addPlayerStats(Bucket bucket, ScTeam team){
		// Each player is tagged with its team id before its stat groups are collected, so every
		// row carries its team.
		ArrayList<Player.StatGroup> groups = new ArrayList<>();
		int cnt = team.getPlayersCount();
		for(int i = 0;i < cnt;i++){
			Player player = team.getPlayerByPosition(i);
			if(player != null){
				player.setProperty("team-idref", team.getID());
				int statGroupCount = player.getStatGroupCount(0);
				for(int j = 0;j < statGroupCount;j++){
					groups.add(player.getStatGroup(j));
				}
			}
		}
		if(groups.size() > 0){
			Collections.sort(groups, new StatsComparator());
			// A header is written each time a group's key differs from the one before. Groups with
			// the same key therefore need to be next to each other after sorting to share one
			// header.
			int lastkey = -1;
			for(Player.StatGroup group : groups){
				if(group.key != lastkey){
					StatGroupHeader header = new StatGroupHeader();
					// For key 811, league 20 gets a shorter column set than other leagues. Keys
					// other than 811–813 get a header with no layout or labels set.
					if(group.key == 811){
						if(infoHelper.getLeagueInt() == 20){
							header.layout_id = R.layout.playerstats_header_4;
							header.labels = new String[] { "PLAYER", "G", "YC", "RC", "MIN" };
						}else{
							header.layout_id = R.layout.playerstats_header_6;
							header.labels = new String[] { "PLAYER", "G", "A", "SOG", "S", "OFF", "MIN" };
						}
					} else if(group.key == 812){
						header.layout_id = R.layout.playerstats_header_5;
						header.labels = new String[] { "GOALIE", "SV", "GA", "SF", "SGF", "CTH" };
					} else if(group.key == 813){
						header.layout_id = R.layout.playerstats_header_4;
						header.labels = new String[] { "DISCIPLINE", "FC", "FS", "YC", "RC" };
					}
					header.key = group.key;
					bucket.items.add(header);
					lastkey = group.key;
				}

				if(group.key == 811){
					if(infoHelper.getLeagueInt() == 20){
						group.layout_id = R.layout.playerstats_item_4;
					}else{
						group.layout_id = R.layout.playerstats_item_6;
					}
				} else if(group.key == 812){
					group.layout_id = R.layout.playerstats_item_5;
				} else if(group.key == 813){
					group.layout_id = R.layout.playerstats_item_4;
				}
				bucket.items.add(group);
			}
		}
	}
}
