package com.jalvira.app.models;

/**
 * One picture card of the picture game: its 1-based id, its name and its icon.
 */
public class BettingCard {
    /**
     * All fields are final, so a card cannot change once built.
     */
    private final int id;
    private final String name;
    /**
     * An Android resource id for the icon.
     */
    private final int iconRes;

    public BettingCard(int id, String name, int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
