/*
 * Callback that runs when the Paramount+ provider row is tapped.
 */
package com.cydevia.cbssn.ui.mvpdPicker.model

interface ParamountPlusProviderSelectionListener {
  fun onParamountPlusProviderSelected()
}
