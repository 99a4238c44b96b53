/*
 * A player headline type that adds nothing to BaseNewsHeadline's fields and accessors.
 */
package com.cydevia.leaguesections.news.model

class PlayerNewsHeadline : BaseNewsHeadline()
