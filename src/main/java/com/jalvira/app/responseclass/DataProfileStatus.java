/*
 * Holds the profile and status reply: code, status and message, with Data holding the name and two
 * balances. There are only getters, and absent keys stay null.
 */
package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * The user's profile / status reply: code (505 = session over), status, name and balances.
 */
public class DataProfileStatus {
    /**
     * A string, so the 505 check has to compare text.
     */
    private String code;
    private String status;
    private String message;
    private Data data;

    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        private String username;
        /**
         * The two balances are renamed from the reply's snake_case keys and kept as text, so
         * callers parse them before doing any arithmetic.
         */
        @SerializedName("available_points")
        private String availablePoints;
        @SerializedName("gebo_balance")
        private String geboBalance;

        public String getUsername() { return username; }
        public String getAvailablePoints() { return availablePoints; }
        public String getGeboBalance() { return geboBalance; }
    }
}
