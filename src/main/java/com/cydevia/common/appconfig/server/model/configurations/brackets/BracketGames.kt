package com.cydevia.common.appconfig.server.model.configurations.brackets

/** Brackets games config. */
class BracketGames(
  val year: String?,
  val morePromo: MorePromo?,
  val spoeMpids: String?,
  val bracketNewsHintEnd: Int?,
  val pollingTimer: Int?,
  val womens: GenderConfig?,
  val mens: GenderConfig?,
  val interstitial: InterstitialConfig?,
  val unauthenticatedPromoLine1: String?,
  val unauthenticatedPromoLine2: String?,
  val deeplinkBlockTitle: String?,
  val deeplinkBlockMessage: String?,
)
