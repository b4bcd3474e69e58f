/*
 * Shared response shape whose fields are all optional: status, code and message, round timing,
 * balances, result, winning card, and a nested Data carrying a transaction id. Every scalar field
 * is a String, so times and amounts need parsing, and any field a reply omits stays null.
 */
package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

public class DataMain {

    @SerializedName("status")
    String status;

    @SerializedName("code")
    String code;

    @SerializedName("message")
    String message;

    @SerializedName("data")
    Data data;

    @SerializedName("result")
    String result;

    @SerializedName("win_amount")
    String win_amount;

    @SerializedName("table_no")
    String table_no;

    @SerializedName("available_points")
    private String availablePoints;

    @SerializedName("gebo_balance")
    String gebo_balance;

    /**
     * betting_close_at, round_start_time, round_duration and server_time arrive as raw Strings;
     * any countdown built on them must parse each one.
     */
    @SerializedName("betting_close_at")
    private String bettingCloseAt;

    @SerializedName("round_start_time")
    private String roundStartTime;

    @SerializedName("round_duration")
    private String roundDuration;

    @SerializedName("server_time")
    private String serverTime;

    @SerializedName("total_bid")
    private String totalBid;

    @SerializedName("winning_card")
    private String winningCard;

    public String getWinningCard() {
        return winningCard;
    }

    /**
     * Only winningCard and totalBid have setters, so these two can be updated locally after
     * parsing.
     */
    public void setWinningCard(String winningCard) {
        this.winningCard = winningCard;
    }

    public String getAvailablePoints() {
        return availablePoints;
    }

    public String getTotalBid() {
        return totalBid;
    }

    public void setTotalBid(String totalBid) {
        this.totalBid = totalBid;
    }

    public String getBettingCloseAt() {
        return bettingCloseAt;
    }

    public String getRoundStartTime() {
        return roundStartTime;
    }

    public String getRoundDuration() {
        return roundDuration;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getGeboBalance() {
        return gebo_balance;
    }

    public String getStatus() {
        return status;
    }

    public String getTableNo() {
        return table_no;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * May return null when the reply has no data object, so check before calling getTxn_id.
     */
    public Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public String getWinAmount() {
        return win_amount;
    }

    /**
     * Carries only the transaction id from the data object.
     */
    public static class Data {

        @SerializedName("txn_id")
        String txn_id;

        public String getTxn_id() {
            return txn_id;
        }
    }
}
