/*
 * Builds the points, assists and rebounds per game slots for a basketball player's bio header from
 * the current season's averages. Unlike the baseball builder, these methods always return a
 * payload. When the season is null, or an average equals the shared empty_data string, "0" is
 * formatted instead. Every value goes through PlayerUtils.convertDecimalToPercentSimple with
 * false. The three methods differ only in which average and label they use.
 */
package com.cydevia.playerprofile.bio.builders

import com.cydevia.playerprofile.stats.model.PlayerProfileStats
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

object BasketballKeyStatsBuilder {

    fun buildBasketballPlayerStatLeft(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?): KeyStatPayload {
        currentSeason?.let {
            // Only an exact match with the empty_data string takes the "0" path. A null average is
            // not equal to that string, so null itself is passed to the converter.
            if(currentSeason.basketballPlayerStats?.seasonAverages?.points != SportCaster.getInstance().getString(R.string.empty_data)) {
                return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_ppg),
                        value = PlayerUtils.convertDecimalToPercentSimple(currentSeason.basketballPlayerStats?.seasonAverages?.points, false))
            } else {
                return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_ppg),
                        value = PlayerUtils.convertDecimalToPercentSimple("0", false))
            }

        }
        // This is reached only when currentSeason is null, and it gives the same zero payload as
        // the placeholder branch.
        return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_ppg),
                value = PlayerUtils.convertDecimalToPercentSimple("0", false))
    }

    /**
     * Same flow as points, using the assists average and the APG label.
     */
    fun buildBasketballPlayerStatMiddle(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?): KeyStatPayload {
        currentSeason?.let {
            if(currentSeason.basketballPlayerStats?.seasonAverages?.assists != SportCaster.getInstance().getString(R.string.empty_data)) {
                return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_apg),
                        value = PlayerUtils.convertDecimalToPercentSimple(currentSeason.basketballPlayerStats?.seasonAverages?.assists, false))
            } else {
                return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_apg),
                        value = PlayerUtils.convertDecimalToPercentSimple("0", false))
            }
        }
        return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_apg),
                value = PlayerUtils.convertDecimalToPercentSimple("0", false))
    }

    /**
     * Same flow as points, using the rebounds average and the RPG label.
     */
    fun buildBasketballPlayerStatRight(currentSeason: PlayerProfileStats.PlayerProfileStatSeason?): KeyStatPayload {
        currentSeason?.let {
            if(currentSeason.basketballPlayerStats?.seasonAverages?.rebounds != SportCaster.getInstance().getString(R.string.empty_data)) {
                return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_rpg),
                        value = PlayerUtils.convertDecimalToPercentSimple(currentSeason.basketballPlayerStats?.seasonAverages?.rebounds, false))
            } else {
                return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_rpg),
                        value = PlayerUtils.convertDecimalToPercentSimple("0", false))
            }
        }
        // This is reached only when currentSeason is null.
        return KeyStatPayload(label = SportCaster.getInstance().getString(R.string.player_bio_basketball_header_field_rpg),
                value = PlayerUtils.convertDecimalToPercentSimple("0", false))
    }
}
