/*
 * One Starline bid built in the app through its constructor, with every value held as a string and
 * no setters.
 */
package com.jalvira.app.responseclass;

/**
 * One Starline bid: a single digit or a panna, and its points.
 */
public class DataStarlineBid {
    private String game_type;
    private String digit;
    /**
     * Whether digit or panna carries the value depends on game_type; the other may be left null.
     */
    private String panna;
    private String bid_points;

    public DataStarlineBid(String game_type, String digit, String panna, String bid_points) {
        this.game_type = game_type;
        this.digit = digit;
        this.panna = panna;
        this.bid_points = bid_points;
    }

    public String getGame_type() { return game_type; }
    public String getDigit() { return digit; }
    public String getPanna() { return panna; }
    public String getBid_points() { return bid_points; }
}
