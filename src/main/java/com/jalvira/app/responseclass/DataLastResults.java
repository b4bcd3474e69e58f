/*
 * Wraps a last-results reply: a status, a scratch_position String exposed as scratchPosition, and
 * a list of LastResult items.
 */
package com.jalvira.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataLastResults {
    @SerializedName("status")
    private String status;

    @SerializedName("scratch_position")
    private String scratchPosition;

    /**
     * Stays null when the reply has no data key.
     */
    @SerializedName("data")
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
