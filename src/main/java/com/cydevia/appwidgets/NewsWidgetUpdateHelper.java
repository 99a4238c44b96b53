/*
 * Fetches news for home-screen widgets with blocking Retrofit calls, so callers must run off the
 * main thread and handle the IOException each one propagates. There are three kinds of request:
 * favorite teams, league news and article-parsed news. Each has a package-private form that passes
 * -3 and a public Cached form that passes -1 as the first, cache argument to the service call.
 * Query parameters come from app configuration or from the placement's URL-encoded snippet, and
 * team lists come from FavoritesManager.
 */
package com.cydevia.appwidgets;

import android.text.TextUtils;

import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.common.navigation.model.placements.NewsPlacement;
import com.cydevia.common.video.VideoUtil;
import com.cydevia.data.Constants;
import com.cydevia.data.persistence.favorites.repository.FavoritesManager;
import com.cydevia.database.teams.Team;
import com.cydevia.leaguesections.news.model.AggregatedNewsContainer;
import com.cydevia.leaguesections.news.model.TeamNewsContainer;
import com.cydevia.news.article.model.ArticleContainer;
import com.cydevia.retrofit.QueryMapUtil;
import com.cydevia.retrofit.fly.FlyServiceProvider;
import com.cydevia.retrofit.primpy.PrimpyServiceProvider;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NewsWidgetUpdateHelper
{
	static Response<TeamNewsContainer> requestMyTeams() throws IOException
	{
		return requestMyTeams(-3);
	}

	/**
	 * Call from background thread as this is synchronous
	 * @return TeamNewsContainer
	 */
	public static Response<TeamNewsContainer> requestMyTeamsCached() throws IOException
	{
		return requestMyTeams(-1);
	}

	private static Response<TeamNewsContainer> requestMyTeams(int cache) throws IOException
	{
		// build the list of team IDs
		StringBuilder teamIds = new StringBuilder();
		// Joins the favorite team IDs with commas, adding a separator only once the builder is
		// non-empty; e.g. IDs 12 and 34 give "12,34", and no favorites give an empty string.
		for (String teamId : FavoritesManager.getInstance().getTeamIds())
		{
			if (!TextUtils.isEmpty(teamIds)) {
				teamIds.append(",");
			}
			teamIds.append(teamId);
		}

		// Extra query parameters come from app configuration as a query-string snippet, and the
		// publication-date offset is turned into a string and passed through
		// VideoUtil.getMatchParamValue with false as the last argument.
		String additionalParams = AppConfigManager.INSTANCE.getMyTeamsNewsWidgetUrlParams();
		int offSet = AppConfigManager.INSTANCE.getMyTeamsNewsPubDateOffset();
		Map<String, String> paramsMap = QueryMapUtil.queryStringSnippetToMap(additionalParams);
		Call<TeamNewsContainer> callMyTeamsNews = PrimpyServiceProvider.getService().getMyTeamNews(cache, teamIds.toString(),
				null, paramsMap,
				VideoUtil.getMatchParamValue(String.valueOf(offSet), false));
		// execute() blocks until the HTTP response arrives; a non-successful HTTP status is
		// returned as a Response with a null body rather than thrown, so callers check body().
		Response<TeamNewsContainer> response = callMyTeamsNews.execute();

		return response;
	}

	static Response<AggregatedNewsContainer> requestLeagueNews(
			String league, NewsPlacement placement) throws IOException
	{
		return requestLeagueNews(-3, league, placement);

	}

	/**
	 * Call from background thread as this is synchronous
	 * @return AggregatedNewsContainer
	 */
	public static Response<AggregatedNewsContainer> requestLeagueNewsCached(
			String league, NewsPlacement placement) throws IOException
	{
		return requestLeagueNews(-1, league, placement);
	}

	static Response<ArticleContainer> requestArticleParsedNews(String league, NewsPlacement newsPlacement) throws IOException {
		return requestArticleParsedNews(-3, league, newsPlacement);
	}

	/**
	 * Call from background thread as this is synchronous
	 * @return ArticleContainer
	 */
	public static Response<ArticleContainer> requestArticleParsedNewsCached(String league, NewsPlacement newsPlacement) throws IOException {
		return requestArticleParsedNews(-1, league, newsPlacement);
	}

    /**
     * Call from background thread as this is synchronous
     * @return ArticleContainer
     */
    private static Response<ArticleContainer> requestArticleParsedNews(int cache, String league, NewsPlacement newsPlacement) throws IOException {
        String arena = newsPlacement.getTopic();
        // The topic is URL-decoded as UTF-8; if decoding throws, for example on a malformed
        // percent escape, the undecoded topic is used as is.
        try {
            arena = URLDecoder.decode(arena, "utf-8");
        } catch (Exception ignore) {}
        // The decoded snippet becomes the request's query map, with video-related parameters
        // stripped before the call.
        Map<String, String> paramsMap = QueryMapUtil.queryStringSnippetToMap(arena);
        QueryMapUtil.removeVideoParams(paramsMap);
        Call<ArticleContainer> callMyNews = FlyServiceProvider.getService().getNewsFromArticleParsed(cache, paramsMap);
        return callMyNews.execute();
    }

	/**
	 * Call from background thread as this is synchronous
	 * @return AggregatedNewsContainer
	 */
	private static Response<AggregatedNewsContainer> requestLeagueNews(int cache,
                                                                       String league, NewsPlacement newsPlacement) throws IOException
	{
        // Same decoding as the article-parsed request, but starting from the placement's arena
        // rather than its topic.
        String arena = newsPlacement.getArena();
        try {
            arena = URLDecoder.decode(arena, "utf-8");
        } catch (Exception ignore) {}
        Map<String, String> paramsMap = QueryMapUtil.queryStringSnippetToMap(arena);
        QueryMapUtil.removeVideoParams(paramsMap);

		// build the list of favorite team IDs for the league
		List<Team> teams = FavoritesManager.getInstance().getFavoriteTeamsByLeague(Constants.leagueFromCode(league));
		StringBuilder teamBuilder = new StringBuilder();
		for (Team item: teams)
		{
			if (!TextUtils.isEmpty(teamBuilder)){
				teamBuilder.append(",");
			}
			teamBuilder.append(item.getCbsId());
		}
		Call<AggregatedNewsContainer> callMyNews = PrimpyServiceProvider.getService().getLeagueNews(
                cache, paramsMap, teamBuilder.toString(), VideoUtil.getNonLiveMatchParamValue());
		Response<AggregatedNewsContainer> response = callMyNews.execute();

		return response;
	}
}
