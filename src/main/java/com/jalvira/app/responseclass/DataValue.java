package com.jalvira.app.responseclass;

import serialization.FieldKey;

import java.util.List;

/**
 * code is a String here, unlike the int code in DataReferral, so compare it as text.
 */
public class DataValue {
    @FieldKey("status")
    String status;

    @FieldKey("code")
    String code;

    @FieldKey("message")
    String message;

    @FieldKey("data")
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

    /**
     * One entry of the data list. cost_amount and earning_amount are Strings and must be parsed
     * before use as numbers.
     */
    public static class Data {

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCost_amount() {
            return cost_amount;
        }

        public String getEarning_amount() {
            return earning_amount;
        }

        @FieldKey("id")
        String id;

        @FieldKey("name")
        String name;

        @FieldKey("cost_amount")
        String cost_amount;

        @FieldKey("earning_amount")
        String earning_amount;
    }
}
