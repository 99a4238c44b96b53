package com.cydevia.teampage.roster.adapter

/**
 * A roster item that exposes the values its columns can be sorted by.  Each method has a
 * default implementation that returns null for items that are not sortable by the specified field.
 */
interface ISortableRosterMarkerItem : IRosterMarkerItem {
    fun getNameForSort(): String? {
        return null
    }

    fun getPositionForSort(): String? {
        return null
    }

    /**
     * Numeric columns return Int so values compare as numbers: 9 sorts before 10, where as text
     * "10" would come first. Returning null marks the item as unsortable by that column.
     */
    fun getJerseyNumberForSort(): Int? {
        return null
    }

    fun getHeightForSort(): Int? {
        return null
    }

    fun getWeightForSort(): Int? {
        return null
    }

    fun getAgeForSort(): Int? {
        return null
    }

    fun getBirthplaceForSort(): String? {
        return null
    }

    fun getHometownForSort(): String? {
        return null
    }

    fun getExperienceForSort(): Int? {
        return null
    }

    fun getCollegeForSort(): String? {
        return null
    }

    fun getBattingHandForSort(): String? {
        return null
    }

    fun getThrowingHandForSort(): String? {
        return null
    }

    fun getShootingHandForSort(): String? {
        return null
    }
}
