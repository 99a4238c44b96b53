/*
 * Defines the Mutation root operation type for Apollo and one CompiledArgumentDefinition for every
 * argument of every mutation field, all kept as companion-object constants read as
 * Mutation.__field_arg. Each definition is built from the argument's name alone. The property name
 * pairs a mutation field with one of its arguments, and the text after the last underscore is
 * exactly the string given to the builder. That string is the argument's name in the schema. The
 * part before it appears only in the Kotlin property name. Nothing here runs a mutation; these
 * objects only describe the schema's shape.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * This root entry point allows for mutations, commands to change and save something.
 * Schema queries are read only operations. Schema mutations can be read and write.
 */
class Mutation {
  /**
   * Kotlin initializes every property below together, in declaration order, when the companion is
   * first used; none of them reads another, so reordering them changes no value.
   */
  companion object {
    /**
     * Many mutations take a single argument named "input". Each still gets its own definition
     * object, so in code the property, not the shared string, tells them apart.
     */
    val __createSurvivorPool_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input")
        .build()

    val __createSurvivorPoolRound_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __updateSurvivorPool_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * saveSurvivorPicks takes four arguments. The same four names recur for savePicks below: for
     * example, __saveSurvivorPicks_entryId and __savePicks_entryId both carry "entryId" but are
     * separate objects.
     */
    val __saveSurvivorPicks_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __saveSurvivorPicks_poolPeriodId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolPeriodId").build()

    val __saveSurvivorPicks_savePicks: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("savePicks").build()

    val __saveSurvivorPicks_deletePicks: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("deletePicks").build()

    /**
     * resetUser's argument is named "id", not "userId". The builder string must match the schema's
     * argument name exactly, so it is kept as it stands.
     */
    val __resetUser_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val __upsertUserPushNotifications_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * The single argument here is "deviceId" rather than "input", which keeps the pattern that the
     * suffix of the property name is the builder string.
     */
    val __disableUserSubscriptionsForDevice_deviceId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("deviceId").build()

    val __savePicks_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __savePicks_poolPeriodId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolPeriodId").build()

    val __savePicks_savePicks: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("savePicks").build()

    val __savePicks_deletePicks: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("deletePicks").build()

    /**
     * clearFootballPicks takes entryId and poolPeriodId. It has no savePicks or deletePicks
     * arguments, unlike the two picks mutations above.
     */
    val __clearFootballPicks_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __clearFootballPicks_poolPeriodId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolPeriodId").build()

    /**
     * createPool and updatePool each take one "input" argument, whereas upsertPool further down
     * describes a pool through nine separate arguments.
     */
    val __createPool_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __updatePool_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __alertPoolPlayersPoolIsBack_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __saveEntryTiebreakerAnswer_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __updateUserPushNotifications_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __saveProgrammaticPicks_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __joinBracketChallengePool_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __addBracketChallengeEntry_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __createNcaaBasketballManagerPool_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __addBracketManagerEntry_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __createOfflineBracketManagerEntry_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __updateBracketManagerPool_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __saveBracketManagerPicks_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __saveBracketChallengePicks_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __saveBracketManagerTiebreakerAnswer_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * The clear and delete mutations for bracket entries each take only "entryId". The manager and
     * challenge variants keep separate definitions even though the names are identical.
     */
    val __clearNcaaBasketballBracketManagerPicks_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __clearNcaaBasketballBracketChallengePicks_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __clearNcaaBasketballBracketManagerTiebreakers_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __saveNcaaBasketballBracketManagerAutofillOption_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __saveNcaaBasketballBracketChallengeAutofillOption_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __deleteNcaaBasketballBracketManagerEntry_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __deleteNcaaBasketballBracketChallengeEntry_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    /**
     * This argument has the plural name "poolIds". Only its name is recorded here, not its type.
     */
    val __leaveNcaaBasketballBracketManagerPools_poolIds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolIds").build()

    /**
     * removeNcaaBasketballBracketManagerPlayer is the only bracket mutation in this object with
     * two arguments, userId and poolId, and each has its own definition.
     */
    val __removeNcaaBasketballBracketManagerPlayer_userId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("userId").build()

    val __removeNcaaBasketballBracketManagerPlayer_poolId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolId").build()

    val __importEntryToNcaaBasketballBracketManager_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    val __importEntryToNcaaBasketballBracketChallenge_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("input").build()

    /**
     * The Mutation root type itself, named "Mutation" and built without an interfaces call. It
     * sits among the argument definitions but does not depend on any of them.
     */
    val type: ObjectType = ObjectType.Builder("Mutation").build()

    /**
     * clearEntry and removeEntry each take only entryId, so each has exactly one definition.
     */
    val __clearEntry_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __removeEntry_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    /**
     * sendPoolBackUpEmails has four arguments, declared in alphabetical order: isPoolMail,
     * message, poolId, subject.
     */
    val __sendPoolBackUpEmails_isPoolMail: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("isPoolMail").build()

    val __sendPoolBackUpEmails_message: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("message").build()

    val __sendPoolBackUpEmails_poolId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolId").build()

    val __sendPoolBackUpEmails_subject: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("subject").build()

    /**
     * The first twelve upsertEntry arguments run alphabetically from application to
     * tiebreakerAnswers. Its password argument is declared separately at the end, giving thirteen
     * in all.
     */
    val __upsertEntry_application: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("application").build()

    val __upsertEntry_autoPickProgrammaticOption: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("autoPickProgrammaticOption").build()

    val __upsertEntry_entryId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryId").build()

    val __upsertEntry_entryIdToCopy: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("entryIdToCopy").build()

    val __upsertEntry_invitationId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("invitationId").build()

    val __upsertEntry_name: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("name").build()

    val __upsertEntry_periodId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("periodId").build()

    val __upsertEntry_picks: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("picks").build()

    val __upsertEntry_platform: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("platform").build()

    val __upsertEntry_poolId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolId").build()

    val __upsertEntry_sponsorData: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("sponsorData").build()

    val __upsertEntry_tiebreakerAnswers: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("tiebreakerAnswers").build()

    /**
     * upsertOfflineEntry takes only name and poolId, both names that upsertEntry also uses, but
     * these are distinct definition objects.
     */
    val __upsertOfflineEntry_name: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("name").build()

    val __upsertOfflineEntry_poolId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolId").build()

    /**
     * upsertPool's nine arguments, alphabetical from application to usesMagicLink. The names
     * application, name, password, platform and poolId repeat those of upsertEntry but belong to
     * separate objects.
     */
    val __upsertPool_application: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("application").build()

    val __upsertPool_constitution: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("constitution").build()

    val __upsertPool_name: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("name").build()

    val __upsertPool_password: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("password").build()

    val __upsertPool_platform: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("platform").build()

    val __upsertPool_poolId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolId").build()

    val __upsertPool_poolSettings: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("poolSettings").build()

    val __upsertPool_seasonId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("seasonId").build()

    val __upsertPool_usesMagicLink: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("usesMagicLink").build()

    /**
     * declineInvitation takes only invitationId, the same name upsertEntry uses for one of its
     * arguments.
     */
    val __declineInvitation_invitationId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("invitationId").build()

    /**
     * Part of the upsertEntry group although it is declared after declineInvitation. Position in
     * the companion has no effect on any value.
     */
    val __upsertEntry_password: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("password").build()
  }
}
