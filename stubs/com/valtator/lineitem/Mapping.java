// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// Maps a bid to the line-item keyword sent as dynamic-price targeting.
package com.valtator.lineitem;

import com.valtator.NimbusAd;

public interface Mapping {
    String getTarget(NimbusAd ad);
}
