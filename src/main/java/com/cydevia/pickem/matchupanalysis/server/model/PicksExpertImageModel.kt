package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the data holder to the "image" property on the experts object
 */
data class PicksExpertImageModel(val path: String?)
