/*
 * Holds a map from nullable string keys to each runner's details.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

class Runner(
    val runnerMap: HashMap<String?, RunnerDetails>
)
