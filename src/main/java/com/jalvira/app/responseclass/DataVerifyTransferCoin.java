package com.jalvira.app.responseclass;

/** The reply to the transfer receiver check: the receiver's name when the number belongs to a user. */
public class DataVerifyTransferCoin {
    private String code;
    private String status;
    private String message;
    private Data data;

    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * getData() returns null when the reply has no data key. name is null when data lacks it.
     */
    public static class Data {
        private String name;

        public String getName() { return name; }
    }
}
