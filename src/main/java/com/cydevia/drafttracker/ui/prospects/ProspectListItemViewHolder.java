/*
 * Binds one prospect row in a RecyclerView: rank, headshot, school logo, name, a position and
 * school line, height and weight, and a background that marks favourite teams. bind tags the
 * itemView with its model, and every asynchronous Glide callback checks that tag through
 * isNotBoundToModel so that a recycled row never shows another player's image. When the model has
 * no cached headshot URL, one is built from a league code and the player id. If that load fails,
 * one retry is made with an alternate league code. Whichever URL succeeds is written back to the
 * model, so later binds load it directly.
 */
package com.cydevia.drafttracker.ui.prospects;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cydevia.data.Constants;
import com.cydevia.data.persistence.favorites.repository.FavoritesManager;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.url.PlayerImageHelper;
import com.cysario.sclib.R;

public class ProspectListItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views are looked up once, at construction. icon and text use ids from tv.belsario.R, not the
     * library R. icon may be absent from the layout, which is why it is null-checked.
     */
    private TextView selection = itemView.findViewById(R.id.selection);
    private ImageView icon = itemView.findViewById(tv.belsario.R.id.icon);
    private ImageView logo = itemView.findViewById(R.id.logo);
    private TextView text = itemView.findViewById(tv.belsario.R.id.text);
    private TextView subtext = itemView.findViewById(R.id.subtext);
    private TextView heightWeight = itemView.findViewById(R.id.heightAndWeight);

    /**
     * Interface for subscribing to an event when a prospect has been selected
     */
    public interface IProspectSelectedListener {
        /**
         * Receives the PlayerItem of the tapped row; it is called from the click listener that
         * bind sets on itemView.
         */
        void onProspectedSelected(PlayerItem playerItem);
    }


    /**
     * The field initializers above run after this super call, which is why they can already read
     * itemView. The layout is inflated without attaching it, because RecyclerView adds the view
     * itself.
     */
    ProspectListItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public void bind(final ProspectListItemModel model, final IProspectSelectedListener prospectSelectedListener, final boolean allowHighlighting) {

        final PlayerItem playerItem = model.getProspect();
        // The tag must be set before any image load starts, since isNotBoundToModel reads it to
        // decide whether a late callback still belongs to this row; a later bind for another
        // prospect replaces it.
        itemView.setTag(model);

        selection.setText(playerItem.getOverallRank());

        if (icon != null) {
            // A URL cached by an earlier successful load skips the league lookup and the retry
            // path below.
            if (model.getPlayerHeadshotUrl() != null) {
                GlideWrapper.loadWith(icon.getContext(), model.getPlayerHeadshotUrl()).into(icon);
            } else {
                // Clears the recycled view first so the previous player's headshot is not shown
                // while the new one loads.
                icon.setImageBitmap(null);

                final String playerImageId = String.valueOf(playerItem.getId());

                if (!TextUtils.isEmpty(playerImageId)) {
                    int leagueInt = Constants.leagueFromCode(playerItem.getDraftLeague());
                    // Stays SPORT_UNKNOWN for any league code other than 0 and 4.
                    int imageLeagueInt = Constants.SPORT_UNKNOWN;

                    switch (leagueInt) {
                        case 0:
                            imageLeagueInt = 0;
                            break;
                        case 4:
                            // For league 4, a school abbreviation of "INTL" or null gives image
                            // league 4, and any other school gives 5.
                            if ("INTL".equals(playerItem.getSchoolAbbr()) || playerItem.getSchoolAbbr() == null) {
                                imageLeagueInt = 4;
                            } else {
                                imageLeagueInt = 5;
                            }
                            break;
                    }

                    // Copied into a final local so the anonymous callback can see which league the
                    // first attempt used.
                    final int finalImageLeagueInt = imageLeagueInt;
                    final String url = PlayerImageHelper.getPlayerImageUrl(imageLeagueInt, playerImageId, false, 250);

                    // A CustomViewTarget is used instead of loading straight into the view, so
                    // each callback can check binding before it draws and can record the URL that
                    // worked.
                    GlideWrapper.loadWith(icon.getContext(), url).into(new CustomViewTarget<ImageView, Drawable>(icon) {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (isNotBoundToModel(model)) {
                                return;
                            }

                            // Retry with the alternate image league once the first headshot fails
                            itemView.post(() -> {

                                // Checked again inside the posted runnable, because the row may be
                                // rebound between the failure and the moment the runnable runs.
                                if (isNotBoundToModel(model)) {
                                    return;
                                }

                                int draftLeagueInt = Constants.leagueFromCode(playerItem.getDraftLeague());
                                // Retry league: code 0 tries 1, and code 4 flips to whichever of 4
                                // and 5 the first attempt did not use (first 5, retry 4); other
                                // codes keep -1.
                                int leagueToTry = -1;

                                switch (draftLeagueInt) {
                                    case 0:
                                        leagueToTry = 1;
                                        break;
                                    case 4:

                                        leagueToTry = 4 == finalImageLeagueInt
                                                ? 5 : 4;
                                        break;
                                }
                                final String secondUrl = PlayerImageHelper.getPlayerImageUrl(leagueToTry, playerImageId, false, 250);

                                // The second request is made only when its URL differs from the
                                // first. A failure of the second request is ignored, so at most
                                // two URLs are tried per bind.
                                if (url != null && !url.equals(secondUrl)) {

                                    GlideWrapper.loadWith(icon.getContext(), secondUrl).into(new CustomViewTarget<ImageView, Drawable>(icon) {
                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                        }

                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            if (isNotBoundToModel(model)) {
                                                return;
                                            }
                                            // Caching the URL that worked lets the next bind of
                                            // this model take the direct-load branch at the top.
                                            model.setPlayerHeadshotUrl(secondUrl);
                                            icon.setImageDrawable(resource);
                                        }

                                        @Override
                                        protected void onResourceCleared(Drawable placeholder) {
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (isNotBoundToModel(model)) {
                                return;
                            }
                            model.setPlayerHeadshotUrl(url);
                            icon.setImageDrawable(resource);
                        }

                        @Override
                        protected void onResourceCleared(Drawable placeholder) {
                        }

                    });
                }

            }
        }

        // Hidden and cleared before any new logo request, so a recycled row never keeps the
        // previous player's logo.
        logo.setVisibility(View.GONE);
        logo.setImageDrawable(null);
        String teamLogoType = null;

        // Only league codes 0 and 4 map to a logo type; for any other code teamLogoType stays null
        // and no logo is loaded.
        final int teamLeagueInt = Constants.leagueFromCode(playerItem.getDraftLeague());
        switch (teamLeagueInt) {
            case 0:
                teamLogoType = "cfb";
                break;
            case 4:
                teamLogoType = "cbk";
                break;
            default:
                break;
        }

        // The logo URL is resolved and stored on the PlayerItem only when none is set yet and the
        // school abbreviation is present and not "INTL"; later binds reuse the stored URL.
        if (!TextUtils.isEmpty(teamLogoType) && playerItem.getLogoUrl() == null && !TextUtils.isEmpty(playerItem.getSchoolAbbr()) && !"INTL".equals(playerItem.getSchoolAbbr())) {
            playerItem.setLogoUrl(TeamLogoHelper.getTeamLogoUrlSync(teamLogoType, playerItem.getSchoolAbbr()));
        }

        if (!TextUtils.isEmpty(playerItem.getLogoUrl()) && teamLogoType != null) {
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(teamLogoType), logo, playerItem.getLogoUrl());
        }

        text.setText(playerItem.getPlayerFullName());

        // With posAbbr "QB" and schoolName "State" this builds "QB, State"; with no posAbbr it is
        // only the school name.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (playerItem.getPosAbbr() != null) {
            ssb.append(playerItem.getPosAbbr());
            ssb.append(", ");
        }

        if (!TextUtils.isEmpty(playerItem.getSchoolName())) {
            ssb.append(playerItem.getSchoolName());
        }

        subtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        subtext.setText(ssb);

        // Picks one of three format strings depending on which of height and weight is present.
        // Each visible branch sets VISIBLE again because a recycled row may have been hidden.
        if (!TextUtils.isEmpty(playerItem.getHeight()) && !TextUtils.isEmpty(playerItem.getWeight())) {
            heightWeight.setText(itemView.getContext().getString(R.string.draft_height_and_weight_format, playerItem.getHeight(), playerItem.getWeight()));
            heightWeight.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(playerItem.getHeight())) {
            heightWeight.setText(itemView.getContext().getString(R.string.draft_height_format, playerItem.getHeight()));
            heightWeight.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(playerItem.getWeight())) {
            heightWeight.setText(itemView.getContext().getString(R.string.draft_weight_format, playerItem.getWeight()));
            heightWeight.setVisibility(View.VISIBLE);
        } else {
            heightWeight.setVisibility(View.GONE);
        }

        // The favourite background needs a non-empty team id, that team among the favourites, and
        // allowHighlighting. Both branches set a background so a recycled row never keeps the old
        // one.
        if (!TextUtils.isEmpty(playerItem.getTeamCbsId()) &&
                FavoritesManager.getInstance().isTeamFavorite(playerItem.getTeamCbsId()) &&
                allowHighlighting) {
            itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.draft_prospect_background_favorite));
        } else {
            itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.draft_prospect_background_nonfavorite));
        }

        // Replaced on every bind, so it captures this bind's playerItem rather than a previous
        // one.
        itemView.setOnClickListener((view) -> {
            prospectSelectedListener.onProspectedSelected(playerItem);
        });
    }

    /**
     * Compares prospect ids, not object identity, so a different model object for the same
     * prospect still counts as bound. It returns true when the tag is missing or is not a
     * ProspectListItemModel.
     */
    private boolean isNotBoundToModel(final ProspectListItemModel model) {
        boolean isNotBoundToModel = !(itemView.getTag() instanceof ProspectListItemModel) ||
                ((ProspectListItemModel) itemView.getTag()).getProspect().getId() != model.getProspect().getId();

        return isNotBoundToModel;
    }

    /**
     * The layout resource id doubles as the view type.
     */
    static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.draftprospect_list_item;
    }


}
