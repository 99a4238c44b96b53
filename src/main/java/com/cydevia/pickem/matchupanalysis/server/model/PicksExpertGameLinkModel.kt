package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the data holder to the "straightUp", "againstTheSpread" properties on the game object
 */
data class PicksExpertGameLinkModel (val expertId: String?, val pick: String?, val pickSide:String?)
