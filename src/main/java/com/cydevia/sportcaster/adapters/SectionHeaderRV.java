package com.cydevia.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.drafttracker.ui.picks.DraftPicksRecyclerAdapter;
import com.cydevia.drafttracker.ui.prospects.DraftProspectsRecyclerAdapter;
import com.cydevia.utils.ThemeHelper;

import tv.belsario.R;

/**
 * Section header item that fits into the RecyclerView world
 */

public class SectionHeaderRV implements DraftPicksRecyclerAdapter.IDraftPickItem, DraftProspectsRecyclerAdapter.IDraftProspectItem {
    protected String text;
    /**
     * When true, bind hides the divider stroke under the label.
     */
    private boolean suppressDiv;

    public SectionHeaderRV(String text, boolean suppressDiv) {
        this.suppressDiv = suppressDiv;
        this.text = text;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        View stroke;

        /**
         * The label id comes from tv.belsario.R while the layout and stroke come from
         * com.cysario.sclib.R, so section_header must hold both ids. Font and color are set once
         * here; bind only sets text and stroke.
         */
        public ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
            label = itemView.findViewById(R.id.text);
            label.setTypeface(Configuration.getProximaNovaSboldFont());
            label.setTextColor(label.getResources().getColor(com.cysario.sclib.R.color.text_tertiary));
            stroke = itemView.findViewById(com.cysario.sclib.R.id.stroke);
        }

        public void bind(SectionHeaderRV header) {
            // The layout may lack a stroke view; then only the label is bound.
            if (stroke != null) {
                if (header.suppressDiv) {
                    stroke.setVisibility(View.GONE);
                } else {
                    // A recycled holder may have its stroke hidden, so each bind sets both color
                    // and visibility.
                    stroke.setBackgroundColor(ThemeHelper.getColor(3));
                    stroke.setVisibility(View.VISIBLE);
                }
            }
            label.setText(header.text);
        }

        /**
         * The view type is the layout resource id.
         */
        public static int getType() {
            return getLayout();
        }

        private static int getLayout() {
            return com.cysario.sclib.R.layout.section_header;
        }
    }
}
