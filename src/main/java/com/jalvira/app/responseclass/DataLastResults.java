package com.jalvira.app.responseclass;

import serialization.FieldKey;

import java.util.List;

/**
 * scratch_position arrives as a String beside the result list. data stays null if the payload has
 * no data key.
 */
public class DataLastResults {
    @FieldKey("status")
    private String status;

    @FieldKey("scratch_position")
    private String scratchPosition;

    @FieldKey("data")
    private List<LastResult> data;

    public List<LastResult> getData() {
        return data;
    }

    public String getScratchPosition() {
        return scratchPosition;
    }

    public String getStatus() {
        return status;
    }

}
