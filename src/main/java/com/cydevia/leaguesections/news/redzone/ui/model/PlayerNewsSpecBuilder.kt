/*
 * Labels every article with the fixed player name, ignoring the article and showing no image.
 */
package com.cydevia.leaguesections.news.redzone.ui.model

class PlayerNewsSpecBuilder(val playerName: String) : TitleSpecBuilder {
        override fun buildSpec(articleModel: NewsRedzoneArticleModel): TitleSpec? {
            return TitleSpec(
                    playerName,
                    null,
                    null,
                    null
            )
        }
}
