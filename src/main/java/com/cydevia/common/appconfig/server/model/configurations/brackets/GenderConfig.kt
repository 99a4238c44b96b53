package com.cydevia.common.appconfig.server.model.configurations.brackets

/** Gender config. */
class GenderConfig(
  val enabled: Boolean?,
  val bpcCTA: String?,
  val bpmCTA: String?,
  val bpcPixelTrackingURL: String?,
  val bpmInviteTag: String?,
  val bpmInviteTagNonMgr: String?,
  val bpmPixelTrackingURL: String?,
  val googlePixelTrackingURL: String?,
  val selectionSunday: Int?,
  val bpcDescription: String?,
  val bpmDescription: String?,
  val primpyTournamentBrackets: String?,
  val bpcTitle: String?,
  val bpmTitle: String?,
  val defaultPregameToStats: Boolean?,
  val matchupAnalysisPixelTrackingURL: String?,
  val bpcDisclaimer: String?,
  val bpcDisclaimerShort: String?,
  val lobbyMessage: String?,
  val lobbyMessageTitle: String?,
  val bpcMessage: String?,
  val bpmMessage: String?,
  val helpChallenge: String?,
  val helpManager: String?
)
