package com.cydevia.cbssn.ui.mvpdPicker.adapters

/**
 * Base interface for items shown by [TopProvidersListAdapter]
 */
interface IProviderAdapterItem
