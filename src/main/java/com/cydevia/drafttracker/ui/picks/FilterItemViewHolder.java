/*
 * Shows a spinner row that lets the user narrow the picks list to one round. bind fills the
 * spinner from the model's labels, preselects the model's index, and listens for selections. When
 * the user picks a different entry, the model is updated first and the listener then receives the
 * round value that matches that entry.
 */
package com.cydevia.drafttracker.ui.picks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.drafttracker.ui.model.FilterItemModel;
import com.cysario.sclib.R;

/**
 * Creates a Spinner for the draft picks list that displays the Rounds with picks, to be used
 * to filter the list at the user's discretion.
 *
 * One of a few holders that are driven by the DraftPicksRecyclerAdapter
 *
 */
public class FilterItemViewHolder extends RecyclerView.ViewHolder {

    private Spinner filterSpinner;

    public FilterItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        filterSpinner = itemView.findViewById(R.id.filter_spinner);
    }

    public interface IFilterItemChanged {
        void filterChanged(String round);
    }

    public void bind(final FilterItemModel filterItem, IFilterItemChanged filterChangedListener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(itemView.getContext(), R.layout.draft_spinner_text_item, filterItem.getFilterLabels());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(adapter);
        // Selecting before the listener is attached, together with the index check below, keeps a
        // rebind from reporting a change the user did not make.
        filterSpinner.setSelection(filterItem.getSelectedFilterIndex());
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, long l) {
                // Spinners also report the entry they already show, so a callback for the model's
                // current index is ignored.
                if (position != filterItem.getSelectedFilterIndex()) {
                    // Updating the model first lets getRoundFilter return the newly chosen round;
                    // setSelectedIndex ignores positions outside the values list.
                    filterItem.setSelectedIndex(position);
                    filterChangedListener.filterChanged(filterItem.getRoundFilter());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The layout resource id doubles as the adapter's view type for this row.
     */
    public static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.draftfilter_spinner_item;
    }
}
