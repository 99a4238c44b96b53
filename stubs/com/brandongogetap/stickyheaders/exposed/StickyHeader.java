// Stand-in for the stickyheaders library (com.brandongogetap.stickyheaders), whose 0.6.x AAR no
// registry here serves. A small working replacement: the layout managers keep the header of the
// section at the top drawn over the list, pushed up by the next header.
package com.brandongogetap.stickyheaders.exposed;

/** Marks an adapter item whose row sticks to the top while its section scrolls. */
public interface StickyHeader {
}
