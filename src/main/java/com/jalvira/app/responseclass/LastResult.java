/*
 * Gson model with a single string, winning_card, read through getWinningCard(); it is null when
 * the key is absent.
 */
package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

public class LastResult {

    @SerializedName("winning_card")
    private String winning_card;

    public String getWinningCard() {
        return winning_card;
    }
}
