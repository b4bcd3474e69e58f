package com.jalvira.app.responseclass;

/**
 * Fields here bind by name rather than through SerializedName. code is an int, while commission_percent
 * and total_earned stay Strings and need parsing before arithmetic.
 */
public class DataReferral {
    private String status;
    private String message;
    private int code;
    private Data data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public int getCode() { return code; }
    public Data getData() { return data; }

    public static class Data {
        private String referral_code;
        private String referral_url;
        private String share_text;
        private String commission_percent;
        private String total_earned;
        private String username;

        public String getReferral_code() { return referral_code; }
        public String getReferral_url() { return referral_url; }
        public String getShare_text() { return share_text; }
        public String getCommission_percent() { return commission_percent; }
        public String getTotal_earned() { return total_earned; }
        public String getUsername() { return username; }
    }
}
