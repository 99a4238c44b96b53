/*
 * Feeds a RecyclerView one flat list that mixes section titles, column header rows and per-player
 * stat rows for basketball, football, baseball, soccer and hockey. setItems replaces the whole
 * list. RecyclerView then asks getItemViewType for each position, which maps the item's runtime
 * class to a layout resource ID used as the view type. onCreateViewHolder maps that ID to a holder
 * class, and onBindViewHolder maps it again to a cast-and-bind call, so the three `when` blocks
 * must stay in step. The constructor's league value and sort listener are passed only to the
 * holders that take them, and the player click handler only to the generic player row.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.IStatsPlayerClickHandler
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.StatsPlayerViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.StatsSectionTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballFieldingTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballHeaderFieldingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballHeaderHittingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballHeaderPitchingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballHittingTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballPitchingTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballPlayerStatFieldingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballPlayerStatHittingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball.BaseballPlayerStatPitchingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.basketball.BasketballHeaderViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.basketball.BasketballPlayerStatViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.basketball.BasketballSectionTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderFieldGoalsViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderInterceptionsViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderKickingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderKickoffReturnsViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderPassingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderPuntReturnsViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderPuntingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderReceivingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderRushingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballHeaderTacklesViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatFieldGoalsViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatInterceptionsViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatKickingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatKickoffReturnsViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatPassingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatPuntReturnsViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatPuntingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatReceivingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatRushingViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.football.FootballPlayerStatTacklesViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey.HockeyGoalieTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey.HockeyHeaderGoalieViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey.HockeyHeaderSkaterViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey.HockeyPlayerStatGoalieViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey.HockeyPlayerStatSkaterViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey.HockeySkaterTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer.SoccerGoalkeeperTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer.SoccerHeaderGoalkeeperViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer.SoccerHeaderPlayerViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer.SoccerPlayerStatGoalkeeperViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer.SoccerPlayerStatPlayerViewHolder
import com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer.SoccerPlayerTitleViewHolder
import com.cydevia.teampage.stats.playerstats.ui.model.IPlayerStatsItem
import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerFielding
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerHitting
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.BaseballPlayerPitching
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderFielding
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderHitting
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderPitching
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerFieldingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerHittingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerPitchingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.basketball.BasketballPlayer
import com.cydevia.teampage.stats.playerstats.ui.model.basketball.headers.BasketballHeader
import com.cydevia.teampage.stats.playerstats.ui.model.basketball.headers.BasketballPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerFieldGoals
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerInterceptions
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerKicking
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerKickoffReturns
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPassing
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPuntReturns
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerPunting
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerReceiving
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerRushing
import com.cydevia.teampage.stats.playerstats.ui.model.football.FootballPlayerTackles
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballFieldGoalsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballInterceptionsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballKickingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballKickoffReturnsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPassingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPuntReturnsHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballPuntingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballReceivingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballRushingHeader
import com.cydevia.teampage.stats.playerstats.ui.model.football.headers.FootballTacklesHeader
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.HockeyPlayerGoalie
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.HockeyPlayerSkater
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyGoalieHeader
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyPlayerGoalieHeader
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyPlayerSkaterHeader
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeySkaterHeader
import com.cydevia.teampage.stats.playerstats.ui.model.sections.HeaderSectionTitle
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.SoccerGoalkeeper
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.SoccerPlayer
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerGoalkeeperHeader
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerGoalkeeperHeader
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R

/**
 * The Season stats adapter for all types of sports.
 */
class StatsSeasonAdapter(private val playerClickHandler: IStatsPlayerClickHandler,
                         private val leagueInt: Int,
                         private val columnClickedListener: OnSortColumnClickedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the adapter's own backing list. Every read goes through it by position, and only
     * setItems writes to it, so positions stay stable between setItems calls.
     */
    private val items = ArrayList<IPlayerStatsItem>()

    /**
     * Replaces all displayed rows with the given items, keeping their order. The caller's order
     * alone decides which title, header and player rows sit next to each other on screen, because
     * nothing here sorts or groups them. An empty list yields zero rows.
     */
    fun setItems(items: List<IPlayerStatsItem>) {
        // Clearing first and then copying the elements in means later changes to the caller's list
        // do not reach the adapter until setItems is called again.
        this.items.clear()
        // Any mix of sports and row kinds is accepted here. An item class that getItemViewType
        // does not recognise only fails later, when RecyclerView first creates a holder for it.
        this.items.addAll(items)
        // A full data-set change makes RecyclerView drop its position assumptions and ask again
        // for view types and bindings of every visible row, with no per-item animation.
        // RecyclerView expects this notification on the main thread.
        notifyDataSetChanged()
    }

    /**
     * RecyclerView calls this only with values that getItemViewType returned, so every layout ID
     * returned there needs a branch here. Example: a FootballPlayerPassing item gets
     * player_stats_football_passing from getItemViewType, and this method builds a
     * FootballPlayerStatPassingViewHolder for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch pairs one view type with one holder class. RecyclerView reuses a created
        // holder for any later position that reports the same type, which is why the type must
        // depend only on the item's class and not on its contents.
        return when (viewType) {
            // Both generic types, the section title and the player row, take only the parent here.
            // The player click handler is supplied on each bind instead of at creation.
            R.layout.player_stats_section_title -> StatsSectionTitleViewHolder(parent)
            R.layout.player_stats_player -> StatsPlayerViewHolder(parent)
            // The basketball title row gets the sort listener, so column clicks on it can be
            // reported through columnClickedListener.
            R.layout.player_stats_basketball_section_title -> BasketballSectionTitleViewHolder(parent, columnClickedListener)
            // The basketball header takes both leagueInt and the sort listener. The basketball
            // player row below takes leagueInt only, so header and rows share the same league
            // value.
            R.layout.player_stats_header_nba -> BasketballHeaderViewHolder(parent, leagueInt, columnClickedListener)
            R.layout.player_stats_basketball -> BasketballPlayerStatViewHolder(parent, leagueInt)
            // No football holder receives the sort listener. Football header holders are created
            // here but never bound in onBindViewHolder, so their content is whatever they set up
            // when constructed.
            R.layout.player_stats_header_football_passing -> FootballHeaderPassingViewHolder(parent)
            // Each football category is a header/player pair of view types, with the header type
            // listed first and the player-row type right after it.
            R.layout.player_stats_football_passing -> FootballPlayerStatPassingViewHolder(parent)
            R.layout.player_stats_header_football_rushing -> FootballHeaderRushingViewHolder(parent)
            R.layout.player_stats_football_rushing -> FootballPlayerStatRushingViewHolder(parent)
            // Receiving, punting and punt returns are the football pairs where both the header
            // holder and the player holder receive leagueInt. Their header layouts carry nfl in
            // the name while the player layouts carry football.
            R.layout.player_stats_header_nfl_receiving -> FootballHeaderReceivingViewHolder(parent, leagueInt)
            R.layout.player_stats_football_receiving -> FootballPlayerStatReceivingViewHolder(parent, leagueInt)
            R.layout.player_stats_header_football_tackles -> FootballHeaderTacklesViewHolder(parent)
            R.layout.player_stats_football_tackles -> FootballPlayerStatTacklesViewHolder(parent)
            R.layout.player_stats_header_football_interceptions -> FootballHeaderInterceptionsViewHolder(parent)
            R.layout.player_stats_football_interceptions -> FootballPlayerStatInterceptionsViewHolder(parent)
            R.layout.player_stats_header_football_kicking -> FootballHeaderKickingViewHolder(parent)
            R.layout.player_stats_football_kicking -> FootballPlayerStatKickingViewHolder(parent)
            R.layout.player_stats_header_nfl_punting -> FootballHeaderPuntingViewHolder(parent, leagueInt)
            R.layout.player_stats_football_punting -> FootballPlayerStatPuntingViewHolder(parent, leagueInt)
            R.layout.player_stats_header_nfl_puntreturns -> FootballHeaderPuntReturnsViewHolder(parent, leagueInt)
            R.layout.player_stats_football_puntreturns -> FootballPlayerStatPuntReturnsViewHolder(parent, leagueInt)
            // Field goals and kickoff returns follow the plain football pattern, with the parent
            // as the only argument.
            R.layout.player_stats_header_football_fieldgoals -> FootballHeaderFieldGoalsViewHolder(parent)
            R.layout.player_stats_football_fieldgoals -> FootballPlayerStatFieldGoalsViewHolder(parent)
            R.layout.player_stats_header_football_kickoffreturns -> FootballHeaderKickoffReturnsViewHolder(parent)
            R.layout.player_stats_football_kickoffreturns -> FootballPlayerStatKickoffReturnsViewHolder(parent)
            // Each baseball group has three view types: a title row, a column header row and a
            // player row. The title and header holders get the sort listener, while the player row
            // gets only the parent.
            R.layout.player_stats_baseball_hitting_title -> BaseballHittingTitleViewHolder(parent, columnClickedListener)
            R.layout.player_stats_header_baseball_hitting -> BaseballHeaderHittingViewHolder(parent, columnClickedListener)
            R.layout.player_stats_baseball_hitting -> BaseballPlayerStatHittingViewHolder(parent)
            // Fielding repeats the hitting pattern, and pitching below does the same, so adding a
            // baseball group means adding three branches here plus matching ones in the other two
            // `when` blocks.
            R.layout.player_stats_baseball_fielding_title -> BaseballFieldingTitleViewHolder(parent, columnClickedListener)
            R.layout.player_stats_header_baseball_fielding -> BaseballHeaderFieldingViewHolder(parent, columnClickedListener)
            R.layout.player_stats_baseball_fielding -> BaseballPlayerStatFieldingViewHolder(parent)
            R.layout.player_stats_baseball_pitching_title -> BaseballPitchingTitleViewHolder(parent, columnClickedListener)
            R.layout.player_stats_header_baseball_pitching -> BaseballHeaderPitchingViewHolder(parent, columnClickedListener)
            R.layout.player_stats_baseball_pitching -> BaseballPlayerStatPitchingViewHolder(parent)
            // The soccer goalkeeper group uses the title/header/player pattern with the sort
            // listener on title and header only, and without leagueInt.
            R.layout.player_stats_soccer_goalkeeper_title -> SoccerGoalkeeperTitleViewHolder(parent, columnClickedListener)
            R.layout.player_stats_header_soccer_goalkeeper -> SoccerHeaderGoalkeeperViewHolder(parent, columnClickedListener)
            R.layout.player_stats_soccer_goalkeeper -> SoccerPlayerStatGoalkeeperViewHolder(parent)
            R.layout.player_stats_soccer_player_title -> SoccerPlayerTitleViewHolder(parent, columnClickedListener)
            // The soccer outfield header takes leagueInt and the sort listener. The outfield
            // player row on the next line also takes leagueInt, unlike the goalkeeper holders
            // above.
            R.layout.player_stats_header_soccer_player -> SoccerHeaderPlayerViewHolder(parent, leagueInt, columnClickedListener)
            R.layout.player_stats_soccer_player -> SoccerPlayerStatPlayerViewHolder(parent, leagueInt)
            // The hockey skater and goalie groups both use the title/header/player pattern. The
            // sort listener goes to title and header, and nothing else beyond the parent is
            // passed.
            R.layout.player_stats_hockey_skater_title -> HockeySkaterTitleViewHolder(parent, columnClickedListener)
            R.layout.player_stats_header_hockey_skaters -> HockeyHeaderSkaterViewHolder(parent, columnClickedListener)
            R.layout.player_stats_hockey_skater -> HockeyPlayerStatSkaterViewHolder(parent)
            R.layout.player_stats_hockey_goalie_title -> HockeyGoalieTitleViewHolder(parent, columnClickedListener)
            R.layout.player_stats_header_hockey_goalies -> HockeyHeaderGoalieViewHolder(parent, columnClickedListener)
            // The else branch below throws for any other value, including the -1 that
            // getItemViewType returns for an unrecognised item class. An unsupported item
            // therefore stops the list at holder creation rather than showing an empty row.
            R.layout.player_stats_hockey_goalie -> HockeyPlayerStatGoalieViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type specified")
        }
    }

    /**
     * The row count is the backing list's size, one row per item with no extra rows added here.
     * With an empty list, RecyclerView creates and binds nothing.
     */
    override fun getItemCount(): Int {
        // This must agree with the list that positions index into. Because only setItems changes
        // the list and it notifies right after, the two stay consistent.
        return items.size
    }

    /**
     * Binds by the holder's view type rather than re-testing the item class. Both casts hold
     * because that view type was derived from the same item's class in getItemViewType. If an item
     * class were routed to a different layout in one `when` but not the others, the cast here
     * would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView passes only positions below getItemCount, so this index stays within the
        // list while the list is changed only through setItems.
        val item = items[position]
        // Football header rows have static content and are not bound.
        when (holder.itemViewType) {
            // The section title binds a HeaderSectionTitle, and the generic player row binds a
            // StatPlayerItem.
            R.layout.player_stats_section_title -> (holder as StatsSectionTitleViewHolder).bind(item as HeaderSectionTitle)
            // The generic player row is the only row that receives the click handler, given at
            // bind time together with the current item.
            R.layout.player_stats_player -> (holder as StatsPlayerViewHolder).bind(item as StatPlayerItem, playerClickHandler = playerClickHandler)
            // The basketball names cross over. BasketballPlayerHeader pairs with the section title
            // layout and BasketballHeader with the nba header layout, the same pairing
            // getItemViewType uses, so the two must be changed together.
            R.layout.player_stats_basketball_section_title -> (holder as BasketballSectionTitleViewHolder).bind(item as BasketballPlayerHeader)
            R.layout.player_stats_header_nba -> (holder as BasketballHeaderViewHolder).bind(item as BasketballHeader)
            // The basketball player row receives its BasketballPlayer here, while its league value
            // was already fixed when the holder was created.
            R.layout.player_stats_basketball -> (holder as BasketballPlayerStatViewHolder).bind(item as BasketballPlayer)
            // Only football player rows have branches. A football header view type matches none of
            // them, and because this `when` is a statement without else, nothing happens for it.
            R.layout.player_stats_football_passing -> (holder as FootballPlayerStatPassingViewHolder).bind(item as FootballPlayerPassing)
            R.layout.player_stats_football_rushing -> (holder as FootballPlayerStatRushingViewHolder).bind(item as FootballPlayerRushing)
            R.layout.player_stats_football_receiving -> (holder as FootballPlayerStatReceivingViewHolder).bind(item as FootballPlayerReceiving)
            R.layout.player_stats_football_tackles -> (holder as FootballPlayerStatTacklesViewHolder).bind(item as FootballPlayerTackles)
            R.layout.player_stats_football_interceptions -> (holder as FootballPlayerStatInterceptionsViewHolder).bind(item as FootballPlayerInterceptions)
            R.layout.player_stats_football_kicking -> (holder as FootballPlayerStatKickingViewHolder).bind(item as FootballPlayerKicking)
            // Punting and punt returns bind only their item here, since the league value was
            // passed at creation in onCreateViewHolder.
            R.layout.player_stats_football_punting -> (holder as FootballPlayerStatPuntingViewHolder).bind(item as FootballPlayerPunting)
            R.layout.player_stats_football_puntreturns -> (holder as FootballPlayerStatPuntReturnsViewHolder).bind(item as FootballPlayerPuntReturns)
            R.layout.player_stats_football_fieldgoals -> (holder as FootballPlayerStatFieldGoalsViewHolder).bind(item as FootballPlayerFieldGoals)
            R.layout.player_stats_football_kickoffreturns -> (holder as FootballPlayerStatKickoffReturnsViewHolder).bind(item as FootballPlayerKickoffReturns)
            // Each baseball title holder binds a Player...Header item, and each header holder
            // binds a Header... item. Fielding and pitching use the same cross-naming, matching
            // getItemViewType.
            R.layout.player_stats_baseball_hitting_title -> (holder as BaseballHittingTitleViewHolder).bind(item as BaseballPlayerHittingHeader)
            // The baseball header row is bound with its item, unlike football headers, so it can
            // show per-list content.
            R.layout.player_stats_header_baseball_hitting -> (holder as BaseballHeaderHittingViewHolder).bind(item as BaseballHeaderHitting)
            R.layout.player_stats_baseball_hitting -> (holder as BaseballPlayerStatHittingViewHolder).bind(item as BaseballPlayerHitting)
            R.layout.player_stats_baseball_fielding_title -> (holder as BaseballFieldingTitleViewHolder).bind(item as BaseballPlayerFieldingHeader)
            R.layout.player_stats_header_baseball_fielding -> (holder as BaseballHeaderFieldingViewHolder).bind(item as BaseballHeaderFielding)
            R.layout.player_stats_baseball_fielding -> (holder as BaseballPlayerStatFieldingViewHolder).bind(item as BaseballPlayerFielding)
            R.layout.player_stats_baseball_pitching_title -> (holder as BaseballPitchingTitleViewHolder).bind(item as BaseballPlayerPitchingHeader)
            R.layout.player_stats_header_baseball_pitching -> (holder as BaseballHeaderPitchingViewHolder).bind(item as BaseballHeaderPitching)
            R.layout.player_stats_baseball_pitching -> (holder as BaseballPlayerStatPitchingViewHolder).bind(item as BaseballPlayerPitching)
            // In soccer, SoccerPlayerGoalkeeperHeader goes to the goalkeeper title holder and
            // SoccerGoalkeeperHeader to the goalkeeper header holder. The outfield pair below is
            // routed the same way.
            R.layout.player_stats_soccer_goalkeeper_title -> (holder as SoccerGoalkeeperTitleViewHolder).bind(item as SoccerPlayerGoalkeeperHeader)
            R.layout.player_stats_header_soccer_goalkeeper -> (holder as SoccerHeaderGoalkeeperViewHolder).bind(item as SoccerGoalkeeperHeader)
            R.layout.player_stats_soccer_goalkeeper -> (holder as SoccerPlayerStatGoalkeeperViewHolder).bind(item as SoccerGoalkeeper)
            R.layout.player_stats_soccer_player_title -> (holder as SoccerPlayerTitleViewHolder).bind(item as SoccerPlayerPlayerHeader)
            R.layout.player_stats_header_soccer_player -> (holder as SoccerHeaderPlayerViewHolder).bind(item as SoccerPlayerHeader)
            // The outfield player row takes a SoccerPlayer. The goalkeeper row above takes a
            // SoccerGoalkeeper, and the two row types are never mixed.
            R.layout.player_stats_soccer_player -> (holder as SoccerPlayerStatPlayerViewHolder).bind(item as SoccerPlayer)
            // Hockey pairs HockeyPlayerSkaterHeader with the skater title and HockeySkaterHeader
            // with the skater header. Goalies mirror this below.
            R.layout.player_stats_hockey_skater_title -> (holder as HockeySkaterTitleViewHolder).bind(item as HockeyPlayerSkaterHeader)
            R.layout.player_stats_header_hockey_skaters -> (holder as HockeyHeaderSkaterViewHolder).bind(item as HockeySkaterHeader)
            R.layout.player_stats_hockey_skater -> (holder as HockeyPlayerStatSkaterViewHolder).bind(item as HockeyPlayerSkater)
            R.layout.player_stats_hockey_goalie_title -> (holder as HockeyGoalieTitleViewHolder).bind(item as HockeyPlayerGoalieHeader)
            R.layout.player_stats_header_hockey_goalies -> (holder as HockeyHeaderGoalieViewHolder).bind(item as HockeyGoalieHeader)
            R.layout.player_stats_hockey_goalie -> (holder as HockeyPlayerStatGoalieViewHolder).bind(item as HockeyPlayerGoalie)
        }
    }

    /**
     * Maps the item's runtime class to a view type. A Kotlin `when` with `is` checks tests
     * branches from top to bottom and takes the first match. If an item class extends or
     * implements more than one listed type, the earlier branch decides its layout, so reordering
     * branches can change which holder a row gets.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: for the list [HeaderSectionTitle, FootballPassingHeader,
        // FootballPlayerPassing], positions 0, 1 and 2 give player_stats_section_title,
        // player_stats_header_football_passing and player_stats_football_passing. Position 1's
        // holder is created but left unbound, and the other two are bound with their items. Any
        // class not listed gives -1, which onCreateViewHolder rejects.
        return when (val item = items[position]) {
            is HeaderSectionTitle -> R.layout.player_stats_section_title
            is StatPlayerItem -> R.layout.player_stats_player
            // football
            is FootballPassingHeader -> R.layout.player_stats_header_football_passing
            is FootballRushingHeader -> R.layout.player_stats_header_football_rushing
            is FootballReceivingHeader -> R.layout.player_stats_header_nfl_receiving
            is FootballTacklesHeader -> R.layout.player_stats_header_football_tackles
            is FootballInterceptionsHeader -> R.layout.player_stats_header_football_interceptions
            is FootballKickingHeader -> R.layout.player_stats_header_football_kicking
            is FootballPuntingHeader -> R.layout.player_stats_header_nfl_punting
            is FootballPuntReturnsHeader -> R.layout.player_stats_header_nfl_puntreturns
            is FootballFieldGoalsHeader -> R.layout.player_stats_header_football_fieldgoals
            is FootballKickoffReturnsHeader -> R.layout.player_stats_header_football_kickoffreturns
            is FootballPlayerPassing -> R.layout.player_stats_football_passing
            is FootballPlayerRushing -> R.layout.player_stats_football_rushing
            is FootballPlayerReceiving -> R.layout.player_stats_football_receiving
            is FootballPlayerTackles -> R.layout.player_stats_football_tackles
            is FootballPlayerInterceptions -> R.layout.player_stats_football_interceptions
            is FootballPlayerKicking -> R.layout.player_stats_football_kicking
            is FootballPlayerFieldGoals -> R.layout.player_stats_football_fieldgoals
            is FootballPlayerPunting -> R.layout.player_stats_football_punting
            is FootballPlayerPuntReturns -> R.layout.player_stats_football_puntreturns
            is FootballPlayerKickoffReturns -> R.layout.player_stats_football_kickoffreturns
            // baseball
            is BaseballPlayerHittingHeader -> R.layout.player_stats_baseball_hitting_title
            is BaseballPlayerPitchingHeader -> R.layout.player_stats_baseball_pitching_title
            is BaseballPlayerFieldingHeader -> R.layout.player_stats_baseball_fielding_title
            is BaseballHeaderHitting -> R.layout.player_stats_header_baseball_hitting
            is BaseballHeaderFielding -> R.layout.player_stats_header_baseball_fielding
            is BaseballHeaderPitching -> R.layout.player_stats_header_baseball_pitching
            is BaseballPlayerHitting -> R.layout.player_stats_baseball_hitting
            is BaseballPlayerPitching-> R.layout.player_stats_baseball_pitching
            is BaseballPlayerFielding-> R.layout.player_stats_baseball_fielding
            // basketball
            is BasketballPlayerHeader -> R.layout.player_stats_basketball_section_title
            is BasketballHeader -> R.layout.player_stats_header_nba
            is BasketballPlayer -> R.layout.player_stats_basketball
            // soccer
            is SoccerPlayerGoalkeeperHeader -> R.layout.player_stats_soccer_goalkeeper_title
            is SoccerPlayerPlayerHeader -> R.layout.player_stats_soccer_player_title
            is SoccerGoalkeeperHeader -> R.layout.player_stats_header_soccer_goalkeeper
            is SoccerPlayerHeader -> R.layout.player_stats_header_soccer_player
            is SoccerPlayer -> R.layout.player_stats_soccer_player
            is SoccerGoalkeeper -> R.layout.player_stats_soccer_goalkeeper
            // hockey
            is HockeyPlayerGoalieHeader -> R.layout.player_stats_hockey_goalie_title
            is HockeyPlayerSkaterHeader -> R.layout.player_stats_hockey_skater_title
            is HockeyGoalieHeader -> R.layout.player_stats_header_hockey_goalies
            is HockeySkaterHeader -> R.layout.player_stats_header_hockey_skaters
            is HockeyPlayerSkater -> R.layout.player_stats_hockey_skater
            is HockeyPlayerGoalie -> R.layout.player_stats_hockey_goalie

            else -> -1
        }
    }

    /**
     * Returns the adapter's own element from the most recent setItems. A position outside 0 until
     * getItemCount() throws IndexOutOfBoundsException, just as the list does.
     */
    fun getItemAtPosition(position: Int): IPlayerStatsItem = items[position]
}
