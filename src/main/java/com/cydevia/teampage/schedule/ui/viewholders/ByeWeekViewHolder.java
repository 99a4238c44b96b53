/*
 * Inflates the bye-week row and sets its vertical text to the week label the model builds from the
 * row's context. getType reuses the layout resource id as the adapter view type, so each row
 * layout yields a distinct type without a separate constant.
 */
package com.cydevia.teampage.schedule.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.teampage.schedule.ui.model.ByeWeekUiModel;
import com.cydevia.widget.VerticalTextView;
import com.cysario.sclib.R;

public final class ByeWeekViewHolder extends RecyclerView.ViewHolder {
    private VerticalTextView currentWeekView;

    public ByeWeekViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
        currentWeekView = itemView.findViewById(R.id.week_current_view);
    }

    public void bind(ByeWeekUiModel viewModel) {
        currentWeekView.setText(viewModel.getWeek(itemView.getContext()));
    }

    public static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.schedule_bye_week;
    }
}
