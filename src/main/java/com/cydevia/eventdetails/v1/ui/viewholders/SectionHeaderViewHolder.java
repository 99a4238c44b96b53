/*
 * Shows a section title in themed bold text above a divider stroke, which bind hides when the
 * header asks to suppress it. The font, text color and stroke color are set once at construction,
 * so bind changes only the text and the stroke's visibility.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Configuration;
import com.cydevia.eventdetails.v1.ui.model.GameInfoSectionHeader;
import com.cydevia.utils.ThemeHelper;

import tv.belsario.R;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView text;
    private View stroke;

    public SectionHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        // This id comes from the imported tv.belsario.R. The stroke id and the layout come from
        // com.cysario.sclib.R.
        text = itemView.findViewById(R.id.text);
        text.setTypeface(Configuration.getProximaNovaBoldFont());
        ThemeHelper.setTertiaryTextColor(text);

        stroke = itemView.findViewById(com.cysario.sclib.R.id.stroke);

        // The stroke color is fixed here and is not reapplied on later binds.
        stroke.setBackgroundColor(ThemeHelper.getColor(3));
    }

    public void bind(GameInfoSectionHeader gameInfoSectionHeader) {
        text.setText(gameInfoSectionHeader.getText());
        // GONE removes the stroke's space from the layout as well, unlike INVISIBLE.
        stroke.setVisibility(gameInfoSectionHeader.isSuppressDiv() ? View.GONE: View.VISIBLE);
    }

    /**
     * The layout resource id serves as this holder's view type.
     */
    public static int getType() { return getLayout(); }

    static int getLayout() {
        return com.cysario.sclib.R.layout.section_header;
    }
}
