/*
 * Builds and binds the header row of a player stats table: a left-hand group label plus up to five
 * right-aligned column titles. Callers inflate the row with createViewForHolder, wrap it with
 * generateHolder, and then call bindToHolder with a StatGroupHeaderRV holding the labels. The
 * holder applies theme text colors once when it is created, so binding only sets text and
 * visibility.
 */
package com.handmark.sportcaster.ui.gametracker;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.ThemeHelper;

public class StatGroupHeaderRV {
    String[] mLabels;

    public StatGroupHeaderRV(String[] labels) {
        mLabels = labels;
    }

    /**
     * mLabels[0] is the group label and the rest are column titles, so mLabels must have at least
     * one entry.
     */
    public void bindToHolder(ViewHolder holder) {
        holder.label.setText(mLabels[0]);
        final int totalCols = holder.cols.length;
        // Titles are right-aligned by hiding the leading columns. For example, with 5 columns and
        // 4 labels, 3 titles remain, so columnsToSkip is 2: columns 0 and 1 are GONE and columns 2
        // to 4 show labels 1 to 3. With more than 6 labels, columnsToSkip goes negative, and the
        // labelIndex check hides nothing, so only the first five titles appear.
        final int columnsToSkip = totalCols - (mLabels.length - 1);
        int labelIndex = 1;
        for (int i = 0; i < totalCols; i++) {
            if (i < columnsToSkip || labelIndex >= mLabels.length) {
                holder.cols[i].setVisibility(View.GONE);
            } else {
                holder.cols[i].setText(mLabels[labelIndex]);
                holder.cols[i].setVisibility(View.VISIBLE);
                labelIndex++;
            }
        }
    }

    public static View createViewForHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.playerstats_header_5_v2, parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder {
        View root;
        TextView label;
        /**
         * Exactly five columns, one for each column id that the constructor looks up in the header
         * layout.
         */
        TextView[] cols = new TextView[5];

        ViewHolder(View v) {
            root = v;
            label = (TextView) v.findViewById(R.id.name);
            cols[0] = (TextView) v.findViewById(R.id.first);
            cols[1] = (TextView) v.findViewById(R.id.second);
            cols[2] = (TextView) v.findViewById(R.id.third);
            cols[3] = (TextView) v.findViewById(R.id.fourth);
            cols[4] = (TextView) v.findViewById(R.id.fifth);

            final Resources res = v.getContext().getResources();

            label.setTextColor(ThemeHelper.isDarkTheme() ? res.getColor(R.color.sky_blue) :
                    res.getColor(R.color.accent_light));
            ThemeHelper.setLeagueTextColor(label);
            for (int i = 0; i < cols.length; ++i) {
                ThemeHelper.setSecondaryTextColor(cols[i]);
            }
        }
    }
}
