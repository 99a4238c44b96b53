/*
 * Shows one future draft pick as a list row. The constructor inflates the row layout and keeps its
 * round and selection text views. bind fills those views from the model's pick item and tints the
 * row. getType returns the layout resource id, so the layout id doubles as the adapter's view type
 * for this row.
 */
package com.cydevia.drafttracker.teampage.ui.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.persistence.favorites.repository.FavoritesManager;
import com.cydevia.drafttracker.ui.picks.PickListItemModel;
import com.cydevia.utils.ArrowheadThemeUtils;
import com.cysario.sclib.R;

public class TeamPageFuturePickViewHolder extends RecyclerView.ViewHolder {

    private TextView round;
    private TextView selectionNumber;

    public TeamPageFuturePickViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        round = itemView.findViewById(R.id.draft_round);
        selectionNumber = itemView.findViewById(R.id.draft_selection);

    }

    public void bind(PickListItemModel model) {

        Context ctx = itemView.getContext();

        round.setText(ctx.getString(R.string.draft_round_x, model.getPickItem().getRound()));
        selectionNumber.setText(ctx.getString(R.string.selection_x, Integer.toString(model.getPickItem().getSelectNum())));

        // The empty check runs first, so a null or empty team id never reaches the favorites
        // lookup. Both branches set a color, so a recycled row never keeps the tint from the pick
        // it showed before.
        if (!TextUtils.isEmpty(model.getPickItem().getTeamCbsId()) &&
            FavoritesManager.getInstance().isTeamFavorite(model.getPickItem().getTeamCbsId())) {
            itemView.setBackgroundColor(ArrowheadThemeUtils.INSTANCE.getFavoritesColor(itemView.getContext()));
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.INSTANCE.getSurfaceColor(itemView.getContext()));
        }

    }

    public static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.draft_team_page_future_pick_item;
    }
}
