/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView, a SwipeRefreshLayout, a tweet-count
 * label with its placeholder, and two FrameLayout containers. inflate creates the view and hands
 * it to bind. bind requires all seven children and throws for the first one it cannot find. The
 * IDs come from three different R classes, and each lookup uses whatever integer that class's
 * constant holds.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class TwitterFeedIncludeWithHudBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout gameDetailsConversation;

  public final FrameLayout hudContainer;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final RelativeLayout tvPlaceholderTcount;

  public final TextView tvTweetCount;

  public final FrameLayout twitterMessagingContainer;

  private TwitterFeedIncludeWithHudBinding(LinearLayout rootView,
      RelativeLayout gameDetailsConversation, FrameLayout hudContainer, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, RelativeLayout tvPlaceholderTcount, TextView tvTweetCount,
      FrameLayout twitterMessagingContainer) {
    this.rootView = rootView;
    this.gameDetailsConversation = gameDetailsConversation;
    this.hudContainer = hudContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvPlaceholderTcount = tvPlaceholderTcount;
    this.tvTweetCount = tvTweetCount;
    this.twitterMessagingContainer = twitterMessagingContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwitterFeedIncludeWithHudBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TwitterFeedIncludeWithHudBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that parent's layout params still apply, then attached
    // once through addView. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.twitter_feed_include_with_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwitterFeedIncludeWithHudBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order game_details_conversation, hud_container, recycler_view,
    // refresh_layout, tv_placeholder_tcount, tv_tweet_count, twitter_messaging_container. id keeps
    // the last one tried, so after a break it names the first view that is missing.
    missingId: {
      id = R.id.game_details_conversation;
      RelativeLayout gameDetailsConversation = rootView.findViewById(id);
      if (gameDetailsConversation == null) {
        break missingId;
      }

      id = R.id.hud_container;
      FrameLayout hudContainer = rootView.findViewById(id);
      if (hudContainer == null) {
        break missingId;
      }

      // This ID and the next come from R classes other than the library's own. findViewById
      // matches on the integer value alone, so each constant must equal the ID the inflated layout
      // assigns.
      id = androidx.preference.ktx.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_tcount;
      RelativeLayout tvPlaceholderTcount = rootView.findViewById(id);
      if (tvPlaceholderTcount == null) {
        break missingId;
      }

      id = R.id.tv_tweet_count;
      TextView tvTweetCount = rootView.findViewById(id);
      if (tvTweetCount == null) {
        break missingId;
      }

      id = R.id.twitter_messaging_container;
      FrameLayout twitterMessagingContainer = rootView.findViewById(id);
      if (twitterMessagingContainer == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type. This
      // happens only after every child has been found.
      return new TwitterFeedIncludeWithHudBinding((LinearLayout) rootView, gameDetailsConversation,
          hudContainer, recyclerView, refreshLayout, tvPlaceholderTcount, tvTweetCount,
          twitterMessagingContainer);
    }
    // The missing view's resource name goes into the exception message in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
