/*
 * Lists three social content kinds: Twitter, Sprinklr and betting.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

enum class SocialType {
    TWITTER,
    SPRINKLR,
    BETTING,
}
