package com.jalvira.app.responseclass;

import C2.b_2;

/**
 * Unlike the wallet response, bonus and claimed are ints, so an absent key reads as 0 rather than
 * null.
 */
public class GeboBonusResponse {

    @b_2("status")
    private String status;
    @b_2("bonus")
    private int bonus;
    @b_2("claimed")
    private int claimed;
    
    public String getStatus() { return status; }
    public int getBonus() { return bonus; }
    public int getClaimed() { return claimed; }
}
