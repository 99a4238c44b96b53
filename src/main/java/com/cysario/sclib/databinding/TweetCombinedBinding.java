/*
 * Gives typed access to the views of the tweet_combined layout, whose root is a CardView, so
 * callers can reach 26 child views without looking each one up again. Both inflate methods build
 * the view tree and pass its root to bind. bind finds each required child by resource ID in a
 * fixed order and hands all of them to the private constructor. The first child that cannot be
 * found ends the search with a NullPointerException naming that ID, so a binding object exists
 * only when every field refers to a real view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.SpannableTextView;
import com.cydevia.widget.TweetTriangle;
import com.cysario.sclib.R;

public final class TweetCombinedBinding implements ViewBinding {
  /**
   * The CardView the layout was inflated into. It is cast from the View given to bind, and getRoot
   * returns it so the caller can add it to a parent or use it as an item view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView actionDelete;

  @NonNull
  public final ImageView actionFavorite;

  @NonNull
  public final ImageView actionReply;

  @NonNull
  public final ImageView actionRetweet;

  @NonNull
  public final ImageView actionShare;

  @NonNull
  public final ImageView actionUnfavorite;

  @NonNull
  public final ImageView actionUnretweet;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final TextView ago;

  @NonNull
  public final ImageView favoriteMark;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final RelativeLayout mainTweetView;

  @NonNull
  public final ImageView replyMark;

  @NonNull
  public final ImageView retwitMark;

  @NonNull
  public final SpannableTextView retwitText;

  @NonNull
  public final LinearLayout rootTwitView;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final RelativeLayout twitActionContainer;

  @NonNull
  public final ImageView twitImage;

  @NonNull
  public final RelativeLayout twitMainContainer;

  @NonNull
  public final LinearLayout twitMarksContainer;

  @NonNull
  public final SpannableTextView twitText;

  @NonNull
  public final LinearLayout twitView;

  @NonNull
  public final TextView userName;

  /**
   * vbarBg and vbarBgReversed are two separate TweetTriangle children, each looked up by its own
   * ID in bind.
   */
  @NonNull
  public final TweetTriangle vbarBg;

  @NonNull
  public final TweetTriangle vbarBgReversed;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself does no checks and only stores the references.
   */
  private TweetCombinedBinding(@NonNull CardView rootView, @NonNull ImageView actionDelete,
      @NonNull ImageView actionFavorite, @NonNull ImageView actionReply,
      @NonNull ImageView actionRetweet, @NonNull ImageView actionShare,
      @NonNull ImageView actionUnfavorite, @NonNull ImageView actionUnretweet,
      @NonNull LinearLayout actions, @NonNull TextView ago, @NonNull ImageView favoriteMark,
      @NonNull ImageView imagePreview, @NonNull RelativeLayout mainTweetView,
      @NonNull ImageView replyMark, @NonNull ImageView retwitMark,
      @NonNull SpannableTextView retwitText, @NonNull LinearLayout rootTwitView,
      @NonNull TextView screenName, @NonNull RelativeLayout twitActionContainer,
      @NonNull ImageView twitImage, @NonNull RelativeLayout twitMainContainer,
      @NonNull LinearLayout twitMarksContainer, @NonNull SpannableTextView twitText,
      @NonNull LinearLayout twitView, @NonNull TextView userName, @NonNull TweetTriangle vbarBg,
      @NonNull TweetTriangle vbarBgReversed) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionFavorite = actionFavorite;
    this.actionReply = actionReply;
    this.actionRetweet = actionRetweet;
    this.actionShare = actionShare;
    this.actionUnfavorite = actionUnfavorite;
    this.actionUnretweet = actionUnretweet;
    this.actions = actions;
    this.ago = ago;
    this.favoriteMark = favoriteMark;
    this.imagePreview = imagePreview;
    this.mainTweetView = mainTweetView;
    this.replyMark = replyMark;
    this.retwitMark = retwitMark;
    this.retwitText = retwitText;
    this.rootTwitView = rootTwitView;
    this.screenName = screenName;
    this.twitActionContainer = twitActionContainer;
    this.twitImage = twitImage;
    this.twitMainContainer = twitMainContainer;
    this.twitMarksContainer = twitMarksContainer;
    this.twitText = twitText;
    this.twitView = twitView;
    this.userName = userName;
    this.vbarBg = vbarBg;
    this.vbarBgReversed = vbarBgReversed;
  }

  /**
   * Returns the root typed as CardView rather than View, so callers can use card-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater cannot build layout
   * params for the root from its layout_* attributes, so the caller must set or supply them when
   * adding the root.
   */
  @NonNull
  public static TweetCombinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used to create layout params that match the parent's type.
   * Attaching is never done by the inflater itself; it is done here by hand after inflation.
   */
  @NonNull
  public static TweetCombinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which is
    // what bind needs to search from.
    View root = inflater.inflate(R.layout.tweet_combined, parent, false);
    // attachToParent set to true needs a non-null parent, or addView is called on null. The root
    // is added before bind, so a lookup failure can leave an unusable view already attached to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are found with ViewBindings.findChildViewById, which searches below rootView. The
   * root is cast to CardView only after every lookup has succeeded, so a root of another type
   * fails with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public static TweetCombinedBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block acting as a single error exit: any failed lookup breaks to the code after the
    // block. The return inside the block runs only if all 26 lookups succeed.
    missingId: {
      // The order of the lookups decides only which ID is reported. For example, if both
      // action_delete and ago were absent, the message names action_delete because it is checked
      // first.
      id = R.id.action_delete;
      ImageView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_favorite;
      ImageView actionFavorite = ViewBindings.findChildViewById(rootView, id);
      if (actionFavorite == null) {
        break missingId;
      }

      id = R.id.action_reply;
      ImageView actionReply = ViewBindings.findChildViewById(rootView, id);
      if (actionReply == null) {
        break missingId;
      }

      id = R.id.action_retweet;
      ImageView actionRetweet = ViewBindings.findChildViewById(rootView, id);
      if (actionRetweet == null) {
        break missingId;
      }

      id = R.id.action_share;
      ImageView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.action_unfavorite;
      ImageView actionUnfavorite = ViewBindings.findChildViewById(rootView, id);
      if (actionUnfavorite == null) {
        break missingId;
      }

      id = R.id.action_unretweet;
      ImageView actionUnretweet = ViewBindings.findChildViewById(rootView, id);
      if (actionUnretweet == null) {
        break missingId;
      }

      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.ago;
      TextView ago = ViewBindings.findChildViewById(rootView, id);
      if (ago == null) {
        break missingId;
      }

      id = R.id.favorite_mark;
      ImageView favoriteMark = ViewBindings.findChildViewById(rootView, id);
      if (favoriteMark == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.main_tweet_view;
      RelativeLayout mainTweetView = ViewBindings.findChildViewById(rootView, id);
      if (mainTweetView == null) {
        break missingId;
      }

      id = R.id.reply_mark;
      ImageView replyMark = ViewBindings.findChildViewById(rootView, id);
      if (replyMark == null) {
        break missingId;
      }

      id = R.id.retwit_mark;
      ImageView retwitMark = ViewBindings.findChildViewById(rootView, id);
      if (retwitMark == null) {
        break missingId;
      }

      id = R.id.retwit_text;
      SpannableTextView retwitText = ViewBindings.findChildViewById(rootView, id);
      if (retwitText == null) {
        break missingId;
      }

      id = R.id.root_twit_view;
      LinearLayout rootTwitView = ViewBindings.findChildViewById(rootView, id);
      if (rootTwitView == null) {
        break missingId;
      }

      id = R.id.screen_name;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      id = R.id.twit_action_container;
      RelativeLayout twitActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitActionContainer == null) {
        break missingId;
      }

      id = R.id.twit_image;
      ImageView twitImage = ViewBindings.findChildViewById(rootView, id);
      if (twitImage == null) {
        break missingId;
      }

      id = R.id.twit_main_container;
      RelativeLayout twitMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitMainContainer == null) {
        break missingId;
      }

      id = R.id.twit_marks_container;
      LinearLayout twitMarksContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitMarksContainer == null) {
        break missingId;
      }

      id = R.id.twit_text;
      SpannableTextView twitText = ViewBindings.findChildViewById(rootView, id);
      if (twitText == null) {
        break missingId;
      }

      id = R.id.twit_view;
      LinearLayout twitView = ViewBindings.findChildViewById(rootView, id);
      if (twitView == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vbar_bg;
      TweetTriangle vbarBg = ViewBindings.findChildViewById(rootView, id);
      if (vbarBg == null) {
        break missingId;
      }

      id = R.id.vbar_bg_reversed;
      TweetTriangle vbarBgReversed = ViewBindings.findChildViewById(rootView, id);
      if (vbarBgReversed == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Views of the same type, such
      // as the many ImageViews, would compile if swapped but would end up in the wrong fields.
      return new TweetCombinedBinding((CardView) rootView, actionDelete, actionFavorite,
          actionReply, actionRetweet, actionShare, actionUnfavorite, actionUnretweet, actions, ago,
          favoriteMark, imagePreview, mainTweetView, replyMark, retwitMark, retwitText, rootTwitView,
          screenName, twitActionContainer, twitImage, twitMainContainer, twitMarksContainer,
          twitText, twitView, userName, vbarBg, vbarBgReversed);
    }
    // getResourceName turns the numeric ID into a readable "package:type/name" string for the
    // message. If the ID is not a known resource, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
