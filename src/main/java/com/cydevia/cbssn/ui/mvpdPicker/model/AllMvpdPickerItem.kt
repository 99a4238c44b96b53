package com.cydevia.cbssn.ui.mvpdPicker.model

import com.cydevia.cbssn.ui.mvpdPicker.adapters.IProviderAdapterItem

/**
 * Row that opens the full list of providers.
 */
class AllMvpdPickerItem : IProviderAdapterItem
