/*
 * Builds the cells of the all-picks grid: an inflated header label, and value labels coloured by
 * pick outcome and by whether the row is the user's team. Every value cell shares one cached,
 * fixed-width layout-params object.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;
import com.handmark.widget.MyTextView;

public class ViewAllPicksItemsUtils {

    /**
     * Created on first use and reused for every value cell afterwards.
     */
    private static LinearLayout.LayoutParams ll;

    public static LinearLayout.LayoutParams getValueItemLayoutParams(Context context) {
        if (ll == null) {
            // Each value column is 80 dp wide, so columns line up across rows.
            int width = Utils.getDIP(80);
            ll = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        return ll;
    }

    public static TextView getHeaderItemTextView(Context context, String text) {
        TextView tv_header_item = (TextView) LayoutInflater.from(context).inflate(R.layout.opm_header_item, null);
        tv_header_item.setText(text);
        return tv_header_item;
    }

    public static TextView getValueItemTextView(Context context, String text, String correct, boolean my_team) {
        MyTextView tv_header_item = new MyTextView(context);
        tv_header_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // A correctness of "1" uses the winner colour and "0" the loser colour; anything else,
        // including null, keeps the team-based colour.
        int color_id = my_team? R.color.opm_blue_my_team_text_color : R.color.opm_view_all_picks_values;
        if (!TextUtils.isEmpty(correct) && "1".equals(correct))
            color_id = R.color.opm_winner;
        else if (!TextUtils.isEmpty(correct) && "0".equals(correct))
            color_id = R.color.opm_looser_red;

        tv_header_item.setTextColor(context.getResources().getColor(color_id));
        tv_header_item.setGravity(Gravity.CENTER);
        tv_header_item.setText(text);

        return tv_header_item;
    }
}
