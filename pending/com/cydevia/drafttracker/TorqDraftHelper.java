/*
 * Turns draft data bodies into view-model state and sends Android broadcasts for the pick at the
 * current selection. setAggregateState rebuilds teams, picks, trades and the current round and
 * selection from a full body and replaces them in the view model. draftUpdate applies a partial
 * body on top of what the view model already holds. Both feed parseTeamItem, which copies only
 * non-null team fields, and checkPickStatus, which broadcasts only for the pick whose selection
 * number equals the current selection. The two instance fields, the league code and the view
 * model, are set once in the constructor and shared by every method.
 */
package com.cydevia.drafttracker;

import android.content.Intent;
import android.text.TextUtils;

import com.cydevia.data.Constants;
import com.cydevia.debug.Diagnostics;
import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PickedPlayer;
import com.cydevia.drafttracker.model.Position;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.drafttracker.model.TradeItem;
import com.cydevia.drafttracker.model.torq.DraftAggregateBody;
import com.cydevia.drafttracker.model.torq.DraftCurrentState;
import com.cydevia.drafttracker.model.torq.DraftTeam;
import com.cydevia.drafttracker.model.torq.Grade;
import com.cydevia.drafttracker.model.torq.Pick;
import com.cydevia.drafttracker.model.torq.PickTradeNotes;
import com.cydevia.drafttracker.model.torq.Staff;
import com.cydevia.drafttracker.model.torq.TradeNote;
import com.cydevia.drafttracker.model.torq.TradeNotes;
import com.cydevia.drafttracker.ui.model.DraftTrackerViewModel;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.utils.Utils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Draft tracker operations for a Torq configured instance.
public class TorqDraftHelper {

    private static final String TAG = "TorqDraftHelper";

    //NFL Broadcasts
    public static final String ACTION_NFLDRAFT_ONCLOCK = "NflDraftFragment.onclock";
    /**
     * checkPickStatus picks the NFL actions when the league code maps to 0, so receivers must
     * register for these exact strings.
     */
    public static final String ACTION_NFLDRAFT_TRADE = "NflDraftFragment.trade";
    public static final String ACTION_NFLDRAFT_SELECTION = "NflDraftFragment.pickselection";
    public static final String ACTION_NFLDRAFT_PICKISIN = "NflDraftFragment.pickisin";

    //NBA Broadcasts
    public static final String ACTION_NBADRAFT_ONCLOCK = "NbaDraftFragment.onclock";
    /**
     * The NBA actions are picked when the league code maps to 4.
     */
    public static final String ACTION_NBADRAFT_TRADE = "NbaDraftFragment.trade";
    public static final String ACTION_NBADRAFT_SELECTION = "NbaDraftFragment.pickselection";
    public static final String ACTION_NBADRAFT_PICKISIN = "NbaDraftFragment.pickisin";
    
    // NFL & NBA Intent Extras
    public static final String EXTRA_FIRST_NAME		=	"firstName";
    /**
     * On-clock, trade and pick-is-in intents carry round, pick, team abbreviation, needs and
     * comment; selection intents carry round, pick, team abbreviation, first and last name, school
     * and, when the player has one, position.
     */
    public static final String EXTRA_LAST_NAME		=	"lastName";
    public static final String EXTRA_COMMENT		=   "comment";
    public static final String EXTRA_NEEDS 			=	"needs";
    public static final String EXTRA_POSITION 		= 	"position";
    public static final String EXTRA_ROUND 			=	"round";
    public static final String EXTRA_PICK			=	"pick";
    public static final String EXTRA_TEAM_ABBR      =   "teamAbbr";
    public static final String EXTRA_SCHOOL_NAME    =   "schoolName";
    /**
     * Carries the initial flag given to checkPickStatus: false from setAggregateState and true
     * from draftUpdate.
     */
    static final String EXTRA_INITIAL        =   "initial";

    /**
     * Passed to each PickItem and converted by Constants.leagueFromCode; only the results 0 and 4
     * lead to a broadcast.
     */
    private String draftLeague;

    /**
     * Supplies the current state, picks and teams that draftUpdate merges into, and receives the
     * results of both update methods.
     */
    private DraftTrackerViewModel viewModel;

    TorqDraftHelper(DraftTrackerViewModel viewModel, String draftLeague) {
        this.draftLeague = draftLeague;
        this.viewModel = viewModel;
    }

    /**
     * A null body is logged but not rejected: the view model then gets empty teams, picks and
     * trades plus the existing or a new current state.
     */
    void setAggregateState(final DraftAggregateBody draftBody) {
        if (draftBody == null) {
            Diagnostics.w(TAG, "setAggregateState, body == null");
        }

        Diagnostics.d(TAG, "setAggregateState");
        List<TradeItem> tradeItems = new ArrayList<>();
        // Keeps picks in the order the body lists them, keyed by selection number as a string; a
        // repeated selection number replaces the earlier pick.
        LinkedTreeMap<String, PickItem> pickItems = new LinkedTreeMap<>();

        // get team items
        Map<String, TeamItem> updatedTeamItems = new HashMap<>();

        // current round and selection
        CurrentStateModel currentState = viewModel.getCurrentState();
        // Starting from the stored state keeps the previous round or selection when the body
        // leaves either one out.
        if (currentState == null) {
            currentState = new CurrentStateModel();
        }

        if (draftBody != null) {
            // update current round and selection from the body
            if (draftBody.getCurrent() != null) {
                // Both parses share one try block, so if the round parses and the selection does
                // not, e.g. "2" and "x", the round becomes 2, the old selection stays and a
                // warning is logged.
                try {
                    DraftCurrentState cur = draftBody.getCurrent();

                    String roundStr = cur.getRound();
                    // The literal "null" test is case-sensitive here, while draftUpdate ignores
                    // case.
                    if (roundStr != null && !roundStr.isEmpty() && !"null".equals(roundStr)) {
                        currentState.setRound(Integer.parseInt(roundStr));
                    }

                    String pickStr = cur.getSelectNum();
                    if (pickStr != null && !pickStr.isEmpty() && !"null".equals(pickStr)) {
                        currentState.setSelectNum(Integer.parseInt(pickStr));
                    }

                } catch (NumberFormatException ne) {
                    Diagnostics.w(TAG, ne);
                }
            }

            // Teams are parsed before picks so checkPickStatus can look up each pick's team; a
            // later team with the same abbreviation overwrites the earlier one.
            if (draftBody.getTeams() != null) {
                for (DraftTeam team : draftBody.getTeams()) {
                    TeamItem teamItem = parseTeamItem(null, team);
                    updatedTeamItems.put(teamItem.getAbbr(), teamItem);
                }
            }
            // update picks
            if (draftBody.getPicks() != null) {
                for (Pick pick : draftBody.getPicks()) {
                    // get round for use by TradeItems created below
                    int round = Utils.ParseInteger(pick.getRound(), 0);

                    // get trade notes (may be null)
                    PickTradeNotes pickTradeNotes = pick.getTradeNotes();
                    // A pick's notes become TradeItems only when the notes carry a pick number;
                    // every note yields one TradeItem with that pick's round and the notes' pick
                    // number.
                    if (pickTradeNotes != null && pickTradeNotes.getPick() != null) {
                        int pickId = pickTradeNotes.getPick();
                        List<TradeNote> tradeNotes = pickTradeNotes.getNotes();
                        if (tradeNotes != null) {
                            for (TradeNote tradeNote : tradeNotes) {
                                TradeItem tradeItem = new TradeItem(tradeNote, round, pickId);
                                tradeItems.add(tradeItem);
                            }
                        }
                    }

                    PickItem pickItem = new PickItem(draftLeague, pick);
                    // The current state has already been updated from this body, so the pick at
                    // the new selection can broadcast here, flagged as not initial.
                    checkPickStatus(pickItem, updatedTeamItems.get(pickItem.getTeamAbbr()), currentState.getSelectNum(),
                            currentState.getRound(), false);
                    pickItems.put(String.valueOf(pickItem.getSelectNum()), pickItem);
                }
            }
        }

        // All four view-model values are replaced outright, not merged, so anything missing from
        // the body is dropped.
        viewModel.setTeamItems(updatedTeamItems);
        viewModel.setPickItems(pickItems);
        viewModel.setTradeItems(tradeItems);
        viewModel.setCurrentDraftState(currentState);
    }

    /**
     * Sends at most one broadcast, and only when the pick's selection number equals curSelection,
     * the team is non-null and the league maps to 0 or 4; any other pick just returns after
     * logging.
     */
    private void checkPickStatus(final PickItem pickItem, TeamItem teamItem, int curSelection, int curRound,
                                 boolean initial) {
        if (pickItem == null) {
            Diagnostics.w(TAG, "null pickItem can't have status to check");
            return;
        }

        Diagnostics.v(TAG, "checkPickStatus " + pickItem.getSelectNum() + " " + pickItem.getStatus() +
                " isCurrent " + (pickItem.getSelectNum() == curSelection));

        if (teamItem == null) {
            Diagnostics.w(TAG, "null TeamItem for abbr " + pickItem.getTeamAbbr());
            return;
        }

        int league = Constants.leagueFromCode(draftLeague);
        Intent intent = null;
        PickedPlayer player = pickItem.getPlayer();
        if (player == null) {
            // pick is in takes precedence over trade, then on the clock
            if (pickItem.getSelectNum() == curSelection) {
                // Precedence is status IN, then selection type trade, then on the clock; e.g.
                // status "in" with type "trade" sends the pick-is-in action. Both tests ignore
                // case.
                boolean inPick = "IN".equalsIgnoreCase(pickItem.getStatus());
                boolean trade = "trade".equalsIgnoreCase(pickItem.getSelectionType());
                String broadcastAction = null;
                if (league == 0) {
                    if (inPick) {
                        broadcastAction = ACTION_NFLDRAFT_PICKISIN;
                    } else if (trade) {
                        broadcastAction = ACTION_NFLDRAFT_TRADE;
                    } else {
                        broadcastAction = ACTION_NFLDRAFT_ONCLOCK;
                    }
                } else if (league == 4) {
                    if (inPick) {
                        broadcastAction = ACTION_NBADRAFT_PICKISIN;
                    } else if (trade) {
                        broadcastAction = ACTION_NBADRAFT_TRADE;
                    } else {
                        broadcastAction = ACTION_NBADRAFT_ONCLOCK;
                    }
                }

                if (broadcastAction != null) {  // valid action for nfl or nba
                    intent = new Intent(broadcastAction);
                    intent.putExtra(EXTRA_ROUND, curRound);
                    intent.putExtra(EXTRA_PICK, pickItem.getSelectNum());
                    intent.putExtra(EXTRA_TEAM_ABBR, teamItem.getAbbr());
                    intent.putExtra(EXTRA_NEEDS, teamItem.getNeeds());
                    intent.putExtra(EXTRA_COMMENT, pickItem.getComment());
                }
            }
        } else {
            // has player
            if (pickItem.getSelectNum() == curSelection) {
                String broadcastAction = null;
                if (league == 0) {
                    broadcastAction = ACTION_NFLDRAFT_SELECTION;
                } else if (league == 4) {
                    broadcastAction = ACTION_NBADRAFT_SELECTION;
                }

                // Same object as player above, already known to be non-null in this branch.
                PickedPlayer playerItem = pickItem.getPlayer();
                if (broadcastAction != null) {    // valid action for nfl or nba
                    intent = new Intent(broadcastAction);
                    intent.putExtra(EXTRA_ROUND, curRound);
                    intent.putExtra(EXTRA_PICK, pickItem.getSelectNum());
                    intent.putExtra(EXTRA_TEAM_ABBR, teamItem.getAbbr());
                    intent.putExtra(EXTRA_FIRST_NAME, playerItem.getFirstName());
                    intent.putExtra(EXTRA_LAST_NAME, playerItem.getLastName());
                    intent.putExtra(EXTRA_SCHOOL_NAME, playerItem.getSchoolName());
                }

                // Position is added only when an intent exists, so an unmapped league code sends
                // nothing even with a position.
                Position position = playerItem.getPosition();
                if (position != null && intent != null) {
                    intent.putExtra(EXTRA_POSITION, position.getAbbr());
                }
            }
        }

        if (intent != null) {
            // Add initial boolean
            intent.putExtra(EXTRA_INITIAL, initial);
            Diagnostics.i(TAG, "sendBroadcast " + intent.getAction());
            SportCaster.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * Fills a new TeamItem, or merges into the given one, overwriting only fields the DraftTeam
     * has as non-null; needs are joined with ", ", so ["QB", "CB"] becomes "QB, CB".
     */
    private TeamItem parseTeamItem(TeamItem item, DraftTeam team) {
        TeamItem teamItem = item == null ? new TeamItem() : item;

        if (team.getAbbr() != null) {
            teamItem.setAbbr(team.getAbbr());
        }
        if (team.getName() != null) {
            teamItem.setName(team.getName());
        }
        if (team.getNickname() != null) {
            teamItem.setNickname(team.getNickname());
        }

        Staff staff = team.getStaff();
        if (staff != null) {
            if (staff.getGeneralManager() != null) {
                teamItem.setGm(staff.getGeneralManager());
            }
            if (staff.getHeadCoach() != null) {
                teamItem.setHeadCoach(staff.getHeadCoach());
            }
            if (staff.getDraftScout() != null) {
                teamItem.setDraftScout(staff.getDraftScout());
            }
        }

        List<String> needs = team.getNeeds();
        if (needs != null) {
            // An empty needs list gives an empty string, which still replaces any earlier needs.
            StringBuilder sb = new StringBuilder();
            for (String need : needs) {
                if (sb.length() > 0) {
                    // add separator
                    sb.append(", ");
                }
                sb.append(need);
            }
            teamItem.setNeeds(sb.toString());
        }
        return teamItem;
    }

    /**
     * Applies one partial update: trade notes first, then either the current-state branch, which
     * moves round and selection and checks the pick now current, or the other branch, which merges
     * teams and edits one pick. The body is dereferenced at once, so it must be non-null.
     */
    void draftUpdate(final DraftAggregateBody body) {
        Diagnostics.d(TAG, "draftUpdate");

        TradeNotes tradeNotes = body.getTradeNotes();
        if (tradeNotes != null) {
            List<TradeNote> tradeNotesList = tradeNotes.getNotes();
            if (tradeNotesList != null) {
                // Unlike setAggregateState, a non-numeric pick or round here is not caught and the
                // NumberFormatException reaches the caller.
                int pick = Integer.parseInt(tradeNotes.getPick());
                PickItem pickItem = viewModel.getPickBySelection(pick);
                int round = viewModel.getCurrentRound();
                // The trade's round is the pick's own round when the view model knows the pick and
                // it has one, else the view model's current round.
                if (pickItem != null && !TextUtils.isEmpty(pickItem.getRound())) {
                    round = Integer.parseInt(pickItem.getRound());
                }

                for (TradeNote item : tradeNotesList) {
                    TradeItem tradeItem = new TradeItem(item, round, pick);
                    // Each note is handed to the view model separately, one TradeItem per note.
                    viewModel.onTradeUpdate(tradeItem);
                    Diagnostics.v(TAG, "addTrade " + item);
                }
            }
        }

        if (body.getCurrent() != null) {
            CurrentStateModel currentState = viewModel.getCurrentState();
            if (currentState == null) {
                currentState = new CurrentStateModel();
            }

            DraftCurrentState cur = body.getCurrent();

            String round = cur.getRound();
            // Case-insensitive, so "NULL" or "Null" leave the stored value unchanged.
            if (!TextUtils.isEmpty(round) && !"null".equalsIgnoreCase(round)) {
                currentState.setRound(Integer.parseInt(round));
            }

            String selectNum = cur.getSelectNum();
            if (!TextUtils.isEmpty(selectNum) && !"null".equalsIgnoreCase(selectNum)) {
                currentState.setSelectNum(Integer.parseInt(selectNum));
            }

            // Stored before the debug log, which reads round and selection back through the view
            // model.
            viewModel.setCurrentDraftState(currentState);

            if (Diagnostics.getInstance().isEnabled(4)) {
                Diagnostics.d(TAG, "current, mCurrentRound=" + viewModel.getCurrentRound() + " mCurSelection=" + viewModel.getCurrentSelection());
            }

            // Only the pick at the new selection is checked, with initial set to true, so moving
            // the clock can send on-clock, trade or pick-is-in for it.
            PickItem pickItem = viewModel.getPickBySelection(currentState.getSelectNum());

            if (pickItem != null) {
                checkPickStatus(pickItem, viewModel.getTeam(pickItem.getTeamAbbr()),
                        currentState.getSelectNum(), currentState.getRound(), true);
            }
        } else {
            // other notifications (pick, trade, etc.) carry no current state, so update the teams
            // and the affected pick

            //update team object
            if (body.getTeams() != null) {
                // Teams are merged into the existing map rather than replaced, so fields missing
                // from this body keep their earlier values; teams with a null abbreviation are
                // skipped here.
                Map<String, TeamItem> updatedTeamItems = viewModel.getDraftTeams().getValue();
                if (updatedTeamItems == null) {
                    updatedTeamItems = new HashMap<>();
                }

                for (DraftTeam team : body.getTeams()) {
                    String teamAbbr = team.getAbbr();
                    if (teamAbbr != null) {
                        updatedTeamItems.put(teamAbbr, parseTeamItem(updatedTeamItems.get(teamAbbr), team));
                    }
                }
                viewModel.setTeamItems(updatedTeamItems);
            }

            if (body.getSelectNum() != null) {
                // A parsed value of 0 is treated as no pick, and the pick edits below are skipped.
                int pickNo = Utils.ParseInteger(body.getSelectNum());
                if (pickNo != 0) {
                    PickItem pickItem = viewModel.getPickBySelection(pickNo);
                    if (pickItem != null) {
                        // updatePick runs right after the player is set, before the other fields
                        // change; notifyPickChanges at the end covers the rest.
                        if (body.getPlayer() != null) {
                            pickItem.setPlayer(body.getPlayer());
                            viewModel.updatePick(pickItem);
                        }

                        if (!TextUtils.isEmpty(body.getComment())) {
                            pickItem.setComment(body.getComment());
                        }

                        if (!TextUtils.isEmpty(body.getStatus())) {
                            pickItem.setStatus(body.getStatus());
                        }

                        if (!TextUtils.isEmpty(body.getTeamAbbr())) {
                            pickItem.setTeamAbbr(body.getTeamAbbr());
                        }

                        // Only the first grade is read, and a null or literal "null" grade, author
                        // or analysis leaves the pick's earlier value in place.
                        if (body.getGrades() != null) {
                            List<Grade> grades = body.getGrades();
                            // only the first grade is used
                            if (grades != null && !grades.isEmpty()) {
                                Grade grade = grades.get(0);
                                String draftGrade = grade.getGrade();
                                if (draftGrade != null && !"null".equals(draftGrade)) {
                                    pickItem.setGrade(draftGrade);
                                }

                                String authorName = grade.getAuthorName();
                                if (authorName != null && !"null".equals(authorName)) {
                                    pickItem.setGradeAuthor(authorName);
                                }

                                String draftAnalysis = grade.getAnalysis();
                                if (draftAnalysis != null && !"null".equals(draftAnalysis)) {
                                    pickItem.setGradeAnalysis(draftAnalysis);
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(body.getSelectionType())) {
                            pickItem.setSelectionType(body.getSelectionType());
                        }

                        // Uses the trade notes read at the top of the method; the first team of
                        // each note is joined with '/', so notes with teams ["A1", "B2"] and
                        // ["C3"] give "A1/C3". Notes with null or empty team lists add nothing,
                        // and if none add anything the trades string is not changed.
                        if (tradeNotes != null) {
                            List<TradeNote> tradeNotesItems = tradeNotes.getNotes();
                            StringBuilder sb = new StringBuilder();
                            if (tradeNotesItems != null) {
                                for (TradeNote tradeNote : tradeNotesItems) {
                                    if (tradeNote.getTeams() != null) {
                                        List<String> teams = tradeNote.getTeams();
                                        if (!teams.isEmpty()) {
                                            if (sb.length() > 0) {
                                                // separator
                                                sb.append('/');
                                            }
                                            sb.append(teams.get(0));
                                        }
                                    }
                                }
                            }
                            if (sb.length() > 0) {
                                pickItem.setTrades(sb.toString());
                            }
                        } else if (pickItem.getComment() != null && pickItem.getComment().startsWith("from ")) {
                            pickItem.setTrades(pickItem.processCommentForTrades(pickItem.getComment()));
                        }

                        // Compared against the view model's current selection, so this broadcasts
                        // only when the edited pick is the current one, e.g. a player set on the
                        // current pick sends the selection action.
                        checkPickStatus(pickItem, viewModel.getTeam(pickItem.getTeamAbbr()),
                                viewModel.getCurrentSelection(), viewModel.getCurrentRound(), true);
                        // Called after every field edit so observers see the whole change,
                        // including fields set after updatePick.
                        viewModel.notifyPickChanges();
                    }
                }
            }
        }
    }
}
