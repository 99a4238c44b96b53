package com.cydevia.common.news

import com.cydevia.common.video.model.RelatedObjects

/**
 * Related objects are non-null through both the setter and the getter.
 */
interface IRelatableVideo : IRelatedTeam {
    fun setRelatedObjects(relatedObjects: RelatedObjects)
    fun getRelatedObjects(): RelatedObjects
    fun getIsHqDvrTagged(): Boolean
}
