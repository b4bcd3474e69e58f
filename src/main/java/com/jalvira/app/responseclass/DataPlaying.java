/*
 * One row of the main-market bid history, filled from the reply with getters only. All values are
 * strings, and whichever digit or panna fields a game type does not use stay null.
 */
package com.jalvira.app.responseclass;

/**
 * One main-market bid of the bid history: session, game type, digits and pannas, points.
 */
public class DataPlaying {
    private String bid_points;
    private String session;
    private String game_type;
    /**
     * Pannas and digits are held separately for the open and close sides.
     */
    private String open_panna;
    private String close_panna;
    private String open_digit;
    private String close_digit;

    public String getBid_points() { return bid_points; }
    public String getSession() { return session; }
    public String getGame_type() { return game_type; }
    public String getOpen_panna() { return open_panna; }
    public String getClose_panna() { return close_panna; }
    public String getOpen_digit() { return open_digit; }
    public String getClose_digit() { return close_digit; }
}
