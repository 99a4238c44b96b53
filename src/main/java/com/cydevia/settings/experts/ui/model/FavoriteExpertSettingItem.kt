package com.cydevia.settings.experts.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.persistence.experts.repository.FavoriteExpert
import com.cydevia.settings.experts.ui.adapters.IFavoriteExpertSettingItem

class FavoriteExpertSettingItem(val id: Int, val displayName: String?, val headshotUrl: String?) : IFavoriteExpertSettingItem {

    companion object {
        /**
         * Maps a stored expert to a row; its name becomes displayName, and either string may be
         * null.
         */
        fun build(expert: FavoriteExpert) : FavoriteExpertSettingItem {
            return FavoriteExpertSettingItem(id = expert.id, displayName = expert.name, headshotUrl = expert.headshotUrl)
        }

    }

    /**
     * Returns a Boolean indicating whether this object and the other object represent the same item.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is FavoriteExpertSettingItem
                && id == other.id
    }

    /**
     * Returns whether the contents of the other object are equals to this object.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // DiffUtil compares contents only after areItemsSame returned true, so other is a
        // FavoriteExpertSettingItem here.
        other as FavoriteExpertSettingItem
        return ( displayName == other.displayName
                && headshotUrl == other.headshotUrl)
    }
}
