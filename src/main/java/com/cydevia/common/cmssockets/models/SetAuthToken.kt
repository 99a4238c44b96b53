/*
 * Message whose data holds an optional token, with no event field.
 */
package com.cydevia.common.cmssockets.models

class SetAuthToken(
    val data: TokenData
)
