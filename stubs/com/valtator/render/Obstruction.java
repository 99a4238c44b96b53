// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// A view drawn over the tracked view: its global visible rect and its global offset.
package com.valtator.render;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public final class Obstruction {
    public final View view;
    public final Rect rect;
    public final Point offset;

    public Obstruction(View view, Rect rect, Point offset) {
        this.view = view;
        this.rect = rect;
        this.offset = offset;
    }

    public View getView() { return view; }
    public Rect getRect() { return rect; }
    public Point getOffset() { return offset; }
}
