/*
 * Renders one tweet card in a RecyclerView from a prepared TweetViewModel. The constructor
 * resolves the child views once, wires the click listeners passed in, and stores the holder as the
 * card's tag. Each onBindViewHolder call sets the card's visible state again, because holders are
 * reused. This covers selection colors and the action bar, the HTML text with linked hashtags and
 * names, the favorite, reply and retweet marks, the line under the text, the profile and preview
 * images, and the team-colored triangle. The model's position is written as the tag of the share
 * button and the main container, so their listeners can tell which row was tapped.
 */
package com.cydevia.ui.tweets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cydevia.debug.Diagnostics;
import com.cydevia.glide.GlideWrapper;
import com.cydevia.sportcaster.PhotoDetails;
import com.cydevia.utils.ArrowheadThemeUtils;
import com.cydevia.utils.ThemeHelper;
import com.cydevia.utils.ThumbHelper;
import com.cydevia.utils.TweetHelper;
import com.cydevia.widget.SimpleClickableSpan;
import com.cydevia.widget.SpannableLinkMovementMethod;
import com.cydevia.widget.TweetTriangle;
import com.cysario.sclib.R;

import java.util.ArrayList;

class TweetViewHolder extends RecyclerView.ViewHolder {
    private final static String TAG = "TweetViewHolder";

    private boolean teamsSet;
    private int awayColor;
    private int homeColor;

    private Context context;
    private View.OnClickListener profileClickListener;

    private TextView user_name;
    private TextView screen_name;
    private TextView age;
    private TextView twit_text;
    private TextView retwit_text;
    private ImageView favorite_mark;
    private ImageView reTweet_mark;
    private ImageView reply_mark;
    private View twit_marks;
    private View tweetTriangle;
    private View tweetTriangleReversed;
    private CardView twit_view;
    private ImageView image;
    private ImageView image_preview;

    private View twit_action_container;
    private View twit_main_container;
    private View root_twit_view;
    private View actionShare;
    private View actionFavorite;
    private View actionReTweet;
    private View actionUnFavorite;
    private View actionUnReTweet;
    private View actionDelete;

    /**
     * The container must be a CardView holding every looked-up id, because listeners are attached
     * to those views right away. profileClickListener is kept for the avatar and for the clickable
     * name spans built during binding.
     */
    TweetViewHolder(View container , boolean teamsSet, int awayColor, int homeColor, View.OnClickListener tweetClickListener, View.OnClickListener shareClickListener,
                    View.OnClickListener replyClickListener ,View.OnClickListener reTweetClickListener, View.OnClickListener favoriteClickListener,
                    View.OnClickListener unFavoriteClickListener, View.OnClickListener profileClickListener) {
        super(container);

        this.teamsSet = teamsSet;
        this.awayColor = awayColor;
        this.homeColor = homeColor;
        this.profileClickListener = profileClickListener;
        context = container.getContext();
        twit_view =  (CardView) container;
        twit_marks = container.findViewById(com.cysario.sclib.R.id.twit_marks_container);
        user_name =  (TextView) container.findViewById(com.cysario.sclib.R.id.user_name);
        screen_name =  (TextView) container.findViewById(com.cysario.sclib.R.id.screen_name);
        age =  (TextView) container.findViewById(com.cysario.sclib.R.id.ago);
        twit_text =  (TextView) container.findViewById(com.cysario.sclib.R.id.twit_text);
        // The link movement method lets the clickable spans added in binding receive taps.
        // setFocusable(false) keeps the text view out of focus traversal.
        twit_text.setMovementMethod(SpannableLinkMovementMethod.getInstance());
        twit_text.setFocusable(false);

        retwit_text =  (TextView) container.findViewById(com.cysario.sclib.R.id.retwit_text);
        retwit_text.setMovementMethod(SpannableLinkMovementMethod.getInstance());
        retwit_text.setFocusable(false);

        favorite_mark =  (ImageView) container.findViewById(com.cysario.sclib.R.id.favorite_mark);
        reTweet_mark =  (ImageView) container.findViewById(com.cysario.sclib.R.id.retwit_mark);
        reply_mark =  (ImageView) container.findViewById(com.cysario.sclib.R.id.reply_mark);
        tweetTriangle = container.findViewById(com.cysario.sclib.R.id.vbar_bg);
        tweetTriangleReversed = container.findViewById(com.cysario.sclib.R.id.vbar_bg_reversed);
        image = (ImageView) container.findViewById(com.cysario.sclib.R.id.twit_image);
        // The avatar shares the profile listener with the name spans, and binding sets its tag to
        // the screen name.
        image.setOnClickListener(profileClickListener);
        image_preview = (ImageView) container.findViewById(com.cysario.sclib.R.id.image_preview);

        twit_action_container = container.findViewById(com.cysario.sclib.R.id.twit_action_container);
        twit_main_container = container.findViewById(com.cysario.sclib.R.id.twit_main_container);
        root_twit_view = container.findViewById(com.cysario.sclib.R.id.root_twit_view);
        actionShare = container.findViewById(com.cysario.sclib.R.id.action_share);

        twit_main_container.setOnClickListener(tweetClickListener);
        actionShare.setOnClickListener(shareClickListener);
        actionFavorite = container.findViewById(com.cysario.sclib.R.id.action_favorite);
        actionReTweet = container.findViewById(com.cysario.sclib.R.id.action_retweet);
        View actionReply = container.findViewById(com.cysario.sclib.R.id.action_reply);
        actionUnFavorite = container.findViewById(com.cysario.sclib.R.id.action_unfavorite);
        actionUnReTweet = container.findViewById(com.cysario.sclib.R.id.action_unretweet);
        actionDelete = container.findViewById(com.cysario.sclib.R.id.action_delete);
        actionFavorite.setOnClickListener(favoriteClickListener);
        actionReply.setOnClickListener(replyClickListener);
        actionReTweet.setOnClickListener(reTweetClickListener);
        actionUnFavorite.setOnClickListener(unFavoriteClickListener);

        // The holder is stored as the card's tag, so code that holds only the card view can get
        // back to this holder.
        container.setTag(this);
    }

    /**
     * league is passed on to link handling and to the photo screen. isSelected switches the card
     * to a blue highlight with white text and shows the action bar. All steps run inside one try,
     * so an exception is logged and leaves the card partly bound instead of ending the list.
     */
    public void onBindViewHolder(final String league, TweetViewModel model, boolean isSelected) {

        try {
            // Set main content
            String message = model.tweetMessage;

            // Set special background for selected view
            if ( isSelected ) {
                // Show the favorite options
                twit_action_container.setVisibility(View.VISIBLE);
                // In the action bar, only one of favorite or unfavorite shows, chosen by
                // model.isFavorited.
                root_twit_view.setBackgroundColor(ContextCompat.getColor(context, R.color.cbs_blue));

                if ( model.isFavorited ) {
                    actionUnFavorite.setVisibility(View.VISIBLE);
                    actionFavorite.setVisibility(View.GONE);
                } else {
                    actionFavorite.setVisibility(View.VISIBLE);
                    actionUnFavorite.setVisibility(View.GONE);
                }

                // The retweet action shows only when the tweet is not already retweeted by me.
                if ( model.reTweetedByMe ) {
                    actionReTweet.setVisibility(View.GONE);
                } else {
                    actionReTweet.setVisibility(View.VISIBLE);
                    actionUnReTweet.setVisibility(View.GONE);
                }

                actionDelete.setVisibility(View.GONE);
            } else {
                // Hide the favorite options
                root_twit_view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                // Unselected cards drop the highlight and hide the action bar.
                twit_action_container.setVisibility( View.GONE);
            }

            if (isSelected)
            {
                twit_text.setTextColor(Color.WHITE);
            }
            else
            {
                ThemeHelper.setPrimaryTextColor(twit_text);
            }

            // Empty or null text clears the view, so a reused holder shows no old tweet. Other
            // text is parsed as legacy HTML, so markup and entities in stored tweets render.
            if (TextUtils.isEmpty(message)) {
                twit_text.setText(null);
            } else {
                twit_text.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            }

            // Find and link #hashtags and @user names
            TweetHelper.doLinkify(twit_text, league, isSelected);

            // Screenname, age and name convert to white for selected view
            if (isSelected)
            {
                user_name.setTextColor(Color.WHITE);
            }
            else
            {
                ThemeHelper.setPrimaryTextColor(user_name);
            }

            user_name.setText(model.userName);

            if (isSelected)
            {
                screen_name.setTextColor(Color.WHITE);
            }
            else
            {
                ThemeHelper.setTertiaryTextColor(screen_name);
            }

            // The screen name is inserted into the twitter_screenname string resource as its
            // format argument.
            screen_name.setText(String.format(context.getString(R.string.twitter_screenname), model.screenName));

            if (isSelected)
            {
                age.setTextColor(Color.WHITE);
            }
            else
            {
                ThemeHelper.setTertiaryTextColor(age);
            }

            age.setText(model.age);
            // Hide triangles and marks, then show the ones that apply to this tweet
            tweetTriangle.setVisibility(View.GONE);
            tweetTriangleReversed.setVisibility(View.GONE);
            // twit_marks is hidden first and turned back on by any of the three checks below. For
            // example, a tweet that is only a reply shows the container with just the reply icon.
            twit_marks.setVisibility(View.GONE);
            if (model.isFavorited) {
                favorite_mark.setVisibility(View.VISIBLE);
                twit_marks.setVisibility(View.VISIBLE);
            } else {
                favorite_mark.setVisibility(View.GONE);
            }

            if (model.inReplyTo) {
                reply_mark.setImageResource(R.drawable.tc_reply);
                reply_mark.setVisibility(View.VISIBLE);
                twit_marks.setVisibility(View.VISIBLE);
            } else {
                reply_mark.setVisibility(View.GONE);
            }

            if (model.reTweetUser != null || model.reTweetedByMe) {
                // The green icon marks a tweet retweeted by me; the gray icon marks another user's
                // retweet.
                reTweet_mark.setImageResource(model.reTweetedByMe ? R.drawable.tc_retweet_green : R.drawable.tc_retweet_gray);
                reTweet_mark.setVisibility(View.VISIBLE);
                twit_marks.setVisibility(View.VISIBLE);
            } else {
                reTweet_mark.setVisibility(View.GONE);
            }

            // Builds the line under the tweet. A plain tweet gets its reply label, or " by You" if
            // it is a favorite. A retweet gets " by You", or " by " plus the retweeter's name.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (!model.isReTweet && !model.reTweetedByMe) {
                if (isSelected)
                {
                    retwit_text.setTextColor(Color.WHITE);
                }
                else
                {
                    ThemeHelper.setTertiaryTextColor(retwit_text);
                }

                if (model.inReplyTo) {
                    spannableStringBuilder.append(model.inReplyToUser);
                    // The whole reply label is underlined and clickable, including the " in reply
                    // to " prefix built by the model. Its span is given the reply screen name, and
                    // a tap forwards the text view to the profile listener.
                    spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), 0);
                    spannableStringBuilder.setSpan(new SimpleClickableSpan(model.inReplyToScreenName) {
                        @Override
                        public void onClick(View view){

                            profileClickListener.onClick(view);
                        }
                    }, 0, spannableStringBuilder.length(), 0);
                } else if ( model.isFavorited) {
                    if (isSelected)
                    {
                        retwit_text.setTextColor(Color.WHITE);
                    }
                    else
                    {
                        // Unselected favorites use an orange text color instead of the theme's
                        // tertiary color.
                        retwit_text.setTextColor(Color.rgb(0xff, 0xbb, 0x33));
                    }
                    spannableStringBuilder.append(" by You");
                }

            } else {
                if (model.reTweetedByMe) {
                    spannableStringBuilder.append(" by You");
                } else {
                    spannableStringBuilder.append(" by ");
                    // start marks where the name begins, so only the name is underlined and
                    // clickable, not " by ". For example, with retweeter "Ann" the spans cover
                    // indices 4 to 7.
                    final int start = spannableStringBuilder.length();
                    spannableStringBuilder.append(model.reTweetName);
                    spannableStringBuilder.setSpan(new UnderlineSpan(), start, spannableStringBuilder.length(), 0);
                    spannableStringBuilder.setSpan(new SimpleClickableSpan(model.reTweetScreenName) {
                        @Override
                        public void onClick(View view) {
                            profileClickListener.onClick(view);
                        }
                    }, start, spannableStringBuilder.length(), 0);
                }

                if (isSelected)
                {
                    retwit_text.setTextColor(Color.WHITE);
                }
                else
                {
                    ThemeHelper.setTertiaryTextColor(retwit_text);
                }
            }
            // retwit_text is set only when something was built. Otherwise it is cleared.
            if ( spannableStringBuilder.length() > 0 ) {
                retwit_text.setText(spannableStringBuilder);
            } else {
                retwit_text.setText(null);
            }

            // The raw message, not the rendered HTML, is handed to thumbnail extraction.
            handleUrls(message, league);

            Diagnostics.v(TAG, "profileUrl " + model.profileUrl);

            // The avatar is cropped to a circle. Its tag holds the screen name so the profile
            // listener can read which user was tapped.
            GlideWrapper.loadWith(context, model.profileUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(image);
            if (image != null) {
                image.setTag(model.screenName);
            }

            // Triangles stay hidden without team colors. reversed picks the home color on the
            // reversed triangle; otherwise the away color goes on the normal one. The
            // TweetTriangle type check is made only on tweetTriangle, so both triangle views must
            // be of the same class.
            if (teamsSet) {
                if ( tweetTriangle instanceof TweetTriangle) {
                    if (model.reversed) {
                        ((TweetTriangle) tweetTriangleReversed).setColor(true, homeColor);
                    } else {
                        ((TweetTriangle) tweetTriangle).setColor(false, awayColor);
                    }
                } else {
                    if (model.reversed) {
                        tweetTriangleReversed.setBackgroundColor(homeColor);
                    } else {
                        tweetTriangle.setBackgroundColor(awayColor);
                    }
                }
                if (model.reversed) {
                    tweetTriangleReversed.setVisibility(View.VISIBLE);

                } else {
                    tweetTriangle.setVisibility(View.VISIBLE);

                }
            }

            // The selected card uses the same blue as the root highlight; other cards take the
            // theme surface color.
            if (isSelected) {
                twit_view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cbs_blue));
           } else {
                twit_view.setCardBackgroundColor(ArrowheadThemeUtils.INSTANCE.getSurfaceColor(context));
            }
            // The model's cursor position becomes the tag read by the share and tweet click
            // listeners.
            final int position = model.position;
            actionShare.setTag(position);
            twit_main_container.setTag(position);
        } catch (Exception e) {
            Diagnostics.w(TAG, e);
        }
    }

    /**
     * Hides the preview first, so a reused card without thumbnails shows none. Only the first
     * extracted item is shown, and its element 0 is the thumbnail URL. A tap opens PhotoDetails
     * with that URL and the league as extras.
     */
    private void handleUrls(String message, final String league) {
        image_preview.setVisibility(View.GONE);

        // ==
        // extract thumbnail urls from the tweet and show the first one
        // ==
        ArrayList<String[]> items = ThumbHelper.extractThumbUrls(message);
        if (items.size() > 0) {
            String[] item = items.get(0);

            //  0 = thumbnail url
            final String imageUrl = item[0];
            image_preview.setVisibility(View.VISIBLE);
            GlideWrapper.loadWith(context, imageUrl)
                    .apply(new RequestOptions().fitCenter())
                    .into(image_preview);

            // The listener is replaced on each bind that finds a thumbnail, so it always carries
            // the current URL.
            image_preview.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), PhotoDetails.class);
                intent.putExtra("image-url", imageUrl);
                intent.putExtra("league", league);
                v.getContext().startActivity(intent);
            });
        }
    }
}
