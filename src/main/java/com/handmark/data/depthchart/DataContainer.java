/*
 * Holds one depth-chart response as parsed by Gson: warnings, an error and the player array that
 * DepthTeam groups by position.
 */
package com.handmark.data.depthchart;

import com.google.gson.annotations.Expose;
import com.handmark.data.primpy.ErrorResponse;
import com.handmark.data.primpy.Warning;

public class DataContainer {
    @Expose
    public Warning[] warnings;
    @Expose
    public ErrorResponse error;
    @Expose
    public Player[] data;
}
