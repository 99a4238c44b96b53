/*
 * Gson wrapper holding the golfer list read from the JSON "data" array.
 */
package com.cydevia.common.player;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrimpyGolfersResponse {
    @SerializedName("data")
    private List<PrimpyGolfer> golfers;

    public List<PrimpyGolfer> getGolfers(){ return golfers; }
}
