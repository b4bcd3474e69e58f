package com.jalvira.app.responseclass;

import serialization.FieldKey;

/**
 * Fields bind by their FieldKey names. bonus is an int while balance is a long, so balance can
 * hold larger amounts.
 */
public class ClaimBonusResponse {
    @FieldKey("status")
    private String status;
    @FieldKey("message")
    private String message;
    @FieldKey("bonus")
    private int bonus;
    @FieldKey("balance")
    private long balance;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public int getBonus() { return bonus; }
    public long getBalance() { return balance; }
}
