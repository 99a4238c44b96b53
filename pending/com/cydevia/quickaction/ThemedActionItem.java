package com.cydevia.quickaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysario.sclib.R;

public class ThemedActionItem extends ActionItem {
    private String subTitle = null;

    public ThemedActionItem(String title) {
        super(title);
    }

    /**
     * The title is forced to the light primary text color. Subtext is revealed only when subTitle
     * is non-null. The row view carries this item's tag so click handlers can read it from the
     * view.
     */
    @Override
    public View getView(CustomPopupWindow popup, ViewGroup tracks) {

        LayoutInflater inflater = LayoutInflater.from(tracks.getContext());
        View root = inflater.inflate(R.layout.themed_quickaction_item, null);

        if (title != null) {
            TextView text = (TextView) root.findViewById(tv.belsario.R.id.text);
            if (text != null) {
                text.setText(title);
                text.setTextColor(ContextCompat.getColor(tracks.getContext(), R.color.text_primary_light));
            }
        }

        if (subTitle != null) {
            TextView subText = (TextView) root.findViewById(R.id.subtext);
            if (subText != null) {
                subText.setText(subTitle);
                subText.setVisibility(View.VISIBLE);
            }
        }

        if (listener != null) {
            root.setOnClickListener(listener);
        }

        this.popup = popup;
        root.setTag(tag);

        return root;
    }
}
