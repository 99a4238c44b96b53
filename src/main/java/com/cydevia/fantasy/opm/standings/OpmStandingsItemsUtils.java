/*
 * Builds the small views used in standings rows: an inflated header text view, and centered 14sp
 * value cells whose color marks a period winner or the user's team. Every value cell is laid out
 * with one shared set of parameters that is 80 dip wide.
 */
package com.cydevia.fantasy.opm.standings;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

class OpmStandingsItemsUtils {

    /**
     * Created lazily on the first request and then reused, so every caller receives this same
     * instance.
     */
    private static LinearLayout.LayoutParams layoutParams;

    static LinearLayout.LayoutParams getValueItemLayoutParams() {
        if(layoutParams == null) {
            int itemSize = Utils.getDIP(80);
            layoutParams = new LinearLayout.LayoutParams(itemSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return layoutParams;
    }

    static TextView getHeaderItemTextView(Context context, String value) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.opm_header_item2, null);
        textView.setText(value);
        return textView;
    }

    static TextView getValueItemTextView(Context context, String value, boolean isLargest, boolean isMyTeam) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        int color;
        // The winner color takes precedence over the my-team color, so a winning cell in the
        // user's own row still shows the winner color.
        if(isLargest) {
            color = ContextCompat.getColor(context, R.color.opm_winner);
        }
        else if(isMyTeam) {
            color = ContextCompat.getColor(context, R.color.opm_blue_my_team_text_color);
        }
        else color = ContextCompat.getColor(context, R.color.opm_black);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setText(value);
        return textView;
    }
}
