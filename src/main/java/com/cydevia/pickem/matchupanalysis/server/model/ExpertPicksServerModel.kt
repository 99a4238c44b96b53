package com.cydevia.pickem.matchupanalysis.server.model

/**
 * the server model containing all data
 */
data class ExpertPicksServerModel (val metaData: ExpertPicksMetaDataModel?)
