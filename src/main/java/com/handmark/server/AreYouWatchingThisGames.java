/*
 * Requests the games feed with a showJustTelevisedGames flag placed before the shared date window,
 * and parses the reply into a temporary TV games cache.
 */
package com.handmark.server;

import com.cydevia.api.Api;
import com.handmark.data.TvGamesCache;

public class AreYouWatchingThisGames extends AreYouWatchingThisBase {

	public AreYouWatchingThisGames(HttpRequestListener listener,
			String providerId) {
		super(listener, providerId);
		baseUrl = Api.getHost() + "/api/games.xml?";
		dataCache = TvGamesCache.getTempInstance();
	}

	@Override
	protected void addAdditionalParams(StringBuilder sb) {
		// Appended as a bare flag with no value, ahead of the startDate and endDate parameters.
		sb.append("&showJustTelevisedGames");
		super.addAdditionalParams(sb);
	}
	
}
