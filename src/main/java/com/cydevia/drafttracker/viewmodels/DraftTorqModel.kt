/*
 * Tracks a live draft from torq messages and exposes the results as LiveData. onTorqSetState
 * replaces picks, teams, trades and the current state with a full snapshot, and onTorqUpdate
 * applies incremental changes to trade notes, the current pick, team info or a single pick.
 * requestProspects caches prospects, and syncProspectsToPicks then posts the prospects not yet
 * drafted alongside the picks. checkPickStatus turns the current pick into a DraftViewUpdate. Pick
 * updates look picks up in mapPicks, so they are dropped until a snapshot has filled it; lock
 * guards the prospects map and mapPicks.
 */
package com.cydevia.drafttracker.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.model.CurrentStateModel
import com.cydevia.drafttracker.model.PickItem
import com.cydevia.drafttracker.model.PlayerItem
import com.cydevia.drafttracker.model.TeamItem
import com.cydevia.drafttracker.model.TradeItem
import com.cydevia.drafttracker.model.prospects.DraftProspectsResponse
import com.cydevia.drafttracker.model.prospects.PlayerTeamAssociation
import com.cydevia.drafttracker.model.torq.DraftAggregateBody
import com.cydevia.drafttracker.model.torq.DraftTeam
import com.cydevia.drafttracker.model.torq.Pick
import com.cydevia.drafttracker.model.torq.TradeNotes
import com.cydevia.drafttracker.ui.model.DraftUpdateEnum
import com.cydevia.drafttracker.ui.model.DraftViewUpdate
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** focuses on torq messages, and exposes the common models to subscribe to updates
 *
 * @param draftPrimpyLeague "CFB", "NFL", etc
 * @param createDraftViewForPreDraftSetState: if true, and we receive torq SetState with no current selection, create DraftViewUpdate for the last pick to push out
 * */
class DraftTorqModel(val draftPrimpyLeague:String, private val createDraftViewForPreDraftSetState:Boolean = false) {

    /**
     * Held while the prospects map is filled or read and while mapPicks is replaced or written, in
     * requestProspects, syncProspectsToPicks, setPickItemsFromSetState and updatePick.
     */
    private val lock = Any()

    /**
     * Read-only views over the private MutableLiveData fields below, so only this class can post
     * values.
     */
    val pickItemsLiveData: LiveData<Collection<PickItem>>
        get() {
            return picksLiveData
        }
    val undraftedProspectsLiveData: LiveData<Collection<PlayerItem>>
        get() {
            return prospectsUndraftedLiveData
        }
    val tradeItemsLiveData: LiveData<List<TradeItem>>
        get() {
            return tradesLiveData
        }
    val draftTeamsLiveData: LiveData<Map<String, TeamItem>>
        get() {
            return draftTeams
        }
    val currentStateLiveData: LiveData<CurrentStateModel>
        get() {
            return draftStateLiveData
        }

    fun getDraftViewLiveData(): LiveData<DraftViewUpdate> {
        return draftViewLiveData
    }

    // current state
    var currentStateModel: CurrentStateModel? = null
        /**
         * Written only by setCurrentDraftState and onTorqSetState.
         */
        private set
    // true once the prospects request has returned, successfully or not
    var hasReturnedFromProspectsRequest = false

    /**
     * Keyed by player id as a string; a prospect with the same id overwrites the earlier one.
     */
    private val prospects: MutableMap<String, PlayerItem> = LinkedTreeMap()

    // Map<selectNum, pickItem>
    var mapPicks: MutableMap<String, PickItem> = LinkedTreeMap()
        /**
         * Keys are selectNum.toString(), so getPickBySelection(12) looks up "12". A Gson
         * LinkedTreeMap iterates in insertion order, so values come out in the order the snapshot
         * listed the picks.
         */
        private set

    /**
     * Replaced wholesale by setTradeItems and appended to by onTradeUpdate; observers get copies,
     * not this list.
     */
    val trades: MutableList<TradeItem> = ArrayList()

    /**
     * Keyed by team abbr; setTeamItems replaces the reference instead of copying into it.
     */
    private var mapDraftTeams: MutableMap<String, TeamItem> = HashMap()

    // draft picks
    private val picksLiveData: MutableLiveData<Collection<PickItem>> = MutableLiveData()
    private val prospectsUndraftedLiveData: MutableLiveData<Collection<PlayerItem>> = MutableLiveData()
    private val tradesLiveData: MutableLiveData<List<TradeItem>> = MutableLiveData()
    private val draftStateLiveData: MutableLiveData<CurrentStateModel> = MutableLiveData()
    private val draftTeams: MutableLiveData<Map<String, TeamItem>> = MutableLiveData()

    // info needed to populate draft view
    private val draftViewLiveData: MutableLiveData<DraftViewUpdate> = MutableLiveData()

    // set to true once torq SetState has been handled
    val initialDataLoadedLiveData = MutableLiveData(false)

    /**
     * 0 means there is no current selection yet, which onTorqSetState treats as the pre-draft
     * case.
     */
    private val currentSelection:Int
        get() {
            return currentStateModel?.selectNum ?: 0
        }
    private val currentRound:Int
        get() {
            return currentStateModel?.round ?: 0
        }


    /**
     * Returns null both when no snapshot has loaded and when the selection has no pick.
     */
    fun getPickBySelection(selection: Int): PickItem? {
        return if (mapPicks.isNullOrEmpty()) {
            null
        } else mapPicks[selection.toString()]
    }


    /** handle update to torq state */
    fun onTorqUpdate(body: DraftAggregateBody) {
        // A message may carry trade notes together with either a current-pick change or a team and
        // pick change; when current is present, the teams and selectNum fields are not read.
        Diagnostics.d(TAG, "onTorqUpdate")
        // trade notes?
        if (body.tradeNotes != null && body.tradeNotes.notes != null) {
            val pickNum = body.tradeNotes.pick.toInt()
            val pickItem: PickItem? = getPickBySelection(pickNum)
            // round for notes comes from the pick item, and it defaults to the game's current round if none set
            var round = currentRound
            if (pickItem != null && !pickItem.round.isNullOrEmpty()) {
                round = pickItem.round!!.toInt()
            }
            // wipe out existing trades for this pick
            trades.removeIf{trade->trade.pick==pickNum}
            // An empty list posts nothing in the loop below, so the trimmed list is posted here;
            // otherwise each onTradeUpdate posts the whole list.
            if (body.tradeNotes.notes.isEmpty()) {
                setTradeItems(ArrayList(trades))
            }
            for (tradeNote in body.tradeNotes.notes) {
                onTradeUpdate(TradeItem.build(tradeNote, round, pickNum))
                Diagnostics.v(TAG, "addTrade $tradeNote")
            }
        }
        if (body.current != null) {
            // current pick change
            var currentState = if (this.currentStateModel == null) CurrentStateModel() else this.currentStateModel
            // Torq can send the literal "null"; in that case, or when the field is empty, the
            // previous round is kept.
            if (!body.current!!.round.isNullOrEmpty() && !body.current!!.round.equals("null", ignoreCase = true)) {
                currentState!!.round = body.current!!.round!!.toInt()
            }
            if (!body.current!!.selectNum.isNullOrEmpty() && !body.current!!.selectNum.equals("null", ignoreCase = true)) {
                currentState!!.selectNum = body.current!!.selectNum!!.toInt()
            }
            setCurrentDraftState(currentState)
            Diagnostics.d(TAG) {"current, mCurrentRound=$currentRound mCurSelection=$currentSelection"}

            // pick status check
            val pickItem = getPickBySelection(currentState!!.selectNum)
            if (pickItem != null) {
                checkPickStatus(pickItem, getTeam(pickItem.teamAbbr), currentState.selectNum, currentState.round, true)
            }
        } else {
            if (body.teams != null) {
                // Merges into the internally held team map. parseTeamItem overwrites
                // only the non-null fields, so a partial team message keeps the earlier name,
                // staff and needs.
                var mapTeams = mapDraftTeams.toMutableMap()
                for (team in body.teams) {
                    team.abbr?.let {
                        mapTeams[it] = parseTeamItem(mapTeams[it],team)
                    }
                }
                setTeamItems(mapTeams)
            }
            if (body.selectNum != null) {
                // pick status change: update the pick item and the draft view
                val nSel = Utils.ParseInteger(body.selectNum)
                if (nSel != 0) {
                    val pickItem = getPickBySelection(nSel)
                    if (pickItem != null) {
                        val comment: String?
                        val status: String?
                        val teamId: String?
                        if (body.player != null) {
                            // updatePick stores the pick and re-syncs, so the drafted player drops
                            // out of the undrafted prospects.
                            pickItem.player = body.player
                            updatePick(pickItem)
                        }
                        // Each field below is overwritten only when the message has a non-empty
                        // value, so a partial message keeps the earlier comment, status, team and
                        // selection type.
                        if (!body.comment.isNullOrEmpty()) {
                            comment = body.comment
                            pickItem.comment = comment
                        }
                        if (!body.status.isNullOrEmpty()) {
                            status = body.status
                            pickItem.status = status
                        }
                        if (!body.teamAbbr.isNullOrEmpty()) {
                            teamId = body.teamAbbr
                            pickItem.teamAbbr = teamId
                        }
                        // grades
                        if (body.grades != null && !body.grades.isEmpty()) {
                            // Only the first grade is used, and fields sent as the string "null"
                            // are skipped.
                            val grade = body.grades[0]
                            if (grade.grade != null && "null" != grade.grade) {
                                pickItem.grade = grade.grade
                            }
                            if (grade.authorName != null && "null" != grade.authorName) {
                                pickItem.gradeAuthor = grade.authorName
                            }
                            if (grade.analysis != null && "null" != grade.analysis) {
                                pickItem.gradeAnalysis = grade.analysis
                            }
                        }
                        if (!body.selectionType.isNullOrEmpty()) {
                            pickItem.selectionType = body.selectionType
                        }

                        // The trade string is rebuilt only when both the pick's team and the
                        // message's trade notes are non-null, since the lambda takes non-null
                        // types.
                        SafeLet.safeLet(pickItem.teamAbbr, body.tradeNotes){teamAbbr: String, tradeNotes: TradeNotes -> pickItem.trades = Pick.getTradeString(teamAbbr, tradeNotes.notes)}
                        // Passes the current selection, not nSel, so a draft view is posted only
                        // when the updated pick is the current one.
                        checkPickStatus(pickItem, getTeam(pickItem.teamAbbr), currentSelection, currentRound, true)
                        // Posts picks again, since the status, comment and grade edits above
                        // happen after updatePick's sync.
                        syncProspectsToPicks()
                    }
                }
            }
        }
    }


    /**
     * Builds every collection fresh from the snapshot and swaps them in, dropping anything held
     * before.
     */
    fun onTorqSetState(body: DraftAggregateBody) {
        Diagnostics.d(TAG, "setAggregateState")
        val tradeItems = mutableListOf<TradeItem>()
        var pickItems: MutableMap<String, PickItem> = LinkedTreeMap()
        var teams: MutableMap<String, TeamItem> = HashMap()
        var currentState = CurrentStateModel()
        if (body.current != null) {
            // A non-numeric round or selection is logged and left at the CurrentStateModel
            // default.
            try {
                if (body.current!!.round != null && body.current!!.round!!.isNotEmpty()
                    // sometimes Torq sends "null" strings?
                    && "null" != body.current!!.round) {
                    currentState.round = body.current!!.round!!.toInt()
                }
                if (body.current!!.selectNum != null && body.current!!.selectNum!!.isNotEmpty() && "null" != body.current!!.selectNum) {
                    currentState.selectNum = body.current!!.selectNum!!.toInt()
                }
            } catch (e: NumberFormatException) {
                Diagnostics.w(TAG, e)
            }
        }
        if (body.teams != null) {
            for (team in body.teams) {
                // Built from scratch, not merged; a team without an abbr is dropped.
                val teamItem = parseTeamItem(null,team)
                if (teamItem.abbr != null) {
                    teams[teamItem.abbr!!] = teamItem
                }
            }
        }
        // build map of picks
        var currentPick:PickItem? = null
        if (body.picks != null) {
            for (pick in body.picks) {
                // A missing or non-numeric round becomes 0 for that pick's trade notes.
                val round = pick.round?.toIntOrNull() ?: 0
                // get trade notes
                if (pick.tradeNotes?.pick != null) {
                    val pickNum = pick.tradeNotes!!.pick!!
                    val tradeNotes = pick.tradeNotes!!.notes
                    if (tradeNotes != null) {
                        // add trades to list
                        for (tradeNote in tradeNotes) {
                            tradeItems.add(TradeItem.build(tradeNote, round, pickNum))
                        }
                    }
                }
                currentPick = PickItem.build(draftPrimpyLeague,pick)
                // A repeated selectNum keeps the later pick.
                pickItems[currentPick.selectNum.toString()] = currentPick
            }
        }
        this.currentStateModel = currentState
        // Teams and picks are stored before checkPickStatus below, which reads both to build the
        // view.
        setTeamItems(teams)
        setPickItemsFromSetState(pickItems)
        setTradeItems(tradeItems)
        setCurrentDraftState(currentState)
        // Before the draft starts (selectNum 0) and with the flag on, the view is built for the
        // last snapshot pick; buildDraftViewForPreDraft skips the usual match against the current
        // selection. If the snapshot ends with pick 224, the view shows pick 224 with the
        // snapshot's round.
        if (createDraftViewForPreDraftSetState && currentPick!=null && currentState.selectNum==0) {
            checkPickStatus(
                currentPick,
                teams[currentPick.teamAbbr],
                currentState.selectNum,
                currentState.round,
                animate = false,
                buildDraftViewForPreDraft = true
            )
        } else if (currentState.selectNum>0) {
            // Otherwise the current pick's view is posted without animation, as this is the
            // initial load.
            val pickItem = mapPicks[currentState.selectNum.toString()]
            if (pickItem!=null) {
                checkPickStatus(pickItem, teams[pickItem.teamAbbr], pickItem.selectNum, currentState.round, false)
            }
        }

        // Posted last, after every other LiveData has been given its snapshot value.
        initialDataLoadedLiveData.postValue(true)
    }

    /** requests the draft prospects and caches them, then syncs them with the picks */
    fun requestProspects() {
        // A draft year from the debug settings takes precedence over the configured current year.
        val draftYear = DebugSettingsRepository.draftYear ?: AppConfigManager.getCurrentDraftYear().toString()
        PrimpyServiceProvider.getService().getDraftProspects(-3, draftPrimpyLeague, draftYear)
            ?.enqueue(object : Callback<DraftProspectsResponse?> {
                override fun onResponse(call: Call<DraftProspectsResponse?>, response: Response<DraftProspectsResponse?>) {
                    val body = response.body()
                    if (response.isSuccessful && body!=null) {
                        synchronized(lock) {
                            // Each prospect looks only at its first team association.
                            for (draftProspectItem in body.data) {
                                var collegeTeamAbbrev = ""
                                var collegeTeamId = -1
                                val playerAssociation: PlayerTeamAssociation? =
                                        if (draftProspectItem.playerTeamAssociations != null && draftProspectItem.playerTeamAssociations!!.isNotEmpty())
                                        draftProspectItem.playerTeamAssociations!![0]
                                    else
                                        null
                                // draft prospects can show NFL or College teams.
                                // This caches team info only for those associated with a college.

                                // check if there's a team_cbs_id for the first association and if it's league is a college
                                val teamCbsId = playerAssociation?.team?.teamCbsId
                                // Only a college league's team is kept; otherwise the prospect
                                // keeps id -1 and an empty abbrev.
                                if (
                                    teamCbsId != null && playerAssociation.team?.leagueCbsId!=null
                                    && Constants.isCollegeLeague(Constants.leagueFromCbsId(playerAssociation.team?.leagueCbsId?.toInt()!!))
                                ) {
                                    collegeTeamId = teamCbsId
                                    if (!playerAssociation.team?.abbrev.isNullOrEmpty()) {
                                        collegeTeamAbbrev = playerAssociation.team?.abbrev!!
                                    }
                                }
                                // A prospect without a playerId is skipped.
                                if(draftProspectItem.playerId!=null) {
                                    val draftRanking = draftProspectItem.draftRanking
                                    // A missing ranking gives empty position, school, height and
                                    // weight and a rank of Int.MAX_VALUE.
                                    val playerItem = PlayerItem(
                                        draftPrimpyLeague,
                                        draftProspectItem.playerId!!.toInt(),
                                        draftProspectItem.firstName,
                                        draftProspectItem.lastName,
                                        if (draftRanking == null) "" else draftRanking.position,
                                        draftRanking?.overallRank ?: Int.MAX_VALUE,
                                        collegeTeamId,
                                        collegeTeamAbbrev,
                                        if (draftRanking == null || draftRanking.school == null) "" else draftRanking.school,
                                        if (draftRanking == null || draftRanking.height == null) "" else draftRanking.height,
                                        if (draftRanking == null || draftRanking.weight == null) "" else draftRanking.weight
                                    )
                                    prospects[playerItem.id.toString()] = playerItem
                                }
                            }
                        }
                        // Set outside the lock, and on success before the sync so that an empty
                        // result still lets picks be posted.
                        hasReturnedFromProspectsRequest = true
                        syncProspectsToPicks()
                        return
                    }
                    // A non-success response or an empty body goes through onFailure, so the flag
                    // and the sync still happen.
                    onFailure(call, Throwable("Failed to get prospects: ${response.code()}"))
                }

                override fun onFailure(call: Call<DraftProspectsResponse?>, t: Throwable) {
                    // No prospects are cached, but setting the flag lets syncProspectsToPicks post
                    // the picks with an empty undrafted list.
                    hasReturnedFromProspectsRequest = true
                    syncProspectsToPicks()
                }
            })
    }

    // get prospects list updated to exclude any prospects that have been drafted, then update LiveData exposed to UI
    fun syncProspectsToPicks() {
        // Needs picks, plus either cached prospects or a finished request. If the snapshot arrives
        // first, nothing is posted until the prospects request returns and syncs again.
        if(!mapPicks.isNullOrEmpty() && (!prospects.isNullOrEmpty() || hasReturnedFromProspectsRequest)) {
            synchronized(lock) {
                // Filters a copy of the list, so the cache keeps every prospect.
                val prospectItems = ArrayList(prospects.values)
                for (pickItem in mapPicks.values) {
                    // Prospect ids are Ints and player ids are compared as strings, so the
                    // prospect id is converted first.
                    pickItem.player?.let { player ->
                        prospectItems.removeIf { prospectItem -> prospectItem.id.toString()==player.id }
                    }
                }
                // The order comes from PlayerItem's own comparison.
                prospectItems.sort()
                prospectsUndraftedLiveData.postValue(prospectItems)
            }
            // Posted without copying, unlike trades, teams and state, and outside the lock.
            picksLiveData.postValue(mapPicks.values)
        }
    }


    private fun setTradeItems(tradeItems: MutableList<TradeItem>) {
        // Stores the given items and posts copies of each, so later edits to trades don't reach
        // what observers already hold.
        trades.clear()
        trades.addAll(tradeItems)
        val clonedTradeItems = mutableListOf<TradeItem>()
        for (tradeItem in tradeItems) {
            clonedTradeItems.add(tradeItem.copy())
        }
        tradesLiveData.postValue(clonedTradeItems)
    }

    private fun onTradeUpdate(tradeItem: TradeItem) {
        // Appends a copy and reposts the whole list as copies, so observers always get the full
        // set for every pick.
        trades.add(tradeItem.copy())
        val clonedTradeItems = mutableListOf<TradeItem>()
        for (tradeItem in trades) {
            clonedTradeItems.add(tradeItem.copy())
        }
        tradesLiveData.postValue(clonedTradeItems)
    }

    private fun setCurrentDraftState(model: CurrentStateModel?) {
        currentStateModel = model
        // The model must be non-null. The stored object keeps being edited by onTorqUpdate, so
        // observers get a copy.
        draftStateLiveData.postValue(model!!.copy())
    }

    private fun setTeamItems(teamItems: MutableMap<String, TeamItem>) {
        val clonedTeamMap = mutableMapOf<String,TeamItem>()
        for(teamItem in teamItems){
            clonedTeamMap[teamItem.key] = teamItem.value.copy()
        }

        // Keeps the caller's map as the live team map while observers get copies of its items.
        mapDraftTeams = teamItems
        draftTeams.postValue(clonedTeamMap)
    }

    // exclude any players we have data for from the undrafted prospects map
    private fun setPickItemsFromSetState(pickItems: MutableMap<String, PickItem>) {
        // Replaces mapPicks with the snapshot's map, then re-syncs so drafted players are removed
        // from the undrafted list.
        synchronized(lock) {
            mapPicks = pickItems
        }
        syncProspectsToPicks()
    }


    private fun updatePick(pickItem: PickItem) {
        synchronized(lock) {
            // Stores the pick under its selectNum key, replacing any pick already there.
            mapPicks[pickItem.selectNum.toString()] = pickItem
        }

        syncProspectsToPicks()
    }

    /**
     * Merges a message into an existing team, or a new one when null, overwriting only non-null
     * fields. Needs are joined, so ["QB","WR"] becomes "QB, WR".
     */
    private fun parseTeamItem(teamItem: TeamItem?, team: DraftTeam): TeamItem {
        var teamItem = teamItem
        if (teamItem == null) {
            teamItem = TeamItem()
        }
        if (team.abbr != null) {
            teamItem.abbr = team.abbr
        }
        if (team.name != null) {
            teamItem.name = team.name
        }
        if (team.nickname != null) {
            teamItem.nickname = team.nickname
        }
        if (team.staff?.generalManager != null) {
            teamItem.gm = team.staff?.generalManager
        }
        if (team.staff?.headCoach != null) {
            teamItem.headCoach = team.staff?.headCoach
        }
        if (team.staff?.draftScout != null) {
            teamItem.draftScout = team.staff?.draftScout
        }
        if (team.needs != null) {
            teamItem.needs = team.needs?.joinToString(", ")
        }
        return teamItem
    }


    fun getTeam(teamAbbr: String?): TeamItem? {
        // A null abbr or an unknown team both give null, and checkPickStatus then posts nothing.
        return if (teamAbbr==null) null else mapDraftTeams[teamAbbr]
    }

    // returns true if torq snapshot had no picks or draft teams
    val isError: Boolean
        get() = mapPicks.isNullOrEmpty() || mapDraftTeams.isNullOrEmpty()

    /**
     * Posts a DraftViewUpdate only when the pick is the current selection or the pre-draft flag is
     * set; a null pick or team just logs a warning.
     */
    private fun checkPickStatus(pickItem: PickItem?, team: TeamItem?, curSelection: Int, curRound: Int, animate: Boolean, buildDraftViewForPreDraft:Boolean=false) {
        pickItem?: run {
            Diagnostics.w(TAG,"null pickItem can't have status to check")
            return
        }

        Diagnostics.v(TAG, "checkPickStatus ${pickItem.selectNum} ${pickItem.status} isCurrent ${pickItem.selectNum == curSelection}")

        team?: run {
            Diagnostics.w(TAG,"null TeamItem for abbr ${pickItem.teamAbbr}")
            return
        }

        val draftViewUpdate: DraftViewUpdate?
        if (pickItem.player == null) {
            // With no player yet, status "IN" wins, then selectionType "trade", otherwise
            // OnTheClock; status "in" with type "trade" gives PickIsIn. Both checks ignore case.
            draftViewUpdate = if (pickItem.selectNum == curSelection || buildDraftViewForPreDraft) {
                var draftUpdateEnum: DraftUpdateEnum
                draftUpdateEnum = if ("IN".equals(pickItem.status, ignoreCase = true)) {
                    DraftUpdateEnum.PickIsIn
                } else if ("trade".equals(pickItem.selectionType, ignoreCase = true)) {
                    DraftUpdateEnum.Trade
                } else {
                    DraftUpdateEnum.OnTheClock
                }
                DraftViewUpdate(
                        actionType = draftUpdateEnum,
                        animate = animate,
                        pick = DebugSettingsRepository.getDraftSelectNum() ?: pickItem.selectNum,
                        round = curRound,
                        teamAbbr = team.abbr,
                        // display the "last pick" comment with the "pick is in" status
                        comment = pickItem.comment,
                        needs = team.needs,
                        firstName = null,
                        lastName = null,
                        schoolName = null,
                        position = null)
            } else {
                null
            }
        } else {
            // With a player chosen, the view shows the selection and the player's details but no
            // comment or needs.
            draftViewUpdate = if (pickItem.selectNum == curSelection || buildDraftViewForPreDraft) {
                DraftViewUpdate(
                        actionType = DraftUpdateEnum.Selection,
                        animate = animate,
                        pick = DebugSettingsRepository.getDraftSelectNum() ?: pickItem.selectNum,
                        round = curRound,
                        teamAbbr = team.abbr,
                        comment = null,
                        needs = null,
                        firstName = pickItem.player?.firstName,
                        lastName = pickItem.player?.lastName,
                        schoolName = pickItem.player?.schoolName,
                        position = pickItem.player?.position?.abbr)
            } else {
                null
            }
        }

        // send draft view status
        if (draftViewUpdate != null) {
            Diagnostics.i(TAG, "draftViewUpdate $draftViewUpdate")
            // Observers receive only the latest posted value if several are posted before
            // delivery.
            draftViewLiveData.postValue(draftViewUpdate)
        } else {
            Diagnostics.w(TAG, "torq update resulted in null draftViewUpdate")
        }
    }

}

private const val TAG = "DraftTorqModel"
