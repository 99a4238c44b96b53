// Stand-in for the Ketch consent SDK (com.ketch.android), served from GitHub/JitPack only. Its
// consent experiences load from the Ketch service, which is not reachable here, so loading or
// showing one reports an error to the listener.
package com.ketch.android.data;

/** The property's configuration from the Ketch service. */
public class KetchConfig {
}
