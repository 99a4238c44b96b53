package com.cydevia.cbssn.ui.mvpdPicker.model

import com.cydevia.cbssn.ui.mvpdPicker.adapters.IProviderAdapterItem

/**
 * Header row of the providers list.
 */
class ProviderHeaderItem : IProviderAdapterItem
