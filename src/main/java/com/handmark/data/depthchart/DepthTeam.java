/*
 * Groups a depth-chart response by position. Each player's charts are read in order, and the first
 * chart seen for a position builds its DepthPosition. Every chart for that position, including the
 * first, then adds the player at that chart's rank, so a player with charts at several positions
 * appears under each. The map is filled only in the constructor, and a null container or player
 * array leaves it empty.
 */
package com.handmark.data.depthchart;

import com.handmark.data.sports.DepthPosition;

import java.util.HashMap;

/**
 * A depth chart with players and rankings for all positions.
 */
public class DepthTeam {
    private final HashMap<String, DepthPosition> mPositionMap = new HashMap<String, DepthPosition>();

    public DepthTeam(DataContainer teamData) {
        if (teamData == null || teamData.data == null) {
            return;
        }

        final int dataCount = teamData.data.length;
        for (int i=0; i<dataCount; i++) {
            Player p = teamData.data[i];
            if (p.depthCharts == null || p.depthCharts.length <= 0) {
                continue;
            }
            for (DepthChart d : p.depthCharts) {
                String posStr = d.getPosition();
                DepthPosition pos = mPositionMap.get(posStr);
                if (pos == null) {
                    pos = new DepthPosition(d);
                    mPositionMap.put(posStr,pos);
                }
                pos.addPlayer(d.rank, p);
            }
        }
    }

    public int size() {
        return mPositionMap.size();
    }

    public DepthPosition getPosition(String position) {
        return mPositionMap.containsKey(position) ? mPositionMap.get(position) : null;
    }
}
