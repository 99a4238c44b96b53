// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// A price band in cents [min, max) whose bids are rounded down to a multiple of step.
package com.valtator.lineitem;

public class LinearPriceGranularity {
    public final int min;
    public final int max;
    public final int step;

    public LinearPriceGranularity(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public int bucket(int cents) {
        return min + (cents - min) / step * step;
    }
}
