package com.jalvira.app.responseclass;

/**
 * Holds only a package-private name, with no getter or SerializedName annotation.
 */
public class DataPayloadAssist {
    String name;
}
