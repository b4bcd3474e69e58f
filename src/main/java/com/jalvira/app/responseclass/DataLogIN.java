package com.jalvira.app.responseclass;

/**
 * The sign-in reply (OTP verify, password sign-in, verify user, PIN, new password, profile): the
 * session token, and the saved bank / UPI details that the withdraw form reads.
 */
public class DataLogIN {
    private String status;
    private String code;
    private String message;
    private Data data;

    public String getStatus() { return status; }
    public String getCode() { return code; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * One shape serves several replies. Fields a given reply lacks stay null, such as the bank
     * details on a reply that has none.
     */
    public static class Data {
        private String token;
        private String bank_name;
        private String account_holder_name;
        private String bank_account_no;
        private String ifsc_code;
        private String upi_id;

        public String getToken() { return token; }
        public String getBank_name() { return bank_name; }
        public String getAccount_holder_name() { return account_holder_name; }
        public String getBank_account_no() { return bank_account_no; }
        public String getIfsc_code() { return ifsc_code; }
        public String getUpi_id() { return upi_id; }
    }
}
