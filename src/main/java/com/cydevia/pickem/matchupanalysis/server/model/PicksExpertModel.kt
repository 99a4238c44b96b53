package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the data holder to the "experts" property on the metaData object
 */
data class PicksExpertModel(val id: String?, val name: String?, val byline: String?, val image: PicksExpertImageModel?,
                            val seasonRecord: PicksExpertSeasonRecordModel?)
