package com.jalvira.app.responseclass;

/**
 * The tournament game list reply; its rows are handed to the list's click handlers.
 */
public class DataGameList {

    /**
     * No fields, so nothing from the reply is kept here.
     */
    public static class Data {
    }
}
