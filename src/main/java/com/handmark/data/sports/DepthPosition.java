/*
 * Holds one depth chart position's description and its players, keyed by the numeric value of each
 * rank. Because a SparseArray keeps its keys sorted, getItem walks the players in ascending rank
 * order whatever order they were added in.
 */
package com.handmark.data.sports;

import android.util.SparseArray;

import com.handmark.data.depthchart.DepthChart;
import com.handmark.utils.Utils;

public class DepthPosition {

	private String desc;
	private final SparseArray<RankedPlayer> mPlayers = new SparseArray<RankedPlayer>();
	public class RankedPlayer {
		public String rank;
		public com.handmark.data.depthchart.Player player;
	}
	
	public DepthPosition(DepthChart depthChart) {
		desc = depthChart.positionDesc;
		// When the chart gives no description, its position is used instead.
		if(desc==null) desc = depthChart.getPosition();
	}
	
	public String getDesc() {
		return desc!=null ? desc : "";
	}
	
	public void addPlayer(String rank, com.handmark.data.depthchart.Player p) {
		RankedPlayer rp = new RankedPlayer();
		rp.player = p;
		rp.rank = rank;
		// The parsed rank is the key, so a second player with the same rank replaces the first.
		// The rank string is kept unchanged for display.
		mPlayers.append(Utils.ParseInteger(rank), rp);
	}
	
	public int size() {
		return mPlayers.size();
	}
	
	/**
	 * position is an index in rank order, not a rank. With ranks 1, 2 and 4, index 2 returns the
	 * rank 4 player.
	 */
	public RankedPlayer getItem(int position) {
		return mPlayers.valueAt(position);
	}
}
