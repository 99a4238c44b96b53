/*
 * Draws one TeamModelItem as a card in the Teams tab, showing its name and logo. A tap reports the
 * item's stats id and league id to the listener.
 */
package com.cydevia.drafttracker.ui.teamlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.drafttracker.ui.DraftTeamsFragment;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cysario.sclib.R;

/**
 * Draft tracker for TEAM TAB. Viewholder to display TeamModelItem on a recycler card
 */
public class TeamViewHolder extends RecyclerView.ViewHolder {

    private ImageView logo;

    private TextView teamName;

    TeamViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        logo = itemView.findViewById(R.id.logo);
        teamName = itemView.findViewById(R.id.team_name);
    }

    /**
     * Returns the layout resource id, which serves as this holder's view type.
     */
    static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.draft_team_item;
    }

    void bind(TeamModelItem item, DraftTeamsFragment.TeamItemSelectedListener listener) {
        teamName.setText(item.getTeamName());
        String logoUrl = item.getLogoUrl();
        // A logo is loaded only when both the URL and the league id are non-empty, because the
        // league id is used to build the Glide signature; otherwise the logo view is hidden so a
        // recycled card does not keep an old image.
        if (!TextUtils.isEmpty(logoUrl) && !TextUtils.isEmpty(item.getLeagueId())) {
            logo.setVisibility(View.VISIBLE);
            GlideLogoWrapper.loadLogo(new VersionLeagueSignature(item.getLeagueId()), logo, logoUrl);
        }
        else {
            logo.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled card reports the item it currently
        // shows.
        itemView.setOnClickListener(view -> listener.onTeamSelected(item.getTeamStatsId(), item.getLeagueId()));
    }

}
