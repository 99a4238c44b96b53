/*
 * Single-method contract for implementers to react to onReselected calls.
 */
package com.cydevia.mainscreen

interface ISupportReselection {
    fun onReselected()
}
