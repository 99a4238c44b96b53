// Stand-in for the telvinex OSMP player SDK (no registry serves it; only the legacy TelviNexView uses it).
// A player that plays nothing: opening a source fails with VO_OSMP_ERR_UNINITIALIZE, so the view reports an
// error, and every other call is accepted and changes no picture or sound.
package com.telvinex.osmpsampleplayer;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class CommonFunc {
    private CommonFunc() {
    }

    /**
     * The folder of the player's files (the app's data folder).
     */
    public static String getUserPath(Context context) {
        return context.getFilesDir().getParent();
    }

    /**
     * Copies an asset of the app into the player's folder; a missing asset is skipped.
     */
    public static void copyfile(Context context, String assetName, String fileName) {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(getUserPath(context), fileName))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // the asset is not part of this build
        }
    }
}
