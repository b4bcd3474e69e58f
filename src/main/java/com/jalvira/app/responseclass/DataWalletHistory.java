/*
 * Gson model of a wallet-history response. An outer envelope holds the code, message and status
 * strings and wraps a nested Data object. Data carries the wallet totals, the withdrawal open and
 * close times, and a list of Statement entries. Gson fills each field by the name in its
 * SerializedName annotation, so a Java field can be renamed freely, but changing an annotation
 * breaks the mapping. Every value, amounts and times included, arrives as a String, so callers
 * parse numbers themselves. A key missing from the JSON leaves its field null.
 */
package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataWalletHistory {
    @SerializedName("code")
    String code;

    public Data getData() {
        return this.data;
    }

    /**
     * Stays null when the response has no "data" key, and then getData() returns null, so check it
     * before reading any totals.
     */
    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStatus() {
        return this.status;
    }

    public static class Data {

        /**
         * Points, balance, deposit and winning totals are kept as the raw strings the server
         * sends; no numeric format is checked here.
         */
        @SerializedName("available_points")
        private String availablePoints;
        @SerializedName("statement")
        private final List<Statement> statement = null;
        @SerializedName("total_balance")
        private String totalBalance;
        @SerializedName("total_deposit")
        private String totalDeposit;
        @SerializedName("total_winning")
        private String totalWinning;
        /**
         * Both withdrawal window times are stored exactly as received, with no parsing or
         * time-zone handling.
         */
        @SerializedName("withdraw_close_time")
        private String withdrawCloseTime;
        @SerializedName("withdraw_open_time")
        private String withdrawOpenTime;

        public String getAvailablePoints() {
            return this.availablePoints;
        }

        public List<Statement> getStatement() {
            return this.statement;
        }

        public String getTotalBalance() {
            return this.totalBalance;
        }

        public String getTotalDeposit() {
            return this.totalDeposit;
        }

        public String getTotalWinning() {
            return this.totalWinning;
        }

        public String getWithdrawCloseTime() {
            return this.withdrawCloseTime;
        }

        public String getWithdrawOpenTime() {
            return this.withdrawOpenTime;
        }

        /**
         * One entry of the statement list. Its points and balance_after values are strings, so
         * comparing or summing them needs explicit parsing by the caller.
         */
        public static class Statement {

            @SerializedName("balance_after")
            private String balanceAfter;

            @SerializedName("bid_number")
            private String bidNumber;

            @SerializedName("created_at")
            private String createdAt;

            @SerializedName("game_name")
            private String gameName;

            @SerializedName("points")
            private String points;

            @SerializedName("trans_det")
            private String transDet;

            @SerializedName("trans_msg")
            private String transMsg;

            @SerializedName("trans_status")
            private String transStatus;

            @SerializedName("trans_type")
            private String transType;

            public String getBalanceAfter() {
                return this.balanceAfter;
            }

            public String getBidNumber() {
                return this.bidNumber;
            }

            public String getCreatedAt() {
                return this.createdAt;
            }

            public String getGameName() {
                return this.gameName;
            }

            public String getPoints() {
                return this.points;
            }

            public String getTransDet() {
                return this.transDet;
            }

            public String getTransMsg() {
                return this.transMsg;
            }

            public String getTransStatus() {
                return this.transStatus;
            }

            public String getTransType() {
                return this.transType;
            }
        }
    }
}
