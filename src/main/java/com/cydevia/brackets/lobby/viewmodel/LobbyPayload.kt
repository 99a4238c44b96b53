/*
 * Turns the lobby query into the user plus one LobbyPool per membership holding a challenge or
 * manager pool fragment. It offers views of those pools and entries filtered by pool type,
 * visibility and whether picks are still needed. Every getter recomputes from pools on each
 * access, so changes to pools show up immediately.
 */
package com.cydevia.brackets.lobby.viewmodel

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.lobby.viewmodel.model.LobbyEntry
import com.cydevia.brackets.lobby.viewmodel.model.LobbyPool
import com.cydevia.brackets.lobby.viewmodel.model.LobbyUser
import com.cydevia.picks.NcaaBasketballBracketLobbyQuery
import com.cydevia.utils.SafeLet

class LobbyPayload(val leagueCode: Int, val user: LobbyUser, val pools: MutableList<LobbyPool>) {
  companion object {
    fun build(leagueCode: Int, response: NcaaBasketballBracketLobbyQuery.Data): LobbyPayload {
      return LobbyPayload(leagueCode, LobbyUser.build(response), LobbyPayload.buildPools(response))
    }

    /**
     * Challenge pools are added before manager pools, so the list is ordered by type first, then
     * by membership order. Entries lacking the matching entry fragment are dropped.
     */
    private fun buildPools(response: NcaaBasketballBracketLobbyQuery.Data): MutableList<LobbyPool> {
      val pools = mutableListOf<LobbyPool>()

      response.currentUser.memberships
          .filter{ it.pool.bracketChallengePoolFragment != null }
          .forEach{

            val pool = it.pool
            SafeLet.safeLet(pool.bracketChallengePoolFragment, it.entries.mapNotNull { it.bracketChallengeEntryFragment }) { fragment, entries ->
              pools.add(LobbyPool.build(it.isVisible, fragment, entries))
            }
          }

      response.currentUser.memberships
          .filter{ it.pool.bracketManagerPoolFragment != null }
          .forEach{

            val pool = it.pool
            // Manager pools also receive the membership's isManager flag, which challenge pools
            // are built without.
            SafeLet.safeLet(pool.bracketManagerPoolFragment, it.entries.mapNotNull { it.bracketManagerEntryFragment }) { fragment, entries ->
              pools.add(LobbyPool.build(it.isVisible, it.isManager, fragment, entries))
            }
          }

      return pools
    }
  }

  val picksDbId: String?
     get() {
       return user.picksDbId
     }

  fun hasBpcEntries(): Boolean {
    return pools.any { it.poolType == PoolType.CHALLENGE }
  }

  fun hasBpmEntries(): Boolean {
    return pools.any { it.poolType == PoolType.MANAGER }
  }

  val bpcPoolFragments: List<LobbyPool>
    get() {
      // filter returns a new list on each access, so changing the result never alters pools.
      return pools.filter{ it.poolType == PoolType.CHALLENGE }.map { it }
    }

  val bpmPoolFragments: List<LobbyPool>
    get() {
      return pools.filter{ it.poolType == PoolType.MANAGER }.map { it }
    }

  /**
   * Gathers entries with picks already made from every challenge pool, in pool order; the result
   * is empty when no pool or entry qualifies.
   */
  val completedBpcEntries: List<LobbyEntry>
    get() {
      val entries:MutableList<LobbyEntry> = mutableListOf()
      pools.filter{it.poolType == PoolType.CHALLENGE }.forEach{
        it.entries.forEach {
          if (!it.needsToMakePicks) {
            entries.add(it)
          }
        }
      }

      return entries
    }

  val visibleBpcPoolFragments: MutableList<LobbyPool>
    get() {
      // This returns a fresh mutable copy on each call; adding to or removing from it leaves pools
      // unchanged.
      return pools.filter{ it.poolType == PoolType.CHALLENGE && it.isVisible}.map { it }.toMutableList<LobbyPool>()
    }
  val visibleBpmPoolFragments: MutableList<LobbyPool>
    get() {
      return pools.filter{ it.poolType == PoolType.MANAGER && it.isVisible}.map { it }.toMutableList<LobbyPool>()
    }

  val completedBpmEntries: List<LobbyEntry>
    get() {
      val entries:MutableList<LobbyEntry> = mutableListOf()
      pools.filter{it.poolType == PoolType.MANAGER }.forEach{
        it.entries.forEach {
          if (!it.needsToMakePicks) {
            entries.add(it)
          }
        }
      }

      return entries
    }

  fun hasVisibleManagedBpmExistingPools(): Boolean {
    // True only if some visible manager pool is managed by the user and has a parent pool id; with
    // no pools it is false.
    return visibleBpmPoolFragments.any{it.isManager && it.parentPoolId != null}
  }
}
