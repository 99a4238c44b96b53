/*
 * Resolves a Group's referenced ids into views found from its root view.
 */
package com.cydevia.utils

import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.getReferencedViews(): List<View> = referencedIds.map { rootView.findViewById<View>(it) }
