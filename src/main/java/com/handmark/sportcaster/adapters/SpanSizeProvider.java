/*
 * Declares one callback giving the span size of the item at a position, out of spanCount spans.
 */
package com.handmark.sportcaster.adapters;

public interface SpanSizeProvider {
    int getSpanSize(int spanCount, int position);
}
