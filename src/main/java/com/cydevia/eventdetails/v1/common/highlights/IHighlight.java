/*
 * Marks items the highlights adapter keeps; IDiffCompare supplies the comparison used for diffing.
 */
package com.cydevia.eventdetails.v1.common.highlights;

import com.cydevia.common.callbacks.IDiffCompare;

public interface IHighlight extends IDiffCompare {
}
