// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
package com.valtator.render;

import android.graphics.Rect;

import java.util.List;

public interface ExposureListener {
    /** currentExposure: percent (0..100) of the view that shows; location: its visible global rect. */
    void onMeasured(int currentExposure, Rect location, List<Obstruction> obstructions);
}
