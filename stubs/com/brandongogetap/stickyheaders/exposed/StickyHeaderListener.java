// Stand-in for the stickyheaders library (com.brandongogetap.stickyheaders), whose 0.6.x AAR no
// registry here serves. A small working replacement: the layout managers keep the header of the
// section at the top drawn over the list, pushed up by the next header.
package com.brandongogetap.stickyheaders.exposed;

import android.view.View;

/** Hears when a header starts and stops sticking. */
public interface StickyHeaderListener {
    void headerAttached(View headerView, int adapterPosition);

    void headerDetached(View headerView, int adapterPosition);
}
