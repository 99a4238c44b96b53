/*
 * Binds the fragment_hudless_tweets layout, whose root is a LinearLayout, to five required
 * children: two RelativeLayouts, a TextView, a RecyclerView and a FrameLayout. inflate builds the
 * tree and passes its root to bind. bind searches for each child by ID in a fixed order and builds
 * the binding only if all five are present. The first absent child ends the search, and its
 * resource name goes into a NullPointerException.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentHudlessTweetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout gameDetailsConversation;

  /**
   * Despite the tv prefix, this field is a RelativeLayout, as the lookup below requires, while
   * tvTweetCount is the TextView.
   */
  @NonNull
  public final RelativeLayout tvPlaceholderTcount;

  @NonNull
  public final TextView tvTweetCount;

  @NonNull
  public final RecyclerView tweetsRecyclerView;

  @NonNull
  public final FrameLayout twitterMessagingContainer;

  private FragmentHudlessTweetsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout gameDetailsConversation,
      @NonNull RelativeLayout tvPlaceholderTcount, @NonNull TextView tvTweetCount,
      @NonNull RecyclerView tweetsRecyclerView,
      @NonNull FrameLayout twitterMessagingContainer) {
    this.rootView = rootView;
    this.gameDetailsConversation = gameDetailsConversation;
    this.tvPlaceholderTcount = tvPlaceholderTcount;
    this.tvTweetCount = tvTweetCount;
    this.tweetsRecyclerView = tweetsRecyclerView;
    this.twitterMessagingContainer = twitterMessagingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHudlessTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHudlessTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false, so parent only provides layout params during inflation. A true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_hudless_tweets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHudlessTweetsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.game_details_conversation;
      // The order is game_details_conversation, tv_placeholder_tcount, tv_tweet_count,
      // tweets_recycler_view, twitter_messaging_container. If both the first and third children
      // are missing, only the first is reported.
      RelativeLayout gameDetailsConversation = ViewBindings.findChildViewById(rootView, R.id.game_details_conversation);
      if (gameDetailsConversation == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_tcount;
      RelativeLayout tvPlaceholderTcount = ViewBindings.findChildViewById(rootView, R.id.tv_placeholder_tcount);
      if (tvPlaceholderTcount == null) {
        break missingId;
      }

      id = R.id.tv_tweet_count;
      TextView tvTweetCount = ViewBindings.findChildViewById(rootView, R.id.tv_tweet_count);
      if (tvTweetCount == null) {
        break missingId;
      }

      id = R.id.tweets_recycler_view;
      RecyclerView tweetsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.tweets_recycler_view);
      if (tweetsRecyclerView == null) {
        break missingId;
      }

      id = R.id.twitter_messaging_container;
      FrameLayout twitterMessagingContainer = ViewBindings.findChildViewById(rootView, R.id.twitter_messaging_container);
      if (twitterMessagingContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even after
      // all five children have been found.
      return new FragmentHudlessTweetsBinding((LinearLayout) rootView, gameDetailsConversation,
          tvPlaceholderTcount, tvTweetCount, tweetsRecyclerView, twitterMessagingContainer);
    }
    // Reached only through a break, so id names the lookup that returned null. For example, a
    // missing tweets_recycler_view gives a name ending in id/tweets_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
