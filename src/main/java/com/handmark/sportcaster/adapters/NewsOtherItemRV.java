/*
 * Fills an article card from a NewsItem: the holder finds and styles its views once, and
 * bindToHolder sets headline, author, age, an optional cover image and a league or team label
 * chosen by the league value. For feed ids "366" and "365" a small logo is loaded asynchronously
 * and appended to the label; a per-bind token stored as a tag on the label lets the late callback
 * see that the holder has since been rebound and give up. A resolved team name is written back
 * into the item and the headline is cached on this object, so repeated binds do less work. The
 * click listener and item tag go on the inner story view before Lollipop and on the root from
 * Lollipop on.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydevia.api.Api;
import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.ImageLoader;
import com.handmark.data.LoadImageCallback;
import com.handmark.data.NewsItem;
import com.handmark.data.sports.Team;
import com.handmark.sportcaster.R;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Preferences;
import com.handmark.utils.ThemeHelper;
import com.handmark.utils.Utils;
import com.cydevia.widget.PercentageCropImageView;

// handles news articles
class NewsOtherItemRV {
    /**
     * Headline parsed from HTML on the first bind and reused afterwards.
     */
    private CharSequence title;
    private NewsItem newsItem;
    /**
     * 97 shows the item's league and 98 its team name; other values leave the label text cleared.
     */
    private int mLeagueInt;

    NewsOtherItemRV(int league, NewsItem item) {
        this.newsItem = item;
        mLeagueInt = league;
    }

    public static View createViewForHolder(ViewGroup parent) {
        // Inflate a new view hierarchy from the specified xml resource
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_other_card,
                parent, false);
    }

    public static Object generateHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * otherStoryClickListener receives the clicked view, whose tag is this item's NewsItem.
     */
    public void bindToHolder(ViewHolder vh, View.OnClickListener otherStoryClickListener) {
        Context context = vh.root.getContext();

        // reset league or team
        vh.league_or_team.setText("");
        // A new token per bind: the logo callback below compares it with the label's current tag
        // and drops its result if a later bind has replaced it.
        final Object bindToken = new Object();
        vh.league_or_team.setTag(R.id.league_or_team, bindToken);

        if (title == null) {
            title = Html.fromHtml(newsItem.getCoverTitle());
        }
        vh.title.setText(title);
        ThemeHelper.setPrimaryTextColor(vh.title);

        // do we have a SportsLine story?
        String feedId = newsItem.getPropertyValue("feed_id");
        // Decides whether the logo image is appended to the label further down.
        boolean isSportsLine = (feedId.length() > 0 &&
                (feedId.equals("366") || feedId.equals("365")));

        // get the author/feed
        String author = newsItem.getPropertyValue("author");
        // Values starting with "null " are treated like a missing author and hide the view.
        if (author.length() > 0 && !author.startsWith("null ")) {
            vh.author.setText(author);
            vh.author.setVisibility(View.VISIBLE);
            ThemeHelper.setSecondaryTextColor(vh.author);
        } else {
            vh.author.setVisibility(View.GONE);
        }


        // get the timestamp
        String age = NewsRecyclerAdapter.getAge(newsItem.getTimestampLong());
        // An empty age string hides the timestamp.
        if (age.length() > 0) {
            vh.timestamp.setText(age);
            vh.timestamp.setVisibility(View.VISIBLE);
            ThemeHelper.setTertiaryTextColor(vh.timestamp);
        } else {
            vh.timestamp.setVisibility(View.GONE);
        }

        // init thumbnail image
        vh.image.setImageBitmap(null);

        // Load the thumbnail if available
        String url = newsItem.getCoverUrl();
        // Restores the title padding captured at inflation and zeroes the label padding, undoing
        // what an earlier bind without an image may have set on this recycled holder.
        if (url.length() > 0) {
            vh.image.setVisibility(View.VISIBLE);
            vh.title.setPadding(vh.titlePadding.left, vh.titlePadding.top,
                    vh.titlePadding.right, vh.titlePadding.bottom);
            vh.league_or_team.setPadding(0, 0, 0, 0);
            // Image target of 350 by 240 dip; on xlarge layouts the view is 150 dip high in
            // portrait and 240 dip otherwise.
            Rect rc = new Rect(0, 0, Utils.getDIP(350), Utils.getDIP(240));
            if (Configuration.isXLargeLayout()) {
                int height = Utils.getDIP(240);
                if (Configuration.isPortrait())
                    height = Utils.getDIP(150);
                vh.image.getLayoutParams().height = height;
            }

            vh.image.setCropXCenterOffsetPct(0.5f);
            vh.image.setCropYCenterOffsetPct(0.0f);

            ImageLoader.displayImage(new NewsRecyclerAdapter.NewsImageCallback(
                    url, vh.image, rc), vh.image);
            // Larger headline on xlarge layouts: 18 dip in portrait, 20 dip otherwise.
            if (Configuration.isXLargeLayout()) {
                if (Configuration.isPortrait())
                    vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                else
                    vh.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
        } else {
            vh.image.setVisibility(View.GONE);
            // Without an image, rows for leagues other than 97 and 98 pad the title; 97 and 98
            // instead pad the label 8 dip from the top and show it, since it will hold the league
            // or team.
            if (mLeagueInt != 97 && mLeagueInt != 98) {
                vh.title.setPadding(0, Utils.getDIP(8), 0, Utils.getDIP(12));
            } else {
                vh.league_or_team.setText("");
                vh.league_or_team.setPadding(0, Utils.getDIP(8), 0, 0);
                vh.league_or_team.setVisibility(View.VISIBLE);
            }
        }

        // display league or team
        if (mLeagueInt == 97) {
            // show the league if available
            String l = newsItem.getPropertyValue("league");
            // The literal string "null" counts as no league; INVISIBLE keeps the label's space in
            // the layout.
            if (l.length() > 0 && !l.equals("null")) {
                vh.league_or_team.setText(l);
                vh.league_or_team.setVisibility(View.VISIBLE);
            } else {
                vh.league_or_team.setVisibility(View.INVISIBLE);
            }
        } else if (mLeagueInt == 98) {
            String teamname = newsItem.getPropertyValue("teamname");
            // When the item has no team name it is resolved from teamid through Preferences: motor
            // racing leagues and league 29 use the nickname alone, others the city plus nickname,
            // e.g. city "A" and nickname "B" give "A B".
            if (teamname.length() == 0) {
                // try cbs ID
                String cbsid = newsItem.getPropertyValue("teamid");
                if (cbsid.length() > 0) {
                    Team team =
                            Preferences.getTeamFromCbsid(context, cbsid);
                    if (team != null) {
                        int leagueint = Constants.leagueFromCode(
                                team.getPropertyValue("league"));
                        if (Constants.isMotorRacing(leagueint) || leagueint == 29)
                            teamname = team.getPropertyValue("nickname");
                        else
                            teamname = team.getCityName() + " " + team.getPropertyValue("nickname");

                        // Written back so later binds of the same item skip the lookup.
                        newsItem.setProperty("teamname", teamname);
                    }
                }
            }
            // If no team is found the label is shown with empty text.
            vh.league_or_team.setText(teamname);
            vh.league_or_team.setVisibility(View.VISIBLE);
        }
        ThemeHelper.setAccentTextColor(vh.league_or_team);
        // Show sports line icon next to the league or team if this is a SportsLine story
        if (isSportsLine) {
            final ViewHolder vhFinal = vh;
            // ready and existing both lead to onBitmapReady; error is ignored, leaving the label
            // as plain text. The image URL is built from Api.getHost().
            ImageLoader.displayImage(new LoadImageCallback() {
                @Override
                public void ready(Bitmap bitmap) {
                    onBitmapReady(bitmap);
                }

                @Override
                public void error(int errorcode) {
                }

                @Override
                public void existing(Bitmap bitmap) {
                    onBitmapReady(bitmap);
                }

                @Override
                public String getUrl() {
                    return Api.getHost() + "/images/sportsline/mobile/" +
                            "SL_logo_20x20.png";
                }

                private void onBitmapReady(Bitmap bitmap) {
                    // The span is built in a runnable posted through SportCaster.postRunnable
                    // rather than inside the callback.
                    SportCaster.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Stale result: the holder was rebound after this load started, so the
                            // label now belongs to another item.
                            if (vhFinal.league_or_team.getTag(R.id.league_or_team) != bindToken)
                                return;
                            // Example: label text "Team" (length 4) becomes "Team *", pos is 5,
                            // and an ImageSpan over the "*" at 5 to 6 draws the bitmap at 12 by 12
                            // dip on the baseline.
                            SpannableStringBuilder ssb =
                                    new SpannableStringBuilder();
                            ssb.append(vhFinal.league_or_team.getText());
                            ssb.append(" ");
                            int pos = ssb.length();
                            ssb.append("*");
                            Context context =
                                    SportcasterApp.getAppContext();
                            // With no app context the "*" stays in the label as plain text.
                            if (context != null) {
                                Drawable d =
                                        new BitmapDrawable(
                                                context.getResources(), bitmap);
                                d.setBounds(0, 0,
                                        Utils.getDIP(12),
                                        Utils.getDIP(12));
                                ssb.setSpan(new ImageSpan(d, "*",
                                                DynamicDrawableSpan.ALIGN_BASELINE),
                                        pos, ssb.length(),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            vhFinal.league_or_team.setText(ssb);
                            vhFinal.league_or_team.setVisibility(
                                    View.VISIBLE);
                        }
                    });
                }
            }, vhFinal.league_or_team);
        }

        // Before Lollipop the inner view takes the selector background and the click; from
        // Lollipop on the root takes the click so the card's ripple foreground shows. Either way
        // the tag is the NewsItem.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            vh.otherStory.setBackgroundResource(R.drawable.list_selector_holo_dark);
            vh.otherStory.setOnClickListener(otherStoryClickListener);
            vh.otherStory.setTag(newsItem);
        } else {
            // add 'onClick' for ripple effect
            vh.root.setOnClickListener(otherStoryClickListener);
            vh.root.setTag(newsItem);
        }
        // ripple foreground on Lollipop and up, selector background before
        if (vh.root instanceof CardView) {
            CardView card = (CardView) vh.root;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                card.setForeground(ContextCompat.getDrawable(vh.root.getContext(), R.drawable.list_selector_holo_dark));
            else
                vh.otherStory.setBackgroundResource(R.drawable.list_selector_holo_dark);
            card.setCardBackgroundColor(ThemeHelper.getColor(14));
        }
    }

    /**
     * Views found once per inflated card and reused across binds.
     */
    public static class ViewHolder {
        View root;

        // Story author
        TextView author;

        // time when the story was captured
        TextView timestamp;

        // Story headline
        TextView title;

        // entire news item
        View otherStory;

        // league or team name goes here
        TextView league_or_team;

        // Story image (maybe hidden)
        PercentageCropImageView image;

        // title padding as inflated from the layout
        Rect titlePadding;

        ViewHolder(View v) {
            this.root = v;

            this.title = (TextView) root.findViewById(R.id.title);
            this.title.setTypeface(Configuration.getProximaNovaExtraBoldFont());
            // Captured before any bind changes it, so bindToHolder can restore it for rows with an
            // image.
            this.titlePadding = new Rect(title.getPaddingLeft(), title.getPaddingTop(),
                    title.getPaddingRight(), title.getPaddingBottom());

            this.author = (TextView) root.findViewById(R.id.author);
            this.author.setTypeface(Configuration.getProximaNovaSboldFont());

            this.league_or_team = (TextView) root.findViewById(R.id.league_or_team);
            this.league_or_team.setTypeface(Configuration.getProximaNovaSboldFont());
            this.league_or_team.setPadding(0, 0, 0, 0);

            this.timestamp = (TextView) root.findViewById(R.id.timestamp);
            this.timestamp.setTypeface(Configuration.getProximaNovaRegFont());

            this.otherStory = root.findViewById(R.id.other_story);

            this.image = (PercentageCropImageView) root.findViewById(R.id.image);
        }
    }
}
