package com.cydevia.database.conferences

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.server.model.ConferenceData
import com.cydevia.common.appconfig.server.model.conferences.ConferenceModel
import com.cydevia.common.appconfig.server.model.conferences.ConferenceModelContainer
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.common.conferences.util.getLastViewedHomeScoresConferenceId
import com.cydevia.leaguesections.common.conferences.util.setLastViewedHomeScoresConferenceId
import com.cydevia.leaguesections.common.conferences.util.setLastViewedScoresConferenceId
import com.cydevia.retrofit.poseidon.PoseidonServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal val tag = "ConferenceRepository"
private const val PREF_LAST_DEFAULT_SCORES_CONF = "lastDefaultScoresConf"
private const val PREF_ENABLED_CONFERENCES = "enabledConferences_"
object ConferenceRepository {

    private val repoScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    // Used to monitor changes to Conference table
    internal val allConferencesLiveData = SportsDatabase.getDatabase().conferenceDao().getAllConferencesLiveData()

    fun init() {
        allConferencesLiveData.observeForever { } // Keeps the LiveData active so its value stays loaded
    }

    fun getAllConferencesForLeagueLiveData(leagueId: Int): LiveData<List<Conference>> {
        return SportsDatabase.getDatabase().conferenceDao().getConferencesByLeagueLiveData(leagueId)
    }

    fun getAllActualConferencesForLeagueLiveData(leagueId: Int): LiveData<List<Conference>> {
        return SportsDatabase.getDatabase().conferenceDao().getActualConferencesByLeagueLiveData(leagueId)
    }

    fun getConferenceByLeagueAndCbsConferenceId(leagueId: Int, cbsConferenceId: Int): Conference? {
        // Reads the in-memory cache, which is null until the observer started in init() has loaded
        // the table. Until then this returns null.
        return allConferencesLiveData.value?.firstOrNull {
            it.leagueId == leagueId && it.cbsConferenceId == cbsConferenceId
        }
    }

    fun getScoresConferenceByLeagueIdAndConferenceId(leagueId: Int, conferenceId: String): Conference? {
        return allConferencesLiveData.value?.firstOrNull {
            it.isScoresPlacement && it.leagueId == leagueId && it.conferenceId == conferenceId
        }
    }

    fun getConferenceByLeagueIdAndConferenceId(leagueId: Int, conferenceId: String): Conference? {
        return allConferencesLiveData.value?.firstOrNull {
            it.leagueId == leagueId && it.conferenceId == conferenceId
        }
    }

    /**
     * Falls back to the league's first scores-placement conference when no conference was last
     * viewed or the stored id no longer matches one. Returns null while the cache is unloaded.
     */
    fun getHomeScoresDefaultConference(primpyLeagueId: String): Conference? {
        val lastViewed = getLastViewedHomeScoresConferenceId(primpyLeagueId)
        val leagueId = Constants.leagueFromCode(primpyLeagueId)

        if (lastViewed == null) {
            return allConferencesLiveData.value?.firstOrNull {
                it.isScoresPlacement && it.leagueId == leagueId
            }
        } else {
            val conference = getScoresConferenceByLeagueIdAndConferenceId(leagueId, lastViewed)

            if (conference == null) {
                return allConferencesLiveData.value?.firstOrNull {
                    it.isScoresPlacement && it.leagueId == leagueId
                }
            }

            return conference
        }
    }

    fun getConferencesForLeague(leagueId: Int): List<Conference> {
        return allConferencesLiveData.value?.filter { it.leagueId == leagueId } ?: listOf()
    }

    /**
     * Calls out to retrofit call to get updated conference list
     */
    fun fetchConferences() {
        // Debug setting that bypasses the network and always loads the bundled conferences.
        if (DebugSettingsRepository.isForcedDefaultConferences) {
            useDefaultConferences()
            return
        }

        // When no service is available, nothing is fetched and no defaults are loaded.
        val poseidonService = PoseidonServiceProvider.getPoseidonService()

        poseidonService?.let { service ->
            val device = if (Configuration.isTabletDevice()) "tablet" else "phone"
            val env = DebugSettingsRepository.getCurrentEnvVersion()
            service.getConferences(-3, device, env)?.enqueue(object : Callback<ConferenceData?> {
                override fun onFailure(call: Call<ConferenceData?>, t: Throwable) {
                    onError(t.message)
                }

                override fun onResponse(call: Call<ConferenceData?>, response: Response<ConferenceData?>) {
                    if (response.isSuccessful) {
                        val resp = response.body()
                        // A successful response with no body or no conferences saves nothing and
                        // does not fall back to defaults.
                        resp?.conferences?.let {
                            saveAppConfigConferences(it)
                        }
                    } else {
                        onError("Failed request")
                    }
                }

                private fun onError(message: String?) {
                    if (Diagnostics.instance.isEnabled) {
                        val msg = "Conferences: $message"
                        Toast.makeText(SportCaster.instance, msg, Toast.LENGTH_LONG).show()
                    }

                    Diagnostics.i(tag, "onFailure $message")

                    val existingData = allConferencesLiveData.value
                    // Bundled defaults are used only when nothing is cached, so a failed refresh
                    // keeps previously saved conferences.
                    if (existingData.isNullOrEmpty()) {
                        useDefaultConferences()
                    }
                }
            })
        }
    }

    /**
     * Uses the hard coded json file to save conferences to the database
     * Should be called if there is either no user conference data available or a retrofit request fails
     */
    private fun useDefaultConferences() {
        // Reading the raw resource and writing the database run on the IO dispatcher, off the
        // caller's thread.
        repoScope.launch {
            var jsonString = ""
            SportCaster.instance.applicationContext.resources.openRawResource(com.cysario.sclib.R.raw.conference_default)
                .bufferedReader()
                .use { jsonString = it.readText() }

            val conferenceModels = Gson().fromJson(jsonString, ConferenceModelContainer::class.java)
            // Unparsable or empty JSON leaves the database unchanged.
            conferenceModels?.conferences?.let { saveAppConfigConferences(it) }
        }
    }

    /**
     * Handles the config data retrieved from server or local json file to populate Conference objects
     */
    fun saveAppConfigConferences(appConferenceMap: LinkedHashMap<String, List<ConferenceModel>>) {
        repoScope.launch {
            // Runs before the database writes, so the last-viewed preferences are updated even for
            // leagues whose rows are later skipped.
            checkForUpdatedDefaultConferences(appConferenceMap)

            val conferenceDao = SportsDatabase.getDatabase().conferenceDao()

            val newConferences = ArrayList<Conference>()
            val addedConferences = ArrayList<Conference>()

            // For each key which is a primpyId for a league with data for that league
            appConferenceMap.forEach { (primpyLeagueId, conferenceModels) ->
                val leagueId = Constants.leagueFromCode(primpyLeagueId)

                // Keys that map to no known league are ignored, and their stored rows are left as
                // they are.
                if (leagueId == Constants.SPORT_UNKNOWN) {
                    return@forEach
                }

                // These lists are reused for every league and must be emptied so one league's
                // conferences are not saved under the next.
                newConferences.clear()
                addedConferences.clear()

                // 1. get current conferences for the league
                val existingConferencesForLeague = ArrayList(conferenceDao.getConferencesByLeagueId(leagueId))

                // 2. map models to Conference objects
                // 3. Check if we have a current object already for this new conference
                conferenceModels.forEachIndexed { index, model ->
                    val conference = Conference(leagueId, model)

                    // Records the position in the incoming list so the received order can be
                    // restored.
                    conference.originalOrder = index
                    newConferences.add(conference)

                    // Look for an existing conference with the same id
                    val currentMatchingConference = existingConferencesForLeague.firstOrNull { c ->
                        c.conferenceId == conference.conferenceId
                    }

                    // 4. This is a conference we already know about so remove it from the existing list
                    if (currentMatchingConference != null) {
                        existingConferencesForLeague.remove(currentMatchingConference)
                    } else if (conference.isDefault && Constants.isCollegeLeague(leagueId)) {
                        addedConferences.add(conference)
                    }
                }

                // 5. Remove all stored conferences for the league
                conferenceDao.deleteConferencesForLeague(leagueId)

                // 6. Save the new conferences
                conferenceDao.addConferences(newConferences)

                // 7. Enable newly received default conferences for the user
                addedConferences.forEach { setConferenceEnabled(it) }
            }
        }
    }

    /**
     * Only these leagues have their default scores conference tracked. Any other league keeps its
     * last-viewed selection regardless of the server's defaults.
     */
    internal fun checkForUpdatedDefaultConferences(appConferenceMap: LinkedHashMap<String, List<ConferenceModel>>) {
        checkForLeagueUpdatedDefaultConferences("ncaab", appConferenceMap)
        checkForLeagueUpdatedDefaultConferences("ncaaf", appConferenceMap)
        checkForLeagueUpdatedDefaultConferences("ncaaw", appConferenceMap)
        checkForLeagueUpdatedDefaultConferences("atp", appConferenceMap)
        checkForLeagueUpdatedDefaultConferences("wta", appConferenceMap)
    }

    // When the default scores conference for a league changes, select it as the last viewed one
    private fun checkForLeagueUpdatedDefaultConferences(
        primpyLeagueId: String,
        appConferenceMap: LinkedHashMap<String, List<ConferenceModel>>
    ) {
        val conferenceModels = appConferenceMap[primpyLeagueId]

        if (conferenceModels != null) {
            // The first model flagged both default and scores placement wins. A null flag counts
            // as false.
            val newDefaultScoresConf =
                conferenceModels.firstOrNull { it.isDefault == true && it.isScoresPlacement == true }?.conferenceId

            // Changes the user's last-viewed selection only when the server's default differs from
            // the default recorded on the previous save, or none was recorded. For example, stored
            // "x" and incoming "y" sets both last-viewed ids and the record to "y", while a later
            // save still carrying "y" leaves any newer user choice alone.
            if (newDefaultScoresConf != null && newDefaultScoresConf != Preferences.getSimplePref(
                    PREF_LAST_DEFAULT_SCORES_CONF + primpyLeagueId,
                    null as String?
                )
            ) {
                setLastViewedScoresConferenceId(primpyLeagueId, newDefaultScoresConf)
                setLastViewedHomeScoresConferenceId(primpyLeagueId, newDefaultScoresConf)
                Preferences.setSimplePref(PREF_LAST_DEFAULT_SCORES_CONF + primpyLeagueId, newDefaultScoresConf)
                Diagnostics.i(tag, "Found new default scores conference for $primpyLeagueId, $newDefaultScoresConf")
            }
        }
    }

    // ---- The user's favorite (enabled) conferences ----
    // Kept per league in preferences as an ordered, comma-separated list of conference ids; the
    // order is the user's order. Conferences no longer in the database are skipped when read.

    /** Bumped on every change, so the LiveData below recompute. */
    private val enabledConferencesChanged = MutableLiveData(0L)

    private fun getEnabledConferenceIds(leagueId: Int): List<String> =
        Preferences.getSimplePref(PREF_ENABLED_CONFERENCES + leagueId, "")
            ?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()

    private fun setEnabledConferenceIds(leagueId: Int, ids: List<String>) {
        Preferences.setSimplePref(PREF_ENABLED_CONFERENCES + leagueId, ids.distinct().joinToString(","))
        enabledConferencesChanged.postValue(System.currentTimeMillis())
    }

    private fun enabledConferencesFrom(leagueId: Int, all: List<Conference>?): List<Conference> {
        val byId = all.orEmpty().filter { it.leagueId == leagueId }.associateBy { it.conferenceId }
        return getEnabledConferenceIds(leagueId).mapNotNull { byId[it] }
    }

    /** The league's enabled conferences in the user's order; empty while the cache is unloaded. */
    fun getEnabledConferencesForLeague(leagueId: Int): List<Conference> =
        enabledConferencesFrom(leagueId, allConferencesLiveData.value)

    fun getEnabledConferencesForLeagueLiveData(leagueId: Int): LiveData<List<Conference>> {
        val result = MediatorLiveData<List<Conference>>()
        result.addSource(allConferencesLiveData) { result.value = enabledConferencesFrom(leagueId, it) }
        result.addSource(enabledConferencesChanged) {
            result.value = enabledConferencesFrom(leagueId, allConferencesLiveData.value)
        }
        return result
    }

    /** Adds the conference at the end of its league's list; no change if already enabled. */
    fun setConferenceEnabled(conference: Conference) {
        val ids = getEnabledConferenceIds(conference.leagueId)
        if (!ids.contains(conference.conferenceId)) {
            setEnabledConferenceIds(conference.leagueId, ids + conference.conferenceId)
        }
    }

    fun setConferenceDisabled(conference: Conference) {
        val ids = getEnabledConferenceIds(conference.leagueId)
        if (ids.contains(conference.conferenceId)) {
            setEnabledConferenceIds(conference.leagueId, ids - conference.conferenceId)
        }
    }

    /** Stores the given order; enabled conferences missing from it keep their place after it. */
    fun setConferenceOrder(leagueId: Int, conferences: List<Conference>) {
        val ordered = conferences.filter { it.leagueId == leagueId }.map { it.conferenceId }
        val current = getEnabledConferenceIds(leagueId)
        setEnabledConferenceIds(leagueId, ordered.filter { current.contains(it) } + current.filterNot { ordered.contains(it) })
    }
}
