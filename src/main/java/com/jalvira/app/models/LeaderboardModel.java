/*
 * Holds one leaderboard row as four Strings set once by the constructor; only getters follow, with
 * no setters.
 */
package com.jalvira.app.models;

public class LeaderboardModel {
    /**
     * rank and total_win are Strings, so numeric sorting or comparison must parse them first.
     */
    String rank,username,total_win,profile;

    public LeaderboardModel(String rank, String username, String total_win, String profile) {
        this.rank = rank;
        this.username = username;
        this.total_win = total_win;
        this.profile = profile;
    }

    public String getProfile() {
        return profile;
    }

    public String getRank() {
        return rank;
    }

    public String getTotal_win() {
        return total_win;
    }

    public String getUsername() {
        return username;
    }
}
