/*
 * Reads, stores and removes the cached Config through SharedPreferencesProvider. Saving also
 * stores the spot locale from the config, so the locale changes only when a new config is saved.
 */
package landaZo.core.data.cache.datasource

import java.util.Locale

import javax.inject.Inject

import landaZo.core.data.source.preferences.SharedPreferencesProvider
import landaZo.core.domain.model.config.Config
import landaZo.core.utils.LocaleManager

internal class ConfigLocalDataSource @Inject constructor(
  private val sharedPreferencesProvider: SharedPreferencesProvider
) {

  /**
   * Null when nothing is stored; otherwise the stored string is parsed with Config.fromJson.
   */
  fun getLocalConfig(): Config? =
      sharedPreferencesProvider.getConfig()?.let {
        Config.fromJson(it)
      }

  fun saveConfigLocally(config: Config) {
    sharedPreferencesProvider.saveConfig(config)
    // Runs after the config is stored, so a config without a locale keeps whatever locale was
    // saved earlier.
    saveSpotLocale(config)
  }

  private fun saveSpotLocale(config: Config) {
    config.mobileSdk?.locale?.getLocale()?.let {
      LocaleManager.saveLocaleToSharedPreferences(sharedPreferencesProvider, it)
    }
  }

  /**
   * Treats the whole string as a language code: "en" gives language "en". A value like "en_US" is
   * not split into a country.
   */
  private fun String.getLocale(): Locale = Locale(this)

  fun removeConfig() {
    sharedPreferencesProvider.removeConfig()
  }
}
