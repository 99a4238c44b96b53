/*
 * Builds a prompt row, with a close icon, asking the user to add more favorite teams. bindToHolder
 * words the message for either the scores or the news screen and themes the text and icon. The add
 * listener goes on the whole row and the hide listener on the icon.
 */
package com.handmark.sportcaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

class MoreTeamsItemRV {
    public static class ViewHolder
    {
    	View root;
        TextView text;
        ImageView hide;

        ViewHolder(View v)
        {
            root = v;
            text = (TextView) root.findViewById(R.id.text);
            hide = (ImageView) root.findViewById(R.id.hide_item);
        }
    }

    public static View createViewForHolder(ViewGroup parent)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.more_teams_item, parent, false);
    }

    public static Object generateHolder(View v)
    {
        return new ViewHolder(v);
    }

    public void bindToHolder(ViewHolder holder, View.OnClickListener add_listener, View.OnClickListener hide_listener, boolean is_scores)
    {
		// is_scores true gives the scores wording; false gives the news wording.
		final String text = !is_scores ? "Add more favorite teams to read their latest news." : "Add more favorite teams to see their latest scores.";
        holder.text.setText(text);
        ThemeHelper.setPrimaryTextColor(holder.text);

        // The icon variant follows the theme, so the dark theme gets close_dark.
        holder.hide.setImageResource(ThemeHelper.isDarkTheme() ? R.drawable.close_dark : R.drawable.close);
        holder.root.setOnClickListener(add_listener);
        holder.hide.setOnClickListener(hide_listener);
        // Only the hide icon is tagged with this item, so the hide listener can tell which prompt
        // was dismissed; the root gets no tag.
        holder.hide.setTag(this);
    }

}
