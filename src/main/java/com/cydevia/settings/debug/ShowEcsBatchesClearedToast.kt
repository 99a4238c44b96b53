/*
 * Toasts the cleared row count, or does nothing when the fragment has no context.
 */
package com.cydevia.settings.debug

import android.widget.Toast

fun DebugSettingsFragment.showEcsBatchesClearedToast(deleted: Int) {
        Toast.makeText(context ?: return, "ECS batches cleared ($deleted row(s))", Toast.LENGTH_SHORT).show()
    }
