/*
 * Fetches a single article asynchronously by article id, slug or player ids through the service
 * from FlyServiceProvider. Each method enqueues a Retrofit call and reports once to the given
 * ArticleRequestListener. onArticleReady receives the container's first article when the response
 * is successful and has a body. A non-successful status or an empty body calls onArticleError, and
 * a transport failure is logged through Diagnostics before onArticleError is called as well. The
 * three methods differ only in which service method they call and, for player ids, the extra query
 * map.
 */
package com.cydevia.news.article.model;

import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.common.news.ArticleInterface;
import com.cydevia.debug.Diagnostics;
import com.cydevia.retrofit.QueryMapUtil;
import com.cydevia.retrofit.fly.FlyServiceProvider;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleRepository {

    private static final String TAG = "ArticleRepository";

    /**
     * Each request ends in exactly one of these two callbacks, chosen by the Retrofit callback
     * that fires.
     */
    public interface ArticleRequestListener {
        void onArticleReady(ArticleInterface article);
        void onArticleError();
    }

    public static void requestArticleWithArticleId(@NotNull String articleId,
                                                   @NotNull final ArticleRequestListener articleRequestListener) {
        // The same constant first argument, -3, is passed in all three requests.
        Call<ArticleContainer> articleCall = FlyServiceProvider.getService()
                .getArticleFromId(-3, articleId);
        articleCall.enqueue(new Callback<ArticleContainer>() {
            @Override
            public void onResponse(@NotNull Call<ArticleContainer> call,
                                   @NotNull Response<ArticleContainer> response) {
                ArticleContainer articleContainer = response.body();
                // A successful status alone is not enough: a null body is also reported as an
                // error.
                if (response.isSuccessful() && (articleContainer != null)) {
                    articleRequestListener.onArticleReady(articleContainer.getFirstArticle());
                } else {
                    articleRequestListener.onArticleError();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ArticleContainer> call, @NotNull Throwable t) {
                // Network or conversion failures are logged with this class's tag before the
                // caller is told.
                Diagnostics.e(TAG, t);
                articleRequestListener.onArticleError();
            }
        });
    }

    public static void requestArticleWithSlug(@NotNull String slug,
                                              @NotNull final ArticleRequestListener articleRequestListener) {
        // The slug goes to the service unchanged, with the same first argument as the id lookup.
        Call<ArticleContainer> articleCall = FlyServiceProvider.getService()
                .getArticleFromSlug(-3, slug);
        articleCall.enqueue(new Callback<ArticleContainer>() {
            @Override
            public void onResponse(@NotNull Call<ArticleContainer> call,
                                   @NotNull Response<ArticleContainer> response) {
                ArticleContainer articleContainer = response.body();
                if (response.isSuccessful() && (articleContainer != null)) {
                    articleRequestListener.onArticleReady(articleContainer.getFirstArticle());
                } else {
                    articleRequestListener.onArticleError();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ArticleContainer> call, @NotNull Throwable t) {
                Diagnostics.e(TAG, t);
                articleRequestListener.onArticleError();
            }
        });
    }

    public static void requestArticleWithPlayerIds(String playerIds,
                                                   int leagueId,
                                                   @NotNull  final ArticleRequestListener articleRequestListener) {
        // League ids 0 and 1 read the NFL draft blurb setting and 4 and 5 the NBA one; any other
        // id leaves this null.
        String playerBlurbQueryParams = null;
        switch (leagueId) {
            case 0:
            case 1:
                playerBlurbQueryParams = AppConfigManager.INSTANCE.getNflDraftPlayerBlurb();
                break;
            case 4:
            case 5:
                playerBlurbQueryParams = AppConfigManager.INSTANCE.getNbaDraftPlayerBlurb();
                break;
        }
        // The configured query-string snippet is turned into a map and sent together with the
        // player ids.
        Map<String, String> queryParams = QueryMapUtil.queryStringSnippetToMap(playerBlurbQueryParams);
        Call<ArticleContainer> articleCall = FlyServiceProvider.getService()
                .getArticleFromPlayerId(-3, playerIds, queryParams);
        articleCall.enqueue(new Callback<ArticleContainer>() {
            @Override
            public void onResponse(@NotNull Call<ArticleContainer> call,
                                   @NotNull Response<ArticleContainer> response) {
                ArticleContainer articleContainer = response.body();
                // The success and error handling is the same as in the id and slug lookups.
                if (response.isSuccessful() && (articleContainer != null)) {
                    articleRequestListener.onArticleReady(articleContainer.getFirstArticle());
                } else {
                    articleRequestListener.onArticleError();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ArticleContainer> call, @NotNull Throwable t) {
                Diagnostics.e(TAG, t);
                articleRequestListener.onArticleError();
            }
        });
    }
}
