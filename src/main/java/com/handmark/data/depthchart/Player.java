/*
 * Gson model of one depth-chart player. buildPlayer copies it into a sports Player property bag,
 * taking position from the first depth chart and uniform number from the first team association.
 * getTeamId also reads only the first association and returns an empty string when there is none.
 */
package com.handmark.data.depthchart;

import com.handmark.data.sports.SportsObject;

public class Player {
    public String playerId;
    public String firstName;
    public String lastName;
    public PlayerTeamAssociation[] playerTeamAssociations;
    public DepthChart[] depthCharts;
    public Injury[] injuries;

    private String height;
    private String weight;

    /**
     * Build SportsObject player from response.
     */
    public SportsObject buildPlayer() {
        // Fully qualified because this class is also named Player.
        com.handmark.data.sports.Player p = new com.handmark.data.sports.Player();
        p.setProperty("cbs-id", playerId);
        p.setProperty("first", firstName);
        p.setProperty("last", lastName);
        p.setProperty("height", height);
        p.setProperty("weight", weight);
        if (depthCharts != null && depthCharts.length > 0) {
            p.setProperty("position-regular", depthCharts[0].getPosition());
        }
        if (playerTeamAssociations != null && playerTeamAssociations.length > 0) {
            p.setProperty("uniform-number", playerTeamAssociations[0].jerseyNum);
        }
        return p;
    }

    public String getTeamId() {
        return (playerTeamAssociations != null && playerTeamAssociations.length > 0) ? playerTeamAssociations[0].teamId : "";
    }
}
