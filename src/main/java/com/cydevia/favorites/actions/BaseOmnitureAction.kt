/*
 * Shared base for the Omniture tracking actions that holds the id, display name and league text,
 * defaulting the analytics object when none is given.
 */
package com.cydevia.favorites.actions

import com.cydevia.data.persistence.common.Action
import com.cydevia.utils.OmnitureData
import java.util.Locale

open class BaseOmnitureAction(omnitureData: OmnitureData?, var teamCbsId: String?, var teamName: String?, leagueDesc: String?) : Action() {
    var omnitureData: OmnitureData? = omnitureData ?: OmnitureData.newInstance()
    /**
     * An empty or null value becomes null; otherwise it is lowercased with the default locale, for
     * example "NFL" becomes "nfl".
     */
    var leagueDesc: String? = if (leagueDesc.isNullOrEmpty()) null else leagueDesc.lowercase(Locale.getDefault())
}
