/*
 * Drives the nearby-teams section of team onboarding through one NearbyTeamsHeaderItem. Its
 * sortedChildren list is edited in place and republished through nearbyHeaderLiveData, holding the
 * promo item, a loading item or the found teams. fetchNearbyTeams shows the loading item and asks
 * the Hera service for teams near a rounded location. It then looks those teams up in the local
 * database by cbsId on a background executor and publishes them sorted by name. The three failure
 * outcomes restore the promo item, republish the header and post a companion error code on
 * errorLiveData.
 */
package com.cydevia.onboarding.viewmodel

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cydevia.common.ExecutorManager
import com.cydevia.database.SportsDatabase
import com.cydevia.debug.Diagnostics
import com.cydevia.onboarding.model.NearbyTeamsList
import com.cydevia.onboarding.ui.model.AddTeamsLoadingItem
import com.cydevia.onboarding.ui.model.LeaguesTeamItem
import com.cydevia.onboarding.ui.model.NearbyTeamsHeaderItem
import com.cydevia.onboarding.ui.model.NearbyTeamsPromoItem
import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam
import com.cydevia.retrofit.teams.HeraServiceProvider
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddTeamsViewModel : ViewModel() {

    /**
     * Codes posted on errorLiveData: 0 when the request itself failed, 1 when the response was
     * unsuccessful, had no body or carried an error, and 2 when none of the returned teams exist
     * in the local database.
     */
    companion object {
        const val HERA_REQUEST_FAILURE = 0
        const val HERA_RESPONSE_EMPTY = 1
        const val NEARBY_TEAMS_FROM_BD_EMPTY = 2
    }

    ////////////////////////////////////////////////////
    // MEMBER PROPERTIES                              //
    ////////////////////////////////////////////////////

    private val addTeamsLoadingItem = AddTeamsLoadingItem(sectionOrLeagueName = AddTeamsViewModel::class.java.simpleName)

    private val nearbyPromoItem = NearbyTeamsPromoItem()

    /**
     * Every path mutates and republishes this one instance, so observers always receive the same
     * object and read whatever children were last written.
     */
    internal val nearbyTeamsHeaderItem = NearbyTeamsHeaderItem()

    /**
     * Null means no pending error; subscribeToErrorLiveData resets it to null.
     */
    internal val errorLiveData = MutableLiveData<Int?>()

    internal val nearbyHeaderLiveData = MutableLiveData(nearbyTeamsHeaderItem)
    val nearbyHeader: LiveData<NearbyTeamsHeaderItem> get() = nearbyHeaderLiveData

    /**
     * Evaluates to "Soccer".
     */
    val soccerHeaderId = "soccer".capitalize()

    /**
     * Holds the id of the expanded section, starting at the nearby header's id.
     */
    val expandedSectionLiveData = MutableLiveData(NearbyTeamsHeaderItem.headerId)

    val headerChildrenMapOfLiveData = HashMap<String, MutableLiveData<List<LeaguesTeamItem>>>()


    ////////////////////////////////////////////////////
    // CLASS INIT                              //
    ////////////////////////////////////////////////////

    init {
        // The LiveData above already holds this same header instance, so its initial value shows
        // the promo item.
        setDefaultView()
    }

    ////////////////////////////////////////////////////
    // LOCATION METHODS                              //
    ////////////////////////////////////////////////////

    /**
     * Makes the Hera BE call to get a list of teams near the given location. If successful, maps the teams found in the database to [LeaguesTeamItem]s to be displayed
     */
    fun fetchNearbyTeams(location: Location) {
        val locationPair = formatLocation(location)
        // Uses setValue, so fetchNearbyTeams must be called on the main thread.
        showLoadingView()
        // If heraService is null, no request is made and the loading item stays.
        HeraServiceProvider.heraService?.getNearbyTeams((locationPair.first), (locationPair.second))?.enqueue(object : Callback<NearbyTeamsList?> {
            override fun onFailure(call: Call<NearbyTeamsList?>, t: Throwable) {
                Diagnostics.d("NearbyTeamsViewModel", "Hera service near by teams failure")
                setDefaultView()
                nearbyHeaderLiveData.postValue(nearbyTeamsHeaderItem)
                errorLiveData.postValue(HERA_REQUEST_FAILURE)
            }

            override fun onResponse(call: Call<NearbyTeamsList?>, response: Response<NearbyTeamsList?>) {
                // A body whose error field is set is treated like a missing body and yields code
                // 1.
                if (response.isSuccessful && response.body() != null && response.body()?.error == null) {

                    // The database lookup runs through ExecutorManager rather than on the callback
                    // thread, which is why results go out with postValue.
                    ExecutorManager.run {

                        // If the body has no teams list, nothing is posted and the loading item
                        // remains.
                        response.body()?.teams?.let { teams ->
                            val listOfTeams = arrayListOf<LeaguesTeamItem>()
                            // Teams without a cbsId are dropped and repeated ids collapse in the
                            // set. Only ids found locally produce rows, each built with both flags
                            // true.
                            SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIds(teams.mapNotNull { it.cbsId }.toSet()).forEach { team ->
                                team?.let { teamNotNull ->
                                    listOfTeams.add(LeaguesTeamItem(OnboardingFavoriteTeam.OnboardingFavoriteTeamBuilder.buildOnboardingFavoriteTeam(teamNotNull), true, true))
                                }
                            }

                            // Example: the service returns 5 teams but only 3 exist locally,
                            // giving 3 sorted rows. If none are found, the promo item is shown and
                            // error 2 is posted.
                            if(listOfTeams.isNotEmpty()) {
                                setListOfTeams(listOfTeams)
                                nearbyHeaderLiveData.postValue(nearbyTeamsHeaderItem)
                            } else {
                                setDefaultView()
                                nearbyHeaderLiveData.postValue(nearbyTeamsHeaderItem)
                                errorLiveData.postValue(NEARBY_TEAMS_FROM_BD_EMPTY)
                            }

                        }
                    }
                } else {
                    setDefaultView()
                    nearbyHeaderLiveData.postValue(nearbyTeamsHeaderItem)
                    errorLiveData.postValue(HERA_RESPONSE_EMPTY)
                }
            }
        })
    }

    /**
     * Clearing first keeps a new observer from being handed a stale code from an earlier fetch;
     * the observer instead receives null once on subscribe.
     */
    fun subscribeToErrorLiveData(lifecycleOwner: LifecycleOwner, observer: Observer<Int?>) {
        errorLiveData.value = null
        errorLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * Main-thread reset to the promo item, published with setValue.
     */
    fun showDefaultView() {
        setDefaultView()
        nearbyHeaderLiveData.value = nearbyTeamsHeaderItem
    }

    private fun showLoadingView() {
        clearNearbySubItems()
        nearbyTeamsHeaderItem.sortedChildren.add(addTeamsLoadingItem)
        nearbyHeaderLiveData.value = nearbyTeamsHeaderItem
    }

    /**
     * Sets the teams for the Nearby section, sorted by full name ignoring case.
     */
    internal fun setListOfTeams(nearbyTeams: List<LeaguesTeamItem>) {
        // Only edits the list; callers publish the header. Names are compared through toString,
        // ignoring case, so "bears" sorts before "Colts".
        clearNearbySubItems()
        nearbyTeamsHeaderItem.sortedChildren.addAll(nearbyTeams.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.team.fullName.toString() }))
    }

    /**
     * Clears the nearby sub items.
     */
    private fun clearNearbySubItems() {
        nearbyTeamsHeaderItem.sortedChildren.clear()
    }

    /**
     * Replaces the nearby sub items with the promo item.
     */
    internal fun setDefaultView() {
        // Leaves exactly one child, the promo item, and callers republish nearbyHeaderLiveData
        // themselves.
        nearbyTeamsHeaderItem.sortedChildren.clear()
        nearbyTeamsHeaderItem.sortedChildren.add(nearbyPromoItem)
    }

    /**
     * Formats the location's coordinates as Strings with two fraction digits, avoiding values like 0E-7
     */
    private fun formatLocation(location: Location): Pair<String, String> {
        // Uses the US locale, so the separator is a dot and the digits are ASCII. Example: 40.7128
        // becomes "40.71" and 0.0000001 becomes "0.00".
        val df = DecimalFormat.getInstance(Locale.US)
        // One minimum integer digit keeps the leading zero and two minimum fraction digits pad
        // short values, so 0.5 gives "0.50".
        with(df) {
            minimumIntegerDigits = 1
            maximumFractionDigits = 2
            minimumFractionDigits = 2
        }
        return Pair(df.format(location.latitude), df.format(location.longitude))
    }

}
