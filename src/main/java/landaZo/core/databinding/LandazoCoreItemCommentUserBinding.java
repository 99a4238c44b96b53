/*
 * Binds a comment-header layout: a LinearLayout root holding ten children looked up by id. These
 * include text views, an image, a badge view, a card and an included avatar layout wrapped in its
 * own binding. Both inflate overloads funnel into bind, which looks up each id in declaration
 * order and wraps the avatar view with LandazoCoreAvatarBinding.bind as soon as it is found. It
 * then either constructs the binding from all ten or throws naming the first id not found.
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

import com.google.android.material.card.MaterialCardView;
import landaZo.core.R;
import landaZo.core.view.SubscriberBadgeView;

/**
 * Binding for R.layout.landazo_core_item_comment_user, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemCommentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView landazoCoreMoreComments;

  @NonNull
  public final TextView landazoCoreName;

  @NonNull
  public final TextView landazoCoreReply;

  @NonNull
  public final TextView landazoCoreCreatedTime;

  @NonNull
  public final SubscriberBadgeView landazoCoreUserSubscriberBadge;

  /**
   * Holds a nested binding rather than a view; its views live under the container found at the
   * avatar id in bind.
   */
  @NonNull
  public final LandazoCoreAvatarBinding avatar;

  /**
   * Typed as plain View, like landazoCoreReplyDot, so any view class at these ids is accepted.
   */
  @NonNull
  public final View landazoCoreFeaturedComment;

  @NonNull
  public final TextView landazoCoreTag;

  /**
   * The lookup casts to MaterialCardView, so the layout must use that class or a subclass for this
   * id.
   */
  @NonNull
  public final MaterialCardView landazoCoreTagCard;

  @NonNull
  public final View landazoCoreReplyDot;

  private LandazoCoreItemCommentUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView landazoCoreMoreComments, @NonNull TextView landazoCoreName,
      @NonNull TextView landazoCoreReply, @NonNull TextView landazoCoreCreatedTime,
      @NonNull SubscriberBadgeView landazoCoreUserSubscriberBadge, @NonNull LandazoCoreAvatarBinding avatar,
      @NonNull View landazoCoreFeaturedComment, @NonNull TextView landazoCoreTag,
      @NonNull MaterialCardView landazoCoreTagCard, @NonNull View landazoCoreReplyDot) {
    this.rootView = rootView;
    this.landazoCoreMoreComments = landazoCoreMoreComments;
    this.landazoCoreName = landazoCoreName;
    this.landazoCoreReply = landazoCoreReply;
    this.landazoCoreCreatedTime = landazoCoreCreatedTime;
    this.landazoCoreUserSubscriberBadge = landazoCoreUserSubscriberBadge;
    this.avatar = avatar;
    this.landazoCoreFeaturedComment = landazoCoreFeaturedComment;
    this.landazoCoreTag = landazoCoreTag;
    this.landazoCoreTagCard = landazoCoreTagCard;
    this.landazoCoreReplyDot = landazoCoreReplyDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemCommentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemCommentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_comment_user, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is inflated detached first
    // so that addView attaches the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemCommentUserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.landazo_core_more_comments;
      ImageView landazoCoreMoreComments = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreMoreComments == null) {
        break missingId;
      }

      id = R.id.landazo_core_name;
      TextView landazoCoreName = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreName == null) {
        break missingId;
      }

      id = R.id.landazo_core_reply;
      TextView landazoCoreReply = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreReply == null) {
        break missingId;
      }

      id = R.id.landazo_core_created_time;
      TextView landazoCoreCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCreatedTime == null) {
        break missingId;
      }

      id = R.id.landazo_core_user_subscriber_badge;
      // SubscriberBadgeView comes from the project's view package; a view of another class at this
      // id fails the implicit cast with ClassCastException.
      SubscriberBadgeView landazoCoreUserSubscriberBadge = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreUserSubscriberBadge == null) {
        break missingId;
      }

      id = R.id.avatar;
      // Only the avatar container is checked here; views inside it are resolved by the avatar
      // binding's own bind, and anything that call throws propagates out of this method, since
      // nothing here catches it.
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so an avatar failure is raised ahead of any
      // later missing id.
      LandazoCoreAvatarBinding binding_avatar = LandazoCoreAvatarBinding.bind(avatar);

      id = R.id.landazo_core_featured_comment;
      View landazoCoreFeaturedComment = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreFeaturedComment == null) {
        break missingId;
      }

      id = R.id.landazo_core_tag;
      TextView landazoCoreTag = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTag == null) {
        break missingId;
      }

      id = R.id.landazo_core_tag_card;
      MaterialCardView landazoCoreTagCard = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTagCard == null) {
        break missingId;
      }

      id = R.id.landazo_core_reply_dot;
      // The last lookup; once it succeeds every local is non-null, which backs the @NonNull
      // annotations on the constructor.
      View landazoCoreReplyDot = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreReplyDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemCommentUserBinding((LinearLayout) rootView, landazoCoreMoreComments,
          landazoCoreName, landazoCoreReply, landazoCoreCreatedTime, landazoCoreUserSubscriberBadge,
          binding_avatar, landazoCoreFeaturedComment, landazoCoreTag, landazoCoreTagCard,
          landazoCoreReplyDot);
    }
    // id still holds the failing lookup's id here, for example R.id.landazo_core_tag when every
    // view before it was found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
