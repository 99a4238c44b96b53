/*
 * Groups the NBA and NFL draft configurations into one object.
 */
package com.cydevia.common.appconfig.server.model.configurations.draft

class DraftTracker(
    val nbaDraft: NbaDraft,
    val nflDraft: NflDraft
)
