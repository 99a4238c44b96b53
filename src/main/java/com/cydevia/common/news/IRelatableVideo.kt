package com.cydevia.common.news

import com.cydevia.common.video.model.RelatedObjects

/**
 * A video that knows the teams, games and leagues it relates to.
 */
interface IRelatableVideo : IRelatedTeam {
    var relatedObjects: RelatedObjects?
    fun getIsHqDvrTagged(): Boolean
}
