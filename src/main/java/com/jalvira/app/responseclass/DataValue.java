/*
 * Models a reply listing Data items, each an id, name, cost_amount and earning_amount, wrapped by
 * status, code and message, all as Strings.
 */
package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataValue {
    @SerializedName("status")
    String status;

    @SerializedName("code")
    String code;

    @SerializedName("message")
    String message;

    /**
     * Stays null if the reply has no data key, so check before iterating.
     */
    @SerializedName("data")
    List<Data> data;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Both amounts are Strings, so any arithmetic must parse them.
         */
        public String getCost_amount() {
            return cost_amount;
        }

        public String getEarning_amount() {
            return earning_amount;
        }

        /**
         * Declared after the getters; field order has no effect on binding.
         */
        @SerializedName("id")
        String id;

        @SerializedName("name")
        String name;

        @SerializedName("cost_amount")
        String cost_amount;

        @SerializedName("earning_amount")
        String earning_amount;
    }
}
