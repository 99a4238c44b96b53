/*
 * Shows a sub-section title in semibold text between a top and a bottom stroke, on a themed
 * background. The font, the stroke colors and the background are set once in the constructor. bind
 * sets the text and reapplies the tertiary text color on every call.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.utils.ThemeHelper;

import tv.belsario.R;

public class SubSectionHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView text;

    public SubSectionHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        // This id comes from the imported tv.belsario.R. The stroke ids and the layout come from
        // com.cysario.sclib.R.
        text = itemView.findViewById(R.id.text);
        text.setTypeface(Configuration.getProximaNovaSboldFont());

        ThemeHelper.setTopStrokeBackgroundColor(itemView.findViewById(com.cysario.sclib.R.id.top_stroke));
        ThemeHelper.setBottomStrokeBackgroundColor(itemView.findViewById(com.cysario.sclib.R.id.bottom_stroke));
        ThemeHelper.setBackgroundColor(itemView);
    }

    public void bind(GameInfoSubSectionHeader gameInfoSubSectionHeader) {
        text.setText(gameInfoSubSectionHeader.getText());
        ThemeHelper.setTertiaryTextColor(text);
    }

    /**
     * The layout resource id serves as this holder's view type, as it does in the other holders
     * here.
     */
    public static int getType() {
        return getLayout();
    }

    static int getLayout() {
        return com.cysario.sclib.R.layout.sub_section_header;
    }
}
