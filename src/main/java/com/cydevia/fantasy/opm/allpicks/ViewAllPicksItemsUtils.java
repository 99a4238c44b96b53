/*
 * Creates the individual cell views for the all-picks grid: header labels inflated from a layout,
 * and value cells that are either an icon or coloured text. The X and ! strings match the hidden
 * and missed markers produced by ViewAllPicksItem, and the correct flag chooses the text colour.
 */
package com.cydevia.fantasy.opm.allpicks;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

class ViewAllPicksItemsUtils {
    private static LinearLayout.LayoutParams valueItemLayoutParams;

    static LinearLayout.LayoutParams getValueItemLayoutParams() {
        // Created on the first call and then shared by every caller, so all value cells use one
        // 66dp-wide, wrap-content params object; changing it affects every cell.
        if (valueItemLayoutParams == null) {
            int width = Utils.getDIP(66.0);
            valueItemLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return valueItemLayoutParams;
    }

    static TextView getHeaderItemTextView(Context context, String text) {
        // Inflated with no parent, so the view has no parent layout params until the caller adds
        // it to a layout.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.opm_header_item, null);
        tv.setText(text);
        return tv;
    }

    static View getValueItemTextView(Context context, String text, String correct, boolean isMyTeam) {
        View view;
        // X shows a centred lock icon and ! a centred error icon. Every other string, including
        // the - marker, becomes centred 10sp text.
        if ("X".equals(text)) {
            view = new AppCompatImageView(context);
            ImageView iv = (ImageView) view;
            iv.setImageResource(R.drawable.ic_lock_black_24dp);
            iv.setScaleType(ImageView.ScaleType.CENTER);
        } else if ("!".equals(text)) {
            view = new AppCompatImageView(context);
            ImageView iv = (ImageView) view;
            iv.setImageResource(R.drawable.ic_error_outline_black_24dp);
            iv.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // your own team gets its own default colour, others the standard one; correct picks use the winner colour, wrong ones red
            int ptTextColorId = isMyTeam ? R.color.opm_blue_my_team_text_color : R.color.opm_view_all_picks_values;
            // A correct flag of "1" uses the winner colour and "0" the red one. Null or any other
            // value keeps the team's default colour.
            if (!TextUtils.isEmpty(correct) && "1".equals(correct)) {
                ptTextColorId = R.color.opm_winner;
            } else if (!TextUtils.isEmpty(correct) && "0".equals(correct)) {
                ptTextColorId = R.color.opm_looser_red;
            }
            tv.setTextColor(context.getResources().getColor(ptTextColorId));
            view = tv;
            tv.setGravity(Gravity.CENTER);
            ((TextView) view).setText(text);
        }
        return view;
    }
}
