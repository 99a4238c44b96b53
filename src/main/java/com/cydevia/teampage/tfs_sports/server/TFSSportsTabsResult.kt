/*
 * Outcome of the team tabs request; requestTFSSportsTabs returns only Success or Error, never
 * Loading.
 */
package com.cydevia.teampage.tfs_sports.server

import com.cydevia.teampage.tfs_sports.server.model.TFSSportsTeamTabs

sealed class TFSSportsTabsResult{
    data class Success(val data: TFSSportsTeamTabs) : TFSSportsTabsResult()
    data class Error(val error:String) : TFSSportsTabsResult()
    data object Loading : TFSSportsTabsResult()
}
