/*
 * Holds the trade list and a single selected trade. setTrades replaces the list and
 * setSelectedItem toggles the selection; each then forces a full rebind, so every row recomputes
 * whether it matches the selection using equals.
 */
package com.cydevia.drafttracker;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.drafttracker.model.TradeItem;
import com.cydevia.drafttracker.ui.ITradesClickListener;
import com.cydevia.drafttracker.ui.viewholders.TradeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List of draft trades. One trade at a time is shown expanded: the one last tapped; tapping it
 * again closes it.
 */
public class DraftTradesRecyclerAdapter extends RecyclerView.Adapter<TradeViewHolder> {
    private final String draftLeague;
    private final ITradesClickListener clickListener;
    private final boolean teamClicksAllowed;
    private List<TradeItem> trades = new ArrayList<>();
    private TradeItem selectedItem;

    public DraftTradesRecyclerAdapter(String draftLeague, ITradesClickListener clickListener, boolean teamClicksAllowed) {
        this.draftLeague = draftLeague;
        this.clickListener = clickListener;
        this.teamClicksAllowed = teamClicksAllowed;
    }

    public void setTrades(List<TradeItem> trades) {
        // A null list is swapped for an empty one, so getItemCount and onBindViewHolder never
        // touch null.
        this.trades = trades != null ? trades : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSelectedItem(TradeItem item) {
        // Passing the trade already selected (equal by equals) clears the selection, and null
        // clears it too. Example: select A gives A, A again gives null, then B gives B.
        selectedItem = item != null && item.equals(selectedItem) ? null : item;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TradeViewHolder(parent, draftLeague, teamClicksAllowed);
    }

    @Override
    public void onBindViewHolder(@NonNull TradeViewHolder holder, int position) {
        TradeItem trade = trades.get(position);
        // The expanded flag comes from equals against the selection at bind time. A selected trade
        // that is missing from a newer list leaves every row collapsed.
        holder.bind(trade, trade.equals(selectedItem), clickListener);
    }

    @Override
    public int getItemCount() {
        return trades.size();
    }
}
