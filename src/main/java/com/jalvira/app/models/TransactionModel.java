package com.jalvira.app.models;

/**
 * One row of the Gebo wallet's transaction history, as the server sends it.
 */
public class TransactionModel {
    /**
     * Every value stays a string as sent, amount included, so sums need parsing first.
     */
    public String type, amount, remark, date, time;

    public TransactionModel(String type, String amount, String remark, String date, String time) {
        this.type = type;
        this.amount = amount;
        this.remark = remark;
        this.date = date;
        this.time = time;
    }
}
