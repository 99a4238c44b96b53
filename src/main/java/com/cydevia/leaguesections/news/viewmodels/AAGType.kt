package com.cydevia.leaguesections.news.viewmodels

/*
    Used to indicate which AAG is displayed
 */
enum class AAGType{
    /**
     * Only these two kinds exist, so code switching on this type needs no other case.
     */
    SAAG,
    TAAG
}
