/*
 * Turns the week lists in a create-pool query result into PicksWeekModel lists. There is one
 * extension for each league list (nfl, ncaaf, combo) on the real and the simulated pick'em
 * instance, plus the real and simulated survivor instances. Each extension walks a chain of
 * nullable links and returns null as soon as one link is missing. Otherwise it maps every week
 * one-to-one and keeps the order the query gave. PickemCreatePoolPayload.build calls the survivor
 * pair directly.
 */
package com.cydevia.pickem.createpool.ui.viewmodel

import com.cydevia.pickem.common.ui.PicksWeekModel
import com.cydevia.picks.PicksCreatePoolDataQuery

/**
 * Returns null, not an empty list, when currentSeason, allWeeksFor, the onAllWeeksForOPM fragment
 * or the nfl list is null. An empty nfl list gives an empty list.
 */
fun PicksCreatePoolDataQuery.Data.getNflPickemWeeks(): List<PicksWeekModel>? =
    pickemGameInstance.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.nfl?.map {
        PicksWeekModel(
            order = it.order,
            id = it.id,
            isCurrent = it.isCurrent,
            startDate = it.startsAt,
            endDate = it.endsAt,
            isPlayoff = it.isPlayOff,
            playoffWeekNumber = it.playoffWeekNumber,
        )
    }

/**
 * Same mapping as the nfl version, but it reads the ncaaf list of the real pick'em instance.
 */
fun PicksCreatePoolDataQuery.Data.getCollegeWeeks(): List<PicksWeekModel>? =
    pickemGameInstance.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.ncaaf?.map {
        PicksWeekModel(
            order = it.order,
            id = it.id,
            isCurrent = it.isCurrent,
            startDate = it.startsAt,
            endDate = it.endsAt,
            isPlayoff = it.isPlayOff,
            playoffWeekNumber = it.playoffWeekNumber,
        )
    }

/**
 * Same mapping again, over the combo list of the real pick'em instance.
 */
fun PicksCreatePoolDataQuery.Data.getComboWeeks(): List<PicksWeekModel>? =
    pickemGameInstance.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.combo?.map {
        PicksWeekModel(
            order = it.order,
            id = it.id,
            isCurrent = it.isCurrent,
            startDate = it.startsAt,
            endDate = it.endsAt,
            isPlayoff = it.isPlayOff,
            playoffWeekNumber = it.playoffWeekNumber,
        )
    }

/**
 * simPickemGameInstance is read with a safe call, so a query result with no simulated instance
 * also gives null here.
 */
fun PicksCreatePoolDataQuery.Data.getNflSimulatedPickemWeeks(): List<PicksWeekModel>? =
    simPickemGameInstance?.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.nfl?.map {
        PicksWeekModel(
            order = it.order,
            id = it.id,
            isCurrent = it.isCurrent,
            startDate = it.startsAt,
            endDate = it.endsAt,
            isPlayoff = it.isPlayOff,
            playoffWeekNumber = it.playoffWeekNumber,
        )
    }

fun PicksCreatePoolDataQuery.Data.getCollegeSimulatedPickemWeeks(): List<PicksWeekModel>? =
    simPickemGameInstance?.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.ncaaf?.map {
        PicksWeekModel(
            order = it.order,
            id = it.id,
            isCurrent = it.isCurrent,
            startDate = it.startsAt,
            endDate = it.endsAt,
            isPlayoff = it.isPlayOff,
            playoffWeekNumber = it.playoffWeekNumber,
        )
    }

fun PicksCreatePoolDataQuery.Data.getComboSimulatedPickemWeeks(): List<PicksWeekModel>? =
    simPickemGameInstance?.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.combo?.map {
        PicksWeekModel(
            order = it.order,
            id = it.id,
            isCurrent = it.isCurrent,
            startDate = it.startsAt,
            endDate = it.endsAt,
            isPlayoff = it.isPlayOff,
            playoffWeekNumber = it.playoffWeekNumber,
        )
    }

/**
 * Survivor weeks come only from the nfl list. isPlayoff and playoffWeekNumber are left out, so
 * PicksWeekModel's default values apply to them.
 */
fun PicksCreatePoolDataQuery.Data.getSurvivorWeeks(): List<PicksWeekModel>? =
    survivorGameInstance.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.nfl?.map {
        PicksWeekModel(
            order = it.order,
            id = it.id,
            isCurrent = it.isCurrent,
            startDate = it.startsAt,
            endDate = it.endsAt,
        )
    }

/**
 * Simulated counterpart of getSurvivorWeeks. It returns null when simSurvivorGameInstance or any
 * later link is missing.
 */
fun PicksCreatePoolDataQuery.Data.getSimulatedSurvivorWeeks(): List<PicksWeekModel>? =
    simSurvivorGameInstance?.currentSeason?.allWeeksFor?.onAllWeeksForOPM?.nfl?.map {
        PicksWeekModel(
            order = it.order,
            id = it.id,
            isCurrent = it.isCurrent,
            startDate = it.startsAt,
            endDate = it.endsAt,
        )
    }
