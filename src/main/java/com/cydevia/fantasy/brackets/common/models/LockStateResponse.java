/*
 * Gson model of a lock-state payload whose nested body holds round numbers, a lock time, and
 * availability and lock flags for each product. Each getter walks the nested objects and
 * null-checks every level. A missing or partial body therefore yields a default instead of an
 * exception: an empty string for rounds, 0 for the lock time, and false for every flag.
 */
package com.cydevia.fantasy.brackets.common.models;

import com.google.gson.annotations.SerializedName;

public class LockStateResponse {

    /**
     * Rounds are integers in the JSON and are returned as text, so process_round 3 gives "3"; a
     * missing value gives "" rather than null.
     */
    public String getProcessRound() {
        return body != null && body.processRound != null ? body.processRound.toString() : "";
    }

    public String getCurrentRound() {
        return body != null && body.currentRound != null ? body.currentRound.toString() : "";
    }

    /**
     * A missing lock time reads as 0, so callers cannot tell it apart from a real value of 0.
     */
    public long getBpcLocktime() {
        return body != null && body.lockTimes != null && body.lockTimes.bpc != null ? body.lockTimes.bpc : 0;
    }

    /**
     * Flags are integers in the JSON, and only exactly 1 counts as true, so 0, 2 or a missing
     * field all read as false; the Integer is unboxed only after its null check.
     */
    public boolean isBpcAvailable() {
        return body != null && body.products != null && body.products.bpc != null && body.products.bpc.available != null && body.products.bpc.available == 1;
    }

    public boolean isBpcLocked() {
        return body != null && body.products != null && body.products.bpc != null && body.products.bpc.locked != null && body.products.bpc.locked == 1;
    }

    public boolean isBpmAvailable() {
        return body != null && body.products != null && body.products.bpm != null && body.products.bpm.available != null && body.products.bpm.available == 1;
    }

    public boolean isBpmLocked() {
        return body != null && body.products != null && body.products.bpm != null && body.products.bpm.locked != null && body.products.bpm.locked == 1;
    }

    @SerializedName("body")
    private Body body;

    private class Body {

        @SerializedName("process_round")
        private Integer processRound;
        @SerializedName("current_round")
        private Integer currentRound;
        @SerializedName("lock_times")
        private LockTimes lockTimes;
        @SerializedName("products")
        private Products products;

    }

    private class Products {
        @SerializedName("bpc")
        private Bpc bpc;

        @SerializedName("bpm")
        private Bpm bpm;
    }

    private class Bpc {
        @SerializedName("available")
        private Integer available;

        @SerializedName("locked")
        private Integer locked;
    }

    private class Bpm {
        @SerializedName("available")
        private Integer available;
        @SerializedName("locked")
        private Integer locked;

    }

    private class Round {

        @SerializedName("number")
        private Integer number;
        @SerializedName("available")
        private Integer available;
        @SerializedName("locked")
        private Integer locked;

    }

    private class LockTimes {
        @SerializedName("bpc")
        private Long bpc;
    }

}
