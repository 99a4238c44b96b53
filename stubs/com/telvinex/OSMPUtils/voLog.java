// Stand-in for the telvinex OSMP player SDK (no registry serves it; only the legacy TelviNexView uses it).
// A player that plays nothing: opening a source fails with VO_OSMP_ERR_UNINITIALIZE, so the view reports an
// error, and every other call is accepted and changes no picture or sound.
package com.telvinex.OSMPUtils;

import android.util.Log;

public final class voLog {
    private voLog() {
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }
}
