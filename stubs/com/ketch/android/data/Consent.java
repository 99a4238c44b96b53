// Stand-in for the Ketch consent SDK (com.ketch.android), served from GitHub/JitPack only. Its
// consent experiences load from the Ketch service, which is not reachable here, so loading or
// showing one reports an error to the listener.
package com.ketch.android.data;

import java.util.Map;

/** The user's consent: whether each purpose is allowed. */
public class Consent {
    private final Map<String, Boolean> purposes;

    public Consent(Map<String, Boolean> purposes) {
        this.purposes = purposes;
    }

    public Map<String, Boolean> getPurposes() {
        return purposes;
    }
}
