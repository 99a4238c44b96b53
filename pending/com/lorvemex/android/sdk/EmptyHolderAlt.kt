/*
 * An empty internal class; it holds no state and defines no methods.
 */
package com.lorvemex.android.sdk

internal class EmptyHolderAlt {
}
