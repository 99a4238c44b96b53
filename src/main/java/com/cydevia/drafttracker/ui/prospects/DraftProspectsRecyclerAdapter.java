/*
 * Adapts a DraftProspectsList to a RecyclerView, mapping each row object to one of four holder
 * kinds by its class and binding it with the listener that kind needs. Each holder's layout
 * resource id doubles as its view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the same four classes. The model is swapped whole through
 * setAdapterModel, which triggers a full refresh. Listeners should be set before rows are bound,
 * since holders receive them only at bind time.
 */
package com.cydevia.drafttracker.ui.prospects;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.drafttracker.ui.model.FilterItemModel;
import com.cydevia.drafttracker.ui.picks.FilterItemViewHolder;
import com.cydevia.sportcaster.adapters.SectionHeaderRV;

public class DraftProspectsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FilterItemViewHolder.IFilterItemChanged filterItemChangedListener;
    private ProspectListItemViewHolder.IProspectSelectedListener prospectSelectedListener;
    private DraftedPlayerViewHolder.ISelectedDraftedPlayerListener selectedDraftedPlayerListener;

    private DraftProspectsList adapterModel;

    public DraftProspectsRecyclerAdapter(ProspectListItemViewHolder.IProspectSelectedListener listener) {
        super();
        prospectSelectedListener = listener;
    }

    public void setFilterChangedListener(FilterItemViewHolder.IFilterItemChanged listener) {
        filterItemChangedListener = listener;
    }

    public void setSelectedDraftedPlayerListener(DraftedPlayerViewHolder.ISelectedDraftedPlayerListener listener) {
        selectedDraftedPlayerListener = listener;
    }

    public void setAdapterModel(DraftProspectsList adapterModel) {
        this.adapterModel = adapterModel;
        // Full refresh, because the whole row list may differ from the previous model's.
        this.notifyDataSetChanged();
    }

    /**
     * A row of any other class, or a null row, maps to 0, which matches no holder layout, so
     * onCreateViewHolder throws for it.
     */
    @Override
    public final int getItemViewType(int position) {
        if (adapterModel == null) {
            return -1;
        }

        IDraftProspectItem ndi = adapterModel.getItem(position);
        if (ndi instanceof ProspectListItemModel) {
            return ProspectListItemViewHolder.getType();
        } else if (ndi instanceof FilterItemModel) {
            return FilterItemViewHolder.getType();
        } else if (ndi instanceof ProspectDraftedItemModel) {
            return DraftedPlayerViewHolder.getType();
        } else if (ndi instanceof SectionHeaderRV) {
            return SectionHeaderRV.ViewHolder.getType();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (ProspectListItemViewHolder.getType() == viewType) {
            return new ProspectListItemViewHolder(parent);
        } else if (FilterItemViewHolder.getType() == viewType) {
            return new FilterItemViewHolder(parent);
        } else if (DraftedPlayerViewHolder.getType() == viewType) {
            return new DraftedPlayerViewHolder(parent);
        } else if (SectionHeaderRV.ViewHolder.getType() == viewType) {
            return new SectionHeaderRV.ViewHolder(parent);
        } else {
            throw new IllegalStateException("Invalid viewholder type specified");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (adapterModel == null) {
            return;
        }

        IDraftProspectItem item = adapterModel.getItem(position);
        // The casts hold because the view type came from the row's class; the prospect holder gets
        // true as its last argument exactly when no drafted-player listener is set.
        if (holder instanceof ProspectListItemViewHolder) {
            ((ProspectListItemViewHolder)holder).bind((ProspectListItemModel) item, prospectSelectedListener, selectedDraftedPlayerListener == null);
        } else if (holder instanceof FilterItemViewHolder) {
            ((FilterItemViewHolder)holder).bind((FilterItemModel) item, filterItemChangedListener);
        } else if (holder instanceof DraftedPlayerViewHolder) {
            ((DraftedPlayerViewHolder)holder).bind((ProspectDraftedItemModel) item, selectedDraftedPlayerListener);
        } else if (holder instanceof SectionHeaderRV.ViewHolder) {
            ((SectionHeaderRV.ViewHolder)holder).bind((SectionHeaderRV) item);
        }
    }

    @Override
    public int getItemCount() {
        return adapterModel == null ? 0 : adapterModel.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Marker with no methods, letting prospects, drafted picks, the filter row and section headers
     * share one row list.
     */
    public interface IDraftProspectItem {

    }
}
