/*
 * Team id and jersey number for a player; Player reads only the first association.
 */
package com.handmark.data.depthchart;

public class PlayerTeamAssociation {
    String teamId;
    String jerseyNum;
}
