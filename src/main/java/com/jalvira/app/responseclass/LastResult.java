package com.jalvira.app.responseclass;

import C2.b_2;

/**
 * Holds only the winning card. A missing key leaves it null.
 */
public class LastResult {

    @b_2("winning_card")
    private String winning_card;

    public String getWinningCard() {
        return winning_card;
    }
}
