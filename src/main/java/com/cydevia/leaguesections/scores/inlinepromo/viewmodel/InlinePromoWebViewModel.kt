package com.cydevia.leaguesections.scores.inlinepromo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Holds the title and page url of the inline promo web sheet across configuration changes.
 */
class InlinePromoWebViewModel(val title: String, val url: String) : ViewModel() {

    companion object {
        class InlinePromoWebViewModelFactory(private val title: String, private val url: String) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return InlinePromoWebViewModel(title, url) as T
            }
        }
    }
}
