/*
 * Carries a bracket pool's rules as an immutable Parcelable value: name, season, access settings,
 * points and modifiers for each of six rounds, tiebreaker, entry limit, extra rules text and
 * invite setting. Payloads are made by three builders. Two read manager or challenge pool
 * fragments, and the third snapshots an EditableRulesPayload. EditableRulesPayload works the other
 * way, copying every field out of a payload so it can be changed and then rebuilt. Parceling
 * writes and reads the fields in one fixed order, so writeToParcel and createFromParcel must
 * always change together.
 */
package com.cydevia.brackets.rules.viewmodel

import com.cydevia.picks.type.RoundModifierType
import android.os.Parcel
import android.os.Parcelable
import com.cydevia.brackets.PoolType
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType

/**
 * Fills each round modifier that a fragment's modifier list does not supply; internal, so other
 * code in the module can share it.
 */
internal val DEFAULT_ROUND_MODIFIER = RoundModifierType.NONE
private const val DEFAULT_ROUND_ONE_POINTS: Int = 1
private const val DEFAULT_ROUND_TWO_POINTS: Int = 2
private const val DEFAULT_SWEET_SIXTEEN_POINTS: Int = 4
private const val DEFAULT_ELITE_EIGHT_POINTS: Int = 8
private const val DEFAULT_FINAL_FOUR_POINTS: Int = 16
private const val DEFAULT_CHAMPIONSHIP_POINTS: Int = 32

/**
 * Every builder and createFromParcel pass arguments by position in this constructor order, so
 * adding or reordering a field means updating all four call sites and writeToParcel together.
 */
data class RulesPayload(
    val name: String,
    val seasonId: String,
    val usesMagicLink: Boolean,
    val poolType: PoolType?,
    val password: String?,
    val firstRoundPoints: Int,
    val secondRoundPoints: Int,
    val sweetSixteenPoints: Int,
    val eliteEightPoints: Int,
    val finalFourPoints: Int,
    val championshipPoints: Int,
    val firstRoundModifierEnumType: RoundModifierType,
    val secondRoundModifierEnumType: RoundModifierType,
    val sweetSixteenModifierEnumType: RoundModifierType,
    val eliteEightModifierEnumType: RoundModifierType,
    val finalFourModifierEnumType: RoundModifierType,
    val championshipModifierEnumType: RoundModifierType,
    val mainTieBreaker: NCAABasketballBracketTiebreakerEnumType,
    val maxBracketsPerUser: Int,
    val additionalRules: String?,
    val openInvites: Boolean
) : Parcelable {

    /**
     * Mutable twin of RulesPayload for editing. Its starting values match the fragment builders'
     * fallbacks (points 1, 2, 4, 8, 16, 32, modifiers NONE), so a fresh instance describes a
     * default pool. Edits reach an immutable payload only through build(EditableRulesPayload).
     */
    class EditableRulesPayload {
        var name: String = ""
        var seasonId: String = ""
        var usesMagicLink: Boolean = false
        var poolType: PoolType? = null
        /**
         * Starts as an empty string rather than null, unlike additionalRules; setFromRulesPayload
         * may still set it to null.
         */
        var password: String? = ""
        var firstRoundPoints = 1
        var secondRoundPoints = 2
        var sweetSixteenPoints = 4
        var eliteEightPoints = 8
        var finalFourPoints = 16
        var championshipPoints = 32
        var firstRoundModifierEnumType = RoundModifierType.NONE
        var secondRoundModifierEnumType = RoundModifierType.NONE
        var sweetSixteenModifierEnumType = RoundModifierType.NONE
        var eliteEightModifierEnumType = RoundModifierType.NONE
        var finalFourModifierEnumType = RoundModifierType.NONE
        var championshipModifierEnumType = RoundModifierType.NONE
        var mainTieBreaker = NCAABasketballBracketTiebreakerEnumType.NONE
        /**
         * One entry per user until a payload or the caller sets otherwise.
         */
        var maxBracketsPerUser = 1
        var additionalRules: String? = null
        var openInvites: Boolean = false

        /**
         * Overwrites every field, so any edits made before this call are lost. Each assignment is
         * independent, so their order does not matter.
         */
        fun setFromRulesPayload(rulesPayload: RulesPayload) {
            name = rulesPayload.name
            seasonId = rulesPayload.seasonId
            poolType = rulesPayload.poolType
            password = rulesPayload.password
            usesMagicLink = rulesPayload.usesMagicLink
            firstRoundPoints = rulesPayload.firstRoundPoints
            secondRoundPoints = rulesPayload.secondRoundPoints
            sweetSixteenPoints = rulesPayload.sweetSixteenPoints
            eliteEightPoints = rulesPayload.eliteEightPoints
            finalFourPoints = rulesPayload.finalFourPoints
            championshipPoints = rulesPayload.championshipPoints
            firstRoundModifierEnumType = rulesPayload.firstRoundModifierEnumType
            secondRoundModifierEnumType = rulesPayload.secondRoundModifierEnumType
            sweetSixteenModifierEnumType = rulesPayload.sweetSixteenModifierEnumType
            eliteEightModifierEnumType = rulesPayload.eliteEightModifierEnumType
            finalFourModifierEnumType = rulesPayload.finalFourModifierEnumType
            championshipModifierEnumType = rulesPayload.championshipModifierEnumType
            mainTieBreaker = rulesPayload.mainTieBreaker
            maxBracketsPerUser = rulesPayload.maxBracketsPerUser
            additionalRules = rulesPayload.additionalRules
            openInvites = rulesPayload.openInvites
        }
    }

    companion object {
        /**
         * Each round's points fall back on their own. A null list, or one shorter than six, gets
         * the default for each missing index. For example, roundBonuses [10, 20] gives 10, 20, 4,
         * 8, 16, 32. Entries after index 5 are ignored.
         */
        fun build(fragment: BracketManagerPoolFragment): RulesPayload {
            val bracketManagerPoolSettingsFragment = fragment.poolSettings
                .bracketManagerPoolSettingsFragment
            val bonusesVector: List<Int>? = bracketManagerPoolSettingsFragment.roundBonuses
            val defaultModifier = DEFAULT_ROUND_MODIFIER
            val firstRoundPoints = bonusesVector?.getOrNull(0) ?: 1
            val secondRoundPoints = bonusesVector?.getOrNull(1) ?: 2
            val sweetSixteenPoints = bonusesVector?.getOrNull(2) ?: 4
            val eliteEightPoints = bonusesVector?.getOrNull(3) ?: 8
            val finalFourPoints = bonusesVector?.getOrNull(4) ?: 16
            val championshipPoints = bonusesVector?.getOrNull(5) ?: 32

            // Modifiers follow the same per-index rule: a null or short list leaves NONE for each
            // missing round.
            val modifiersVector: List<RoundModifierType>? = bracketManagerPoolSettingsFragment.roundModifiers
            val firstRoundModifierEnumType = modifiersVector?.getOrNull(0) ?: defaultModifier
            val secondRoundModifierEnumType = modifiersVector?.getOrNull(1) ?: defaultModifier
            val sweetSixteenModifierEnumType = modifiersVector?.getOrNull(2) ?: defaultModifier
            val eliteEightModifierEnumType = modifiersVector?.getOrNull(3) ?: defaultModifier
            val finalFourModifierEnumType = modifiersVector?.getOrNull(4) ?: defaultModifier
            val championshipModifierEnumType = modifiersVector?.getOrNull(5) ?: defaultModifier

            // The pool type is always MANAGER here, whatever the fragment holds. openInvites is a
            // nullable Boolean collapsed so that only true gives true, while null and false both
            // give false.
            return RulesPayload(
                fragment.name,
                fragment.seasonId,
                fragment.usesMagicLink,
                PoolType.MANAGER,
                fragment.password,
                firstRoundPoints,
                secondRoundPoints,
                sweetSixteenPoints,
                eliteEightPoints,
                finalFourPoints,
                championshipPoints,
                firstRoundModifierEnumType,
                secondRoundModifierEnumType,
                sweetSixteenModifierEnumType,
                eliteEightModifierEnumType,
                finalFourModifierEnumType,
                championshipModifierEnumType,
                bracketManagerPoolSettingsFragment.tiebreaker,
                bracketManagerPoolSettingsFragment.maxEntriesPerUser,
                fragment.constitution,
                if (bracketManagerPoolSettingsFragment.openInvites == true) true else false
            )
        }

        /**
         * Uses the same point and modifier fallbacks as the manager builder, read from the
         * challenge settings fragment instead; only name, season, the six rounds and the entry
         * limit come from the fragment.
         */
        fun build(fragment: BracketChallengePoolFragment): RulesPayload {
            val bracketChallengePoolSettingsFragment = fragment.poolSettings
                .bracketChallengePoolSettingsFragment
            val bonusesVector: List<Int>? = bracketChallengePoolSettingsFragment.roundBonuses
            val defaultModifier = DEFAULT_ROUND_MODIFIER
            val firstRoundPoints = bonusesVector?.getOrNull(0) ?: 1
            val secondRoundPoints = bonusesVector?.getOrNull(1) ?: 2
            val sweetSixteenPoints = bonusesVector?.getOrNull(2) ?: 4
            val eliteEightPoints = bonusesVector?.getOrNull(3) ?: 8
            val finalFourPoints = bonusesVector?.getOrNull(4) ?: 16
            val championshipPoints = bonusesVector?.getOrNull(5) ?: 32

            val modifiersVector: List<RoundModifierType>? = bracketChallengePoolSettingsFragment.roundModifiers
            val firstRoundModifierEnumType = modifiersVector?.getOrNull(0) ?: defaultModifier
            val secondRoundModifierEnumType = modifiersVector?.getOrNull(1) ?: defaultModifier
            val sweetSixteenModifierEnumType = modifiersVector?.getOrNull(2) ?: defaultModifier
            val eliteEightModifierEnumType = modifiersVector?.getOrNull(3) ?: defaultModifier
            val finalFourModifierEnumType = modifiersVector?.getOrNull(4) ?: defaultModifier
            val championshipModifierEnumType = modifiersVector?.getOrNull(5) ?: defaultModifier

            // Challenge pools use fixed values for magic link, password, tiebreaker, rules and invites
            return RulesPayload(
                fragment.name,
                fragment.seasonId,
                false,
                PoolType.CHALLENGE,
                null,
                firstRoundPoints,
                secondRoundPoints,
                sweetSixteenPoints,
                eliteEightPoints,
                finalFourPoints,
                championshipPoints,
                firstRoundModifierEnumType,
                secondRoundModifierEnumType,
                sweetSixteenModifierEnumType,
                eliteEightModifierEnumType,
                finalFourModifierEnumType,
                championshipModifierEnumType,
                NCAABasketballBracketTiebreakerEnumType.NONE,
                bracketChallengePoolSettingsFragment.maxEntriesPerUser,
                null,
                false
            )
        }

        /**
         * Copies every field by position, with no checks and no defaults. Whatever the editable
         * object holds, including a null pool type or a short name, passes into the payload
         * unchanged.
         */
        fun build(editableRulesPayload: EditableRulesPayload): RulesPayload {
            return RulesPayload(editableRulesPayload.name,
                editableRulesPayload.seasonId,
                editableRulesPayload.usesMagicLink,
                editableRulesPayload.poolType,
                editableRulesPayload.password,
                editableRulesPayload.firstRoundPoints,
                editableRulesPayload.secondRoundPoints,
                editableRulesPayload.sweetSixteenPoints,
                editableRulesPayload.eliteEightPoints,
                editableRulesPayload.finalFourPoints,
                editableRulesPayload.championshipPoints,
                editableRulesPayload.firstRoundModifierEnumType,
                editableRulesPayload.secondRoundModifierEnumType,
                editableRulesPayload.sweetSixteenModifierEnumType,
                editableRulesPayload.eliteEightModifierEnumType,
                editableRulesPayload.finalFourModifierEnumType,
                editableRulesPayload.championshipModifierEnumType,
                editableRulesPayload.mainTieBreaker,
                editableRulesPayload.maxBracketsPerUser,
                editableRulesPayload.additionalRules,
                editableRulesPayload.openInvites)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RulesPayload> = object : Parcelable.Creator<RulesPayload> {
            // Reads in exactly the order writeToParcel writes. The pool type is read as a flag
            // first, and its name is read only when the flag is not 0. The !! reads expect
            // non-null strings for name, season id and every enum name. valueOf throws if a stored
            // name is not a constant of the current enum.
            override fun createFromParcel(parcel: Parcel): RulesPayload {
                return RulesPayload(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else PoolType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    RoundModifierType.valueOf(parcel.readString()!!),
                    RoundModifierType.valueOf(parcel.readString()!!),
                    RoundModifierType.valueOf(parcel.readString()!!),
                    RoundModifierType.valueOf(parcel.readString()!!),
                    RoundModifierType.valueOf(parcel.readString()!!),
                    RoundModifierType.valueOf(parcel.readString()!!),
                    NCAABasketballBracketTiebreakerEnumType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size, for the framework to fill.
            override fun newArray(i: Int): Array<RulesPayload?> {
                return arrayOfNulls(i)
            }
        }
    }

    /**
     * Booleans go in as int 1 or 0, and enums go in by name. For example, usesMagicLink true is
     * written as 1 and read back as true by comparing with 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(seasonId)
        dest.writeInt(if (usesMagicLink) 1 else 0)

        // A leading flag marks whether a pool type follows
        val poolTypeParcelable: PoolType? = poolType
        // A null type writes only the 0 flag and no string, which is why the reader must skip its
        // string read when it sees 0.
        if (poolTypeParcelable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(poolType!!.name)
        }

        // Password and additionalRules may be null; Parcel writes a marker for null strings, so
        // readString gives null back rather than an empty string.
        dest.writeString(password)
        dest.writeInt(firstRoundPoints)
        dest.writeInt(secondRoundPoints)
        dest.writeInt(sweetSixteenPoints)
        dest.writeInt(eliteEightPoints)
        dest.writeInt(finalFourPoints)
        dest.writeInt(championshipPoints)
        // Names are written instead of ordinals, so reordering the constants of RoundModifierType
        // or the tiebreaker enum does not change what is read back, but renaming one makes valueOf
        // throw on parcels written under the old name.
        dest.writeString(firstRoundModifierEnumType.name)
        dest.writeString(secondRoundModifierEnumType.name)
        dest.writeString(sweetSixteenModifierEnumType.name)
        dest.writeString(eliteEightModifierEnumType.name)
        dest.writeString(finalFourModifierEnumType.name)
        dest.writeString(championshipModifierEnumType.name)
        dest.writeString(mainTieBreaker.name)
        dest.writeInt(maxBracketsPerUser)
        dest.writeString(additionalRules)
        dest.writeInt(if (openInvites) 1 else 0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
