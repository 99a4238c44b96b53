// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// Linear line-item mapping: the bid in cents, rounded down within the band that holds it; bids above every
// band take the top band's maximum, bids below every band the lowest band's minimum.
package com.valtator.lineitem;

import com.valtator.NimbusAd;

public class LinearPriceMapping implements Mapping {
    private final LinearPriceGranularity[] granularities;

    public LinearPriceMapping(LinearPriceGranularity... granularities) {
        this.granularities = granularities;
    }

    @Override
    public String getTarget(NimbusAd ad) {
        int cents = ad.bidInCents();
        if (granularities.length == 0) return String.valueOf(cents);
        int lowest = granularities[0].min, highest = granularities[0].max;
        for (LinearPriceGranularity g : granularities) {
            if (cents >= g.min && cents < g.max) return String.valueOf(g.bucket(cents));
            lowest = Math.min(lowest, g.min);
            highest = Math.max(highest, g.max);
        }
        return String.valueOf(cents < lowest ? lowest : highest);
    }
}
