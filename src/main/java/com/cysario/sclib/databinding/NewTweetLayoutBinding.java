/*
 * Wraps the views of the new_tweet_layout resource, with a RelativeLayout root, in typed final
 * fields so callers reach each child directly instead of searching the hierarchy again. Either
 * inflate overload inflates the layout and hands the root to bind. bind resolves every required
 * child by ID in a fixed order and stops at the first one absent, reporting its resource name. The
 * resulting object only holds references and keeps no other state.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NewTweetLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field holds this same RelativeLayout because bind
   * passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout bottombarLayout;

  @NonNull
  public final LinearLayout imagesFrame;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final TextView newTwitTitle;

  @NonNull
  public final ImageView postTwit;

  /**
   * Same object as rootView_; bind fills it by casting the root, not by an ID lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final EditText textNewTweet;

  @NonNull
  public final RelativeLayout titlebarLayout;

  @NonNull
  public final FrameLayout twitterMessagingContainer;

  /**
   * Private so instances come only from bind, which passes a value for every argument only after
   * all lookups succeed.
   */
  private NewTweetLayoutBinding(@NonNull RelativeLayout rootView_, @NonNull LinearLayout back,
      @NonNull ImageView backIcon, @NonNull RelativeLayout bottombarLayout,
      @NonNull LinearLayout imagesFrame, @NonNull TextView lengthText,
      @NonNull TextView newTwitTitle, @NonNull ImageView postTwit,
      @NonNull RelativeLayout rootView, @NonNull ImageView separator,
      @NonNull EditText textNewTweet, @NonNull RelativeLayout titlebarLayout,
      @NonNull FrameLayout twitterMessagingContainer) {
    this.rootView_ = rootView_;
    this.back = back;
    this.backIcon = backIcon;
    this.bottombarLayout = bottombarLayout;
    this.imagesFrame = imagesFrame;
    this.lengthText = lengthText;
    this.newTwitTitle = newTwitTitle;
    this.postTwit = postTwit;
    this.rootView = rootView;
    this.separator = separator;
    this.textNewTweet = textNewTweet;
    this.titlebarLayout = titlebarLayout;
    this.twitterMessagingContainer = twitterMessagingContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static NewTweetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTweetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // attaching stays under attachToParent; when attachToParent is true, parent must be non-null
    // or the addView call fails.
    View root = inflater.inflate(R.layout.new_tweet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout inflated from this layout, otherwise the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static NewTweetLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Each lookup sets id first, so a break carries the ID that was just not found; with back
      // and back_icon both absent, only back is reported because the block is left at the first
      // miss.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottombar_layout;
      RelativeLayout bottombarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottombarLayout == null) {
        break missingId;
      }

      id = R.id.images_frame;
      LinearLayout imagesFrame = ViewBindings.findChildViewById(rootView, id);
      if (imagesFrame == null) {
        break missingId;
      }

      id = R.id.length_text;
      TextView lengthText = ViewBindings.findChildViewById(rootView, id);
      if (lengthText == null) {
        break missingId;
      }

      id = R.id.new_twit_title;
      TextView newTwitTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTwitTitle == null) {
        break missingId;
      }

      id = R.id.post_twit;
      ImageView postTwit = ViewBindings.findChildViewById(rootView, id);
      if (postTwit == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, so this step adds no missing-view case.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_new_tweet;
      EditText textNewTweet = ViewBindings.findChildViewById(rootView, id);
      if (textNewTweet == null) {
        break missingId;
      }

      id = R.id.titlebar_layout;
      RelativeLayout titlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLayout == null) {
        break missingId;
      }

      id = R.id.twitter_messaging_container;
      FrameLayout twitterMessagingContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitterMessagingContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast again for rootView_, so
      // both root fields refer to one object.
      return new NewTweetLayoutBinding((RelativeLayout) rootView, back, backIcon, bottombarLayout,
          imagesFrame, lengthText, newTwitTitle, postTwit, rootView1, separator, textNewTweet,
          titlebarLayout, twitterMessagingContainer);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the error
    // text names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
