/*
 * Inflates the news_loading_more layout and wraps it in a ViewHolder that styles it once from
 * ThemeHelper; bindToHolder does nothing, as the row shows no item data.
 */
package com.handmark.sportcaster.adapters;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

class NewsLoadingMoreRV {
    public static View createViewForHolder(ViewGroup parent) {
        // Inflate a new view hierarchy from the specified xml resource
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_loading_more,
                parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public void bindToHolder() {

    }

    public static class ViewHolder {
        View root;
        ProgressBar progressBar;

        ViewHolder(View v) {
            root = v;

            // Only a CardView root gets the themed background color; the loading text gets the
            // primary text color either way.
            if (root instanceof CardView) {
                CardView card = (CardView) root;
                card.setCardBackgroundColor(
                        ThemeHelper.getColor(11));
            }

            progressBar = (ProgressBar) root.findViewById(R.id.progressbar);
            TextView loading = (TextView) root.findViewById(R.id.loading_text);
            ThemeHelper.setPrimaryTextColor(loading);
        }
    }
}
