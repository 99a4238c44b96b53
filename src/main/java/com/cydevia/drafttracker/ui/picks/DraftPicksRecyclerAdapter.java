/*
 * Turns a DraftPicksList into RecyclerView rows, choosing one of four view holders per position.
 * getItemCount and getItemViewType read the current model; onCreateViewHolder maps the returned
 * type to a holder class, and onBindViewHolder hands the item, the shared listeners and the
 * selection state to that holder. Rows appear only after setPicksListModel supplies a model, and
 * the view type decides how each item is cast when bound, so the two methods must stay in step.
 */
package com.cydevia.drafttracker.ui.picks;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.teampage.ui.viewholders.TeamPageFuturePickViewHolder;
import com.cydevia.drafttracker.ui.model.FilterItemModel;
import com.cydevia.sportcaster.adapters.SectionHeaderRV;

/**
 * Adapter that drives the RecyclerView for the Draft Picks.
 *
 * The RecyclerView is used in the list representations for the Draft picks, such as the Pick By Pick Draft Tracker view
 * and the list views in the War Room (Pick By Pick, All Picks, Round view, and Mine).
 */
public class DraftPicksRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed unchanged to every PickListItemViewHolder on bind.
     */
    private PickListItemViewHolder.ISelectedPickListener selectedPickListener;
    private PickListItemViewHolder.IPickActionListener pickActionListener;
    /**
     * Null until setFilterChangedListener is called; it is handed to the filter row on bind.
     */
    private FilterItemViewHolder.IFilterItemChanged filterItemChangedListener;

    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int selectedPickItemPosition = -1;
    private DraftPicksList adapterModel;

    public DraftPicksRecyclerAdapter(PickListItemViewHolder.ISelectedPickListener selectedListener, PickListItemViewHolder.IPickActionListener actionListener) {
        this.selectedPickListener = selectedListener;
        this.pickActionListener = actionListener;
    }

    public void setPicksListModel(DraftPicksList model) {
        adapterModel = model;
        // Makes the RecyclerView query the count again and rebind every row from the new model.
        notifyDataSetChanged();
    }

    public void setFilterChangedListener(FilterItemViewHolder.IFilterItemChanged listener) {
        filterItemChangedListener = listener;
    }

    /**
     * Does not notify the adapter, so the highlight moves only when the affected rows are bound
     * again.
     */
    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedPickItemPosition = selectedItemPosition;
    }

    @Override
    public final int getItemViewType(int position) {
        // No model means getItemCount is 0, so this is reached only defensively.
        if (adapterModel == null) {
            return -1;
        }

        IDraftPickItem item = adapterModel.getItem(position);
        if (item instanceof PickListItemModel) {
            PickListItemModel pickListItemModel = (PickListItemModel) item;
            CurrentStateModel currentStateModel = adapterModel.getCurrentStateModel();
            // An unmade pick built for a team's War Room list that is not the pick now on the
            // clock uses the future-pick layout. For example, with current select number 12, an
            // empty War Room pick 20 gets the future layout, while an empty pick 12 gets the
            // regular row.
            if (pickListItemModel.getPickItem().getPlayer() == null && pickListItemModel.isFromWarRoom() &&
                    currentStateModel != null && pickListItemModel.getPickItem().getSelectNum() != currentStateModel.getSelectNum()) {
                return TeamPageFuturePickViewHolder.getType();
            }
            return PickListItemViewHolder.getType();
        } else if (item instanceof FilterItemModel) {
            return FilterItemViewHolder.getType();
        } else if (item instanceof SectionHeaderRV) {
            return SectionHeaderRV.ViewHolder.getType();
        }

        // Any other item type, including a null item from an out-of-range position, maps to -1.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each holder's type is its layout resource id, so these checks must use the same getType
        // values as getItemViewType.
        if (PickListItemViewHolder.getType() == viewType) {
            return new PickListItemViewHolder(viewGroup);
        } else if (FilterItemViewHolder.getType() == viewType) {
            return new FilterItemViewHolder(viewGroup);
        } else if (SectionHeaderRV.ViewHolder.getType() == viewType) {
            return new SectionHeaderRV.ViewHolder(viewGroup);
        } else if (TeamPageFuturePickViewHolder.getType() == viewType) {
            return new TeamPageFuturePickViewHolder(viewGroup);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (adapterModel != null) {
            IDraftPickItem item = adapterModel.getItem(position);
            // getItem returns null when the position is outside the list.
            if (item == null) {
                return;
            }

            // Dispatch is by holder class; the casts below hold because getItemViewType paired
            // each item class with its holder.
            if (viewHolder instanceof PickListItemViewHolder) {
                PickListItemModel pickItem = (PickListItemModel) item;
                boolean bSelected = position == selectedPickItemPosition;
                ((PickListItemViewHolder) viewHolder).bind(pickItem,
                        bSelected,
                        adapterModel.getCurrentStateModel(),
                        selectedPickListener,
                        pickActionListener);
            } else if (viewHolder instanceof FilterItemViewHolder) {
                ((FilterItemViewHolder) viewHolder).bind((FilterItemModel) item, filterItemChangedListener);
            } else if (viewHolder instanceof SectionHeaderRV.ViewHolder) {
                ((SectionHeaderRV.ViewHolder) viewHolder).bind((SectionHeaderRV) item);
            } else if (viewHolder instanceof TeamPageFuturePickViewHolder) {
                ((TeamPageFuturePickViewHolder) viewHolder).bind((PickListItemModel) item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return adapterModel == null ? 0 : adapterModel.size();
    }

    /**
     * Marker with no methods, letting picks, the filter row and section headers share one list.
     */
    public interface IDraftPickItem {
    }
}
