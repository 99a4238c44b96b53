/*
 * Holds a best-bets server response, or null, with an optional error string.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.leaguesections.picks.server.model.PrimpyBestBetsResponse

class BestBetsRequestPayload(val bestBetsPayload: PrimpyBestBetsResponse?, val errorString: String? = null)
