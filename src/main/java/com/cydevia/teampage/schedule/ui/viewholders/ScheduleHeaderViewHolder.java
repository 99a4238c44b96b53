/*
 * Inflates the group-header row and sets its text to the model's display text. getType reuses the
 * layout resource id as the adapter view type, so each row layout yields a distinct type without a
 * separate constant.
 */
package com.cydevia.teampage.schedule.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.teampage.schedule.ui.model.ScheduleHeaderUiModel;
import com.cysario.sclib.R;

public final class ScheduleHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView headerText;

    public ScheduleHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        headerText = itemView.findViewById(R.id.recycler_group_header_text);
    }

    public void bind(ScheduleHeaderUiModel viewModel) {
        headerText.setText(viewModel.getDisplayText());
    }

    public static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.recycler_group_header;
    }
}
