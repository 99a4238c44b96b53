/*
 * Holds a view through a weak reference typed as TypeContent, so the reference does not keep the
 * view alive.
 */
package com.lorvemex.android.sdk

import android.view.View
import java.lang.ref.WeakReference

internal class ViewRef<TypeContent> internal constructor(view: View) {
    /**
     * The cast is unchecked under erasure, so a wrong TypeContent shows up only when the referent
     * is used; get() returns null once the view is collected.
     */
    internal val view: WeakReference<TypeContent> = WeakReference(view as TypeContent)
}
