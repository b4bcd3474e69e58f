/*
 * Gson model of a bonus response. Bonus and claimed map to ints, so a missing key leaves 0 and a
 * non-numeric value makes Gson parsing fail.
 */
package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

public class GeboBonusResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("bonus")
    private int bonus;
    @SerializedName("claimed")
    private int claimed;
    
    public String getStatus() { return status; }
    public int getBonus() { return bonus; }
    public int getClaimed() { return claimed; }
}
