/*
 * Backs the highlights RecyclerView with a sorted item list and a single view type. setItems sorts
 * the incoming videos in reverse order of VideoOnDemandInterfaceDateComparator and keeps only
 * those implementing IHighlight. It then runs DiffUtil against a snapshot of the previous items so
 * only the changes are notified. Each position is bound through HighlightViewHolder with the
 * listener given at construction.
 */
package com.cydevia.eventdetails.v1.common.highlights;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.common.callbacks.GenericDiffCallback;
import com.cydevia.common.highlights.OnHighlightClickedListener;
import com.cydevia.common.video.VideoOnDemandInterface;
import com.cydevia.common.video.VideoOnDemandInterfaceDateComparator;
import com.cydevia.debug.Diagnostics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HighlightsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = HighlightsRecyclerAdapter.class.getSimpleName();
    private List<IHighlight> items = new ArrayList<>();
    private OnHighlightClickedListener highlightSelectedListener;

    HighlightsRecyclerAdapter(OnHighlightClickedListener highlightSelectedListener) {
        this.highlightSelectedListener = highlightSelectedListener;
    }

    /**
     * Returns the backing list itself rather than a copy; the fragment only reads it.
     */
    List<IHighlight> getItems() {
        return items;
    }

    void setItems(List<VideoOnDemandInterface> list) {
        // The old contents are copied before clearing because DiffUtil needs both the old and new
        // lists, while items is refilled in place.
        List<IHighlight> oldItems = new ArrayList<>(items);
        items.clear();

        // This sorts the caller's list in place.
        Collections.sort(list, java.util.Collections.reverseOrder(new VideoOnDemandInterfaceDateComparator()));

        for (VideoOnDemandInterface vodi : list) {
            if (vodi instanceof IHighlight) {
                items.add((IHighlight)vodi);
            }
        }

        DiffUtil.Callback diffCallback = new GenericDiffCallback<>(oldItems, items);
        // Passing false skips move detection, so reordered items are reported as removals plus
        // insertions.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, false);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public final int getItemViewType(int position) {
        // Only items that also implement VideoOnDemandInterface get the highlight view type. Any
        // other item returns 0, which onCreateViewHolder rejects with an exception.
        IHighlight item = items.get(position);
        if (item instanceof VideoOnDemandInterface) {
            return HighlightViewHolder.getType();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        if (viewType == HighlightViewHolder.getType()) {
            viewHolder = new HighlightViewHolder(parent);
        } else {
            Diagnostics.e(TAG, "unknown viewType " + viewType);
            throw new IllegalArgumentException("Unknown viewtype " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast to VideoOnDemandInterface holds because only such items are given this holder's
        // view type.
        if (holder instanceof HighlightViewHolder) {
            ((HighlightViewHolder)holder).bind((VideoOnDemandInterface) items.get(position), highlightSelectedListener);
        } else {
            Diagnostics.e(TAG, "unknown viewHolder " + holder.getClass().getSimpleName());
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }
}
