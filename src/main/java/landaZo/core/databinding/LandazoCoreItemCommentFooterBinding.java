/*
 * Wraps the comment footer row: a LinearLayout root with twelve child views covering text labels,
 * dot separators, like and dislike vote buttons with their counts, share and vote containers, and
 * a divider. bind performs the twelve id lookups in a fixed sequence and constructs the binding
 * only after all of them succeed; the first failure ends the sequence. Callers reach bind through
 * either inflate overload or call it directly on a root already in the tree.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;
import landaZo.core.view.rankview.VoteButton;

/**
 * Binding for R.layout.landazo_core_item_comment_footer, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemCommentFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landazoCoreButtonReply;

  @NonNull
  public final TextView landazoCoreShareText;

  @NonNull
  public final View landazoCoreReplyDot;

  @NonNull
  public final View landazoCoreShareDot;

  /**
   * Typed as VoteButton, so the lookup for R.id.landazo_core_cb_like fails with ClassCastException
   * if that id names any other view class.
   */
  @NonNull
  public final VoteButton landazoCoreCbLike;

  @NonNull
  public final VoteButton landazoCoreCbDislike;

  @NonNull
  public final TextView landazoCoreLikesCount;

  @NonNull
  public final TextView landazoCoreDislikesCount;

  /**
   * Typed as plain View, so the layout may place any widget under this id without breaking bind.
   */
  @NonNull
  public final View landazoCoreShareLayout;

  @NonNull
  public final ImageView landazoCoreShareIcon;

  @NonNull
  public final View landazoCoreVotesLayout;

  @NonNull
  public final View landazoCoreVotesEndStyleDivider;

  /**
   * Thirteen positional parameters, many sharing a type. The reply and share texts, the two dots,
   * the like and dislike VoteButtons, the two count TextViews and the View-typed containers and
   * divider can be swapped without a compile error, so argument order must match the field
   * assignments.
   */
  private LandazoCoreItemCommentFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView landazoCoreButtonReply, @NonNull TextView landazoCoreShareText,
      @NonNull View landazoCoreReplyDot, @NonNull View landazoCoreShareDot,
      @NonNull VoteButton landazoCoreCbLike, @NonNull VoteButton landazoCoreCbDislike,
      @NonNull TextView landazoCoreLikesCount, @NonNull TextView landazoCoreDislikesCount,
      @NonNull View landazoCoreShareLayout, @NonNull ImageView landazoCoreShareIcon,
      @NonNull View landazoCoreVotesLayout, @NonNull View landazoCoreVotesEndStyleDivider) {
    this.rootView = rootView;
    this.landazoCoreButtonReply = landazoCoreButtonReply;
    this.landazoCoreShareText = landazoCoreShareText;
    this.landazoCoreReplyDot = landazoCoreReplyDot;
    this.landazoCoreShareDot = landazoCoreShareDot;
    this.landazoCoreCbLike = landazoCoreCbLike;
    this.landazoCoreCbDislike = landazoCoreCbDislike;
    this.landazoCoreLikesCount = landazoCoreLikesCount;
    this.landazoCoreDislikesCount = landazoCoreDislikesCount;
    this.landazoCoreShareLayout = landazoCoreShareLayout;
    this.landazoCoreShareIcon = landazoCoreShareIcon;
    this.landazoCoreVotesLayout = landazoCoreVotesLayout;
    this.landazoCoreVotesEndStyleDivider = landazoCoreVotesEndStyleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_comment_footer, parent, false);
    // Attaching happens before bind, so with attachToParent true the root is already inside parent
    // when its children are looked up. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemCommentFooterBinding bind(@NonNull View rootView) {
    // Worked case: if landazo_core_cb_like is absent, the block breaks right after its check with
    // id still equal to R.id.landazo_core_cb_like. The remaining seven lookups are skipped.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.landazo_core_button_reply;
      TextView landazoCoreButtonReply = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreButtonReply == null) {
        break missingId;
      }

      id = R.id.landazo_core_share_text;
      TextView landazoCoreShareText = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreShareText == null) {
        break missingId;
      }

      id = R.id.landazo_core_reply_dot;
      View landazoCoreReplyDot = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreReplyDot == null) {
        break missingId;
      }

      id = R.id.landazo_core_share_dot;
      View landazoCoreShareDot = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreShareDot == null) {
        break missingId;
      }

      id = R.id.landazo_core_cb_like;
      VoteButton landazoCoreCbLike = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCbLike == null) {
        break missingId;
      }

      id = R.id.landazo_core_cb_dislike;
      VoteButton landazoCoreCbDislike = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCbDislike == null) {
        break missingId;
      }

      id = R.id.landazo_core_likes_count;
      TextView landazoCoreLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreLikesCount == null) {
        break missingId;
      }

      id = R.id.landazo_core_dislikes_count;
      TextView landazoCoreDislikesCount = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreDislikesCount == null) {
        break missingId;
      }

      id = R.id.landazo_core_share_layout;
      View landazoCoreShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreShareLayout == null) {
        break missingId;
      }

      id = R.id.landazo_core_share_icon;
      // The only ImageView in the sequence: a view of another type under this id fails at the
      // assignment with ClassCastException and never reaches the null check.
      ImageView landazoCoreShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreShareIcon == null) {
        break missingId;
      }

      id = R.id.landazo_core_votes_layout;
      View landazoCoreVotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreVotesLayout == null) {
        break missingId;
      }

      id = R.id.landazo_core_votes_end_style_divider;
      View landazoCoreVotesEndStyleDivider = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreVotesEndStyleDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemCommentFooterBinding((LinearLayout) rootView,
          landazoCoreButtonReply, landazoCoreShareText, landazoCoreReplyDot, landazoCoreShareDot,
          landazoCoreCbLike, landazoCoreCbDislike, landazoCoreLikesCount, landazoCoreDislikesCount,
          landazoCoreShareLayout, landazoCoreShareIcon, landazoCoreVotesLayout,
          landazoCoreVotesEndStyleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Continuing that case, the message reads "Missing required view with ID:" followed by a name
    // ending in id/landazo_core_cb_like. NullPointerException is the type thrown for every missing
    // child, whichever one it is.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
