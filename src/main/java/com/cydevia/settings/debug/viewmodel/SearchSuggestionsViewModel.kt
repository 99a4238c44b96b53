/*
 * Turns the debug settings preference list into search suggestions for observers. setPreferences
 * must run first: while preferences is null, updateSuggestions leaves the suggestions unchanged
 * and setSuggestEnabledOptions posts null. Clicking a suggestion publishes its key through a
 * separate LiveData that callers subscribe to with observePreferenceSelectedLiveData.
 */
package com.cydevia.settings.debug.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.preference.Preference

import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.search.SuggestionItemSelectionListener
import com.cydevia.settings.debug.search.SuggestionModel

import java.util.Locale

class SearchSuggestionsViewModel : ViewModel(), SuggestionItemSelectionListener {

    private var preferences: List<Preference>? = null

    private val suggestions: MutableLiveData<List<SuggestionModel>?> = MutableLiveData()

    val suggestionsLiveData: LiveData<List<SuggestionModel>?>
        get() = this.suggestions

    fun setPreferences(list: List<Preference>) {
        this.preferences = list
    }

    fun updateSuggestions(text: String) {
        if (text.isEmpty()) {
            // Empty text posts null rather than an empty list, so observers can tell "no query"
            // apart from "no matches".
            this.suggestions.value = null
            return
        }

        this.preferences?.let {
            // Both sides are lowercased with Locale.ROOT, which makes the match case-insensitive.
            // For example, "wi" matches the title "WiFi debug".
            val lowercase = text.lowercase(Locale.ROOT)
            this.suggestions.value = it
                    .filter {
                        it.title?.toString()?.lowercase(Locale.ROOT)?.contains(lowercase) == true
                                || it.summary?.toString()?.lowercase(Locale.ROOT)?.contains(lowercase) == true
                    }
                    .map {
                        // A preference without a key gets an empty-string key in its suggestion.
                        SuggestionModel(it.key ?: "", it.title.toString())
                    }
        }
    }

    fun setSuggestEnabledOptions(enabled: Boolean) {
        if (enabled) {
            // Only preferences whose key is stored by the persistence helper are listed, which is
            // the set of options that have a saved value.
            val options = this.preferences?.filter { preference -> DebugSettingsRepository.persistenceHelper.contains(preference.key) }
            this.suggestions.value = options?.map { SuggestionModel(it.key ?: "", it.title.toString()) }
        } else {
            this.suggestions.value = null
        }
    }

    override fun onSuggestionClicked(suggestion: SuggestionModel) {
        // setValue must run on the main thread. The observers registered below receive this key.
        preferenceSelectedLiveData.value = suggestion.key
    }

    private val preferenceSelectedLiveData = MutableLiveData<String?>()

    fun observePreferenceSelectedLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<String?>) {
        // Clearing a leftover key before subscribing means the new observer first receives null
        // instead of a selection made earlier.
        if (this.preferenceSelectedLiveData.value != null) {
            this.preferenceSelectedLiveData.value = null
        }

        this.preferenceSelectedLiveData.observe(lifecycleOwner, observer)
    }

}
