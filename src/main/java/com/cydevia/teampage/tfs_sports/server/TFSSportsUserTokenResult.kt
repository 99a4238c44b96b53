/*
 * Outcome of the token request: the token string or an error message.
 */
package com.cydevia.teampage.tfs_sports.server

sealed class TFSSportsUserTokenResult{
    class Success(val data: String) : TFSSportsUserTokenResult()
    data class Error(val error:String) : TFSSportsUserTokenResult()
}
