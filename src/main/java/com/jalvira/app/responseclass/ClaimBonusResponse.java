package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * Fields bind by their SerializedName names. bonus is an int while balance is a long, so balance can
 * hold larger amounts.
 */
public class ClaimBonusResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("bonus")
    private int bonus;
    @SerializedName("balance")
    private long balance;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public int getBonus() { return bonus; }
    public long getBalance() { return balance; }
}
