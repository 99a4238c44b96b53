/*
 * Binds one row of the draft pick list: a pick number column, a logo, a trade or compensatory
 * marker, and either the drafted player or the team whose pick it is, with optional expanded
 * actions and best-available suggestions. bind picks the background from the selection and
 * team-favorite state, sends the row to fillOutTeamView (war room rows with no player yet) or
 * fillOutPicksView (every other row), then rewires the row click. Both fill methods compare the
 * pick with the CurrentStateModel's current pick number and round to decide on on-the-clock, needs
 * and best-available content. Rows are recycled, so each bind resets the visibility, colors, text,
 * child views and listeners that an earlier bind may have changed.
 */
package com.cydevia.drafttracker.ui.picks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

import com.cydevia.data.Configuration;
import com.cydevia.data.Constants;
import com.cydevia.data.persistence.favorites.repository.FavoritesManager;
import com.cydevia.drafttracker.model.CurrentStateModel;
import com.cydevia.drafttracker.model.PickItem;
import com.cydevia.drafttracker.model.PickedPlayer;
import com.cydevia.drafttracker.model.PlayerItem;
import com.cydevia.drafttracker.model.TeamItem;
import com.cydevia.glide.GlideLogoWrapper;
import com.cydevia.glide.VersionLeagueSignature;
import com.cydevia.utils.ArrowheadThemeUtils;
import com.cydevia.utils.CustomTypefaceTextAppSpan;
import com.cydevia.utils.TeamLogoHelper;
import com.cydevia.utils.Utils;
import com.cydevia.utils.url.PlayerImageHelper;

import com.cysario.sclib.R;

/**
 * Holder for a recycled list row; view references are looked up once in the constructor and
 * rewritten on every bind.
 */
public class PickListItemViewHolder extends RecyclerView.ViewHolder {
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
    private View selContainer;
    private TextView heightWeight;

    /**
     * Inflates the row layout returned by getLayout without attaching it, as RecyclerView attaches
     * it itself.
     */
    PickListItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(getLayout(), parent, false));

        text = itemView.findViewById(tv.belsario.R.id.text);
        subtext = itemView.findViewById(R.id.subtext);
        bestAvailableContent = itemView.findViewById(R.id.bestavailable_content);
        expandingLayout = itemView.findViewById(R.id.expanding_layout);
        selection = itemView.findViewById(R.id.selection);
        logo = itemView.findViewById(R.id.logo);
        trade = itemView.findViewById(R.id.trade);
        extraIcon = itemView.findViewById(R.id.extraicon);
        extraText = itemView.findViewById(R.id.extratext);
        gradetext = itemView.findViewById(R.id.grade);
        statustext = itemView.findViewById(R.id.status);
        selContainer = itemView.findViewById(R.id.sel_container);
        heightWeight = itemView.findViewById(R.id.heightAndWeight);
    }

    /**
     * Styles and fills the row for one pick. selected marks the expanded row, whose colors switch
     * to white and which gets the action buttons. pickListener receives row clicks and
     * pickActionListener receives the expanded buttons' clicks.
     */
    void bind(PickListItemModel pickListItemModel, boolean selected,
              CurrentStateModel csm, ISelectedPickListener pickListener,
              IPickActionListener pickActionListener) {
        final Context context = itemView.getContext();
        PickItem pickItem = pickListItemModel.getPickItem();

        // fillOutTeamView hides this container, so it is made visible again here before either
        // fill method runs; otherwise a recycled team row would keep it hidden.
        selContainer.setVisibility(View.VISIBLE);
        // Background priority: selected first, then favorite team (only checked when the team id
        // is non-empty), then the plain surface color.
        if (selected) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.accent_light));
        } else {
             if (!TextUtils.isEmpty(pickItem.getTeamCbsId()) && FavoritesManager.getInstance().isTeamFavorite(pickItem.getTeamCbsId())) {
                 itemView.setBackgroundColor(ArrowheadThemeUtils.INSTANCE.getFavoritesColor(itemView.getContext()));
             } else {
                 itemView.setBackgroundColor(ArrowheadThemeUtils.INSTANCE.getSurfaceColor(itemView.getContext()));
             }
        }

        // War room rows with no drafted player use the compact team layout; every other row uses
        // the full pick layout.
        if (pickListItemModel.isFromWarRoom()) {
            if (pickItem.getPlayer() != null)
                fillOutPicksView(pickListItemModel, selected, csm, pickActionListener);
            else
                fillOutTeamView(pickListItemModel, csm);
        } else
            fillOutPicksView(pickListItemModel, selected, csm, pickActionListener);

        // Clears any listener from a previous bind so a recycled row cannot fire for the wrong
        // pick.
        itemView.setOnClickListener(null);
        // A row is clickable only when a team is attached and it is not a war room row still
        // waiting for its player, matching the rows that go through fillOutPicksView.
        if (!pickListItemModel.isFromWarRoom() || pickListItemModel.getPickItem().getPlayer() != null) {
            if (pickListItemModel.getTeamItem() != null)
                itemView.setOnClickListener(view -> pickListener.onPickItemSelected(pickListItemModel));
        }

    }

    /**
     * Fills the compact war room row for a pick with no player yet: the title reads "ROUND <round>
     * PICK <number>", and the subtext shows the pick status and, in the current round, the team's
     * needs.
     */
    private void fillOutTeamView(PickListItemModel pickListItemModel, CurrentStateModel csm) {
        PickItem pickItem = pickListItemModel.getPickItem();
        TeamItem teamItem = pickListItemModel.getTeamItem();
        PlayerItem[] bestAvailable = pickListItemModel.getBestAvailable();
        int selectNum = csm.getSelectNum();
        int round = csm.getRound();
        Context context = itemView.getContext();

        text.setTextColor(ContextCompat.getColor(context, R.color.text_primary_light));
        subtext.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The pick's round is a string; it is parsed so it can be compared with the current round
        // number from csm.
        int round2 = Utils.ParseInteger(pickItem.getRound());

        // Hides every part this layout does not use, since a recycled row may have shown them for
        // a drafted player.
        bestAvailableContent.setVisibility(View.GONE);
        expandingLayout.setVisibility(View.GONE);
        selContainer.setVisibility(View.GONE);
        logo.setVisibility(View.GONE);
        heightWeight.setVisibility(View.GONE);
        gradetext.setVisibility(View.GONE);

        builder.append("ROUND ");
        builder.append(pickItem.getRound());
        // Only " PICK <number>" is bolded: for round "2" and pick 40 the text is "ROUND 2 PICK 40"
        // with the span covering " PICK 40".
        int index1 = builder.length();
        builder.append(" PICK ");
        builder.append(Integer.toString(pickItem.getSelectNum()));
        builder.setSpan(new StyleSpan(Typeface.BOLD), index1, builder.length(), 0);

        // Starts at one line; raised to two below only when a status line and a needs line are
        // both shown.
        subtext.setMaxLines(1);

        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        // On the clock is checked before the "IN" status, so the pick currently being made shows
        // "ON THE CLOCK" in live red and gets the best-available list even if its status is
        // already "IN".
        if (pickItem.getSelectNum() == selectNum) {
            builder2.append("ON THE CLOCK");
            builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.live_red)), 0, builder2.length(), 0);
            addBestAvailable(bestAvailable);
            gradetext.setVisibility(View.GONE);
            statustext.setVisibility(View.GONE);
        } else if ("IN".equals(pickItem.getStatus())) {
            builder2.append("PICK IS IN");
            // "PICK IS IN" uses the same fixed RGB color as the "IN" status in the full layout.
            builder2.setSpan(new ForegroundColorSpan(Color.rgb(76, 217, 100)), 0, builder2.length(), 0);
        }

        // Needs are shown only for picks in the current round, on a new line after any status
        // text, in the tertiary color.
        if (round2 == round && teamItem != null && teamItem.getNeeds() != null) {
            if (builder2.length() > 0) {
                subtext.setMaxLines(2);
                builder2.append("\n");
            }
            int i2 = builder2.length();
            builder2.append("Needs: ");
            builder2.append(teamItem.getNeeds());
            builder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)), i2, builder2.length(), 0);
        }

        subtext.setText(builder2);

        // A trade comment is added under the title; the line break depends on whether the subtext
        // got any content.
        if (pickItem.isTradeComment()) {
            if (builder2.length() > 0)
                builder.append("\n");
            builder.append(pickItem.getComment());
        }
        text.setText(builder);
    }

    /**
     * Fills the full pick row: the pick number column, a logo, the trade marker, then either the
     * drafted player's details or the team with its status and needs. When selected, the colors
     * switch to white and the expanded action content is added.
     */
    private void fillOutPicksView(
            PickListItemModel pickListItemModel,
            boolean selected, CurrentStateModel csm,
            IPickActionListener pickActionListener) {
        TeamItem teamItem = pickListItemModel.getTeamItem();
        PlayerItem[] bestAvailable = pickListItemModel.getBestAvailable();
        Context context = itemView.getContext();
        int selectNum = csm.getSelectNum();
        int round = csm.getRound();
        PickItem pickItem = pickListItemModel.getPickItem();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (selected) {
            selection.setTextColor(Color.WHITE);
        } else {
            selection.setTextColor(ContextCompat.getColor(context, R.color.text_primary_light));
        }

        // War room rows prefix the number with "RD <round>" on its own line at 14dip; e.g. round
        // "2", pick 40 gives "RD 2\n40" with only "40" bolded.
        if (pickListItemModel.isFromWarRoom()) {
            builder.append("RD ");
            builder.append(pickItem.getRound());
            builder.append("\n");
            builder.setSpan(new AbsoluteSizeSpan(Utils.getDIP(14)), 0, builder.length(), 0);
        }
        int index1 = builder.length();
        builder.append(Integer.toString(pickItem.getSelectNum()));
        builder.setSpan(new StyleSpan(Typeface.BOLD), index1, builder.length(), 0);
        selection.setText(builder);

        // The logo starts out invisible on every bind so a recycled row never keeps another pick's
        // image when no URL is loaded below.
        logo.setVisibility(View.INVISIBLE);
        if (logo != null) {
            // War room rows show the player's image when a player is present, else team rows show
            // the team logo when a team abbreviation is set.
            if (pickListItemModel.isFromWarRoom()) {
                PickedPlayer player = pickItem.getPlayer();
                if (player != null) {
                    String slug = null;
                    // The image slug depends on the league code: 0 uses "collegefootball"; 4 uses
                    // "nba" when the school is "INTL" or missing, else "ncaab"; any other code
                    // leaves the slug null and loads nothing.
                    if (Constants.leagueFromCode(pickItem.getDraftLeague()) == 0)
                        slug = "collegefootball";
                    else if (Constants.leagueFromCode(pickItem.getDraftLeague()) == 4) {
                        if ("INTL".equals(player.getSchoolAbbr()) || player.getSchoolAbbr() == null)
                            slug = "nba";
                        else
                            slug = "ncaab";
                    }

                    if (!TextUtils.isEmpty(slug)) {
                        String imageURLToUse = PlayerImageHelper.getPlayerImageUrl(slug, player.getId());
                        // The signature built from the draft league is passed with each load so
                        // cached images are keyed per league.
                        GlideLogoWrapper.loadLogo(new VersionLeagueSignature(pickItem.getDraftLeague()), logo, imageURLToUse);
                    }
                }
            } else if (!TextUtils.isEmpty(pickItem.getTeamAbbr())) {
                String imageURLToUse = TeamLogoHelper.getTeamLogoUrlSync(pickItem.getDraftLeague(), pickItem.getTeamAbbr());
                GlideLogoWrapper.loadLogo(new VersionLeagueSignature(pickItem.getDraftLeague()), logo, imageURLToUse);

            }
        }

        extraIcon.setVisibility(View.GONE);
        // League code 4 shows the trade text in extraText, hidden until a branch below shows it;
        // other leagues use the trade view.
        TextView tradeTV = trade;
        if (Constants.leagueFromCode(pickItem.getDraftLeague()) == 4) {
            tradeTV = extraText;
            tradeTV.setVisibility(View.GONE);
        }
        if (selected) {
            tradeTV.setTextColor(Color.WHITE);
        } else {
            tradeTV.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary));
        }

        SpannableStringBuilder builder2 = new SpannableStringBuilder();

        // Three cases fill the trade column: a traded pick, a compensatory pick (by comment text,
        // case-insensitive) and, for league code 4 only, a trade comment on an untraded pick. With
        // none of them the text is cleared.
        if ("trade".equals(pickItem.getSelectionType())) {
            if (Constants.leagueFromCode(pickItem.getDraftLeague()) == 4) {
                tradeTV.setVisibility(View.VISIBLE);
                extraIcon.setImageResource(selected ? R.drawable.draft_trade_blue : R.drawable.draft_trade);
                extraIcon.setVisibility(View.VISIBLE);
                // The comment is skipped when it is null or the literal string "null".
                if (pickItem.getComment() != null && !"null".equals(pickItem.getComment())) {
                    builder2.append(pickItem.getComment());
                }
            } else {
                // The "#" is a placeholder character that the ImageSpan replaces with the
                // 15dip-square trade icon; the trades text follows on the next line.
                builder2.append("#");
                Drawable d;
                if (selected)
                    d = ContextCompat.getDrawable(context, R.drawable.draft_trade_blue);
                else
                    d = ContextCompat.getDrawable(context, R.drawable.draft_trade);

                if (d != null) {
                    d.setBounds(0, 0, Utils.getDIP(15), Utils.getDIP(15));
                    // The line break is appended only when the icon drawable exists, so a missing
                    // drawable leaves the "#" and the trades text on one line.
                    builder2.setSpan(new ImageSpan(d, "#"), 0, builder2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder2.append("\n");
                }
                if (pickItem.getTrades() != null)
                    builder2.append(pickItem.getTrades());
            }

            // Sets 17dip, then shrinks one dip at a time down to 12dip until the text fits in two
            // lines of a 50dip width. The text itself is set after the if-chain.
            tradeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            setTextSize(tradeTV, builder2, Utils.getDIP(50), 2, 17, 12);
        } else if (pickItem.getComment() != null && pickItem.getComment().toLowerCase().contains("compensatory")) {
            // The leading line break pushes "Comp" onto the second line of the column.
            builder2.append("\nComp");
            tradeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else if (Constants.leagueFromCode(pickItem.getDraftLeague()) == 4 && pickItem.isTradeComment()) {
            extraIcon.setImageResource(selected ? R.drawable.draft_trade_blue : R.drawable.draft_trade);
            extraIcon.setVisibility(View.VISIBLE);
            builder2.append(pickItem.getComment());
            tradeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tradeTV.setVisibility(View.VISIBLE);
        }

        tradeTV.setText(builder2);

        if (selected) {
            text.setTextColor(Color.WHITE);
        } else {
            text.setTextColor(ContextCompat.getColor(context, R.color.text_primary_light));
        }

        if (selected) {
            subtext.setTextColor(Color.WHITE);
        } else {
            subtext.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary));
        }

        if (selected) {
            gradetext.setTextColor(Color.WHITE);
        } else {
            gradetext.setTextColor(ContextCompat.getColor(context, R.color.accent_light));
        }

        // Grade and status are hidden by default; the player branch shows the grade and the team
        // branch shows the status when they apply.
        gradetext.setVisibility(View.GONE);
        statustext.setVisibility(View.GONE);

        // The expanded content is rebuilt on every selected bind; unselected rows drop it so a
        // recycled row does not keep another pick's buttons.
        if (selected) {
            addExpandedContent(pickListItemModel, pickActionListener);
        } else {
            expandingLayout.setVisibility(View.GONE);
            expandingLayout.removeAllViews();
        }

        // Hidden here before the team branch may call addBestAvailable, which only ever makes it
        // visible.
        bestAvailableContent.setVisibility(View.GONE);

        // The builder is reused for the main text after holding the pick number.
        builder = new SpannableStringBuilder();

        PickedPlayer player = pickItem.getPlayer();

        // A drafted player shows "First Last" on one 18dip line and "POS, School" as subtext, each
        // part skipped when missing.
        if (player != null) {
            if (player.getFirstName() != null) {
                builder.append(player.getFirstName());
            }

            if (player.getLastName() != null) {
                if (builder.length() > 0)
                    builder.append(" ");
                builder.append(player.getLastName());
            }

            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            text.setMaxLines(1);
            text.setText(builder);

            builder2 = new SpannableStringBuilder();
            if (player.getPosition() != null) {
                if (player.getPosition().getAbbr() != null) {
                    builder2.append(player.getPosition().getAbbr());
                }
            }

            if (!TextUtils.isEmpty(player.getSchoolName())) {
                if (builder2.length() > 0)
                    builder2.append(", ");
                builder2.append(player.getSchoolName());
            }

            if (builder2.length() > 0) {
                subtext.setVisibility(View.VISIBLE);
                subtext.setText(builder2);
            } else {
                // Empty subtext is cleared, not hidden, so the row keeps its height.
                subtext.setText("");
            }

            if (selected) {
                heightWeight.setTextColor(Color.WHITE);
            } else {
                heightWeight.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary));
            }

            // Both height and weight use the combined format; with only one of them its own format
            // is used, and with neither the view is hidden.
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
            heightWeight.setText("");
            heightWeight.setVisibility(View.GONE);
            if (teamItem != null) {
                if (teamItem.getName() != null) {
                    builder.append(teamItem.getName());
                    // A null typeface is passed for the team name, so only size and color come
                    // from this span.
                    Typeface typeface = null;
                    builder.setSpan(new CustomTypefaceTextAppSpan(
                            typeface,
                            Typeface.NORMAL,
                            Utils.getDIP(14),
                            ContextCompat.getColor(
                                itemView.getContext(),
                                R.color.text_tertiary
                            ),
                            null
                    ), 0, builder.length(), 0);
                }
                if (teamItem.getNickname() != null) {
                    builder.append("\n");
                    int i3 = builder.length();
                    builder.append(teamItem.getNickname());
                    Typeface typeface = Configuration.getProximaNovaBoldFont();
                    builder.setSpan(new CustomTypefaceTextAppSpan(
                            typeface,
                            Typeface.NORMAL,
                            Utils.getDIP(22),
                            null,
                            null
                    ), i3, builder.length(), 0);
                }
            }
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            text.setMaxLines(2);
            text.setText(builder);

            // The "IN" status takes priority over the on-the-clock check; each shows a two-line
            // label whose second word uses a 16dip bold font.
            if ("IN".equals(pickItem.getStatus())) {
                builder2 = new SpannableStringBuilder();
                builder2.append("Pick is\n");
                int i3 = builder2.length();
                builder2.append("IN");
                Typeface typeface = Configuration.getProximaNovaBoldFont();
                builder2.setSpan(new CustomTypefaceTextAppSpan(
                        typeface,
                        Typeface.NORMAL,
                        Utils.getDIP(16),
                        null,
                        null
                ), i3, builder2.length(), 0);
                statustext.setTextColor(Color.rgb(76, 217, 100));
                statustext.setVisibility(View.VISIBLE);
                statustext.setText(builder2);
            } else if (pickItem.getSelectNum() == selectNum) {
                builder2 = new SpannableStringBuilder();
                builder2.append("On the\n");
                int i3 = builder2.length();
                builder2.append("CLOCK");
                Typeface typeface = Configuration.getProximaNovaBoldFont();
                builder2.setSpan(new CustomTypefaceTextAppSpan(
                        typeface,
                        Typeface.NORMAL,
                        Utils.getDIP(16),
                        null,
                        null
                ), i3, builder2.length(), 0);

                statustext.setVisibility(View.VISIBLE);
                statustext.setText(builder2);
                statustext.setTextColor(ContextCompat.getColor(context, R.color.live_red));
                // The pick number column also turns live red for the pick on the clock, overriding
                // the color set at the top of this method.
                selection.setTextColor(ContextCompat.getColor(context, R.color.live_red));

                addBestAvailable(bestAvailable);
            }

            // Needs appear only for picks in the current round; the early return keeps the subtext
            // visible, and every other case hides it below.
            if (Utils.ParseInteger(pickItem.getRound()) == round && teamItem != null) {
                if (teamItem.getNeeds() != null) {
                    subtext.setText(String.format(context.getString(R.string.needs_colon_x), teamItem.getNeeds()));
                    subtext.setVisibility(View.VISIBLE);
                    return;
                }
            }

            subtext.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the best-available box with a label and one line per player, for at most three
     * players, each "Name, Position, Team" with the name bolded; empty parts and their commas are
     * left out.
     */
    private void addBestAvailable(PlayerItem[] bestAvailable) {
        Context context = bestAvailableContent.getContext();
        // Old children are removed first so a recycled row does not pile up lines from an earlier
        // bind.
        bestAvailableContent.removeAllViews();

        // With a null or empty array the box keeps the visibility the caller set, which both
        // callers set to GONE beforehand.
        if (bestAvailable == null || bestAvailable.length == 0) {
            return;
        }

        bestAvailableContent.setVisibility(View.VISIBLE);
        TextView bestAvailableLabel = new TextView(context);
        bestAvailableLabel.setTextColor(ContextCompat.getColor(context, R.color.accent_light));
        bestAvailableLabel.setTypeface(Configuration.getProximaNovaSboldFont());
        bestAvailableLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        bestAvailableLabel.setText(R.string.best_available_label);
        bestAvailableContent.addView(bestAvailableLabel);

        // The first entry is used without a null check; the second and third are skipped when
        // null.
        PlayerItem topBestAvailable = bestAvailable[0];
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(TextUtils.isEmpty(topBestAvailable.getPlayerFullName()) ? "" : topBestAvailable.getPlayerFullName());
        // The bold span covers only the name, since it is added before the position and team are
        // appended; e.g. "Smith, QB, Tigers" bolds only "Smith".
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
        builder.append(TextUtils.isEmpty(topBestAvailable.getPlayerPosition()) ? "" : ", " + topBestAvailable.getPlayerPosition());
        builder.append(TextUtils.isEmpty(topBestAvailable.getPlayerTeam()) ? "" : ", " + topBestAvailable.getPlayerTeam());
        TextView textpick1 = new TextView(context);
        textpick1.setTextColor(ContextCompat.getColor(context, R.color.text_primary_light));
        textpick1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textpick1.setText(builder);
        bestAvailableContent.addView(textpick1);

        // The length checks stop early for one- or two-player arrays; any entries past the third
        // are never shown.
        if (bestAvailable.length == 1) {
            return;
        }

        PlayerItem secondBestAvailable = bestAvailable[1];
        if (secondBestAvailable != null) {
            builder = new SpannableStringBuilder();
            builder.append(TextUtils.isEmpty(secondBestAvailable.getPlayerFullName()) ? "" : secondBestAvailable.getPlayerFullName());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
            builder.append(TextUtils.isEmpty(secondBestAvailable.getPlayerPosition()) ? "" : ", " + secondBestAvailable.getPlayerPosition());
            builder.append(TextUtils.isEmpty(secondBestAvailable.getPlayerTeam()) ? "" : ", " + secondBestAvailable.getPlayerTeam());
            TextView textpick2 = new TextView(context);
            textpick2.setTextColor(ContextCompat.getColor(context,R.color.text_primary_light));
            textpick2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textpick2.setText(builder);
            bestAvailableContent.addView(textpick2);
        }

        if (bestAvailable.length == 2) {
            return;
        }

        PlayerItem thirdBestAvailable = bestAvailable[2];
        if (thirdBestAvailable != null) {
            builder = new SpannableStringBuilder();
            builder.append(TextUtils.isEmpty(thirdBestAvailable.getPlayerFullName()) ? "" : thirdBestAvailable.getPlayerFullName());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
            builder.append(TextUtils.isEmpty(thirdBestAvailable.getPlayerPosition()) ? "" : ", " + thirdBestAvailable.getPlayerPosition());
            builder.append(TextUtils.isEmpty(thirdBestAvailable.getPlayerTeam()) ? "" : ", " + thirdBestAvailable.getPlayerTeam());
            TextView textpick3 = new TextView(context);
            textpick3.setTextColor(ContextCompat.getColor(context, R.color.text_primary_light));
            textpick3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textpick3.setText(builder);
            bestAvailableContent.addView(textpick3);
        }

    }

    /**
     * Inflates a fresh copy of the expanded actions (war room, profile, share) for the selected
     * row, wires them to the listener and shows the grade author and analysis when present.
     */
    private void addExpandedContent(PickListItemModel p, IPickActionListener listener) {
        PickItem pickItem = p.getPickItem();
        if (expandingLayout != null) {
            // Clears earlier content so repeated binds of the selected row keep only one copy.
            expandingLayout.removeAllViews();
            View expandedContent = LayoutInflater
                    .from(expandingLayout.getContext())
                    .inflate(R.layout.draftpick_expandable_content, expandingLayout, false);

            // Inside the war room, the war room button is hidden and its label is replaced with
            // spaces; elsewhere it opens the war room for the row's team.
            if (p.isFromWarRoom()) {
                expandedContent.findViewById(R.id.warroom).setVisibility(View.GONE);
            } else {
                expandedContent.findViewById(R.id.warroom).setOnClickListener(v -> listener.onWarRoom(p.getTeamItem()));
            }
            expandedContent.findViewById(R.id.profile).setOnClickListener(v -> listener.onProfile(p.getPickItem()));
            expandedContent.findViewById(R.id.share).setOnClickListener(v -> listener.onShare(p.getPickItem(), p.getTeamItem()));
            // Each button carries the pick as its tag, including the hidden war room button.
            expandedContent.findViewById(R.id.warroom).setTag(pickItem);
            expandedContent.findViewById(R.id.profile).setTag(pickItem);
            expandedContent.findViewById(R.id.share).setTag(pickItem);
            TextView label1 = expandedContent.findViewById(R.id.warroomtext);
            if (p.isFromWarRoom()) {
                expandedContent.findViewById(R.id.warroomicon).setVisibility(View.GONE);
                label1.setText("    ");
            }

            TextView tradetext = expandedContent.findViewById(R.id.tradetext);
            SpannableStringBuilder builder2 = new SpannableStringBuilder();
            // The author and analysis are each skipped when null or the literal "null"; the author
            // is bolded and followed by ": ".
            if (pickItem.getGradeAuthor() != null && !pickItem.getGradeAuthor().equals("null")) {
                builder2.append(pickItem.getGradeAuthor());
                builder2.setSpan(new StyleSpan(Typeface.BOLD), 0, builder2.length(), 0);
                builder2.append(": ");
            }

            if (pickItem.getGradeAnalysis() != null && !pickItem.getGradeAnalysis().equals("null")) {
                // The analysis is parsed as HTML with flags 0 so its markup shows as styled text.
                builder2.append(Html.fromHtml(pickItem.getGradeAnalysis(), 0));
            }
            // The text view is only ever shown here, never hidden; each bind inflates a new
            // layout, so its layout default applies when there is no text.
            if (builder2.length() > 0) {
                tradetext.setVisibility(View.VISIBLE);
                tradetext.setText(builder2);
            }
            expandingLayout.setVisibility(View.VISIBLE);
            expandingLayout.addView(expandedContent);
        }
    }

    // Shrinks the text size step by step until the text fits in maxlines or smalltextsize is reached
    private void setTextSize(TextView tv, CharSequence text, int tvwidth, int maxlines, int largetextsize, int smalltextsize) {
        // Works on a copy of the text laid out at the paint's current size without changing the
        // view's text. Trace for 17 and 12: it measures at 17, and if that needs more than
        // maxlines lines it recurses at 16, 15 and so on; at 12 it stops and keeps 12 even if the
        // text still does not fit.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largetextsize);
        // The layout is built after setTextSize so tv.getPaint() already has the size being tried;
        // the width is in pixels, as the caller passes a converted dip value.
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
     * The view type is the layout resource id, so the adapter's view type and the inflated layout
     * share one value.
     */
    public static int getType() {
        return getLayout();
    }

    private static int getLayout() {
        return R.layout.draftpick_list_item;
    }

    /**
     * Receives clicks from the expanded row's buttons: war room gets the row's team, profile gets
     * the pick, and share gets both.
     */
    public interface IPickActionListener {
        void onWarRoom(TeamItem teamItem);
        void onProfile(PickItem pickItem);
        void onShare(PickItem pickItem, TeamItem teamItem);
    }

    /**
     * Receives clicks on the whole row, with the full model of the clicked pick.
     */
    public interface ISelectedPickListener {
        void onPickItemSelected(PickListItemModel pickItem);
    }
}
