/*
 * Renders one row with two key players side by side: the left player from getLhsPlayer fills the
 * away views and the right player from getRhsPlayer fills the home views. Each bind sets a click
 * tag, an image and a name line for each side, or blanks a side whose player is null. For one
 * league id the image is a team logo whose URL arrives through an observed asynchronous lookup.
 * The logoBindId counter lets those late callbacks tell whether the holder has since been bound to
 * another item. A click reads the tagged player back and opens its profile page for this holder's
 * league.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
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
import com.cysario.sclib.R;

public class PlayersOfGameViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed at construction; it chooses between logo and headshot images, and it is turned into a
     * league description for the logos and for the profile page.
     */
    private int leagueInt;
    /**
     * Each bind takes the next value. A logo callback applies its image only while the counter
     * still holds the value from the bind that started it, so a recycled row never shows a logo
     * requested for an earlier item.
     */
    private int logoBindId;

    /**
     * One listener is shared by both containers; the container's tag, set in bind, tells it which
     * player was clicked.
     */
    private View.OnClickListener mOnClickListener = v -> onClickPlayer(v);

    private ImageView awayIcon;
    private TextView awayName;
    private TextView awayStats;
    private View awayContainer;
    private ImageView homeIcon;
    private TextView homeName;
    private TextView homeStats;
    private View homeContainer;

    public PlayersOfGameViewHolder(ViewGroup parent, int leagueInt) {
        // The view is inflated without attaching it to parent, but passing parent still gives it
        // the right layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        this.leagueInt = leagueInt;
        awayIcon = itemView.findViewById(R.id.away_icon);
        awayContainer = itemView.findViewById(R.id.away_container);
        awayName = itemView.findViewById(R.id.away_name);
        awayName.setTypeface(Configuration.getProximaNovaBoldFont());

        awayStats = itemView.findViewById(R.id.away_stats);

        homeIcon = itemView.findViewById(R.id.home_icon);
        homeContainer = itemView.findViewById(R.id.home_container);
        homeName = itemView.findViewById(R.id.home_name);
        homeName.setTypeface(Configuration.getProximaNovaBoldFont());
        homeStats = itemView.findViewById(R.id.home_stats);

        // The stroke colors do not depend on the bound item, so they are applied once per holder.
        ThemeHelper.setTopStrokeBackgroundColor(itemView.findViewById(R.id.away_center_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(itemView.findViewById(R.id.home_center_stroke));
    }

    /**
     * The layout resource id doubles as this holder's view type, so it differs from that of any
     * holder with another layout.
     */
    public static int getType() {
        return getLayout();
    }

    public void bind(KeyPlayers keyPlayers) {
        // The logo callbacks below capture this value; see logoBindId.
        final int bindId = ++logoBindId;

        if (awayContainer != null) {
            ThemeHelper.setSelectorBackground(awayContainer);
            awayContainer.setOnClickListener(mOnClickListener);
            // The tag is null when there is no left player, and onClickPlayer then ignores the
            // click.
            awayContainer.setTag(keyPlayers.getLhsPlayer());

        }

        if (homeContainer != null) {
            ThemeHelper.setSelectorBackground(homeContainer);
            homeContainer.setOnClickListener(mOnClickListener);
            homeContainer.setTag(keyPlayers.getRhsPlayer());
        }

        if (keyPlayers.getLhsPlayer() != null) {
            SportsObject playerObj = keyPlayers.getLhsPlayer();

            // League 5 shows team logos instead of player headshots
            if (leagueInt == 5) {
                String leagueDesc = Constants.leagueDescFromId(leagueInt);
                LifecycleOwner lc = Utils.getLifecycleOwner(itemView.getContext());
                if (lc != null) {
                    // The callback can run after this bind has returned. It compares bindId with
                    // the current counter, and an empty URL leaves the icon untouched.
                    TeamLogoHelper.getTeamLogoUrlAsync(keyPlayers.getLhsTeamCbsId()).observe(lc, url -> {
                        if (bindId == logoBindId && !TextUtils.isEmpty(url)) {
                            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(leagueDesc), awayIcon, url);
                        }
                    });
                }
            } else {
                // A temporary Player holds only the id taken from the shown player's "player-id"
                // value, which is enough for getProfileIconUrl to build the headshot URL for this
                // league.
                Player player = new Player();
                player.setProperty("cbs-id", playerObj.getPropertyValue("player-id"));

                String imgUrl = player.getProfileIconUrl(leagueInt);
                if (!TextUtils.isEmpty(imgUrl)) {
                    // If the load fails, the empty avatar drawable is shown instead.
                    GlideWrapper.loadWith(itemView.getContext(), imgUrl).apply(new RequestOptions().error(R.drawable.empty_player_avatar)).into(awayIcon);
                }
            }
            // The line is the "player-name" value, then ", " and the "position" value when
            // showPosition is true; for example, name "X" with position "G" becomes "X, G".
            StringBuilder text = new StringBuilder();
            text.append(playerObj.getPropertyValue("player-name"));
            if (keyPlayers.showPosition()) {
                text.append(", ");
                text.append(playerObj.getPropertyValue("position"));
            }
            // The text color is reapplied on every bind, together with the text.
            ThemeHelper.setPrimaryTextColor(awayName);
            awayName.setText(text);
            if (awayStats != null) {
                // The stats line is hidden whenever a player is present, and bind never fills it.
                awayStats.setVisibility(View.GONE);
            }

        } else {
            awayName.setText("");
            // Clearing cancels any Glide request still loading into the icon. Dropping the
            // drawable then keeps a recycled row from showing an old image.
            Glide.with(itemView).clear(awayIcon);
            awayIcon.setImageDrawable(null);
        }

        if (keyPlayers.getRhsPlayer() != null) {

            // These are the same steps as for the left side, using the right player, the right
            // team id and the home views.
            if (leagueInt == 5) {
                String leagueDesc = Constants.leagueDescFromId(leagueInt);
                LifecycleOwner lc = Utils.getLifecycleOwner(itemView.getContext());
                if (lc != null) {
                    TeamLogoHelper.getTeamLogoUrlAsync(keyPlayers.getRhsTeamCbsId()).observe(lc, url -> {
                        if (bindId == logoBindId && !TextUtils.isEmpty(url)) {
                            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(leagueDesc), homeIcon, url);
                        }
                    });
                }
            } else {
                Player player = new Player();
                player.setProperty("cbs-id", keyPlayers.getRhsPlayer().getPropertyValue("player-id"));

                String imgUrl = player.getProfileIconUrl(leagueInt);
                if (!TextUtils.isEmpty(imgUrl)) {
                    GlideWrapper.loadWith(itemView.getContext(), imgUrl).apply(new RequestOptions().error(R.drawable.empty_player_avatar)).into(homeIcon);
                }
            }

            StringBuilder text = new StringBuilder();
            text.append(keyPlayers.getRhsPlayer().getPropertyValue("player-name"));
            if (keyPlayers.showPosition()) {
                text.append(", ");
                text.append(keyPlayers.getRhsPlayer().getPropertyValue("position"));
            }
            ThemeHelper.setPrimaryTextColor(homeName);
            homeName.setText(text);
            if (homeStats != null) {
                homeStats.setVisibility(View.GONE);
            }

        } else {
            homeName.setText("");
            Glide.with(itemView).clear(homeIcon);
            homeIcon.setImageDrawable(null);
        }

    }

    private void onClickPlayer(View v) {
        // The tag is the SportsObject set in bind. A null tag fails this check, so a click on an
        // empty side does nothing.
        if (v.getTag() instanceof SportsObject) {
            SportsObject sportsObject = (SportsObject) v.getTag();
            // The profile opens with the player's id, a null third argument and the league
            // description derived from leagueInt.
            PlayerProfileHelper.INSTANCE.launchPlayerProfilePage(v.getContext(), sportsObject.getCBSId(), null, Constants.leagueDescFromId(leagueInt));
        }
    }

    static int getLayout() {
        return R.layout.gameinfo_players_of_game;
    }
}
