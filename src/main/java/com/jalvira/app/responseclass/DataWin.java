/*
 * Holds the won-history reply: status fields and a list with one row per winning bid. Every row
 * value is a string, and the class has only getters.
 */
package com.jalvira.app.responseclass;

import java.util.List;

/**
 * The won-history reply: one row per winning bid.
 */
public class DataWin {
    private String code;
    private String status;
    private String message;
    /**
     * The data here is a list directly; a missing key gives null, not an empty list.
     */
    private List<Data> data;

    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public List<Data> getData() { return data; }

    /**
     * Bid and win points are text, so callers parse them before adding them up.
     */
    public static class Data {
        private String game_name;
        private String game_type;
        private String digit;
        private String bid_points;
        private String win_points;
        private String won_at;

        public String getGame_name() { return game_name; }
        public String getGame_type() { return game_type; }
        public String getDigit() { return digit; }
        public String getBid_points() { return bid_points; }
        public String getWin_points() { return win_points; }
        public String getWon_at() { return won_at; }
    }
}
