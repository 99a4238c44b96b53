/*
 * A themed quick-action row with an optional icon, subtitle and title colour. The drawable-id
 * constructor uses the favorite layout and the other uses the plain themed layout. getView fills
 * only the parts that are set, reveals the icon and subtitle views when they are used, and tags
 * the row view with the item's tag.
 */
package com.cydevia.quickaction;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydevia.sportcaster.SportCaster;
import com.cysario.sclib.R;

public class ThemedActionItem extends ActionItem {
    /**
     * The default layout, replaced by the favorite layout when an icon id is given.
     */
    protected int layout_id = R.layout.themed_quickaction_item;
    /**
     * 0 shows the light primary text colour; WHITE keeps the layout's own colour.
     */
    protected int titleColor = 0;
    private String subTitle = null;

    public ThemedActionItem(String title) {
        super(title);
    }

    public ThemedActionItem(String title, int drawableId) {
        super(title, drawableId);
        layout_id = R.layout.favorite_quickaction_item;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setSubTitle(String text) {
        subTitle = text;
    }

    /**
     * Marks the item as current by giving its title the accent colour.
     */
    public void setActive() {
        titleColor = ContextCompat.getColor(SportCaster.getInstance(), R.color.accent_light);
    }

    @Override
    public View getView(CustomPopupWindow popup, ViewGroup tracks) {

        LayoutInflater inflater = LayoutInflater.from(tracks.getContext());
        View root = inflater.inflate(layout_id, null);

        if (icon != null) {
            ImageView iv = (ImageView) root.findViewById(R.id.icon);
            if (iv != null) {
                iv.setImageDrawable(icon);
                iv.setVisibility(View.VISIBLE);
            }
        }

        if (title != null) {
            TextView text = (TextView) root.findViewById(tv.belsario.R.id.text);
            if (text != null) {
                text.setText(title);
                // Because WHITE means "keep the layout's colour", passing Color.WHITE to
                // setTitleColor never forces white text here.
                if (titleColor == 0) {
                    text.setTextColor(ContextCompat.getColor(tracks.getContext(), R.color.text_primary_light));
                } else if (titleColor != Color.WHITE) {
                    text.setTextColor(titleColor);
                }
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

        // Recording the popup lets the inherited dismiss close it, and tagging the view lets a
        // click listener read the item's tag from the clicked view.
        this.popup = popup;
        root.setTag(tag);

        return root;
    }
}
