/*
 * Represents the Top Games module as one For You list item that holds an ordered list of score
 * models with its header texts, plus the diff checks for that item.
 */
package com.cydevia.leaguesections.home.foryou.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.saag.ui.model.SaagScoreModelBase

/**
 * ForYou UI model for the "Top Games" data model.
 */
class TopGamesUiModel(
    val title: String,
    val subtitle: String?,
    val cta: String?,
    val games: List<SaagScoreModelBase>,
) : IForYouItem {

    companion object {
        fun build(
            title: String,
            subtitle: String,
            cta: String?,
            games: List<SaagScoreModelBase>,
        ): TopGamesUiModel {
            return TopGamesUiModel(
                title,
                subtitle.ifEmpty { null },
                cta,
                games,
            )
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two Top Games models count as the same item, whatever their content.
        return other is TopGamesUiModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast: other must be a TopGamesUiModel, which holds when areItemsSame returned
        // true first.
        other as TopGamesUiModel
        if (games.size != other.games.size) return false

        // Games are compared by position, so [A, B] against [B, A] fails at index 0 unless A and B
        // match as items.
        for (i in games.indices) {
            val game = games[i]
            val otherGame = other.games[i]
            if (!game.areItemsSame(otherGame) ||
                !game.areContentsSame(otherGame)
            ) {
                return false
            }
        }

        return title == other.title &&
                subtitle == other.subtitle &&
                cta == other.cta
    }
}
