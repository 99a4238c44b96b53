/*
 * Callback that receives the checklist item a user tapped.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.leaguesections.more.model.MoreCheckListItem

interface MoreCheckListClickListener  {
    fun onCheckListItemClicked(checkListItem: MoreCheckListItem)
}
