package com.cydevia.cbssn.ui.mvpdPicker.model

import com.cydevia.cbssn.ui.mvpdPicker.adapters.IProviderAdapterItem

/**
 * Paramount+ provider row.
 */
class ParamountPlusProviderItem : IProviderAdapterItem
