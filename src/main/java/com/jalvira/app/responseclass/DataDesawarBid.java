/*
 * One Gali/Desawar bid built in the app through its constructor, with every value held as a
 * string. There are no setters, so the values stay as built.
 */
package com.jalvira.app.responseclass;

/**
 * One Gali/Desawar bid: jodi, left (andar) or right (bahar) digit, and its points.
 */
public class DataDesawarBid {
    private String game_type;
    /**
     * Which digit fields carry a value depends on game_type; this class puts no rule on it.
     */
    private String left_digit;
    private String right_digit;
    /**
     * Points are text, so callers must parse them before doing arithmetic.
     */
    private String bid_points;

    public DataDesawarBid(String game_type, String left_digit, String right_digit, String bid_points) {
        this.game_type = game_type;
        this.left_digit = left_digit;
        this.right_digit = right_digit;
        this.bid_points = bid_points;
    }

    public String getGame_type() { return game_type; }
    public String getLeft_digit() { return left_digit; }
    public String getRight_digit() { return right_digit; }
    public String getBid_points() { return bid_points; }
}
