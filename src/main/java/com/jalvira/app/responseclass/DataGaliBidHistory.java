/*
 * Models a bid-history reply: status, message and a numeric code wrapping a list of Bid entries,
 * each describing one placed bid's game, digits, points and outcome.
 */
package com.jalvira.app.responseclass;

import java.util.List;

/**
 * This class has no SerializedName annotations, so binding depends on the field names matching payload
 * keys such as game_id and bid_points. data stays null if nothing sets it.
 */
public class DataGaliBidHistory {
    private String status;
    private String message;
    /**
     * code is an int, unlike the String status and message, so it can be compared directly.
     */
    private int code;
    private List<Bid> data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public int getCode() { return code; }
    public List<Bid> getData() { return data; }

    /**
     * One bid entry; every field is a String, including bid_points, win_points and won, so totals
     * or win checks need parsing first.
     */
    public static class Bid {
        private String id;
        private String game_id;
        private String game_name;
        /**
         * The two digits are kept as separate values rather than one combined number.
         */
        private String left_digit;
        private String right_digit;
        private String game_type;
        private String bid_points;
        private String win_points;
        private String result_status;
        private String won;
        private String bidded_at;

        public String getId() { return id; }
        public String getGame_id() { return game_id; }
        public String getGame_name() { return game_name; }
        public String getLeft_digit() { return left_digit; }
        public String getRight_digit() { return right_digit; }
        public String getGame_type() { return game_type; }
        public String getBid_points() { return bid_points; }
        public String getWin_points() { return win_points; }
        public String getResult_status() { return result_status; }
        public String getWon() { return won; }
        public String getBidded_at() { return bidded_at; }
    }
}
