/*
 * Displays one item's content in a single text view and sets nothing but the text, so any styling
 * has to come with the content itself. The layout resource id doubles as the view type that
 * getType returns.
 */
package com.cydevia.eventdetails.v1.ui.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.eventdetails.v1.ui.model.GameInfoSpannableItem;
import com.cysario.sclib.R;

public class SpannableItemViewHolder extends RecyclerView.ViewHolder {

    private TextView label;

    public SpannableItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        label = itemView.findViewById(R.id.spannable_text);
    }

    public void bind(GameInfoSpannableItem gameInfoSpannableItem) {
        label.setText(gameInfoSpannableItem.getContent());
    }

    public static int getType() {
        return getLayout();
    }

    static int getLayout() {
        return R.layout.gameinfo_spannable_item;
    }
}
