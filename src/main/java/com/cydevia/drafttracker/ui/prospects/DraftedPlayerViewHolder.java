/*
 * Renders one drafted pick as a list row: a round and pick-number block, the team logo, a trade or
 * compensatory marker, the player's name, position and school, height and weight, and a grade.
 * Holders are recycled, so fillOutPicksView first hides or clears the optional views and then
 * shows only what the current pick supplies. bind fills the row and installs a click handler that
 * reports the row's model to the listener. getType exposes the layout resource id as the adapter
 * view type.
 */
package com.cydevia.drafttracker.ui.prospects;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Constants;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PickedPlayer;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;

import com.cysario.sclib.R;

public class DraftedPlayerViewHolder extends RecyclerView.ViewHolder  {
    private TextView text;
    private TextView subtext;
    private ViewGroup bestAvailableContent;
    private ViewGroup expandingLayout;
    private TextView selection;
    private ImageView logo;
    private TextView trade;
    private ImageView extraIcon;
    private TextView extraText;
    private TextView gradetext;
    private TextView statustext;
    private TextView heightWeight;

    /**
     * Inflates without attaching to parent, since RecyclerView attaches holders itself, and looks
     * up each child view once so binding does no searching.
     */
    DraftedPlayerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        this.text = itemView.findViewById(tv.belsario.R.id.text);
        this.subtext = itemView.findViewById(R.id.subtext);
        this.bestAvailableContent = itemView.findViewById(R.id.bestavailable_content);
        this.expandingLayout = itemView.findViewById(R.id.expanding_layout);
        this.selection = itemView.findViewById(R.id.selection);
        this.logo = itemView.findViewById(R.id.logo);
        this.trade = itemView.findViewById(R.id.trade);
        this.extraIcon = itemView.findViewById(R.id.extraicon);
        this.extraText = itemView.findViewById(R.id.extratext);
        this.gradetext = itemView.findViewById(R.id.grade);
        this.statustext = itemView.findViewById(R.id.status);
        this.heightWeight = itemView.findViewById(R.id.heightAndWeight);
    }


    public void bind(ProspectDraftedItemModel model, ISelectedDraftedPlayerListener listener) {
        fillOutPicksView(model);

        // Replaced on every bind so a recycled row reports its current model; with a null listener
        // a click does nothing.
        itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDraftedPlayerSelected(model);
            }
        });
    }

    private void fillOutPicksView(ProspectDraftedItemModel model) {
        Context context = itemView.getContext();

        PickItem pickItem = model.getDraftedPlayer();
        SpannableStringBuilder sb = new SpannableStringBuilder();

        ThemeHelper.setPrimaryTextColor(selection);
        // For round 2 pick 45 this gives RD 2 on one line at 14dp and a bold 45 below it;
        // AbsoluteSizeSpan takes pixels, so the 14dp is converted first.
        sb.append("RD ").append(pickItem.getRound()).append("\n");
        sb.setSpan(new AbsoluteSizeSpan(Utils.getDIP(14)), 0, sb.length(), 0);
        int len = sb.length();
        sb.append(Integer.toString(pickItem.getSelectNum()));
        sb.setSpan(new StyleSpan(Typeface.BOLD), len, sb.length(), 0);

        selection.setText(sb);

        // Team logo
        if (logo != null) {
            // Hidden up front so a recycled row does not show the previous pick's logo; a load
            // starts only when a URL is found for the pick's league and team.
            logo.setVisibility(View.GONE);

            String url = TeamLogoHelper.getTeamLogoUrlSync(pickItem.getDraftLeague(), pickItem.getTeamAbbr());
            if (!TextUtils.isEmpty(url)) {
                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(pickItem.getDraftLeague()), logo, url);
            }
        }

        // Marker text goes to trade by default; for league code 4 it goes to extraText beside
        // extraIcon, with extraText hidden until a trade shows it.
        TextView tv = trade;

        // Trades
        extraIcon.setVisibility(View.GONE);
        if(Constants.leagueFromCode(pickItem.getDraftLeague()) == 4) {
            tv = extraText;
            tv.setVisibility(View.GONE);
        }
        ThemeHelper.setTertiaryTextColor(trade);
        sb = new SpannableStringBuilder();
        if ("trade".equals(pickItem.getSelectionType())) {
            if(Constants.leagueFromCode(pickItem.getDraftLeague()) == 4) {
                tv.setVisibility(View.VISIBLE);
                extraIcon.setImageResource(R.drawable.draft_trade);
                extraIcon.setVisibility(View.VISIBLE);

                // A comment equal to the literal text null counts as absent, like a null comment.
                if(pickItem.getComment() != null && !"null".equals(pickItem.getComment())) {
                    sb.append(pickItem.getComment());
                }
            } else {
                // The # is a placeholder that the ImageSpan draws as a 15dp trade icon, with the
                // trade details on the next line; without the drawable the bare # stays.
                sb.append("#");
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.draft_trade);
                if (drawable != null) {
                    drawable.setBounds(0, 0, Utils.getDIP(15), Utils.getDIP(15));
                    ImageSpan span = new ImageSpan(drawable, "#", DynamicDrawableSpan.ALIGN_BOTTOM);
                    sb.setSpan(span, 0, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    sb.append("\n");
                }
                if (pickItem.getTrades() != null) {
                    sb.append(pickItem.getTrades());
                }
            }
            // tv starts at 17dp and shrinks to fit a 50dp-based width in at most 2 lines.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            setTextSize(tv, sb, Utils.getDIP(50), 2, 17, 12);
        } else {
            // Case-insensitive match, so a comment such as Compensatory pick adds Comp on a second
            // line at 14dp.
            if(pickItem.getComment() != null && pickItem.getComment().toLowerCase().contains("compensatory")) {
                sb.append("\nComp");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }

        // Set even when empty so a recycled row loses the previous pick's marker text.
        tv.setText(sb);

        ThemeHelper.setPrimaryTextColor(text);
        ThemeHelper.setTertiaryTextColor(subtext);
        ThemeHelper.setAccentTextColor(gradetext);


        // Resets the optional views; the grade reappears below only when the pick has one.
        gradetext.setVisibility(View.GONE);
        statustext.setVisibility(View.GONE);
        expandingLayout.setVisibility(View.GONE);
        expandingLayout.removeAllViews();
        bestAvailableContent.setVisibility(View.GONE);

        sb = new SpannableStringBuilder();
        if (pickItem.getPlayer() != null) {
            PickedPlayer player = pickItem.getPlayer();
            if (player.getFirstName() != null) {
                sb.append(player.getFirstName());
            }
            if (player.getLastName() != null) {
                // Space only between two present name parts, so a lone first or last name has no
                // stray space.
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(player.getLastName());
            }

            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            text.setMaxLines(1);
            text.setText(sb);

            sb = new SpannableStringBuilder();
            if (player.getPosition() != null) {
                if (player.getPosition().getAbbr() != null) {
                    sb.append(player.getPosition().getAbbr());
                }
            }
            if (!TextUtils.isEmpty(player.getSchoolName())) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(player.getSchoolName());
            }

            // Subtext reads position, school (e.g. QB, State), or just one of them when the other
            // is missing.
            if (sb.length() > 0) {
                subtext.setVisibility(View.VISIBLE);
                subtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                subtext.setText(sb);
            } else {
                subtext.setText("");
            }

            heightWeight.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary));
            // The format depends on which of height and weight are non-empty, and the view is
            // hidden when neither is.
            if (!TextUtils.isEmpty(player.getHeight()) && !TextUtils.isEmpty(player.getWeight())) {
                heightWeight.setText(itemView.getContext().getString(R.string.draft_height_and_weight_format, player.getHeight(), player.getWeight()));
                heightWeight.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(player.getHeight())) {
                heightWeight.setText(itemView.getContext().getString(R.string.draft_height_format, player.getHeight()));
                heightWeight.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(player.getWeight())) {
                heightWeight.setText(itemView.getContext().getString(R.string.draft_weight_format, player.getWeight()));
                heightWeight.setVisibility(View.VISIBLE);
            } else {
                heightWeight.setVisibility(View.GONE);
            }

            if (pickItem.getGrade() != null) {
                gradetext.setText(pickItem.getGrade());
                gradetext.setVisibility(View.VISIBLE);
            }
        } else {
            // A pick with no player shows blank name lines and no height or weight.
            text.setText("");
            subtext.setText("");
            heightWeight.setVisibility(View.GONE);
        }

        itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.draft_prospect_background_nonfavorite));
    }

    /**
     * Applies each size to tv before measuring, because the StaticLayout uses tv's paint, then
     * steps down 1dp while the text at tvwidth pixels takes more than maxlines lines, stopping at
     * smalltextsize. From 17 with a floor of 12, at most six sizes are tried, and text that still
     * wraps past the limit stays at 12.
     */
    private void setTextSize(final TextView tv, CharSequence text, int tvwidth, int maxlines, int largetextsize, int smalltextsize) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largetextsize);
        StaticLayout layout = new StaticLayout(text, tv.getPaint(), tvwidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        if (layout.getLineCount() > maxlines) {
            if (largetextsize > smalltextsize) {
                setTextSize(tv, text, tvwidth, maxlines, largetextsize - 1, smalltextsize);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smalltextsize);
            }
        }
    }

    /**
     * Told when a drafted row is tapped, receiving that row's model.
     */
    public interface ISelectedDraftedPlayerListener {
        void onDraftedPlayerSelected(ProspectDraftedItemModel draftedItemModel);
    }
    public static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.draftpick_list_item;
    }
}
