/*
 * Binds a two-sided key-players row, with the left-hand player in the away-labelled views and the
 * right-hand player in the home-labelled views. Each side gets a stroke color, an image, a name
 * with an optional position, and stats that the KeyPlayers object draws itself. The image is a
 * team logo fetched asynchronously when leagueInt is 5, otherwise a player headshot loaded by URL.
 * Each side's container is tagged with its player, so one shared click listener can open that
 * player's profile. A bind counter stops late logo callbacks from drawing into a holder that has
 * since been rebound.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.data.sports.KeyPlayers;
import com.cydevia.data.sports.Player;
import com.cydevia.data.sports.SportsObject;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.playerprofile.ui.PlayerProfileHelper;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cydevia.widget.TweetTriangle;
import com.cysario.sclib.R;

public class KeyPlayersViewHolder extends RecyclerView.ViewHolder {

    /**
     * Chooses logo versus headshot, and is turned into the league description for profile launches
     * and logo signatures.
     */
    private int leagueInt;
    /**
     * Incremented on each bind. Async logo callbacks capture the value at bind time and draw only
     * if it still matches, so a late result for an earlier item cannot overwrite the icon of a
     * recycled holder.
     */
    private int logoBindId;
    private ImageView awayIcon;
    private ImageView homeIcon;
    private TextView awayName;
    private TextView homeName;
    private ViewGroup awayStats;
    private ViewGroup homeStats;
    private TweetTriangle awayStroke;
    private TweetTriangle homeStroke;
    private View awayContainer;
    private View homeContainer;

    /**
     * Views are looked up once, and the bold fonts and center stroke colors are applied here
     * because they do not change between binds.
     */
    public KeyPlayersViewHolder(@NonNull ViewGroup parent, int leagueInt) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        this.leagueInt = leagueInt;

        awayIcon = itemView.findViewById(R.id.away_icon);
        awayContainer = itemView.findViewById(R.id.away_container);
        awayName = itemView.findViewById(R.id.away_name);
        awayName.setTypeface(Configuration.getProximaNovaBoldFont());
        awayStats = itemView.findViewById(R.id.away_stats);
        awayStroke = itemView.findViewById(R.id.away_stroke_triangle);

        homeIcon = itemView.findViewById(R.id.home_icon);
        homeContainer = itemView.findViewById(R.id.home_container);
        homeName = itemView.findViewById(R.id.home_name);
        homeName.setTypeface(Configuration.getProximaNovaBoldFont());
        homeStats = itemView.findViewById(R.id.home_stats);
        homeStroke = itemView.findViewById(R.id.home_stroke_triangle);

        ThemeHelper.setTopStrokeBackgroundColor(itemView.findViewById(R.id.away_center_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(itemView.findViewById(R.id.home_center_stroke));
    }

    public void bind(@NonNull KeyPlayers keyPlayers) {
        // Example: the first bind captures 1 and a rebind makes the counter 2, so a logo callback
        // still pending from the first bind sees 1 != 2 and draws nothing.
        final int bindId = ++logoBindId;
        if (awayContainer != null) {
            ThemeHelper.setSelectorBackground(awayContainer);
            awayContainer.setOnClickListener(mOnClickListener);
            // onClickPlayer reads this tag; a null player leaves a null tag, and a click then does
            // nothing.
            awayContainer.setTag(keyPlayers.getLhsPlayer());
        }
        if (homeContainer != null) {
            ThemeHelper.setSelectorBackground(homeContainer);
            homeContainer.setOnClickListener(mOnClickListener);
            homeContainer.setTag(keyPlayers.getRhsPlayer());
        }

        if (keyPlayers.getLhsPlayer() != null) {
            SportsObject playerObj = keyPlayers.getLhsPlayer();
            // The away stroke takes the right-hand color when the left-hand player is on the home
            // side, and the left-hand color otherwise.
            boolean isLHSTeamHome = playerObj.getPropertyValue("team-side").equals("home");

            if(isLHSTeamHome){
                awayStroke.setColor(false, keyPlayers.getRhsColor()); // invert colors
            }
            else {
                awayStroke.setColor(false, keyPlayers.getLhsColor());
            }

            // this league shows team logos instead of player headshots
            if (leagueInt == 5) {
                String leagueDesc = Constants.leagueDescFromId(leagueInt);
                String teamId = keyPlayers.getLhsTeamCbsId();
                // Observing needs a LifecycleOwner from the context; without one, no logo is
                // requested on this bind.
                LifecycleOwner lifecycleOwner = Utils.getLifecycleOwner(itemView.getContext());
                if (lifecycleOwner != null) {
                    TeamLogoHelper.getTeamLogoUrlAsync(teamId).observe(lifecycleOwner, new Observer<String>() {
                        @Override
                        public void onChanged(String logoUrl) {
                            // Null or empty URLs are skipped, as are results that arrive after a
                            // newer bind.
                            if (bindId == logoBindId && !TextUtils.isEmpty(logoUrl)) {
                                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(leagueDesc), awayIcon, logoUrl);
                            }
                        }
                    });
                }
            } else {
                // A temporary Player carries only the value of player-id, stored under cbs-id, and
                // that is all getProfileIconUrl gets from this row.
                Player player = new Player();
                player.setProperty("cbs-id", playerObj.getPropertyValue("player-id"));
                String imageUrl = player.getProfileIconUrl(leagueInt);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // If the load fails, Glide shows the empty avatar drawable; an empty URL skips
                    // loading altogether.
                    GlideWrapper.loadWith(itemView.getContext(), imageUrl)
                            .apply(new RequestOptions()
                                    .error(R.drawable.empty_player_avatar))
                            .into(awayIcon);
                }
            }
            // The text is the player name, then ", position" when showPosition is true, e.g. name
            // Lee and position G give "Lee, G".
            StringBuilder builder = new StringBuilder();
            builder.append(playerObj.getPropertyValue("player-name"));
            if(keyPlayers.showPosition()) {
                builder.append(", ");
                builder.append(playerObj.getPropertyValue("position"));
            }
            ThemeHelper.setPrimaryTextColor(awayName);
            awayName.setText(builder);
            keyPlayers.onDisplayAvailableStats(playerObj, awayStats);
        } else {
            // The Glide request is cleared as well as the drawable, so a load still in flight
            // cannot refill the icon after it is blanked.
            awayName.setText("");
            Glide.with(itemView).clear(awayIcon);
            awayIcon.setImageDrawable(null);
        }

        // When there is no right-hand player, the home-labelled name and icon are cleared, as is
        // the container tag.
        SportsObject player = null;
        if (keyPlayers.getRhsPlayer() != null) {
            SportsObject playerObj = keyPlayers.getRhsPlayer();
            player = playerObj;
            // The home stroke takes the right-hand color when the right-hand player is on the home
            // side, and the left-hand color otherwise.
            if(keyPlayers.getRhsPlayer().getPropertyValue("team-side").equals("home")){
                homeStroke.setColor(true, keyPlayers.getRhsColor());
            }
            else {
                homeStroke.setColor(true, keyPlayers.getLhsColor());
            }

            // This follows the same logo path as the left side, but with the right-hand team id
            // and homeIcon.
            if (leagueInt == 5) {
                String leagueDesc = Constants.leagueDescFromId(leagueInt);
                String teamId = keyPlayers.getRhsTeamCbsId();
                LifecycleOwner lifecycleOwner = Utils.getLifecycleOwner(itemView.getContext());
                if (lifecycleOwner != null) {
                    TeamLogoHelper.getTeamLogoUrlAsync(teamId).observe(lifecycleOwner, new Observer<String>() {
                        @Override
                        public void onChanged(String logoUrl) {
                            if (bindId == logoBindId && !TextUtils.isEmpty(logoUrl)) {
                                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(leagueDesc), homeIcon, logoUrl);
                            }
                        }
                    });
                }
            } else {
                Player p2 = new Player();
                p2.setProperty("cbs-id", playerObj.getPropertyValue("player-id"));
                String imageUrl = p2.getProfileIconUrl(leagueInt);
                if (!TextUtils.isEmpty(imageUrl)) {
                    GlideWrapper.loadWith(itemView.getContext(), imageUrl)
                            .apply(new RequestOptions()
                                    .error(R.drawable.empty_player_avatar))
                            .into(homeIcon);
                }
            }

            StringBuilder builder = new StringBuilder();
            builder.append(player.getPropertyValue("player-name"));
            if(keyPlayers.showPosition()) {
                builder.append(", ");
                builder.append(keyPlayers.getRhsPlayer().getPropertyValue("position"));
            }
            ThemeHelper.setPrimaryTextColor(homeName);
            homeName.setText(builder);
            keyPlayers.onDisplayAvailableStats(keyPlayers.getRhsPlayer(), homeStats);
        } else {
            homeName.setText("");
            Glide.with(itemView).clear(homeIcon);
            homeIcon.setImageDrawable(null);
        }
    }

    /**
     * Only a SportsObject tag opens a profile, passing the player's CBS id and the league
     * description.
     */
    private void onClickPlayer(View view) {
        if (view.getTag() instanceof SportsObject) {
            SportsObject player = (SportsObject) view.getTag();
            PlayerProfileHelper.INSTANCE.launchPlayerProfilePage(view.getContext(), player.getCBSId(), null, Constants.leagueDescFromId(leagueInt));
        }
    }

    /**
     * Both containers share this one listener, and the tapped view's tag decides which player
     * opens.
     */
    private View.OnClickListener mOnClickListener = v -> onClickPlayer(v);

    /**
     * The view type value is the layout resource id.
     */
    public static int getType() {
        return getLayout();
    }

    static int getLayout() {
        return R.layout.gameinfo_key_players;
    }
}
