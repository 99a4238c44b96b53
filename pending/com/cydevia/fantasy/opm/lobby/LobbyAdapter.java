/*
 * Builds the pick'em lobby list for a RecyclerView from the user's fantasy teams. setData sorts
 * teams into buckets by their type string, then the add* methods append sections in a fixed order
 * to the shared items list, with one inline ad at the end. Each section uses the isPlaceholder
 * flag to choose between a single promo card and real team cards followed by sign-up cards.
 * getItemViewType maps each item's class to a view type constant, onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder casts the item back to its model. Ad views are cached
 * by position through the IAdHandler callbacks and destroyed when the adapter is detached.
 */
package com.cydevia.fantasy.opm.lobby;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.ads.SportsAdView;
import com.cydevia.common.ads.InlineAdModel;
import com.cydevia.common.ads.InlineAdViewHolder;
import com.cydevia.common.appconfig.AppConfigManager;
import com.cydevia.fantasy.opm.create.OpmCreateMainFlowActivity;
import com.cydevia.fantasy.opm.create.model.FantasyTeamsResponse;
import com.cydevia.fantasy.opm.create.model.FantasyTeamsResponse.Body.FantasyTeam;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.sportcaster.WebViewActivity;
import com.cydevia.utils.Utils;
import com.google.android.gms.ads.AdSize;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IAdHandler so each InlineAdViewHolder can store its loaded ad view here and fetch it
 * again when it is bound later.
 */
public class LobbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InlineAdViewHolder.IAdHandler {
    /**
     * Holds the application context from the constructor, not the caller's context; it is used to
     * load strings and to build intents when setData runs.
     */
    private Context context;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must stay in step, and each code must be distinct.
     */
    private static final int TYPE_TEAM = 0;
    private static final int TYPE_PROMO = 1;
    private static final int TYPE_ADD_ANOTHER_GAME = 2;
    private static final int TYPE_GAME_HEADER = 3;
    private static final int TYPE_AD = 4;
    /**
     * Mixed list of FantasyTeam, GameHeader, PromoCard, AddAnotherGameCard and InlineAdModel
     * objects. The class of each entry decides its view type, and any other class makes
     * getItemViewType throw.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Compared with ranks.survivor.status in LobbyCardViewHolder.bind; any status that matches
     * neither constant, null included, is shown as a winner.
     */
    private static final String STATUS_ELIMINATED = "eliminated";
    private static final String STATUS_ACTIVE = "alive";

    /**
     * These listeners are attached only in the LobbyCardViewHolder constructor and only when
     * non-null. They must be set before the holders are created, and they read the team from the
     * view's tag, which bind sets.
     */
    View.OnClickListener onInviteClickListener;
    View.OnClickListener onClickListener;
    View.OnClickListener onSettingsClickListener;

    // Pickem league types
    static final String FOOTBALL_PICKEM = "opm";
    /**
     * These strings are matched against FantasyTeam.type in setData; a team whose type matches
     * none of them is dropped from the lobby.
     */
    static final String FOOTBALL_PICKEM_CHALLENGE = "opc";
    static final String COLLEGE_MANAGER_PICKEM = "collegeManager";
    static final String COLLEGE_CHALLENGE_PICKEM = "collegeChallenge";
    private static final String PLAYOFF_MANAGER = "playoffNFLManager";
    private static final String PLAYOFF_CHALLENGE = "playoffNFLChallenge";
    private static final String PARLAY_PICKEM = "parlay";
    private static final String COLLEGE_BOWL_CHALLENGE = "collegeBowlChallenge";

    /**
     * Ad views keyed by the InlineAdModel's position value; onBindViewHolder passes the cached
     * view for that key, or null when none has been stored yet.
     */
    private SparseArray<SportsAdView> inlineSquareAds = new SparseArray<>();

    /**
     * Builds the list at once, so items is filled before the adapter is attached; data must be
     * non-null because setData iterates it without a check.
     */
    LobbyAdapter(Context ctx, LifecycleOwner lifeCycleOwner, List<FantasyTeam> data) {
        this.context = ctx.getApplicationContext();
        setData(lifeCycleOwner, data);
    }

    // Folds teams & challenges into "games".  Then lay the games out in a prescribed order, with diff headers/dividers/layouts as needed
    void setData(LifecycleOwner lifecycleOwner, List<FantasyTeam> data) {

        // Sort fantasy teams into different leagues
        List<FantasyTeam> pickTeams = new ArrayList<>();
        List<FantasyTeam> pickemChallengeTeams = new ArrayList<>();
        List<FantasyTeam> collegeTeams = new ArrayList<>();
        List<FantasyTeam> collegeChallengeTeams = new ArrayList<>();
        List<FantasyTeam> parlayTeams = new ArrayList<>();
        List<FantasyTeam> collegeBowlTeams = new ArrayList<>();
        List<FantasyTeam> playoffManagerTeams = new ArrayList<>();
        List<FantasyTeam> playoffChallengeTeams = new ArrayList<>();

        // Null teams and teams with a null type are skipped here, which lets later switches on
        // team.type run without a null check. A type outside the listed cases falls through the
        // switch and is silently dropped.
        for (FantasyTeamsResponse.Body.FantasyTeam team : data) {

            if (team == null || team.type == null) {
                continue;
            }

            switch (team.type) {
                case FOOTBALL_PICKEM:
                    pickTeams.add(team);
                    break;
                case FOOTBALL_PICKEM_CHALLENGE:
                    pickemChallengeTeams.add(team);
                    break;
                case COLLEGE_MANAGER_PICKEM:
                    collegeTeams.add(team);
                    break;
                case COLLEGE_CHALLENGE_PICKEM:
                    collegeChallengeTeams.add(team);
                    break;
                case PLAYOFF_MANAGER:
                    playoffManagerTeams.add(team);
                    break;
                case PLAYOFF_CHALLENGE:
                    playoffChallengeTeams.add(team);
                    break;
                case COLLEGE_BOWL_CHALLENGE:
                    collegeBowlTeams.add(team);
                    break;
                case PARLAY_PICKEM:
                    parlayTeams.add(team);
                    break;
            }
        }

        // Build out the list, in this order
        items.clear();
        // Only the football section has no empty-list early return, so its header is always the
        // first item, even when the user has no football teams at all.
        addOfficePoolGames(pickTeams, pickemChallengeTeams);
        addPlayoffGames(playoffManagerTeams, playoffChallengeTeams);
        addParlayGames(parlayTeams);
        addCollegeGames(collegeTeams, collegeChallengeTeams);
        addCollegeBowlGames(collegeBowlTeams);

        // The ad is appended last and given position items.size() before it is added, which equals
        // its index in items. For example, with 6 items already built, the ad gets position 6 and
        // ends up at index 6.
        ArrayList<AdSize> sizeList = new ArrayList<>();
        sizeList.add(AdSize.MEDIUM_RECTANGLE);
        // The ad unit id is the site prefix from app config followed by a fixed lobby path.
        String adId = AppConfigManager.INSTANCE.getDisplayAdSiteIdPrefix() + "nfl/opm/lobby";
        InlineAdModel inlineAdModel = new InlineAdModel(lifecycleOwner, adId, sizeList, null);
        inlineAdModel.setPosition(items.size());
        // Turns on position targeting with the value "bottom", which matches where the ad sits in
        // the list.
        inlineAdModel.setSendPositionTargetingSet(true);
        inlineAdModel.setPositionTargeting("bottom");
        items.add(inlineAdModel);

        // The whole list is rebuilt each time, so a full data-set change is signalled instead of
        // item-level changes.
        notifyDataSetChanged();
    }

    /**
     * Adds nothing when there are no parlay teams. A lone placeholder becomes a promo card.
     * Otherwise every team is added as a team card, placeholders included, because this section
     * does no placeholder filtering.
     */
    private void addParlayGames(List<FantasyTeam> parlayTeams) {
        if (parlayTeams.isEmpty()) {
            return;
        }

        GameHeader header = new GameHeader();
        header.text = context.getString(R.string.parlay_pickem);
        items.add(header);

        // Update UI if user isn't enrolled
        if (parlayTeams.size() == 1 && parlayTeams.get(0).isPlaceholder == 1) {
            addParlayPromo(parlayTeams.get(0).base_url);

        // Add normal league cards
        } else {
            items.addAll(parlayTeams);
        }

    }

    /**
     * One-link promo: link2 stays null, so PromoCardViewHolder hides the second link.
     */
    private void addParlayPromo(String signUpUrl) {
        String url1 = addParamsToUrl(signUpUrl);
        // The sign-up page opens in the web view activity with the section name as its title.
        Intent create1 = WebViewActivity.Companion.getIntent(context, url1, context.getString(R.string.parlay_pickem));

        CreateGameLink playForCash = new CreateGameLink();
        playForCash.text = context.getString(R.string.pickem_create_entry);
        playForCash.intent = create1;

        PromoCard promo = new PromoCard();
        promo.logoResourceId = R.drawable.parlay_pickem_logo;
        promo.gameName = context.getString(R.string.parlay_pickem);
        promo.gameDescription = context.getString(R.string.parlay_pickem_description);
        promo.link1 = playForCash;
        items.add(promo);
    }

    /**
     * The header is always added. Unless the promo case applies, the list holds the pick teams,
     * then one "want more action" card that opens the native create flow, then real challenge
     * teams, then sign-up cards for placeholder challenges. Pick teams are added without
     * placeholder checks.
     */
    private void addOfficePoolGames(List<FantasyTeam> pickTeams, List<FantasyTeam> pickemChallengeTeams) {
        GameHeader header = new GameHeader();
        header.text = context.getString(R.string.football_pickem);
        items.add(header);

        // Handle case where user isn't enrolled in either OPM or OPC
        if (pickTeams.isEmpty() && pickemChallengeTeams.size() == 1 && pickemChallengeTeams.get(0).isPlaceholder == 1) {
            addOfficePoolPromo(pickemChallengeTeams.get(0).base_url);

            // User is in some combination of OPM/OPC
        } else {
            items.addAll(pickTeams);

            // Add "want more action" card to OPM
            AddAnotherGameCard addAnother = new AddAnotherGameCard();
            addAnother.text = context.getString(R.string.pickem_want_more_action);
            addAnother.description = context.getString(R.string.pickem_add_another_pool);
            addAnother.intent = new Intent(context, OpmCreateMainFlowActivity.class);
            items.add(addAnother);

            // Sign-up cards for placeholders are collected apart so they land after every real
            // challenge card, whatever order the server sent.
            List<AddAnotherGameCard> divCards = new ArrayList<>();
            for (FantasyTeamsResponse.Body.FantasyTeam team : pickemChallengeTeams) {
                if (team.isPlaceholder == 1) {
                    // Placeholder cards go to the bottom of the list
                    String url = addParamsToUrl(team.base_url);
                    Intent intent = WebViewActivity.Companion.getIntent(context, url, context.getString(R.string.football_pickem));
                    AddAnotherGameCard divGames = new AddAnotherGameCard();
                    divGames.text = context.getString(R.string.pickem_play_for_cash);
                    divGames.description = context.getString(R.string.pickem_enter_now);
                    divGames.intent = intent;
                    divCards.add(divGames);

                } else {
                    // Add regular card to list
                    items.add(team);
                }
            }
            // Add divisional cards to bottom of list
            items.addAll(divCards);
        }
    }

    /**
     * Two-link promo: "create pool" starts the native create activity, and "play for cash" opens
     * the challenge sign-up URL in the web view.
     */
    private void addOfficePoolPromo(String signUpOpcUrl) {
        CreateGameLink createPool = new CreateGameLink();
        createPool.text =  context.getString(R.string.pickem_create_pool);
        createPool.intent = new Intent(context, OpmCreateMainFlowActivity.class);

        String url2 = addParamsToUrl(signUpOpcUrl);
        Intent create2 = WebViewActivity.Companion.getIntent(context, url2, context.getString(R.string.football_pickem));
        CreateGameLink playForCash = new CreateGameLink();
        playForCash.text = context.getString(R.string.pickem_play_for_cash);
        playForCash.intent = create2;

        PromoCard promo = new PromoCard();
        promo.logoResourceId = R.drawable.football_pickem_logo;
        promo.gameName = context.getString(R.string.football_pickem);
        promo.gameDescription = context.getString(R.string.football_pickem_description);
        promo.link1 = createPool;
        promo.link2 = playForCash;
        items.add(promo);
    }

    /**
     * Returns before adding a header when both lists are empty. The promo needs exactly one
     * placeholder in each list. Otherwise real manager cards come first, then real challenge
     * cards, then the deferred sign-up cards, manager ones before challenge ones.
     */
    private void addCollegeGames(List<FantasyTeam> collegeTeams, List<FantasyTeam> collegeChallengeTeams) {
        if (collegeTeams.isEmpty() && collegeChallengeTeams.isEmpty()) {
            return;
        }

        GameHeader header = new GameHeader();
        header.text = context.getString(R.string.college_pickem);
        items.add(header);

        // Update UI if user isn't enrolled in any pools
        if (collegeTeams.size() == 1 && collegeChallengeTeams.size() == 1 &&
                collegeTeams.get(0).isPlaceholder == 1 && collegeChallengeTeams.get(0).isPlaceholder == 1) {
            // Example of a case that skips the promo: manager=[placeholder] and challenge=[] fails
            // the size check, so the else branch adds only the header and one "want more action"
            // card.
            addCollegePickemPromo(collegeTeams.get(0).base_url, collegeChallengeTeams.get(0).base_url);

        // Add normal league cards
        } else {
            // Both loops share this list, so all sign-up cards for the section follow all of its
            // real team cards.
            List<AddAnotherGameCard> divCards = new ArrayList<>();
            for (FantasyTeamsResponse.Body.FantasyTeam team : collegeTeams) {
                if (team.isPlaceholder == 1) {
                    // Placeholder cards go to the bottom of the list
                    String url = addParamsToUrl(team.base_url);
                    Intent intent = WebViewActivity.Companion.getIntent(context, url, context.getString(R.string.college_pickem));
                    AddAnotherGameCard divPools = new AddAnotherGameCard();
                    divPools.text = context.getString(R.string.pickem_want_more_action);
                    divPools.description = context.getString(R.string.pickem_add_another_pool);
                    divPools.intent = intent;
                    divCards.add(divPools);

                } else {
                    // Add regular card to list
                    items.add(team);
                }
            }
            // List challenges after manager pools
            for (FantasyTeam team : collegeChallengeTeams) {
                if (team.isPlaceholder == 1) {
                    String url = addParamsToUrl(team.base_url);
                    Intent intent = WebViewActivity.Companion.getIntent(context, url, context.getString(R.string.college_pickem));
                    AddAnotherGameCard divGames = new AddAnotherGameCard();
                    divGames.text = context.getString(R.string.pickem_play_for_cash);
                    divGames.description = context.getString(R.string.pickem_enter_now);
                    divGames.intent = intent;
                    divCards.add(divGames);

                } else {
                    items.add(team);
                }
            }
            items.addAll(divCards);
        }
    }

    /**
     * Both links open web sign-up pages, one for the manager game and one for the challenge game;
     * neither starts the native create flow.
     */
    private void addCollegePickemPromo(String signUpManagerUrl, String signUpChallengeUrl) {
        String url1 = addParamsToUrl(signUpManagerUrl);
        Intent create1 = WebViewActivity.Companion.getIntent(context, url1, context.getString(R.string.college_pickem));
        CreateGameLink createPool = new CreateGameLink();
        createPool.text = context.getString(R.string.pickem_create_pool);
        createPool.intent = create1;

        String url2 = addParamsToUrl(signUpChallengeUrl);
        Intent create2 = WebViewActivity.Companion.getIntent(context, url2, context.getString(R.string.college_pickem));
        CreateGameLink playForCash = new CreateGameLink();
        playForCash.text = context.getString(R.string.pickem_play_for_cash);
        playForCash.intent = create2;

        PromoCard promo = new PromoCard();
        promo.logoResourceId = R.drawable.college_pickem_logo;
        promo.gameName = context.getString(R.string.college_pickem);
        promo.gameDescription = context.getString(R.string.college_pickem_description);
        promo.link1 = createPool;
        promo.link2 = playForCash;
        items.add(promo);
    }

    /**
     * Same layout rules as the college section, with playoff strings: early return when both lists
     * are empty, a promo only for exactly one placeholder in each list, otherwise real cards first
     * and sign-up cards last.
     */
    private void addPlayoffGames(List<FantasyTeam> managerTeams, List<FantasyTeam> challengeTeams) {
        if (managerTeams.isEmpty() && challengeTeams.isEmpty()) {
            return;
        }

        GameHeader header = new GameHeader();
        header.text = context.getString(R.string.playoff_pickem);
        items.add(header);

        // Update UI if user isn't enrolled in any pools
        if (managerTeams.size() == 1 && challengeTeams.size() == 1 &&
                managerTeams.get(0).isPlaceholder == 1 && challengeTeams.get(0).isPlaceholder == 1) {
            addPlayoffPromo(managerTeams.get(0).base_url, challengeTeams.get(0).base_url);

        // Add normal league cards
        } else {
            // Manager placeholders add a "want more action" card and challenge placeholders add a
            // "play for cash" card; both are deferred to the end of the section.
            List<AddAnotherGameCard> divCards = new ArrayList<>();
            for (FantasyTeam team : managerTeams) {
                if (team.isPlaceholder == 1) {
                    // Placeholder cards go to the bottom of the list
                    String url = addParamsToUrl(team.base_url);
                    Intent intent = WebViewActivity.Companion.getIntent(context, url, context.getString(R.string.playoff_pickem));
                    AddAnotherGameCard divPools = new AddAnotherGameCard();
                    divPools.text = context.getString(R.string.pickem_want_more_action);
                    divPools.description = context.getString(R.string.pickem_add_another_pool);
                    divPools.intent = intent;
                    divCards.add(divPools);

                } else {
                    items.add(team);
                }
            }
            // List challenges after manager pools
            for (FantasyTeam team : challengeTeams) {
                if (team.isPlaceholder == 1) {
                    String url = addParamsToUrl(team.base_url);
                    Intent intent = WebViewActivity.Companion.getIntent(context, url, context.getString(R.string.playoff_pickem));
                    AddAnotherGameCard divGames = new AddAnotherGameCard();
                    divGames.text = context.getString(R.string.pickem_play_for_cash);
                    divGames.description = context.getString(R.string.pickem_enter_now);
                    divGames.intent = intent;
                    divCards.add(divGames);

                } else {
                    items.add(team);
                }
            }
            items.addAll(divCards);
        }
    }

    /**
     * Two-link promo where both links point to web sign-up pages built from the placeholder base
     * URLs.
     */
    private void addPlayoffPromo(String signUpManagerUrl, String signUpChallengeUrl) {
        String url1 = addParamsToUrl(signUpManagerUrl);
        Intent create1 = WebViewActivity.Companion.getIntent(context, url1, context.getString(R.string.playoff_pickem));
        CreateGameLink createPool = new CreateGameLink();
        createPool.text = context.getString(R.string.pickem_create_pool);
        createPool.intent = create1;

        String url2 = addParamsToUrl(signUpChallengeUrl);
        Intent create2 = WebViewActivity.Companion.getIntent(context, url2, context.getString(R.string.playoff_pickem));
        CreateGameLink playForCash = new CreateGameLink();
        playForCash.text = context.getString(R.string.pickem_play_for_cash);
        playForCash.intent = create2;

        PromoCard promo = new PromoCard();
        promo.logoResourceId = R.drawable.playoff_pickem_logo;
        promo.gameName = context.getString(R.string.playoff_pickem);
        promo.gameDescription = context.getString(R.string.playoff_pickem_description);
        promo.link1 = createPool;
        promo.link2 = playForCash;
        items.add(promo);
    }

    /**
     * A single-list section: no header when empty, a promo for a lone placeholder, otherwise real
     * teams followed by one "play for cash" card for each placeholder.
     */
    private void addCollegeBowlGames(List<FantasyTeam> collegeBowlTeams) {
        if (collegeBowlTeams.isEmpty()) {
            return;
        }

        GameHeader header = new GameHeader();
        header.text = context.getString(R.string.college_bowl_pickem);
        items.add(header);

        // Update UI if user isn't enrolled
        if (collegeBowlTeams.size() == 1 && collegeBowlTeams.get(0).isPlaceholder == 1) {
            addCollegeBowlPromo(collegeBowlTeams.get(0).base_url);

        // Add normal league cards
        } else {
            List<AddAnotherGameCard> divCards = new ArrayList<>();
            for (FantasyTeam team : collegeBowlTeams) {
                if (team.isPlaceholder == 1) {
                    String url = addParamsToUrl(team.base_url);
                    Intent intent = WebViewActivity.Companion.getIntent(context, url, context.getString(R.string.college_bowl_pickem));
                    AddAnotherGameCard divGames = new AddAnotherGameCard();
                    divGames.text = context.getString(R.string.pickem_play_for_cash);
                    divGames.description = context.getString(R.string.pickem_enter_now);
                    divGames.intent = intent;
                    divCards.add(divGames);

                } else {
                    items.add(team);
                }
            }
            items.addAll(divCards);
        }
    }

    /**
     * One-link promo, so the second link is hidden when the card is bound.
     */
    private void addCollegeBowlPromo(String signUpChallengeUrl) {
        String url = addParamsToUrl(signUpChallengeUrl);
        Intent create = WebViewActivity.Companion.getIntent(context, url, context.getString(R.string.college_bowl_pickem));
        CreateGameLink playForCash = new CreateGameLink();
        playForCash.text = context.getString(R.string.pickem_play_for_cash);
        playForCash.intent = create;

        PromoCard promo = new PromoCard();
        promo.logoResourceId = R.drawable.bowl_pickem_logo;
        promo.gameName = context.getString(R.string.college_bowl_pickem);
        promo.gameDescription = context.getString(R.string.college_bowl_pickem_description);
        promo.link1 = playForCash;
        items.add(promo);
    }

    /**
     * Appends a fixed query string after a '?'. By Java string concatenation, a null baseUrl
     * yields the text "null" followed by the query.
     */
    private String addParamsToUrl(String baseUrl) {
        return baseUrl + "?cbs-app-access-token=[ACCESSTOKEN]&c=sc";
    }

    @Override
    public void storeAdView(int position, SportsAdView adview) {
        inlineSquareAds.put(position, adview);
    }

    @Override
    public SportsAdView getAdView(int position) {
        return inlineSquareAds.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TEAM:
                return new LobbyCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.opm_lobby_card, parent, false));
            case TYPE_PROMO:
                return new PromoCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pickem_lobby_create_card, parent, false));
            case TYPE_ADD_ANOTHER_GAME:
                return new AddAnotherGameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.opm_lobby_create_card, parent, false));
            case TYPE_GAME_HEADER:
                return new GameHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pickem_lobby_header, parent, false));
            case TYPE_AD:
                // The ad holder builds its own view from the parent and receives this adapter as
                // its ad handler.
                return new InlineAdViewHolder(parent, this);
        }
        throw new IllegalArgumentException("Unknown viewType: " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LobbyCardViewHolder) {
            FantasyTeamsResponse.Body.FantasyTeam item = (FantasyTeamsResponse.Body.FantasyTeam) items.get(position);
            LobbyCardViewHolder vh = (LobbyCardViewHolder) holder;
            vh.bind(item);

        } else if (holder instanceof InlineAdViewHolder) {
            InlineAdModel model = (InlineAdModel) items.get(position);
            InlineAdViewHolder inlineAdViewHolder = (InlineAdViewHolder) holder;
            // Hands over the cached ad view for the model's position, which is null on the first
            // bind, so the holder can reuse a view it stored before.
            inlineAdViewHolder.bind(model, inlineSquareAds.get(model.getPosition()), true);

        } else if (holder instanceof PromoCardViewHolder) {
            PromoCard item = (PromoCard) items.get(position);
            PromoCardViewHolder vh = (PromoCardViewHolder) holder;
            vh.bind(item);

        } else if (holder instanceof GameHeaderViewHolder) {
            GameHeader item = (GameHeader) items.get(position);
            GameHeaderViewHolder vh = (GameHeaderViewHolder) holder;
            vh.bind(item);

        } else if (holder instanceof AddAnotherGameViewHolder) {
            AddAnotherGameCard item = (AddAnotherGameCard) items.get(position);
            AddAnotherGameViewHolder vh = (AddAnotherGameViewHolder) holder;
            vh.bind(item);
        }
    }


    /**
     * Card for one real team: listeners are wired once in the constructor, and bind tags the views
     * with the current team so the shared listeners can tell which card was tapped.
     */
    class LobbyCardViewHolder extends RecyclerView.ViewHolder {
        TextView league_name, picks, rank_week, rank_season, rank_survivor;
        ImageView logo, invite;
        View  settings, rank_divider;

        LobbyCardViewHolder(View itemView) {
            super(itemView);
            league_name = itemView.findViewById(R.id.league_name);
            logo = itemView.findViewById(R.id.logo);
            // Clips the logo image to the outline of its background shape.
            logo.setClipToOutline(true);
            invite = itemView.findViewById(R.id.invite);
            picks = itemView.findViewById(R.id.made_picks);
            rank_week = itemView.findViewById(R.id.rank_week);
            rank_season = itemView.findViewById(R.id.rank_season);
            rank_survivor = itemView.findViewById(R.id.rank_survivor);
            rank_divider = itemView.findViewById(R.id.rank_divider);
            settings = itemView.findViewById(R.id.settings);
            itemView.setClickable(true);
            if (onClickListener != null) {
                itemView.setOnClickListener(onClickListener);
            }
            if (onSettingsClickListener != null) {
                settings.setOnClickListener(onSettingsClickListener);
            }
            if (onInviteClickListener != null) {
                invite.setOnClickListener(onInviteClickListener);
            }
        }

        /**
         * Every visibility is set explicitly on each bind because holders are recycled and a
         * previous team may have hidden some of these views.
         */
        void bind(FantasyTeamsResponse.Body.FantasyTeam item) {
            league_name.setText(item.league_name);
            GlideWrapper.loadInto(logo.getContext(), item.logo, logo);
            // Invite shows only for office-pool manager teams whose commissioner flag is true;
            // settings shows for every office-pool manager team.
            invite.setVisibility((FOOTBALL_PICKEM.equals(item.type) && Utils.isTrue(item.commissioner)) ? View.VISIBLE : View.GONE);
            settings.setVisibility(FOOTBALL_PICKEM.equals(item.type) ? View.VISIBLE : View.GONE);
            // Only the value 1 counts as picks made; any other value shows the red "make your
            // picks" state.
            if (item.made_picks == 1) {
                picks.setText(R.string.opm_lobby_picksmade);
                picks.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.opm_green_dot, 0, 0, 0);
            } else {
                picks.setText(R.string.opm_lobby_make_your_picks);
                picks.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.opm_red_dot, 0, 0, 0);
            }
            // Reset to visible because the eliminated survivor branch below hides it, and the same
            // holder may be reused for another team.
            picks.setVisibility(View.VISIBLE);

            // For survivor leagues, only show status ("Active", "Eliminated" or winner)
            // Otherwise, show rank
            if (item.ranks.survivor != null) {
                rank_survivor.setVisibility(View.VISIBLE);
                rank_divider.setVisibility(View.GONE);
                rank_week.setVisibility(View.GONE);
                rank_season.setVisibility(View.GONE);
                if (STATUS_ACTIVE.equals(item.ranks.survivor.status)) {
                    rank_survivor.setText(R.string.opm_survivor_active);
                    rank_survivor.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.opm_valid_green));
                } else if (STATUS_ELIMINATED .equals(item.ranks.survivor.status)) {
                    rank_survivor.setText(R.string.opm_survivor_eliminated);
                    rank_survivor.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.opm_red_text_color));
                    // Hide picks for eliminated entries
                    picks.setVisibility(View.GONE);
                } else {
                     rank_survivor.setText(R.string.opm_survivor_winner);
                    rank_survivor.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.opm_valid_green));
                }
            } else {

                rank_survivor.setVisibility(View.GONE);
                rank_divider.setVisibility(View.VISIBLE);
                rank_week.setVisibility(View.VISIBLE);
                rank_season.setVisibility(View.VISIBLE);

                // Postseason and College Bowl games show rank & points
                if (isPlayoffOrBowlGame(item)) {
                    // For example, a weekly rank of "3" goes through postfixIfNumeric and gets its
                    // ordinal suffix before being put into the rank-and-points format string.
                    rank_week.setText(itemView.getContext().getString(R.string.opm_lobby_rank_points, postfixIfNumeric(item.ranks.weekly)));
                    rank_season.setText(itemView.getContext().getString(R.string.opm_lobby_rank, postfixIfNumeric(item.ranks.overall)));

                // Regular season pickem: Weekly + season rankings
                } else {
                    rank_week.setText(itemView.getContext().getString(R.string.opm_lobby_rank_week, postfixIfNumeric(item.ranks.weekly)));
                    rank_season.setText(itemView.getContext().getString(R.string.opm_lobby_rank_season, postfixIfNumeric(item.ranks.overall)));
                }
            }

            // Tags are what the shared click listeners use to get the team; the settings lookup
            // finds the same view that the settings field holds.
            itemView.setTag(item);
            itemView.findViewById(R.id.settings).setTag(item);
            invite.setTag(item);
        }

        /**
         * item.type is non-null here because setData only adds teams with a type, and a switch on
         * a null String would throw.
         */
        private boolean isPlayoffOrBowlGame(FantasyTeam item) {
            switch (item.type) {
                case COLLEGE_BOWL_CHALLENGE:
                case PLAYOFF_CHALLENGE:
                case PLAYOFF_MANAGER:
                    return true;
            }
            return false;
        }
    }

    /**
     * Adds the ordinal suffix only when Utils.ParseInteger gives a value above zero; any other
     * rank text is returned unchanged and shown as it is.
     */
    private String postfixIfNumeric(String numeric) {
        if (Utils.ParseInteger(numeric) > 0) {
            return numeric + Utils.determinePostfix(numeric);
        }
        return numeric;
    }

    /**
     * The click listeners are created once and read the intent fields, which bind replaces, so a
     * recycled holder always starts the intent of the card it currently shows.
     */
    class PromoCardViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name, description, link1, link2;

        private Intent createIntent1, createIntent2;

        PromoCardViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.league_type);
            description = itemView.findViewById(R.id.league_desc);
            link1 = itemView.findViewById(R.id.create_pool);
            link2 = itemView.findViewById(R.id.prizes);

            // The null check covers promo cards whose link carries no intent.
            link1.setOnClickListener(v -> {
                if (createIntent1 != null) {
                    itemView.getContext().startActivity(createIntent1);
                }
            });
            link2.setOnClickListener(v -> {
                if (createIntent2 != null) {
                    itemView.getContext().startActivity(createIntent2);
                }
            });
        }

        void bind(PromoCard item) {
            logo.setImageResource(item.logoResourceId);
            name.setText(item.gameName);
            description.setText(item.gameDescription);

            // A missing link clears the text and intent so a recycled holder shows nothing from
            // the previous card.
            if (item.link1 != null) {
                link1.setText(item.link1.text);
                createIntent1 = item.link1.intent;
            } else {
                link1.setText(null);
                createIntent1 = null;
            }

            // The second link is hidden entirely when absent, which is the case for the one-link
            // parlay and college bowl promos.
            if (item.link2 != null) {
                link2.setText(item.link2.text);
                link2.setVisibility(View.VISIBLE);
                createIntent2 = item.link2.intent;
            } else {
                link2.setText(null);
                link2.setVisibility(View.GONE);
                createIntent2 = null;
            }
        }
    }

    /**
     * Model for the promo card shown when the user is not enrolled in a section; link1 is always
     * set by the builders, and link2 may be null.
     */
    private static class PromoCard {
        int logoResourceId;
        String gameName;
        String gameDescription;
        LobbyAdapter.CreateGameLink link1, link2;
    }

    class GameHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        GameHeaderViewHolder(View itemView) {
            super(itemView);
            // The id comes from the tv.belsario R class, so the header layout must contain a view
            // with that id.
            title = itemView.findViewById(tv.belsario.R.id.title);
        }

        void bind(GameHeader item) {
            title.setText(item.text);
        }
    }

    /**
     * Model for a section title row; getItemViewType recognises it by class alone.
     */
    private static class GameHeader {
        String text;
    }

    /**
     * Pairs a link label with the intent started when that link is tapped.
     */
    private static class CreateGameLink {
        String text;
        Intent intent;
    }

    /**
     * The whole card is the tap target; like the promo holder, the listener reads the intent field
     * that bind updates.
     */
    class AddAnotherGameViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        private Intent intent;

        AddAnotherGameViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(tv.belsario.R.id.title);
            description = itemView.findViewById(R.id.description);
            itemView.setOnClickListener(view -> {
                if (intent != null) {
                    itemView.getContext().startActivity(intent);
                }
            });
        }

        void bind(AddAnotherGameCard item) {
            intent = item.intent;
            title.setText(item.text);
            description.setText(item.description);
        }
    }

    /**
     * Model for the "want more action" and "play for cash" cards that follow a section's real
     * teams.
     */
    private static class AddAnotherGameCard {
        String text;
        String description;
        Intent intent;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if (obj instanceof FantasyTeamsResponse.Body.FantasyTeam) {
            return TYPE_TEAM;
        } else if (obj instanceof AddAnotherGameCard) {
            return TYPE_ADD_ANOTHER_GAME;
        } else if (obj instanceof PromoCard) {
            return TYPE_PROMO;
        } else if (obj instanceof GameHeader) {
            return TYPE_GAME_HEADER;
        } else if (obj instanceof InlineAdModel) {
            return TYPE_AD;
        }
        throw new RuntimeException("Unknown obj type at: " + position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (int i = 0; i < inlineSquareAds.size(); i++) {
            // Ads are keyed by adapter position, so iterate by index
            SportsAdView adView = inlineSquareAds.valueAt(i);
            if (adView != null) {
                adView.destroy();
            }
        }
        inlineSquareAds.clear();
    }
}
