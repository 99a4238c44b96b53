/*
 * Binds one draft-trade row of a RecyclerView: the constructor inflates the row layout and keeps
 * its child views, the league and whether team taps are enabled, and bind fills those views from a
 * TradeItem each time the row is reused. bind first clears logo listeners and images and then sets
 * them again, so a recycled row keeps nothing from its previous trade. The expanded flag picks the
 * text colours, the trade icon, whether the share button shows and the row background. Team logos
 * are looked up by league and loaded through a Glide wrapper with a league-based signature.
 */
package com.cydevia.drafttracker.ui.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.drafttracker.model.TradeItem;
import com.cydevia.drafttracker.ui.ITradesClickListener;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.ArrowheadThemeUtils;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import java.util.List;

public final class TradeViewHolder extends RecyclerView.ViewHolder {

    private View shareText;
    private TextView roundtext;
    private TextView tradeTeams;
    private TextView text;
    private ImageView leftLogo;
    private ImageView rightLogo;
    private boolean teamClicksAllowed;
    private String draftLeague;

    /**
     * The layout resource id serves as both the inflated layout and the view type that getType
     * reports, so the adapter can match rows to this holder by that id.
     */
    private static int getLayout() {
        return R.layout.drafttrade_list_item;
    }

    public static int getType() {
        return getLayout();
    }

    public TradeViewHolder(ViewGroup parent, String draftLeague, boolean teamClicksAllowed) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the context and layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));

        this.draftLeague = draftLeague;
        this.teamClicksAllowed = teamClicksAllowed;

        leftLogo = itemView.findViewById(R.id.left_logo);
        rightLogo = itemView.findViewById(R.id.right_logo);
        shareText = itemView.findViewById(R.id.sharetext);
        text = itemView.findViewById(R.id.text);
        roundtext = itemView.findViewById(R.id.roundtext);
        tradeTeams = itemView.findViewById(R.id.trade_teams);
    }

    public void bind(final TradeItem tradeItem, boolean isExpanded, final ITradesClickListener clickListener) {
        final Context context = itemView.getContext();
        itemView.setOnClickListener(view -> clickListener.onTradeCellClicked(tradeItem));
        shareText.setOnClickListener(view -> clickListener.onTradeShareClicked(tradeItem));
        List<String> teamsInvolved = tradeItem.getTeamsInvolved();
        // View.setOnClickListener makes a view clickable even when given null, so the
        // setClickable(false) calls must come after it to leave a recycled logo untappable until a
        // listener is set again below.
        leftLogo.setOnClickListener(null);
        rightLogo.setOnClickListener(null);
        leftLogo.setClickable(false);
        rightLogo.setClickable(false);

        // War-room trades skip this block, so their logos get no listener and keep whatever
        // background they already had.
        if (!tradeItem.isFromWarRoom()) {
            // The left logo reports the first team and the right logo the last, so in a three-team
            // trade the middle team has no logo to tap.
            if (teamClicksAllowed && teamsInvolved.size() > 1) {
                leftLogo.setOnClickListener(view -> clickListener.onTradeTeamClicked(teamsInvolved.get(0)));
                rightLogo.setOnClickListener(view -> clickListener.onTradeTeamClicked(teamsInvolved.get(teamsInvolved.size() - 1)));
            } else {
                rightLogo.setBackground(null);
                leftLogo.setBackground(null);
            }
        }

        ThemeHelper.setLiveTextColor(roundtext);

        if (isExpanded) {
            tradeTeams.setTextColor(Color.WHITE);
            text.setTextColor(Color.WHITE);
        } else {
            tradeTeams.setTextColor(ContextCompat.getColor(context, R.color.text_primary_light));
            text.setTextColor(ContextCompat.getColor(context, R.color.text_primary_light));
        }

        {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Example: round 2, pick 15 gives "ROUND 2, PICK 15"; round 2, pick 0 gives "ROUND 2";
            // round 0 gives empty text even when a pick is set.
            if (tradeItem.getRound() > 0) {
                ssb.append("ROUND ").append(Integer.toString(tradeItem.getRound()));

                if (tradeItem.getPick() > 0) {
                    ssb.append(", PICK ").append(Integer.toString(tradeItem.getPick()));
                }
            }

            roundtext.setText(ssb);
        }

        text.setText(tradeItem.getComment());

        // Names are joined with a trade icon between them, so ["A", "B", "C"] becomes "A#B#C" with
        // each "#" drawn as the icon; fewer than two teams clears the text.
        if (teamsInvolved.size() > 1) {
            Drawable drawable = isExpanded ? ContextCompat.getDrawable(context, R.drawable.draft_trade_blue) : ContextCompat.getDrawable(context, R.drawable.draft_trade);

            if (drawable != null) {
                // The bounds give the ImageSpan a 20dp square size, because a drawable without
                // bounds has none to draw at.
                drawable.setBounds(0, 0, Utils.getDIP(20.0), Utils.getDIP(20.0));
            }

            SpannableStringBuilder sb = new SpannableStringBuilder();
            String tradeData = "#";
            for (String item : teamsInvolved) {
                // A separator goes in only before the second and later names, so the text never
                // starts with an icon.
                if (sb.length() > 0) {
                    int start = sb.length();
                    sb.append(tradeData);
                    sb.setSpan(new ImageSpan(drawable, tradeData, ImageSpan.ALIGN_BOTTOM), start, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                sb.append(item);
            }

            tradeTeams.setText(sb);
        } else {
            tradeTeams.setText(null);
        }

        if (leftLogo != null) {
            // The old bitmap is cleared first so a recycled row does not show the previous trade's
            // logo while the new one loads; the left logo needs one team and the right logo two.
            leftLogo.setImageBitmap(null);

            if (teamsInvolved.size() > 0) {
                String url = TeamLogoHelper.getTeamLogoUrlSync(draftLeague, teamsInvolved.get(0));
                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(draftLeague), leftLogo, url);
            }
        }
        if (rightLogo != null) {
            rightLogo.setImageBitmap(null);

            if (teamsInvolved.size() > 1) {
                String url = TeamLogoHelper.getTeamLogoUrlSync(draftLeague, teamsInvolved.get(teamsInvolved.size() - 1));
                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(draftLeague), rightLogo, url);
            }
        }

        // The share button shows only on an expanded row with a non-empty comment, which is the
        // text that row displays.
        boolean isCommentEmpty = TextUtils.isEmpty(tradeItem.getComment());
        if (isExpanded && !isCommentEmpty) {
            shareText.setVisibility(View.VISIBLE);
        } else {
            shareText.setVisibility(View.GONE);
        }

        if (isExpanded) {
            itemView.setBackgroundColor(ThemeHelper.getColor(4));
        } else {
            itemView.setBackgroundColor(ArrowheadThemeUtils.INSTANCE.getSurfaceColor(context));
        }
    }
}
