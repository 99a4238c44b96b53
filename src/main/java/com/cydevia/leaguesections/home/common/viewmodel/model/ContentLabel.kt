/*
 * Lists the labels that can mark content: breaking news or injury updates.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

enum class ContentLabel {
    BREAKING,
    INJURY_UPDATE
}
