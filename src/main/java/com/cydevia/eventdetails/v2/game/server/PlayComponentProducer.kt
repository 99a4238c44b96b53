/*
 * Turns one named JSON object inside a play component into a typed ComponentDetail, choosing the
 * target class first by the league given at construction and then by the object's key name. The
 * league tests run in order: league 3, the basketball predicate, league 2, then the soccer
 * predicate, and the first match decides which key table applies. The same key can map to
 * different classes across leagues, so "shot" becomes BasketballShot, HockeyShot or SoccerShot.
 * When a key matches, Gson consumes the whole object from the shared reader; when no key or league
 * matches, nothing is read and null is returned, leaving the value for the caller to skip.
 */
package com.cydevia.eventdetails.v2.game.server

import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.playcomponents.BasketballFoul
import com.cydevia.eventdetails.v2.game.model.playcomponents.BasketballShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.BatterEnd
import com.cydevia.eventdetails.v2.game.model.playcomponents.BatterUp
import com.cydevia.eventdetails.v2.game.model.playcomponents.BlockedShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.ComponentDetail
import com.cydevia.eventdetails.v2.game.model.playcomponents.Faceoff
import com.cydevia.eventdetails.v2.game.model.playcomponents.Goal
import com.cydevia.eventdetails.v2.game.model.playcomponents.Hit
import com.cydevia.eventdetails.v2.game.model.playcomponents.HockeyShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.Inning
import com.cydevia.eventdetails.v2.game.model.playcomponents.JumpBall
import com.cydevia.eventdetails.v2.game.model.playcomponents.MissedShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.Penalty
import com.cydevia.eventdetails.v2.game.model.playcomponents.Period
import com.cydevia.eventdetails.v2.game.model.playcomponents.Pitch
import com.cydevia.eventdetails.v2.game.model.playcomponents.Rebound
import com.cydevia.eventdetails.v2.game.model.playcomponents.RedCard
import com.cydevia.eventdetails.v2.game.model.playcomponents.RunnersComponent
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerGoal
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.SoccerSubstitution
import com.cydevia.eventdetails.v2.game.model.playcomponents.SubstitutionComponent
import com.cydevia.eventdetails.v2.game.model.playcomponents.Timeout
import com.cydevia.eventdetails.v2.game.model.playcomponents.Turnover
import com.cydevia.eventdetails.v2.game.model.playcomponents.Violation
import com.cydevia.eventdetails.v2.game.model.playcomponents.YellowCard
import com.google.gson.Gson
import com.google.gson.stream.JsonReader

/**
 * Holds only the league code, fixed for the instance, so every call on one producer uses the same
 * league's key table.
 */
class PlayComponentProducer(val league: Int) {
    companion object {
        private const val TAG = "PlayComponentProducer"
    }

    /**
     * Precondition: the reader sits on the object value that follows objectName, which the type
     * adapter checks before calling. For league 3 with "pitch", a Pitch is parsed and returned;
     * with "foul" a warning is logged and null comes back with the reader untouched.
     */
    @Suppress("CyclomaticComplexMethod")
    fun producePlayComponent(objectName: String, reader: JsonReader, gson: Gson): ComponentDetail? {
        // Stays null unless a branch both matches the league and parses one of its listed types.
        var componentDetail: ComponentDetail? = null
        // 3 = baseball
        if (3 == league) {
            // Each gson.fromJson call reads exactly one value from the shared reader, moving it
            // past the object so the adapter's loop can continue with the next name.
            val mlbObject: ComponentDetail? = when (objectName) {
                "pitch" -> gson.fromJson(reader, Pitch::class.java)
                "runners" -> gson.fromJson(reader, RunnersComponent::class.java)
                "substitution" -> gson.fromJson(reader, SubstitutionComponent::class.java)
                "batter_up" -> gson.fromJson(reader, BatterUp::class.java)
                "batter_end" -> gson.fromJson(reader, BatterEnd::class.java)
                "inning" -> gson.fromJson(reader, Inning::class.java)
                else -> {
                    Diagnostics.w(TAG, "No class for $objectName")
                    null
                }
            }
            // Every when branch above yields one of these six classes, so the chain passes a
            // parsed object through and leaves null as null.
            if (mlbObject is Inning) {
                componentDetail = mlbObject
            } else if (mlbObject is BatterUp) {
                componentDetail = mlbObject
            } else if (mlbObject is Pitch) {
                componentDetail = mlbObject
            } else if (mlbObject is SubstitutionComponent) {
                componentDetail = mlbObject
            } else if (mlbObject is RunnersComponent) {
                componentDetail = mlbObject
            } else if (mlbObject is BatterEnd) {
                componentDetail = mlbObject
            }
        } else if (Constants.isNativelySupportedBasketball(league)) {
            // Unknown keys give null here without the warning the baseball branch logs; "period"
            // yields the same Period class that hockey uses.
            val baseballObject: ComponentDetail? = when (objectName) {
                "shot" -> gson.fromJson(reader, BasketballShot::class.java)
                "timeout" -> gson.fromJson(reader, Timeout::class.java)
                "rebound" -> gson.fromJson(reader, Rebound::class.java)
                "turnover" -> gson.fromJson(reader, Turnover::class.java)
                "jumpball" -> gson.fromJson(reader, JumpBall::class.java)
                "period" -> gson.fromJson(reader, Period::class.java)
                "violation" -> gson.fromJson(reader, Violation::class.java)
                "foul" -> gson.fromJson(reader, BasketballFoul::class.java)
                else -> null
            }
            // Same pass-through as for baseball: any of the eight parsed classes is kept.
            if (baseballObject is BasketballShot) {
                componentDetail = baseballObject
            } else if (baseballObject is Timeout) {
                componentDetail = baseballObject
            } else if (baseballObject is Rebound) {
                componentDetail = baseballObject
            } else if (baseballObject is Turnover) {
                componentDetail = baseballObject
            } else if (baseballObject is JumpBall) {
                componentDetail = baseballObject
            } else if (baseballObject is Period) {
                componentDetail = baseballObject
            } else if (baseballObject is Violation) {
                componentDetail = baseballObject
            } else if (baseballObject is BasketballFoul) {
                componentDetail = baseballObject
            }
        } else if (2 == league) {
            // 2 = hockey
            val hockeyObject: ComponentDetail? = when (objectName) {
                "faceoff" -> gson.fromJson(reader, Faceoff::class.java)
                "goal" -> gson.fromJson(reader, Goal::class.java)
                "hit" -> gson.fromJson(reader, Hit::class.java)
                "blocked_shot" -> gson.fromJson(reader, BlockedShot::class.java)
                "period" -> gson.fromJson(reader, Period::class.java)
                "penalty" -> gson.fromJson(reader, Penalty::class.java)
                "shot" -> gson.fromJson(reader, HockeyShot::class.java)
                "missed_shot" -> gson.fromJson(reader, MissedShot::class.java)
                else -> null
            }
            // Here "goal" and "shot" give Goal and HockeyShot, distinct from the soccer classes
            // for the same keys; any of the eight parsed classes is kept.
            if (hockeyObject is Faceoff) {
                componentDetail = hockeyObject
            } else if (hockeyObject is Goal) {
                componentDetail = hockeyObject
            } else if (hockeyObject is Hit) {
                componentDetail = hockeyObject
            } else if (hockeyObject is BlockedShot) {
                componentDetail = hockeyObject
            } else if (hockeyObject is Period) {
                componentDetail = hockeyObject
            } else if (hockeyObject is Penalty) {
                componentDetail = hockeyObject
            } else if (hockeyObject is HockeyShot) {
                componentDetail = hockeyObject
            } else if (hockeyObject is MissedShot) {
                componentDetail = hockeyObject
            }
        } else if (Constants.isSoccerLeague(league)) {
            // "substitution", "goal" and "shot" give soccer-specific classes rather than the
            // baseball, hockey or basketball ones, and keys such as "period" give null.
            val soccerObject: ComponentDetail? = when (objectName) {
                "substitution"  -> gson.fromJson(reader, SoccerSubstitution::class.java)
                "yellowcard"    -> gson.fromJson(reader, YellowCard::class.java)
                "shot"          -> gson.fromJson(reader, SoccerShot::class.java)
                "redcard"       -> gson.fromJson(reader, RedCard::class.java)
                "goal"          -> gson.fromJson(reader, SoccerGoal::class.java)
                else -> null
            }
            if (soccerObject is SoccerGoal) {
                componentDetail = soccerObject
            } else if (soccerObject is YellowCard) {
                componentDetail = soccerObject
            } else if (soccerObject is RedCard) {
                componentDetail = soccerObject
            } else if (soccerObject is SoccerSubstitution) {
                componentDetail = soccerObject
            } else if (soccerObject is SoccerShot) {
                componentDetail = soccerObject
            }
        }
        // Null means nothing was read, so the caller must skip the value itself to keep the reader
        // aligned.
        return componentDetail
    }
}
