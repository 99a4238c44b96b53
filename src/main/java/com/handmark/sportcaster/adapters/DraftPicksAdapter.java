/*
 * Keeps the state of a live draft and shows it as a list of picks, filled from JSON snapshots
 * (setState) and incremental messages (draftUpate). The picks map keyed by selection number, the
 * teams map keyed by abbreviation, and the current round and selection are all static, so every
 * adapter instance shares them; setState and draftUpate change them on a posted runnable while
 * holding csLock. A team-specific instance copies the matching picks out of the shared map, so
 * setState has to have run on the main instance first. Each PickItem draws its own row, expands to
 * show grade text and action buttons, and sends an app broadcast when it is the current selection.
 * The click listeners open team, profile and grades screens, a share chooser or a round filter
 * popover.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.ScCode;
import com.handmark.data.sports.Team;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.fragments.PlayerProspectFragment;
import com.handmark.sportcaster.fragments.PlayerProspectFragmentNBA;
import com.handmark.sportcaster.fragments.TeamWarromFragment;
import com.handmark.tweetcaster.data.Kernel;
import com.handmark.utils.AdUnitIdProvider;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.handmark.utils.ImageCallback;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.SectionHeader;
import com.handmark.utils.TeamHelper;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdsConfig;
import com.drarenex.IExpandableListItem;
import com.drarenex.DrareNexListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DraftPicksAdapter extends AbsBaseAdapter
{
    /**
     * Held by setState and draftUpate for their whole update, and by getTeam, getPick and
     * getNextPick while they read the shared maps.
     */
    private final static Object csLock = new Object();

    /**
     * Static and shared by every instance. It is set from the "current" object of setState or
     * draftUpate and keeps its old value when that object gives an empty or "null" round. It is
     * sent as the "round" extra of every checkStatus broadcast and compared with each pick's
     * parsed round to decide whether a team's needs are shown.
     */
    public static int mCurrentRound = 0;
    /**
     * Selection number of the pick now being made. checkStatus only broadcasts for the pick whose
     * selectNum equals it. Rows with a lower selectNum get the "already made" background, and
     * setState scrolls the list to this pick.
     */
    public static int mCurSelection = 0;

    /**
     * Set only by the single-argument constructor. createPickItem uses it as the enclosing
     * instance of the inner PickItem copies it creates.
     */
    private static DraftPicksAdapter _instance = null;

    /**
     * The league comes from the prefix of its code string, and the whole object is passed on as
     * the "codeitem" parcelable to every screen this adapter starts.
     */
    private ScCode mCode;
    /**
     * Set only by the team constructor. updateAvailableItems keeps only picks whose teamAbbr
     * equals it, so while it is null no pick matches.
     */
    private String mTeamAbbr;

    /**
     * Distinct round strings in the order the JSON constructor first sees them. The filter popover
     * turns each one into a "ROUND x" entry. setState clears the list before it rebuilds the
     * picks; the copy constructor never adds to it.
     */
    private ArrayList<String> mFilterItems = new ArrayList<String>();

    /**
     * Keyed by the "selectNum" string exactly as setState reads it from JSON. getPick, getNextPick
     * and the pick branch of draftUpate build keys with Integer.toString, so they only find
     * entries stored without leading zeros; for example key "7" matches but a stored "07" does
     * not.
     */
    private static final HashMap<String, PickItem> mPicks = new HashMap<String, PickItem>();
    /**
     * Keyed by each team's "abbr". putTeamUpdate merges into an existing entry, and setState
     * clears the map before loading a new snapshot.
     */
    private static final HashMap<String, TeamItem> mTeams = new HashMap<String, TeamItem>();


    /**
     * Plain holder for one team, filled only by putTeamUpdate. Rows read name, nickname and needs
     * from it, and checkStatus puts its abbr and needs into broadcasts.
     */
    public class TeamItem
    {
        public String abbr;
        public String name;
        public String nickname;
        public String gm;
        public String head_coach;
        public String draft_scout;
        /**
         * Comma-separated text built from the JSON "needs" array, for example "QB, WR"; it stays
         * null when the team JSON has no array under that key.
         */
        public String needs;

        public TeamItem()
        {
        }

    }

    /**
     * One draft selection, shown as a list row. isSelected doubles as the expanded state for the
     * expandable-list callbacks, and whether player is set decides which content the row shows.
     * Static listeners find the pick again through the tag set on its row and buttons.
     */
    public class PickItem implements IExpandableListItem
    {
        /**
         * Null until a player has been chosen with this pick. draftUpate fills it in later, and
         * that switches the row from the team view to the player view.
         */
        JSONObject player;
        int selectNum;
        String round;
        String status;
        String teamAbbr;
        String comment;
        String grade;
        String gradeAuthor;
        String gradeAnalysis;
        /**
         * Slash-joined abbreviations of the other teams in this pick's trades, built either from
         * "tradeNotes" or from a "from ... through ..." comment.
         */
        String trades;
        String logoUrl;
        String teamId;
        String selectionType;

        /**
         * The list position from the last getView call, so the expand and collapse callbacks can
         * redraw the same row.
         */
        int mPosition = 0;
        /**
         * True while the row is expanded. It picks the highlight colours and white text, and
         * isExpanded returns it.
         */
        boolean isSelected = false;
        /**
         * Set only by the copy constructor. Copies get the team-list behaviour: a "RD" prefix, a
         * team layout when they have no player, a hidden war room button and no action from
         * performClick.
         */
        boolean fromWarroom = false;

        /**
         * Builds a copy for a team list. Fields are assigned by reference, so the copy shares the
         * player JSONObject. When draftUpate later assigns a new player object to the original,
         * that change does not reach the copy; the team adapter has to rebuild its copies to see
         * it. Unlike the JSON constructor, it does not register the round and does not call
         * checkStatus, so creating a copy sends no broadcast.
         */
        public PickItem(PickItem p)
        {
            player = p.player;
            selectNum = p.selectNum;
            round = p.round;
            status = p.status;
            teamAbbr = p.teamAbbr;
            comment = p.comment;
            grade = p.grade;
            gradeAuthor = p.gradeAuthor;
            gradeAnalysis = p.gradeAnalysis;
            trades = p.trades;
            logoUrl = p.logoUrl;
            teamId = p.teamId;
            selectionType = p.selectionType;

            // Every item made through this constructor is treated as a team-list copy, whatever
            // its source.
            fromWarroom = true;
        }

        /**
         * Parses one pick object. "selectNum", "round" and "teamAbbr" are read with getString,
         * which throws when a key is missing; the single catch at the end logs the error and
         * leaves the remaining fields at their defaults. For example, a pick with no "teamAbbr"
         * keeps selectNum and round but never runs checkStatus, and setState still stores and
         * lists it.
         */
        public PickItem(JSONObject pick)
        {
            try
            {
                String val = pick.getString("selectNum");
                // Throws NumberFormatException on a non-numeric value, which the outer catch logs,
                // so such a pick keeps selectNum 0.
                selectNum = Integer.parseInt(val);

                round = pick.getString("round");

                // The first pick seen for each round adds that round once, so the filter entries
                // follow the order of the JSON.
                if(mFilterItems.contains(round) == false)
                    mFilterItems.add(round);

                teamAbbr = pick.getString("teamAbbr");

                // Optional fields are read only when present so that a missing key does not abort
                // the rest of the parse.
                if(pick.has("comment"))
                    comment = pick.getString("comment");

                if(pick.has("status"))
                    status = pick.getString("status");

                if(pick.has("player"))
                {
                    player = pick.getJSONObject("player");
                }

                if(pick.has("grades"))
                {
                    JSONArray grades = pick.getJSONArray("grades");

                    if(grades.length() > 0)
                    {
                        // Only the first grade entry is used. It must carry all three keys, or
                        // getString throws and the selectionType, trade and status steps below are
                        // skipped.
                        JSONObject obj = grades.getJSONObject(0);

                        grade = obj.getString("grade");
                        gradeAuthor = obj.getString("authorName");
                        gradeAnalysis = obj.getString("analysis");

                        // org.json returns a JSON null as the text "null", so that text is turned
                        // back into null; the row then hides the grade and the expanded view hides
                        // the "more grades" button. The author and analysis keep the literal text,
                        // and addExpandedContent filters it out.
                        if(grade != null)
                        {
                            if(grade.equals("null"))
                                grade = null;
                        }
                    }
                }

                if(pick.has("selectionType"))
                    selectionType = pick.getString("selectionType");

                // Each note with a non-empty "teams" list adds the team that is not this pick's
                // own. Example: teamAbbr "AAA" with notes ["AAA","BBB"] and ["CCC","AAA"] gives p2
                // "BBB" for the first note, then p1 "CCC" for the second because its p2 equals
                // "AAA", so trades becomes "BBB/CCC".
                if(pick.has("tradeNotes"))
                {
                    JSONObject tradeNotes = pick.getJSONObject("tradeNotes");

                    JSONArray notes = tradeNotes.getJSONArray("notes");

                    StringBuilder sb = new StringBuilder();
                    for(int i = 0; i < notes.length(); ++i)
                    {
                        JSONObject n = notes.getJSONObject(i);

                        if(n.has("teams"))
                        {
                            JSONArray ptrades = n.getJSONArray("teams");

                            if(ptrades.length() > 0)
                            {
                                if(sb.length() > 0)
                                    sb.append("/");

                                // A "teams" list with a single entry makes getString(1) throw.
                                // This inner catch keeps that from aborting the rest of the
                                // constructor.
                                try
                                {
                                    String p1 = ptrades.getString(0);
                                    String p2 = ptrades.getString(1);

                                    if(!p2.equals(teamAbbr))
                                        sb.append(p2);
                                    else
                                        sb.append(p1);
                                }
                                catch (Exception e)
                                {

                                }
                            }
                        }

                    }

                    if(sb.length() > 0)
                        trades = sb.toString();
                }
                else if(comment != null)
                {
                    if(comment.startsWith("from "))
                        trades = processCommentForTrades(comment);
                }

                // Called last because it reads player, status, teamAbbr and comment, all of which
                // are parsed above.
                checkStatus();

            }
            catch (Exception ex)
            {
                Diagnostics.e("PickItem", ex);
            }

        }

        public String getRound()
        {
            return round;
        }

        public String getGrade()
        {
            return grade;
        }

        public String getTeamAbbr()
        {
            return teamAbbr;
        }

        /**
         * Gives the number back as text in the same form used for the pick map keys.
         */
        public String getSelectNum()
        {
            return Integer.toString(selectNum);
        }

        /**
         * Each player accessor returns "" when no player is set, and throws JSONException when the
         * player object lacks the key.
         */
        public String getSelectedPlayerSchoolAbbr() throws JSONException
        {
            StringBuilder sb = new StringBuilder();
            if(player != null)
                sb.append(player.getString("schoolAbbr"));
            return sb.toString();
        }

        public String getSelectedPlayerSchoolName() throws JSONException
        {
            StringBuilder sb = new StringBuilder();
            if(player != null)
                sb.append(player.getString("schoolName"));
            return sb.toString();
        }

        public String getSelectedPlayerHeight() throws JSONException
        {
            StringBuilder sb = new StringBuilder();
            if(player != null)
                sb.append(player.getString("height"));
            return sb.toString();
        }

        public String getSelectedPlayerWeight() throws JSONException
        {
            StringBuilder sb = new StringBuilder();
            if(player != null)
                sb.append(player.getString("weight"));
            return sb.toString();
        }

        public String getSelectedPlayerName() throws JSONException
        {
            StringBuilder sb = new StringBuilder();
            if(player != null)
            {
                sb.append(player.getString("firstName"));
                sb.append(" ");
                sb.append(player.getString("lastName"));
            }
            return sb.toString();
        }

        /**
         * Leaves the result empty when the position abbreviation is the JSON null text "null".
         */
        public String getSelectedPlayerPos() throws JSONException
        {
            StringBuilder sb = new StringBuilder();
            if(player != null && player.has("position"))
            {
                String pos = player.getJSONObject("position").getString("abbr");
                // Guards against the literal "null" text that getString returns for a JSON null.
                if(pos != null && pos.equals("null") == false)
                    sb.append(pos);
            }
            return sb.toString();
        }

        /**
         * Sends a broadcast only for the pick equal to mCurSelection, and only for league codes 0
         * and 4, whose actions differ only in prefix. With no player and status "IN" it sends
         * "pickisin"; with no player otherwise, "onclock"; with a player, "pickselection".
         * Example: mCurSelection 12 and pick 12 with no player and status "IN" under league 0
         * gives "NflDraftController.pickisin" with pick 12 and round mCurrentRound.
         */
        public void checkStatus() throws JSONException
        {
            Intent intent = null;

            String broadcast = null;
            
            // Computed once per call because getLeagueInt logs an error every time it cannot tell
            // the league.
            int league = getLeagueInt();
            
            // Both no-player branches read teamAbbr and needs from the team map. setState loads
            // "teams" before "picks" so that this lookup finds the team while the picks are being
            // built.
            if(player == null)
            {
                if(selectNum == mCurSelection)
                {
                    TeamItem t = mTeams.get(teamAbbr);

                    // Status "IN" means the choice is made but no player has been published yet;
                    // any other status, including null, is treated as on the clock.
                    if(status != null && status.equals("IN"))
                    {
                        if(league == 0) {
                            broadcast = "NflDraftController.pickisin";
                        } else if (league == 4) {
                            broadcast = "NbaDraftController.pickisin";
                        }

                        if(broadcast != null)
                        {
                            intent = new Intent(broadcast);

                            intent.putExtra("round", mCurrentRound);
                            intent.putExtra("pick", selectNum);

                            // Takes the abbreviation from the team entry rather than the pick's
                            // own field.
                            intent.putExtra("teamAbbr", t.abbr);

                            intent.putExtra("needs", t.needs);

                            intent.putExtra("comment", comment);
                        }
                    }
                    else
                    {
                        if(league == 0) {
                            broadcast = "NflDraftController.onclock";
                        } else if (league == 4) {
                            broadcast = "NbaDraftController.onclock";
                        }

                        if (broadcast != null)
                        {
                            intent = new Intent(broadcast);

                            intent.putExtra("round", mCurrentRound);
                            intent.putExtra("pick", selectNum);

                            intent.putExtra("teamAbbr", t.abbr);

                            intent.putExtra("needs", t.needs);

                            intent.putExtra("comment", comment);
                        }
                    }
                }
            }
            else
            {
                // Once a player is attached, the broadcast carries the player's name, school and,
                // when present, position abbreviation instead of team needs.
                if (selectNum == mCurSelection)
                {
                    if(league == 0) {
                        broadcast = "NflDraftController.pickselection";
                    } else if (league == 4) {
                        broadcast = "NbaDraftController.pickselection";
                    }

                    if(broadcast != null) {
                        intent = new Intent(broadcast);

                        intent.putExtra("round", mCurrentRound);
                        intent.putExtra("pick", selectNum);

                        intent.putExtra("teamAbbr", teamAbbr);

                        intent.putExtra("firstName", player.getString("firstName"));
                        intent.putExtra("lastName", player.getString("lastName"));
                        intent.putExtra("schoolName", player.getString("schoolName"));
                    }

                    // The position extra is optional because not every player object carries a
                    // "position".
                    if(player.has("position"))
                    {
                        intent.putExtra("position", player.getJSONObject("position").getString("abbr"));
                    }
                }
            }

            // Sent through the application context so that no activity has to be alive for the
            // broadcast to go out.
            if(intent != null)
            {
                Diagnostics.i(TAG(), "sendBroadcast " + intent.getAction());
                SportcasterApp.getAppContext().sendBroadcast(intent);
            }

        }

        /**
         * True only once a player has been chosen and the pick belongs to the given team
         * abbreviation.
         */
        public boolean hasPlayerForNflTeam(String p)
        {
            if(player != null)
                return teamAbbr.equals(p);

            return false;
        }

        /**
         * Compares the chosen player's "schoolAbbr"; returns false while no player is set.
         */
        public boolean hasPlayerForNcaaTeam(String b) throws JSONException
        {
            if(player != null)
            {
                String p = player.getString("schoolAbbr");
                return p.equals(b);
            }

            return false;
        }

        /**
         * Rebuilds the expanded area from scratch each time, so repeated calls never stack
         * content. Every button is tagged with this pick so the shared listeners can find it again
         * from the clicked view. The trade text shows the bold grade author followed by the
         * analysis, which is parsed as HTML.
         */
        private void addExpandedContent(ViewGroup f)
        {
            if(f != null)
            {
                // The container belongs to a row that may be recycled, so content left from
                // another pick is removed first.
                f.removeAllViews();

                LayoutInflater inflater = LayoutInflater.from(f.getContext());
                View view = inflater.inflate(R.layout.draftpick_expandable_content, null);

                // The listeners are fields of the enclosing adapter and are shared by all rows;
                // the tags set below tell them which pick was clicked.
                view.findViewById(R.id.moregrades).setOnClickListener(onClickMoregrades);

                // Copies already sit inside a team's war room list, so the button that would open
                // it is hidden but keeps its space.
                if(fromWarroom)
                {
                    view.findViewById(R.id.warroom).setVisibility(View.INVISIBLE);
                }
                else
                {
                    view.findViewById(R.id.warroom).setOnClickListener(onClickWarroom);
                }

                view.findViewById(R.id.profile).setOnClickListener(onClickProfile);
                view.findViewById(R.id.share).setOnClickListener(onClickShare);

                // Each click handler reads the PickItem back through v.getTag(), so every button
                // needs this tag.
                view.findViewById(R.id.moregrades).setTag(this);
                view.findViewById(R.id.warroom).setTag(this);
                view.findViewById(R.id.profile).setTag(this);
                view.findViewById(R.id.share).setTag(this);

                TextView tv = (TextView)view.findViewById(R.id.moregradestext);
                tv.setTypeface(Configuration.getProximaNovaRegFont());

                tv = (TextView)view.findViewById(R.id.warroomtext);
                tv.setTypeface(Configuration.getProximaNovaRegFont());

                if(fromWarroom)
                {
                    view.findViewById(R.id.warroomicon).setVisibility(View.GONE);
                    tv.setText("    ");
                }

                tv = (TextView)view.findViewById(R.id.profiletext);
                tv.setTypeface(Configuration.getProximaNovaRegFont());

                tv = (TextView)view.findViewById(R.id.sharetext);
                tv.setTypeface(Configuration.getProximaNovaRegFont());

                tv = (TextView)view.findViewById(R.id.tradetext);
                tv.setTypeface(Configuration.getProximaNovaRegFont());

                // The author and analysis are each skipped when null or the JSON null text "null";
                // if both are skipped the text view keeps the visibility given by the layout.
                SpannableStringBuilder sb = new SpannableStringBuilder();
                if(gradeAuthor != null)
                {
                    if(gradeAuthor.equals("null") == false)
                    {
                        sb.append(gradeAuthor);
                        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length(), 0);
                        sb.append(": ");
                    }
                }

                if(gradeAnalysis != null)
                {
                    if(gradeAnalysis.equals("null") == false)
                    {
                        // The analysis may contain markup, so it is rendered through Html.fromHtml
                        // rather than shown as raw text.
                        sb.append(Html.fromHtml(gradeAnalysis));
                    }
                }

                if(sb.length() > 0)
                {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(sb);
                }

                // The grades button is only made visible when the pick has a grade; otherwise it
                // keeps its layout visibility.
                if(grade != null)
                {
                    view.findViewById(R.id.moregrades).setVisibility(View.VISIBLE);
                }

                // The container is made visible only after it has been filled, so an expanded row
                // never shows an empty area.
                f.setVisibility(View.VISIBLE);
                f.addView(view);

            }
        }

        /**
         * Picks a layout and reuses the recycled view only when its id matches the one needed;
         * otherwise it inflates a new one. Team-list copies without a player use the team layout,
         * and everything else uses the pick layout. The background then follows this order:
         * expanded, favourite team, already made (selectNum below mCurSelection), upcoming.
         */
        public View getView(int i, View view, ViewGroup viewgroup)
        {
            Context context = viewgroup.getContext();

            // Saved so the expand and collapse callbacks can redraw this row at the same position.
            mPosition = i;

            if(fromWarroom)
            {
                if(player != null)
                {
                    // Checking the root id keeps a recycled team row from being filled as a pick
                    // row, and the other way round.
                    if (view == null || view.getId() != R.id.draftpick_list_item)
                    {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        view = inflater.inflate(R.layout.draftpick_list_item, viewgroup, false);
                    }

                    fillOutPicksView(context, view);
                }
                else
                {
                    // A copy with no player yet shows team information instead of a player.
                    if (view == null || view.getId() != R.id.draftpick_team_list_item)
                    {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        view = inflater.inflate(R.layout.draftpick_team_list_item, viewgroup, false);
                    }

                    fillOutTeamView(context, view);
                }
            }
            else
            {
                // The main list always uses the pick layout; fillOutPicksView switches between
                // player and team content inside it.
                if (view == null || view.getId() != R.id.draftpick_list_item)
                {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.draftpick_list_item, viewgroup, false);
                }

                fillOutPicksView(context, view);
            }

            // The row layouts are shared with the newer tracker (a LinearLayout root), so the row view itself takes the state colour.
            View cv = view;

            cv.setTag(this);

            // The expanded highlight takes precedence over the favourite and progress colours.
            if(isSelected)
            {
                cv.setBackgroundColor(ThemeHelper.getColor(4));
            }
            else
            {
                // The team id is looked up once and cached. An unknown team caches "" so the
                // lookup is not repeated on every redraw.
                if(teamId == null)
                {
                    com.handmark.data.sports.Team t = TeamHelper.getTeamFromCbsabbr(SportcasterApp.getAppContext(), teamAbbr, getLeagueInt());

                    if (t != null)
                        teamId = t.getID();
                    else
                        teamId = "";
                }

                // The favourite key joins the team id and league text, for example id "15" in
                // league "nba" gives "15-nba".
                boolean isFav = Preferences.isScheduleFavoriteItem(SportcasterApp.getAppContext(), teamId + "-" + getLeagueString());

                // Example: with mCurSelection 20, a non-favourite pick 12 gets colour 16 and pick
                // 25 gets colour 14.
                if(isFav)
                    cv.setBackgroundColor(ThemeHelper.getColor(15));
                else if (selectNum < mCurSelection)
                    cv.setBackgroundColor(ThemeHelper.getColor(16));
                else
                    cv.setBackgroundColor(ThemeHelper.getColor(14));
            }


            view.setTag(this);

            return view;
        }

        /**
         * Fills the team layout. The bold header reads "ROUND r PICK n". The subtext stacks, one
         * per line: a status ("ON THE CLOCK" plus the best available list, or "PICK IS IN" in
         * green), the team's needs when the pick's round equals mCurrentRound, and a trade comment
         * when it mentions "to " or "from ". Any exception is logged and leaves the row partly
         * filled.
         */
        protected void fillOutTeamView(Context context, View v)
        {
            try
            {
                TextView tv = (TextView)v.findViewById(R.id.text);
                tv.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setPrimaryTextColor(tv);

                TextView subTv = (TextView)v.findViewById(R.id.subtext);
                subTv.setTypeface(Configuration.getProximaNovaRegFont());
                ThemeHelper.setTertiaryTextColor(subTv);

                SpannableStringBuilder sb = new SpannableStringBuilder();

                // Read from the shared map without the lock; team.needs below is used directly, so
                // a missing team ends up in the catch.
                TeamItem team = mTeams.get(teamAbbr);

                int roundNr = Utils.ParseInteger(round);


                // Both optional areas are hidden first because the row view may be recycled; the
                // on-the-clock branch shows the best available list again.
                v.findViewById(R.id.bestavailable_content).setVisibility(View.GONE);
                getExpandedView(v).setVisibility(View.GONE);


                // Only " PICK n" is bolded, because the span starts after the round number.
                sb.append("ROUND ");
                sb.append(round);
                int start = sb.length();
                sb.append(" PICK ");
                sb.append(Integer.toString(selectNum));
                sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, sb.length(), 0);

                SpannableStringBuilder subtxt = new SpannableStringBuilder();

                // The current selection wins over status "IN", so a pick that is both shows "ON
                // THE CLOCK".
                if(selectNum == mCurSelection)
                {
                    subtxt.append("ON THE CLOCK");
                    subtxt.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(6)), 0, subtxt.length(), 0);

                    LinearLayout needsLinearLayout = (LinearLayout) v.findViewById(R.id.bestavailable_content);
                    addBestAvailable(needsLinearLayout);
                }
                else if(status != null && status.equals("IN"))
                {
                    subtxt.append("PICK IS IN");
                    subtxt.setSpan(new ForegroundColorSpan(Color.rgb(76, 217, 100)), 0, subtxt.length(), 0);
                }

                // Needs are shown only for picks in the round now in progress.
                if(roundNr == mCurrentRound)
                {
                    if(team.needs != null)
                    {
                        if(subtxt.length() > 0)
                            subtxt.append("\n");

                        start = subtxt.length();

                        String needs = "Needs: " + team.needs;
                        subtxt.append(needs);
                        subtxt.setSpan(new ForegroundColorSpan(ThemeHelper.getColor(3)), start, subtxt.length(), 0);
                    }
                }

                // The comment is copied as it is; only fillOutPicksView turns it into team
                // abbreviations.
                if(comment != null)
                {
                    if(comment.contains("to ") || comment.contains("from "))
                    {
                        if(subtxt.length() > 0)
                            subtxt.append("\n");

                        subtxt.append(comment);
                    }
                }

                tv.setText(sb);

                // The subtext is only set when there is something to show, so an empty result
                // leaves whatever text the view already had.
                if(subtxt.length() > 0)
                    subTv.setText(subtxt);

            } catch (Exception ex) {
                Diagnostics.e("PickItem", ex);
            }
        }


        /**
         * Fills the pick layout in stages: the selection number, the team logo, the trade column,
         * text colours, the expanded area, and finally either the player's name, position and
         * grade or, with no player, the team's name and status. Optional views such as grade,
         * status and best available are reset before the branch that may show them, because row
         * views are recycled. Exceptions are logged and leave the row partly filled.
         */
        protected void fillOutPicksView(Context context, View v)
        {
            try
            {
                TextView txt;

                SpannableStringBuilder text = new SpannableStringBuilder();

                TextView selection = (TextView) v.findViewById(R.id.selection);
                selection.setTypeface(Configuration.getProximaNovaRegFont());

                // Expanded rows use a coloured background, so their text switches to white;
                // otherwise the theme colours apply.
                if(isSelected)
                    selection.setTextColor(Color.WHITE);
                else
                    ThemeHelper.setPrimaryTextColor(selection);

                // Copies show "RD r" at 14 dip above the number, because a team list mixes picks
                // from every round.
                if(fromWarroom)
                {
                    text.append("RD ").append(round).append("\n");
                    text.setSpan(new AbsoluteSizeSpan(Utils.getDIP(14)), 0, text.length(), 0);
                }

                // The span starts after any "RD" prefix, so only the selection number is bold.
                int start = text.length();
                text.append(Integer.toString(selectNum));
                text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, text.length(), 0);

                selection.setText(text);

                ImageView iv = (ImageView) v.findViewById(R.id.logo);

                // The logo view is hidden here and then handed to the image loader with the
                // resolved logo URL.
                if(iv != null)
                {
                    iv.setVisibility(View.GONE);

                    // The URL is resolved once from the team abbreviation and cached; draftUpate
                    // refreshes it when the team changes.
                    if(logoUrl == null)
                    {
                        logoUrl = TeamHelper.getTeamLogoUrl(SportcasterApp.getAppContext(), getLeagueString(), null, teamAbbr);
                    }

                    ImageCallback ic = new ImageCallback(logoUrl, iv);
                    ImageLoader.displayLogo(ic, iv, getLeagueString(), true);
                }


                TextView tradeTv = (TextView) v.findViewById(R.id.trade);
                ImageView trackedIv = (ImageView) v.findViewById(R.id.extraicon);
                trackedIv.setVisibility(View.GONE);
                // For league code 4, the trade text goes into the extratext view and the icon into
                // a separate image view, rather than being drawn inline.
                if(getLeagueInt() == 4) {
                    tradeTv = (TextView) v.findViewById(R.id.extratext);
                    tradeTv.setVisibility(View.GONE);
                }

                tradeTv.setTypeface(Configuration.getProximaNovaRegFont());

                if(isSelected)
                    tradeTv.setTextColor(Color.WHITE);
                else
                    ThemeHelper.setTertiaryTextColor(tradeTv);

                SpannableStringBuilder strb = new SpannableStringBuilder();

                // selectionType "trade" takes precedence over any comment; the constant-first
                // equals also handles a null type.
                if("trade".equals(selectionType)) {
                    if(getLeagueInt() == 4) {
                        tradeTv.setVisibility(View.VISIBLE);
                        trackedIv.setImageResource(isSelected ? R.drawable.draft_trade_blue : R.drawable.draft_trade);
                        trackedIv.setVisibility(View.VISIBLE);
                        if(comment!=null && !"null".equals(comment)) {
                            strb.append(comment);
                        }
                    }
                    else {
                        // "#" is a placeholder character that the ImageSpan below draws as a 15
                        // dip trade icon, followed by the trade abbreviations on the next line.
                        strb.append("#");

                        Drawable d;

                        if (isSelected)
                            d = context.getResources().getDrawable(R.drawable.draft_trade_blue);
                        else
                            d = context.getResources().getDrawable(R.drawable.draft_trade);

                        // An ImageSpan needs drawable bounds, or the icon has no size to draw.
                        d.setBounds(0, 0, Utils.getDIP(15), Utils.getDIP(15));

                        ImageSpan span = new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM);
                        strb.setSpan(span, 0, strb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        strb.append("\n");

                        if(trades != null)
                            strb.append(trades);

                    }

                    // Starts at 17 dip and shrinks one step at a time until the text fits two
                    // lines of the given width, stopping at 12.
                    tradeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    setTextSize(tradeTv, strb, Utils.getDIP(50), 2, 17, 12);
                }
                else if(comment != null && comment.toLowerCase().contains("compensatory"))
                {
                    // Compensatory picks show the short label "Comp" in place of an icon, on a
                    // second line.
                    strb.append("\nComp");
                    tradeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                else if(comment != null)
                {
                    // Any of "to ", "from " or "via " draws the icon, but team names are only
                    // pulled out when "from " is present; otherwise only the icon and a line break
                    // are shown.
                    if(comment.contains("to ") || comment.contains("from ") || comment.contains("via "))
                    {
                        strb.append("#");

                        Drawable d;

                        if(isSelected)
                            d = context.getResources().getDrawable(R.drawable.draft_trade_blue);
                        else
                            d = context.getResources().getDrawable(R.drawable.draft_trade);

                        d.setBounds(0, 0, Utils.getDIP(15), Utils.getDIP(15));

                        ImageSpan span = new ImageSpan(d, "#", ImageSpan.ALIGN_BOTTOM);
                        strb.setSpan(span, 0, strb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        strb.append("\n");

                        // This expects a comment such as "from Alpha through Beta". Everything up
                        // to and including "from " is dropped, leaving "Alpha through
                        // Beta". The text is split at " through ", whose length is 9, giving text1
                        // "Alpha" and text2 "Beta".
                        int idx = comment.indexOf("from ");

                        if(idx != -1)
                        {
                            String text1 = comment.substring(idx + 5);
                            String text2 = null;

                            idx = text1.indexOf(" through ");

                            if(idx != -1)
                            {
                                text2 = text1.substring(idx + 9);
                                text1 = text1.substring(0, idx);
                            }

                            // Names that TeamHelper cannot resolve are skipped. Example: "from
                            // Alpha through Beta" with both names resolved to AAA and BBB shows
                            // the icon, a newline, then "AAA/BBB".
                            com.handmark.data.sports.Team t = TeamHelper.getTeamFromName(context, text1, getLeagueInt());

                            if(t != null)
                            {
                                strb.append(t.getAbbreviatedName());
                            }

                            // The second name gets a "/" only when it resolves.
                            if(text2 != null)
                            {
                                t = TeamHelper.getTeamFromName(context, text2, getLeagueInt());

                                if(t != null)
                                {
                                    strb.append("/");
                                    strb.append(t.getAbbreviatedName());
                                }

                            }

                        }

                    }
                }

                // Set in every case, and when no branch applies the empty builder clears any trade
                // text left on a recycled row.
                tradeTv.setText(strb);

                txt = (TextView) v.findViewById(R.id.text);

                txt.setTypeface(Configuration.getProximaNovaRegFont());

                if(isSelected)
                    txt.setTextColor(Color.WHITE);
                else
                    ThemeHelper.setPrimaryTextColor(txt);


                txt = (TextView) v.findViewById(R.id.subtext);
                txt.setTypeface(Configuration.getProximaNovaRegFont());

                if(isSelected)
                    txt.setTextColor(Color.WHITE);
                else
                    ThemeHelper.setTertiaryTextColor(txt);


                txt = (TextView) v.findViewById(R.id.grade);
                txt.setTypeface(Configuration.getProximaNovaRegFont());

                if(isSelected)
                    txt.setTextColor(Color.WHITE);
                else
                    ThemeHelper.setAccentTextColor(txt);

                // The grade is hidden by default and shown again below only when a player with a
                // grade is present.
                txt.setVisibility(View.GONE);

                txt = (TextView) v.findViewById(R.id.status);
                txt.setTypeface(Configuration.getProximaNovaRegFont());
                txt.setVisibility(View.GONE);

                // Expansion follows isSelected; a collapsed row has its content removed rather
                // than just hidden, so addExpandedContent rebuilds it on the next expand.
                View ev = getExpandedView(v);

                ViewGroup f = (ViewGroup) ev;
                // Expansion follows isSelected, which is set by the expand and collapse callbacks.
                if(isExpanded())
                {
                    addExpandedContent(f);
                }
                else
                {
                    f.setVisibility(View.GONE);
                    f.removeAllViews();
                }

                // Hidden here and shown again only by the on-the-clock branch through
                // addBestAvailable.
                v.findViewById(R.id.bestavailable_content).setVisibility(View.GONE);

                text = new SpannableStringBuilder();

                // With a player, the row shows the first name at 14 dip above the bold last name,
                // then "POS, School" in the subtext.
                if (player != null)
                {
                    text.append(player.getString("firstName"));
                    text.setSpan(new AbsoluteSizeSpan(Utils.getDIP(14)), 0, text.length(), 0);
                    text.append("\n");

                    start = text.length();
                    text.append(player.getString("lastName"));
                    text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, text.length(), 0);

                    txt = (TextView) v.findViewById(R.id.text);

                    // The text size is set on each pass because the team branch uses 14 dip and a
                    // recycled view may carry either size.
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

                    txt.setText(text);

                    SpannableStringBuilder strb2 = new SpannableStringBuilder();

                    // The position prefix is optional; without one the subtext is just the school
                    // name.
                    if(player.has("position"))
                    {
                        JSONObject pos = player.getJSONObject("position");

                        strb2.append(pos.getString("abbr"));
                        strb2.append(", ");
                    }

                    strb2.append(player.getString("schoolName"));

                    txt = (TextView) v.findViewById(R.id.subtext);
                    txt.setVisibility(View.VISIBLE);
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    txt.setText(strb2);

                    // Shows the grade from the first grade entry; a JSON null was already turned
                    // into null when it was parsed.
                    if(grade != null)
                    {
                        TextView tv = (TextView) v.findViewById(R.id.grade);
                        tv.setText(grade);
                        tv.setVisibility(View.VISIBLE);
                    }

                }
                else
                {
                    // With no player, the row shows the team name and nickname, with the nickname
                    // in bold 22 dip, plus a status label and the team's needs.
                    TeamItem team = mTeams.get(teamAbbr);

                    if (team != null)
                    {
                        text.append(team.name);
                        text.append("\n");

                        start = text.length();
                        text.append(team.nickname);
                        text.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(22), null, null), start, text.length(), 0);
                    }

                    txt = (TextView) v.findViewById(R.id.text);

                    txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                    txt.setText(text);

                    // The on-the-clock label also recolours the selection number with the live
                    // colour and fills the best available list.
                    if (selectNum == mCurSelection)
                    {
                        SpannableStringBuilder strb2 = new SpannableStringBuilder();
                        strb2.append("On the\n");

                        start = strb2.length();
                        strb2.append("CLOCK");
                        strb2.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(16), null, null), start, strb2.length(), 0);

                        txt = (TextView) v.findViewById(R.id.status);
                        txt.setVisibility(View.VISIBLE);
                        txt.setText(strb2);
                        ThemeHelper.setLiveTextColor(txt);

                        ThemeHelper.setLiveTextColor(selection);

                        LinearLayout needsLinearLayout = (LinearLayout) v.findViewById(R.id.bestavailable_content);

                        addBestAvailable(needsLinearLayout);
                    }
                    else if(status != null && status.equals("IN"))
                    {
                        // Shown only when this pick is not the current selection but its status is
                        // "IN".
                        SpannableStringBuilder strb2 = new SpannableStringBuilder();
                        strb2.append("Pick is\n");

                        start = strb2.length();
                        strb2.append("IN");
                        strb2.setSpan(new CustomTypefaceTextAppSpan(Configuration.getProximaNovaBoldFont(), 0, Utils.getDIP(16), null, null), start, strb2.length(), 0);

                        txt = (TextView) v.findViewById(R.id.status);
                        txt.setTextColor(Color.rgb(76, 217, 100));
                        txt.setVisibility(View.VISIBLE);
                        txt.setText(strb2);
                    }

                    txt = (TextView) v.findViewById(R.id.subtext);

                    // Needs appear only for the round now in progress, and only when the team
                    // entry exists and has needs; otherwise the subtext is hidden.
                    int roundNr = Utils.ParseInteger(round);

                    // Compares the parsed round with the shared mCurrentRound, which setState and
                    // draftUpate keep up to date.
                    if(roundNr == mCurrentRound)
                    {
                        if(team != null)
                        {
                            if (team.needs != null)
                            {
                                String needs = "Needs: " + team.needs;
                                txt.setText(needs);
                                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                txt.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                txt.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            txt.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        txt.setVisibility(View.GONE);
                    }
                }

            }
            catch (Exception ex)
            {
                Diagnostics.e("PickItem", ex);
            }
        }

        /**
         * Lists the top three prospects from DraftProspectsAdapter under a "Best Available:"
         * heading, one line each as "Name, Pos, Team" with the name bold. If there is no first
         * prospect, nothing is added and the container keeps the visibility its caller set.
         */
        protected void addBestAvailable(LinearLayout needsLinearLayout)
        {
            Context context = needsLinearLayout.getContext();

            // Cleared first because this runs again on every redraw of the on-the-clock row.
            needsLinearLayout.removeAllViews();

            try
            {
                // Prospect index 0 is the top entry; the later indexes may be null and are then
                // skipped.
                com.handmark.sportcaster.adapters.DraftProspectsAdapter.PlayerItem p1 = DraftProspectsAdapter.getProspect(0);

                // Nothing is shown at all unless a first prospect exists.
                if(p1 != null)
                {
                    DraftProspectsAdapter.PlayerItem p2 = DraftProspectsAdapter.getProspect(1);
                    DraftProspectsAdapter.PlayerItem p3 = DraftProspectsAdapter.getProspect(2);

                    TextView v1 = new TextView(context);
                    ThemeHelper.setAccentTextColor(v1);
                    v1.setTypeface(Configuration.getProximaNovaSboldFont());
                    v1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    v1.setText("Best Available:");
                    needsLinearLayout.addView(v1);

                    if(p1 != null)
                    {
                        SpannableStringBuilder strb = new SpannableStringBuilder();
                        strb.append(p1.getPlayerFullName());
                        strb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, strb.length(), 0);
                        strb.append(", ").append(p1.getPlayerPosition()).append(", ").append(p1.getPlayerTeam());

                        TextView v = new TextView(context);
                        ThemeHelper.setPrimaryTextColor(v);
                        v.setTypeface(Configuration.getProximaNovaRegFont());
                        v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        v.setText(strb);
                        needsLinearLayout.addView(v);
                    }

                    if(p2 != null)
                    {
                        SpannableStringBuilder strb = new SpannableStringBuilder();
                        strb.append(p2.getPlayerFullName());
                        strb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, strb.length(), 0);
                        strb.append(", ").append(p2.getPlayerPosition()).append(", ").append(p2.getPlayerTeam());

                        TextView v5 = new TextView(context);
                        ThemeHelper.setPrimaryTextColor(v5);
                        v5.setTypeface(Configuration.getProximaNovaRegFont());
                        v5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        v5.setText(strb);
                        needsLinearLayout.addView(v5);
                    }

                    if(p3 != null)
                    {
                        SpannableStringBuilder strb = new SpannableStringBuilder();
                        strb.append(p3.getPlayerFullName());
                        strb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, strb.length(), 0);
                        strb.append(", ").append(p3.getPlayerPosition()).append(", ").append(p3.getPlayerTeam());

                        TextView v5 = new TextView(context);
                        ThemeHelper.setPrimaryTextColor(v5);
                        v5.setTypeface(Configuration.getProximaNovaRegFont());
                        v5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        v5.setText(strb);
                        needsLinearLayout.addView(v5);
                    }


                    // Shown only after the entries have been added. Any exception is swallowed
                    // silently, which can leave a partial list.
                    needsLinearLayout.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex)
            {

            }
        }


        /**
         * Recursively shrinks the text one dip per step until a StaticLayout of the given width
         * has no more than maxlines lines, stopping at min. Example: max 17, min 12, maxlines 2.
         * If 17 wraps to three lines, it tries 16, 15 and so on; if 12 still needs three lines,
         * the size stays at 12.
         */
        protected void setTextSize(TextView txt, CharSequence text, int width, int maxlines, int max, int min)
        {
            // The size is applied before measuring because the StaticLayout uses the view's paint,
            // which carries the size just set.
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, max);

            // The width is in pixels, and the layout is only measured, never drawn.
            StaticLayout layout = new StaticLayout(text, txt.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

            int lines = layout.getLineCount();

            // Each recursive step lowers max by one, so at most max - min + 1 measurements are
            // made.
            if(lines > maxlines)
            {
                if(max > min)
                    setTextSize(txt, text, width, maxlines, max - 1, min);
                else
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, min);
            }

        }

        /**
         * Both row layouts must contain content_layout and expanding_layout, because the
         * expandable list and fillOutTeamView look them up by id.
         */
        @Override
        public View getBaseView(View parentView)
        {
            return parentView.findViewById(R.id.content_layout);
        }

        /**
         * Also called on the team layout by fillOutTeamView, which only hides it.
         */
        @Override
        public View getExpandedView(View parentView)
        {
            return parentView.findViewById(R.id.expanding_layout);
        }

        /**
         * The expanded state and the highlight state are the same flag.
         */
        @Override
        public boolean isExpanded()
        {
            return isSelected;
        }

        @Override
        public Object getTag()
        {
            return this;
        }

        /**
         * A row click only acts on main-list picks that have no player yet: it opens that team's
         * TeamWarromFragment inside FragmentActivity. Errors are logged.
         */
        @Override
        public void performClick()
        {
            try
            {
                // Copies are already shown inside the war room, and picks with a player expand
                // instead.
                if(!fromWarroom)
                {
                    if(player == null)
                    {

                        // The context comes from the attached list view, so setListView must have
                        // been called with a list.
                        Context context = mListView.getContext();
                        Intent intent = new Intent(context, FragmentActivity.class);
                        intent.putExtra("classname", TeamWarromFragment.class.getName());
                        intent.putExtra("activity-layout-id", R.layout.activity_trans_status);
                        intent.putExtra("extraTransStatus", true);

                        Bundle arguments = new Bundle();
                        arguments.putParcelable("codeitem", mCode);
                        arguments.putString("teamabbr", teamAbbr);

                        arguments.putString("league", getLeagueString());

                        // The ad unit id is only passed when the hosting context provides one.
                        if (context instanceof AdUnitIdProvider)
                            arguments.putString("ad-unit-id", ((AdUnitIdProvider) context).getAdUnitId(true));

                        intent.putExtra("arguments", arguments);
                        context.startActivity(intent);
                    }
                }
            } catch(Exception ex) {
                Diagnostics.e(TAG(), ex);
            }
        }

        /**
         * Only picks with a player can be expanded: it sets isSelected, then redraws its own row
         * through getView so the highlight and expanded content appear.
         */
        @Override
        public void onBeforeExpand(View view)
        {
            // Without a player there is nothing to expand; performClick opens the team screen
            // instead.
            if(player != null)
            {
                isSelected = true;

                // The list view is passed as the parent only so getView can take its context from
                // it.
                getView(mPosition, view, mListView);

            }
        }

        @Override
        public void onAfterExpand()
        {
        }

        /**
         * Clears isSelected first, then redraws so the row returns to its normal colours with its
         * expanded content removed.
         */
        @Override
        public void onBeforeCollapse(View view)
        {
            if(isSelected)
            {
                isSelected = false;

                getView(mPosition, view, mListView);
            }
        }

        /**
         * Clears the flag again in case collapse finishes without onBeforeCollapse having run.
         */
        @Override
        public void onAfterCollapse()
        {
            isSelected = false;
        }
    }

    /**
     * Shares a plain-text message about a pick through the system chooser. It is read from the tag
     * of the share button in the expanded area, so the pick has a player. The chooser is only
     * started when some activity can handle ACTION_SEND with text/plain.
     */
    View.OnClickListener onClickShare = new View.OnClickListener() {

        @Override
        public void onClick(View v)
        {
            Object obj = v.getTag();

            boolean isPick = obj instanceof PickItem;

            try {
                if (isPick) {
                    PickItem pick = (PickItem) obj;

                    Context context = v.getContext();

                    // The player's name and position are read straight from the JSON, so a missing
                    // key ends in the catch below.
                    String name = pick.player.getString("firstName") + " " + pick.player.getString("lastName");

                    String selectNum = Integer.toString(pick.selectNum);

                    String position = "";

                    if (pick.player.has("position")) {
                        position = pick.player.getJSONObject("position").getString("abbr");
                    }

                    // The team entry gives the full "name nickname" that replaces the [TEAMABBR]
                    // placeholder.
                    TeamItem t = mTeams.get(pick.teamAbbr);

                    int league = getLeagueInt();

                    // The template contains placeholders and a year taken from the app config
                    // preference "appConfigYear"; the league code picks one of two templates.
                    String msg = null;
                    if(league == 0) {
                        msg = new String("The [TEAMABBR] choose [POSITION] [NAME] with the #[PICK] pick of the " + AdsConfig.getAppConfigPref("appConfigYear") + " NFL Draft. via http://draftshare.example #NFLDraft");
                    } else if (league == 4) {
                        msg = new String("The [TEAMABBR] choose [POSITION] [NAME] with the #[PICK] pick of the " + AdsConfig.getAppConfigPref("appConfigYear") + " NBA Draft. via http://draftshare.example #NBADraft");
                    }

                    // Example: team "City Birds", position "QB", name "Jo Doe" and pick 5 gives
                    // "The City Birds choose QB Jo Doe with the #5 pick of the ..." followed by
                    // the rest of the template.
                    msg = msg.replace("[TEAMABBR]", t.name + " " + t.nickname).replace("[POSITION]", position).replace("[NAME]", name).replace("[PICK]", selectNum);

                    Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setType("text/plain");

                    String subj = null;

                    if (league == 0) {
                        subj = "NFL Draft Pick";
                    }

                    if (league == 4) {
                        subj = "NBA Draft Pick";
                    }

                    // Only league codes 0 and 4 get a subject, and nothing is shared for any other
                    // league.
                    if (subj != null)
                    {
                        intent.putExtra(Intent.EXTRA_SUBJECT, subj);

                        intent.putExtra(Intent.EXTRA_TEXT, msg);

                        // Verify that the intent will resolve to an activity
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(Intent.createChooser(intent, "Share Pick"));
                        }
                    }

                }
            } catch (Exception ex) {
                Diagnostics.e(TAG(), ex);
            }



        }
    };

    /**
     * Opens TeamWarromFragment for the team that owns the tagged pick, with the same arguments
     * performClick sends.
     */
    View.OnClickListener onClickWarroom = new View.OnClickListener() {

        @Override
        public void onClick(View v)
        {
            Object obj = v.getTag();

            if(obj instanceof PickItem)
            {
                try
                {
                    PickItem pick = (PickItem) obj;

                    Context context = v.getContext();
                    Intent intent = new Intent(context, FragmentActivity.class);
                    intent.putExtra("classname", TeamWarromFragment.class.getName());
                    intent.putExtra("activity-layout-id", R.layout.activity_trans_status);
                    intent.putExtra("extraTransStatus", true);

                    Bundle arguments = new Bundle();
                    // The screen receives the league code object and the team abbreviation; the
                    // league text goes in as a separate argument.
                    arguments.putParcelable("codeitem", mCode);
                    arguments.putString("teamabbr", pick.teamAbbr);

                    arguments.putString("league", getLeagueString());

                    if (context instanceof AdUnitIdProvider)
                        arguments.putString("ad-unit-id", ((AdUnitIdProvider) context).getAdUnitId(true));

                    intent.putExtra("arguments", arguments);
                    context.startActivity(intent);
                }
                catch (Exception ex)
                {
                    Diagnostics.e(TAG(), ex);
                }
            }
        }
    };

    /**
     * Opens the prospect profile fragment for the tagged pick's player: PlayerProspectFragment for
     * league 0, PlayerProspectFragmentNBA for league 4, nothing for other leagues. It passes the
     * player's id, name, school, size, position, team, pick number and parsed round.
     */
    View.OnClickListener onClickProfile = new View.OnClickListener() {

        @Override
        public void onClick(View v)
        {
            Object obj = v.getTag();

            boolean bPick = obj instanceof PickItem;

            try
            {
                if(bPick)
                {
                    PickItem pick = (PickItem) obj;

                    Context context = v.getContext();

                    // Stays null for any league other than codes 0 and 4, which skips the launch.
                    String clz = null;

                    int league = getLeagueInt();
                    if(league == 0) {
                        clz = PlayerProspectFragment.class.getName();
                    } else if (league == 4) {
                        clz = PlayerProspectFragmentNBA.class.getName();
                    }

                    if (clz != null) {
                        Intent intent = new Intent(context, FragmentActivity.class);
                        intent.putExtra("classname", clz);

                        Bundle arguments = new Bundle();
                        arguments.putParcelable("codeitem", mCode);
                        // The player id is read directly, so a pick without a player ends in the
                        // outer catch.
                        arguments.putString("playerid", pick.player.getString("id"));
                        arguments.putString("playerName", pick.getSelectedPlayerName());
                        arguments.putString("schoolName", pick.getSelectedPlayerSchoolName());
                        arguments.putString("height", pick.getSelectedPlayerHeight());
                        arguments.putString("weight", pick.getSelectedPlayerWeight());
                        arguments.putString("position", pick.getSelectedPlayerPos());
                        // The two ranks are optional, and failures while reading them are logged
                        // in this inner catch without stopping the launch.
                        if(pick.player != null) {
                            try {
                                if(pick.player.has("overallRank")) {
                                    arguments.putString("overallRank", pick.player.getString("overallRank"));
                                }
                                if(pick.player.has("position")) {
                                    JSONObject position = pick.player.getJSONObject("position");
                                    if(position != null && position.has("rank")) {
                                        arguments.putString("rank", position.getString("rank"));
                                    }
                                }
                            } catch (Exception ex) {
                                Diagnostics.e(TAG(), ex);
                            }
                        }
                        arguments.putString("teamAbbr", pick.getTeamAbbr());
                        arguments.putInt("pick", pick.selectNum);
                        // The round is passed as a number, while the pick keeps it as a string.
                        arguments.putInt("round", Utils.ParseInteger(pick.round));

                        if (context instanceof AdUnitIdProvider)
                            arguments.putString("ad-unit-id", ((AdUnitIdProvider) context).getAdUnitId(true));

                        intent.putExtra("arguments", arguments);
                        context.startActivity(intent);
                    }
                }
            }
            catch (Exception ex)
            {
                Diagnostics.e(TAG(), ex);
            }
        }
    };

    /**
     * Records a tracking state, then opens WebViewActivity with a grades URL taken from app
     * config. League code 0 uses the "appConfigNflGradesUrl" key and every other code uses
     * "appConfigNbaGradesUrl".
     */
    View.OnClickListener onClickMoregrades = new View.OnClickListener() {

        @Override
        public void onClick(View v)
        {
            try
            {
                // The tracking state is recorded before the page opens and is not affected by
                // whether the launch succeeds.
                OmnitureData o = OmnitureData.newInstance("draft2014grades", getLeagueString());
                o.trackState();

                Context context = v.getContext();

                Intent intent = new Intent(context, com.handmark.sportcaster.WebViewActivity.class);
                StringBuilder sb = new StringBuilder();
                // The StringBuilder only wraps the single config value.
                sb.append(AdsConfig.getAppConfigPref(getLeagueInt() == 0 ? "appConfigNflGradesUrl" : "appConfigNbaGradesUrl"));

                intent.putExtra("url", sb.toString());

                if (context instanceof AdUnitIdProvider)
                    intent.putExtra("ad-unit-id", ((AdUnitIdProvider) context).getAdUnitId(true));

                Bundle bundle = new Bundle();
                bundle.putParcelable("codeitem", mCode);

                // Unlike the fragment launches, the code object goes into a Bundle under its own
                // "codeitem" extra instead of into "arguments".
                intent.putExtra("codeitem", bundle);
                
                context.startActivity(intent);
            }
            catch (Exception ex)
            {
                Diagnostics.e(TAG(), ex);
            }
        }
    };

    /**
     * Shows a popover of round filters anchored to the clicked header: "ALL ROUNDS" calls
     * setFilter(null), and each round collected in mFilterItems calls setFilter with that round
     * string. Each choice also dismisses the popover.
     */
    View.OnClickListener onClickFilter = new View.OnClickListener() {

        @Override
        public void onClick(View v)
        {
            try
            {
                // Declared final so the item listeners can close the popover after they apply a
                // filter.
                final QuickActionPopover qa = new QuickActionPopover(v, R.layout.quickaction_popup_day);

                qa.setRequiredDimensions(Utils.getDIP(180), Utils.getDIP(300));
                qa.setAlignTop();
                qa.setAnimStyle(1);

                // This entry always comes first, followed by the rounds in the order they were
                // first parsed.
                final ThemedActionItem menuitem = new ThemedActionItem("ALL ROUNDS");
                menuitem.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        setFilter(null);

                        qa.dismiss();
                    }
                });

                qa.addActionItem(menuitem);

                // Each loop variable is final so every menu listener keeps its own round value.
                for (final String round: mFilterItems)
                {
                    final ThemedActionItem menuitem1 = new ThemedActionItem("ROUND " + round);
                    menuitem1.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            setFilter(round);

                            qa.dismiss();
                        }
                    });

                    qa.addActionItem(menuitem1);
                }

                qa.show();
            }
            catch (Exception ex)
            {
                Diagnostics.e(TAG(), ex);
            }
        }
    };

    /**
     * Header row at the top of the list that shows the current filter label ("ALL ROUNDS" or
     * "ROUND x") with a theme-dependent dropdown icon; tapping it opens the round popover.
     */
    class FilterItem
    {
        String filter;

        public FilterItem(String f)
        {
            filter = f;
        }

        /**
         * Reuses the recycled view only when it is already a filter row.
         */
        public View getView(View view, ViewGroup viewgroup)
        {
            // The id check keeps pick or section rows from being reused as the filter header.
            if (view == null || view.getId() != R.id.draftfilter_list_item)
            {
                LayoutInflater inflater = LayoutInflater.from(viewgroup.getContext());
                view = inflater.inflate(R.layout.draftfilter_list_item, viewgroup, false);
            }

            TextView tv = (TextView) view.findViewById(R.id.text);
            ThemeHelper.setAccentTextColor(tv);
            tv.setTypeface(Configuration.getProximaNovaSboldFont());
            tv.setText(filter);

            ImageView iv = (ImageView) view.findViewById(R.id.disclosure);
            if(ThemeHelper.isDarkTheme())
                iv.setImageResource(R.drawable.ic_dropdown);
            else
                iv.setImageResource(R.drawable.ic_dropdown_blk);

            // The click is attached to the inner content layout rather than the row, since
            // isEnabled makes every list row non-clickable.
            View v = view.findViewById(R.id.content_layout);
            v.setOnClickListener(onClickFilter);
            
            return view;
        }
    }

    /**
     * Main draft adapter. It starts empty and is filled by setState.
     */
    public DraftPicksAdapter(ScCode code)
    {
        // Registers itself as the enclosing instance that createPickItem uses.
        _instance = this;

        mCode = code;
    }

    /**
     * Team adapter. It copies that team's picks from the shared map straight away, so a main
     * adapter must already have loaded a snapshot; it does not replace _instance.
     */
    public DraftPicksAdapter(ScCode code, String teamabbr)
    {
        mCode = code;
        mTeamAbbr = teamabbr;

        // Builds the team's list straight from the shared pick map at construction time.
        updateAvailableItems(true);
    }

    /**
     * Creates a team-list copy through the most recently built main adapter; it needs a
     * single-argument constructor to have run first.
     */
    public static PickItem createPickItem(PickItem p)
    {
        return _instance.new PickItem(p);
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public String TAG()
    {
        return "DraftPicksAdapter";
    }

    /**
     * Rebuilds the team list by walking selection numbers from 1 upward through getPick, stopping
     * at the first number with no entry or at any exception. Example: with keys 1, 2, 3 and 5, it
     * checks 1 to 3, stops at 4, and never looks at 5. Each match becomes a fromWarroom copy.
     */
    @Override
    public void updateAvailableItems(boolean bManual)
    {
        mItems.clear();

        // Numbering starts at 1 because getPick returns null for anything below 1.
        int sel = 1;

        while (sel >= 0)
        {
            try
            {
                PickItem pick = getPick(sel);

                if (pick != null)
                {
                    // Copies are used so expansion and team-list rendering do not change the rows
                    // of the main list.
                    if (pick.getTeamAbbr().equals(mTeamAbbr))
                    {
                        // Add unique instance of pick
                        PickItem p = new PickItem(pick);

                        mItems.add(p);
                    }

                    // Advances only after a pick was found; the first missing number ends the
                    // walk.
                    sel++;
                } else break;
            }
            catch (Exception ex)
            {
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Reads the shared team map under the lock, so a reader never sees it halfway through
     * setState.
     */
    public static TeamItem getTeam(String abbr)
    {
        synchronized (csLock)
        {
            return mTeams.get(abbr);
        }
    }

    /**
     * Returns null for numbers below 1 and for numbers with no entry; the key is the plain decimal
     * string.
     */
    public static PickItem getPick(int i)
    {
        synchronized (csLock)
        {
            PickItem p = null;
            // Zero and negative numbers are never used as keys, so they are rejected without a
            // lookup.
            if (i > 0)
            {
                String key = Integer.toString(i);

                if (mPicks.containsKey(key))
                    p = mPicks.get(key);
            }
            return p;
        }
    }

    /**
     * Returns the team abbreviation of the pick after i, or null when i is below 1 or pick i + 1
     * is unknown.
     */
    public static String getNextPick(int i)
    {
        synchronized (csLock)
        {
            if (i > 0)
            {
                // The following pick is looked up as i + 1, so for i = 10 the key is "11".
                String key = Integer.toString(i + 1);

                if (mPicks.containsKey(key))
                {
                    PickItem p = mPicks.get(key);

                    if (p != null)
                        return p.teamAbbr;
                }
            }
            return null;
        }
    }

    /**
     * Finds the list position of a selection number in the current, possibly filtered, list. It
     * returns 0, the filter header row, when no pick matches.
     */
    public int getPositionFromSelectnum(int select)
    {
        int pos = 0;

        for(int i = 0; i < getCount(); ++i)
        {
            Object o = getItem(i);

            if(o instanceof PickItem)
            {
                PickItem p = (PickItem) o;

                // Stops at the first match; with one pick per number there is only one.
                if(p.selectNum == select)
                {
                    pos = i;
                    break;
                }
            }
        }

        // The fallback 0 scrolls to the top of the list.
        return pos;
    }


    public int getCurrentRound()
    {
        return mCurrentRound;
    }

    public int getCurrentSelection()
    {
        return mCurSelection;
    }

    /**
     * Merges one team's JSON into the shared map. An existing entry is updated in place, so fields
     * missing from a later update keep their earlier values. Staff is optional, and needs is
     * replaced only when it is an array: ["QB","WR"] gives "QB, WR" and an empty array gives "",
     * which rows still show as "Needs: ".
     */
    private void putTeamUpdate(JSONObject team)
    {
        try
        {
            String abbr = null;

            if (team.has("abbr"))
                abbr = team.getString("abbr");

            TeamItem tItem;
            // Reusing the existing entry keeps fields that a partial update leaves out.
            if (mTeams.containsKey(abbr))
                tItem = mTeams.get(abbr);
            else
                tItem = new TeamItem();

            if (team.has("abbr"))
                tItem.abbr = abbr;

            if (team.has("name"))
                tItem.name = team.getString("name");

            if (team.has("nickname"))
                tItem.nickname = team.getString("nickname");

            // optJSONObject returns null when "staff" is missing or is not an object, so the staff
            // fields are left alone.
            JSONObject staff = team.optJSONObject("staff");
            if (staff != null)
            {
                if (staff.has("gm"))
                    tItem.gm = staff.getString("gm");

                if (staff.has("head_coach"))
                    tItem.head_coach = staff.getString("head_coach");

                if (staff.has("draft_scout"))
                    tItem.draft_scout = staff.getString("draft_scout");
            }

            // A non-array "needs" value is ignored and leaves the previous needs in place.
            if (team.has("needs"))
            {
                Object o = team.get("needs");

                if (o instanceof JSONArray)
                {
                    JSONArray needs = (JSONArray) o;

                    StringBuilder sb = new StringBuilder();

                    for (int i = 0; i < needs.length(); ++i)
                    {
                        if (sb.length() > 0)
                            sb.append(", ");

                        sb.append(needs.getString(i));
                    }

                    // Items are joined with ", " only between entries, so a one-item array gives
                    // just that item.
                    tItem.needs = sb.toString();
                }
            }

            // Stored under the abbreviation read above.
            mTeams.put(abbr, tItem);
        }
        catch (Exception ex)
        {
            Diagnostics.e(TAG(), ex);
        }
    }

    /**
     * Replaces the whole draft state from a snapshot on a posted runnable. Under the lock it
     * clears the items, filters and both maps, then reads "current", "teams" and "picks" in that
     * order so that each PickItem's checkStatus can find its team. The list gets an "ALL ROUNDS"
     * filter row and a "ROUND n" header before each change of round, then scrolls to the current
     * selection.
     */
    public void setState(final JSONObject body)
    {
        // A null body is only logged here; the posted runnable still runs.
        if (body == null)
            Diagnostics.w(TAG(), "setState, body == null");

        // The update runs on a posted runnable rather than on the calling thread.
        SportCaster.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (csLock)
                {
                    Diagnostics.d(TAG(), "setState");

                    // mCurrentRound and mCurSelection are not reset, so if the snapshot lacks
                    // "current" they keep their previous values.
                    mItems.clear();

                    mFilterItems.clear();

                    mPicks.clear();

                    mTeams.clear();

                    try
                    {
                        // Both "round" and "selectNum" are read with getString, so if "round" is
                        // missing the selection is not updated either. An empty or "null" value
                        // keeps the previous value.
                        if (body.has("current"))
                        {
                            JSONObject current = body.getJSONObject("current");

                            String val;
                                val = current.getString("round");

                                // Skips empty and "null" values, so a snapshot without a round in
                                // progress does not reset the shared round.
                                if (val != null)
                                {
                                    if (val.length() > 0 && !val.equals("null"))
                                        mCurrentRound = Integer.parseInt(val);
                                }

                                val = current.getString("selectNum");
                                if (val != null)
                                {
                                    if (val.length() > 0 && !val.equals("null"))
                                        mCurSelection = Integer.parseInt(val);
                                }
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        Diagnostics.w(TAG(), e);
                    }
                    catch (Exception e)
                    {
                        Diagnostics.e(TAG(), e);
                    }

                    // Teams are loaded before picks because the PickItem constructor runs
                    // checkStatus, which reads the team entry.
                    if (body.has("teams"))
                    {
                        try
                        {

                            JSONArray teams = body.getJSONArray("teams");

                            for (int i = 0; i < teams.length(); i++)
                            {
                                JSONObject team = teams.getJSONObject(i);

                                putTeamUpdate(team);
                            }
                        } catch (Exception ex)
                        {
                            Diagnostics.e(TAG(), ex);
                        }
                    }

                    // Headers assume the picks are ordered by round. Example: rounds 1, 1, 2, 2, 3
                    // give headers for 1, 2 and 3. If the first pick is in round 2, an empty
                    // "ROUND 1" header is followed directly by "ROUND 2".
                    if (body.has("picks"))
                    {
                        try
                        {
                            // Starts at 1 to match the "ROUND 1" header that is always added
                            // before the loop.
                            int currentRound = 1;

                            // The filter row and the first header are added even when the picks
                            // array is empty.
                            FilterItem fi = new FilterItem("ALL ROUNDS");
                            mItems.add(fi);
                            SectionHeader sh = new SectionHeader("ROUND 1");
                            mItems.add(sh);

                            JSONArray picks = body.getJSONArray("picks");
                            for (int i = 0; i < picks.length(); i++)
                            {
                                JSONObject pick = picks.getJSONObject(i);

                                if (pick.has("round"))
                                {
                                    String round = pick.getString("round");

                                    int roundNr = Integer.parseInt(round);

                                    // A round that cannot be parsed throws NumberFormatException
                                    // and stops the remaining picks, since the catch is outside
                                    // the loop.
                                    if (roundNr != currentRound)
                                    {
                                        sh = new SectionHeader("ROUND " + roundNr);
                                        mItems.add(sh);
                                        currentRound = roundNr;
                                    }
                                }

                                // The constructor registers the round in mFilterItems and may send
                                // a broadcast if this is the current pick.
                                PickItem p = new PickItem(pick);
                                // Uses the raw "selectNum" text as the key, the form getPick and
                                // draftUpate look up.
                                mPicks.put(pick.getString("selectNum"), p);
                                mItems.add(p);
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            Diagnostics.w(TAG(), e);
                        }
                        catch (Exception ex)
                        {
                            Diagnostics.e(TAG(), ex);
                        }
                    }

                    // Notifies inside the lock, after all maps and items are rebuilt.
                    notifyDataSetChanged();

                    // The scroll runs in a separately posted runnable with a delay argument of
                    // 100, and only if a list view is attached.
                    SportCaster.postRunnable(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mListView != null)
                                mListView.setSelection(getPositionFromSelectnum(mCurSelection));
                        }

                    }, 100);

                }
            }
        });
    }

    /**
     * Returns "nfl" or "nba" from the prefix of the code, or "" after logging an error when mCode
     * is null or has another prefix.
     */
    private String getLeagueString()
    {
        if(mCode != null)
        {
            if(mCode.getCode().startsWith("nfl"))
            {
                return "nfl";
            }
            else if(mCode.getCode().startsWith("nba")) {
                return "nba";
            }
        }
        // Logs on every call, so callers that need the league more than once keep the value in a
        // local.
        Diagnostics.e(TAG(), "Unable to determine leage from code " + mCode);
        return "";
    }

    /**
     * Numeric form used across this class: 0 for the "nfl" prefix, 4 for "nba", -1 otherwise; code
     * that checks only 0 and 4 does nothing for -1.
     */
    private int getLeagueInt()
    {
        if(mCode != null)
        {
            if(mCode.getCode().startsWith("nfl"))
            {
                return 0;
            }
            else if(mCode.getCode().startsWith("nba")) {
                return 4;
            }
        }
        Diagnostics.e(TAG(), "Unable to determine league from code " + mCode);
        return -1;
    }

    /**
     * Applies one incremental message on a posted runnable. A body with "current" moves the round
     * and selection and re-checks that pick. Any other body updates one pick: it merges teams,
     * normalises selectNum, overwrites only the fields present and rebuilds trades. When a player
     * arrives, a league-specific "update_my_teams" broadcast is sent after the lock is released.
     */
    public void draftUpate(final JSONObject body)
    {
        SportCaster.postRunnable(new Runnable()
        {
            public void run()
            {
                // Set inside the lock but acted on after it, so the broadcast is sent without
                // holding csLock.
                boolean bSendBroadcast = false;

                synchronized (csLock)
                {
                    Diagnostics.d(TAG(), "draftUpate");

                    try
                    {
                        // Messages that carry "current" only move the selection; the pick-update
                        // branch is not run for them.
                        if (body.has("current"))
                        {
                            JSONObject current = body.getJSONObject("current");

                            String val = current.getString("round");
                            if (val != null)
                            {
                                if (val.length() > 0 && !val.equals("null"))
                                    mCurrentRound = Integer.parseInt(val);
                            }

                            val = current.getString("selectNum");

                            if (val != null)
                            {
                                if (val.length() > 0 && !val.equals("null"))
                                    mCurSelection = Integer.parseInt(val);
                            }

                            if (Diagnostics.getInstance().isEnabled(4))
                            {
                                Diagnostics.d(TAG(), "current, mCurrentRound=" + mCurrentRound + " mCurSelection="
                                                + mCurSelection);
                            }

                            // Uses the raw selectNum text as the key, so the re-check only happens
                            // when the text matches the stored key; checkStatus then broadcasts
                            // for the newly current pick.
                            if (mPicks.containsKey(val))
                            {
                                PickItem pItem = mPicks.get(val);

                                pItem.checkStatus();
                            }

                        }
                        else
                        {

                            // Teams are merged before the pick is updated so that checkStatus sees
                            // the latest needs.
                            if (body.has("teams"))
                            {
                                try
                                {
                                    JSONArray teams = body.getJSONArray("teams");

                                    for (int i = 0; i < teams.length(); i++)
                                    {
                                        JSONObject team = teams.getJSONObject(i);

                                        putTeamUpdate(team);
                                    }
                                } catch (Exception ex)
                                {
                                    Diagnostics.e(TAG(), ex);
                                }
                            }

                            // Round-trips through an int so that, for example, "007" becomes "7"
                            // to match the plain decimal keys; non-numeric text goes to the
                            // NumberFormatException catch.
                            String selectNum = body.getString("selectNum");
                            selectNum = Integer.toString(Integer.parseInt(selectNum));

                            // An unknown selection number is ignored, and the list is still
                            // notified.
                            if (mPicks.containsKey(selectNum))
                            {
                                PickItem pItem = mPicks.get(selectNum);

                                // A player here means a selection was made, which triggers the
                                // team-update broadcast after the lock.
                                if (body.has("player"))
                                {
                                    pItem.player = body.getJSONObject("player");

                                    bSendBroadcast = true;
                                }

                                if (body.has("comment"))
                                {
                                    pItem.comment = body.getString("comment");
                                }

                                if (body.has("status"))
                                {
                                    pItem.status = body.getString("status");
                                }

                                // A changed team also needs a new logo URL, since fillOutPicksView
                                // only resolves the URL when it is null.
                                if (body.has("teamAbbr"))
                                {
                                    pItem.teamAbbr = body.getString("teamAbbr");

                                    Context context = SportcasterApp.getAppContext();
                                    pItem.logoUrl = TeamHelper.getTeamLogoUrl(context, getLeagueString(), null, pItem.teamAbbr);
                                }

                                // Applies the same "null" text handling as the constructor, and
                                // only when grades are present; otherwise earlier grades stay.
                                if (body.has("grades"))
                                {
                                    JSONArray grades = body.getJSONArray("grades");

                                    if (grades.length() > 0)
                                    {
                                        JSONObject obj = grades.getJSONObject(0);

                                        pItem.grade = obj.getString("grade");
                                        pItem.gradeAuthor = obj.getString("authorName");
                                        pItem.gradeAnalysis = obj.getString("analysis");

                                        if (pItem.grade != null)
                                        {
                                            if (pItem.grade.equals("null"))
                                                pItem.grade = null;
                                        }
                                    }
                                }

                                // A newly set "trade" type makes the row draw the trade icon from
                                // then on.
                                if (body.has("selectionType"))
                                {
                                    pItem.selectionType = body.getString("selectionType");
                                }

                                // Rebuilds trades from the notes; the earlier value is replaced
                                // only when the new text is not empty.
                                if (body.has("tradeNotes"))
                                {
                                    JSONObject tradeNotes = body.getJSONObject("tradeNotes");

                                    JSONArray notes = tradeNotes.getJSONArray("notes");

                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < notes.length(); ++i)
                                    {
                                        JSONObject n = notes.getJSONObject(i);

                                        if (n.has("teams"))
                                        {
                                            JSONArray ptrades = n.getJSONArray("teams");

                                            if (ptrades.length() > 0)
                                            {
                                                if (sb.length() > 0)
                                                    sb.append('/');

                                                // As in the constructor, the team that is not
                                                // this pick's own team is appended.
                                                String p1 = ptrades.getString(0);
                                                // optString with p1 as the default handles a
                                                // one-entry list. Example: own team "AAA" with teams
                                                // ["BBB"] gives p2 "BBB", which is appended.
                                                String p2 = ptrades.optString(1, p1);

                                                sb.append(!p2.equals(pItem.teamAbbr) ? p2 : p1);
                                            }
                                        }

                                    }

                                    // An empty result keeps any trades computed earlier.
                                    if (sb.length() > 0)
                                        pItem.trades = sb.toString();
                                }
                                else if (pItem.comment != null)
                                {
                                    // Uses the comment fallback only when there are no trade notes
                                    // and the comment starts with "from ".
                                    if (pItem.comment.startsWith("from "))
                                        pItem.trades = processCommentForTrades(pItem.comment);
                                }

                                // Re-checks after every field is updated, so the broadcast carries
                                // the new player or status.
                                pItem.checkStatus();
                            }
                        }

                        // Only reached when nothing above threw; a failed message leaves the list
                        // unnotified.
                        notifyDataSetChanged();
                    }
                    catch (NumberFormatException e)
                    {
                        Diagnostics.w(TAG(), e);
                    }
                    catch (Exception ex)
                    {
                        Diagnostics.e(TAG(), ex);
                    }
                }

                // Only league codes 0 and 4 have an update action; other leagues send nothing.
                if(bSendBroadcast)
                {
                    String broadcast = null;
                    int league = getLeagueInt();
                    if(league == 0) {
                        broadcast = "NflDraftController.update_my_teams";
                    } else if (league == 4) {
                        broadcast = "NbaDraftController.update_my_teams";
                    }
                    if (broadcast != null) {
                        Intent intent = new Intent(broadcast);
                        SportcasterApp.getAppContext().sendBroadcast(intent);
                    }
                }
            }
        });
    }

    /**
     * Attaches this adapter to the list through a DrareNexListAdapter wrapper and keeps the list
     * for row clicks, expansion redraws and the setState scroll. Passing null only drops the
     * stored reference.
     */
    @Override
    public void setListView(ListView v)
    {
        if (v == null)
        {
            // Only the reference is dropped; the list itself is left unchanged.
            mListView = null;
        }
        else
        {
            // The list talks to the wrapper, which drives the IExpandableListItem callbacks of
            // each pick.
            DrareNexListAdapter view = new DrareNexListAdapter(this);
            v.setAdapter(view);
            mListView = v;
        }
    }

    /**
     * Builds the list for one round: a "ROUND x" filter header followed by the picks whose round
     * text equals the filter; section headers are left out. Example: filter "2" gives "ROUND 2"
     * and every round-2 pick.
     */
    @Override
    protected ArrayList<Object> onFilterItems(String filter)
    {
        ArrayList<Object> filtered = new ArrayList<Object>();

        // The header shows the active filter so tapping it reopens the popover.
        FilterItem fItem = new FilterItem("ROUND " + filter);
        filtered.add(fItem);

        for (Object o : mItems)
        {
            if(o instanceof PickItem)
            {
                PickItem p = (PickItem) o;

                // Exact string match, so "2" does not match a round stored as "02".
                if (p.round.equals(filter))
                {
                    // Filtered picks start collapsed, so an expansion carried over from the full
                    // list does not show up in the filtered one.
                    p.isSelected = false;
                    filtered.add(o);
                }

            }
        }

        return filtered;
    }

    /**
     * Every row reports itself as disabled to the ListView, so interaction goes through each row's
     * own listeners and the expandable wrapper.
     */
    public boolean isEnabled(int position)
    {
        return false;
    }

    /**
     * Sends each item type to its own view builder: picks, section headers and the filter header;
     * anything else goes to the base adapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Object o = getItem(position);

        View v = null;

        // Each pick draws itself and records its position for later redraws.
        if(o instanceof PickItem)
        {
            PickItem p = (PickItem) o;
            v = p.getView(position, convertView, parent);
        }
        else if(o instanceof SectionHeader)
        {
            SectionHeader s = (SectionHeader) o;
            v = s.getView(convertView, parent);
        }
        else if(o instanceof FilterItem)
        {
            FilterItem f = (FilterItem) o;
            v = f.getView(convertView, parent);
        }
        else
        {
            v = super.getView(position, convertView, parent);
        }

        return v;
    }

    /**
     * Turns a "from A through B" comment into abbreviations. It drops the leading five characters
     * ("from "), splits on " through ", looks up each name first by short name and then by full
     * name, and joins the results with "/". Example: "from Alpha through Beta" with both found as
     * AAA and BBB gives "AAA/BBB". Names that are not found are logged and skipped.
     */
    private String processCommentForTrades(String comments)
    {
        StringBuilder sb = new StringBuilder();

        try
        {
            // Assumes the comment starts with "from ", which both callers check first.
            String[] comment = comments.substring("from ".length()).split(" through ");

            for (int i = 0; i < comment.length; ++i)
            {
                String c = comment[i];

                if (c.length() > 0)
                {
                    // The full-name lookup is only tried when the short-name lookup returns null.
                    Team t = Kernel.getDBCacheManager().getTeamByName(c, Constants.leagueFromCode(getLeagueString()));

                    if (t == null)
                        t = Kernel.getDBCacheManager().getTeamByFullName(c, Constants.leagueFromCode(getLeagueString()));

                    if (t != null)
                    {
                        // The slash depends on the index rather than on earlier matches, so an
                        // unresolved first name followed by a resolved "BBB" gives "/BBB".
                        if (i > 0)
                            sb.append('/');

                        sb.append(t.getAbbreviatedName());
                    }
                    else
                    {
                        Diagnostics.w(TAG(), "Unable to find team by name!" + c);
                    }
                }
            }

        }
        catch (Exception ex)
        {
            Diagnostics.e(TAG(), ex);
        }

        return sb.toString();
    }

}
