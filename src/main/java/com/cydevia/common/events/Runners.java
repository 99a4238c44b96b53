/*
 * Holds base-runner state read by Gson, with an occupancy label and a map of per-base runner
 * objects keyed by base number as a string. isBaseOccupied turns the label into three per-base
 * flags and returns one of them. getRunnerOnBase reads the map. onTorqUpdate merges a partial
 * update into this object, replacing each field only when the incoming value is non-null.
 */
package com.cydevia.common.events;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class Runners {
    /**
     * Expected to equal one of the BasePositions strings; any other value is treated as empty
     * bases by isBaseOccupied.
     */
    @SerializedName("on_base")
    private String onBase;
    @SerializedName("base")
    private Map<String,BaseRunner> base; // keyed by base number (1 - 3)

    private String getOnBase(){ return onBase; }

    /**
     * Serves only as a holder for string constants; because they are compile-time constants they
     * can be used as switch case labels.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BasePositions {
        String BASES_LOADED = "BasesLoaded";
        String SECOND_THIRD = "OnSecondAndThird";
        String FIRST_THIRD = "OnFirstAndThird";
        String FIRST_SECOND_THIRD = "OnFirstAndSecondAndThird";
        String FIRST_SECOND = "OnFirstAndSecond";
        String FIRST = "OnFirst";
        String SECOND = "OnSecond";
        String THIRD = "OnThird";
        String NONE = "BasesEmpty";
    }

    /**
     * Returns false when runners or its label is null, without checking baseNumber. Otherwise a
     * baseNumber outside 1 to 3 throws IllegalArgumentException. Example: label "OnFirstAndThird"
     * gives false for base 2 and true for base 3.
     */
    public static boolean isBaseOccupied(final Runners runners, final int baseNumber){
        boolean first = false;
        boolean second = false;
        boolean third = false;

        if (runners != null && runners.getOnBase() != null){
            switch (runners.getOnBase()){
                case BasePositions.SECOND_THIRD:
                    second = true;
                    third = true;
                    break;
                case BasePositions.FIRST_THIRD:
                    first = true;
                    third = true;
                    break;
                // Both labels mean all three bases are occupied, so they share one branch.
                case BasePositions.FIRST_SECOND_THIRD:
                case BasePositions.BASES_LOADED:
                    first = true;
                    second = true;
                    third = true;
                    break;
                case BasePositions.FIRST_SECOND:
                    first = true;
                    second = true;
                    break;
                case BasePositions.FIRST:
                    first = true;
                    break;
                case BasePositions.SECOND:
                    second = true;
                    break;
                case BasePositions.THIRD:
                    third = true;
                    break;
                // An unrecognised label lands here too and leaves all three flags false.
                case BasePositions.NONE:
                default:
                    break;
            }

            switch (baseNumber){
                case 1: return first;
                case 2: return second;
                case 3: return third;
                default:
                    throw new IllegalArgumentException("Illegal base number selected for analysis");
            }
        }

        // Without base data every base is reported as empty
        return false;
    }

    /**
     * Map keys are strings, so base 2 is looked up as "2". Returns null when there is no map or no
     * entry for that base.
     */
    public BaseRunner getRunnerOnBase(final int base) {
        if (this.base == null) {
            return null;
        } else {
            return this.base.get(String.valueOf(base));
        }
    }

    /**
     * Each non-null incoming field replaces the whole current field; the base map is not merged
     * per base, and the incoming map reference is kept. Returns true if either field was assigned,
     * even when the new value equals the old one. incomingRunners must not be null.
     */
    public boolean onTorqUpdate(Runners incomingRunners) {
        boolean changed = false;

        if (incomingRunners.onBase != null) {
            onBase = incomingRunners.onBase;
            changed = true;
        }
        if (incomingRunners.base != null) {
            base = incomingRunners.base;
            changed = true;
        }

        return changed;
    }
}
