/*
 * Wraps the add-comment item layout: a LinearLayout root with an avatar sub-layout and a TextView.
 * bind resolves the avatar child and wraps it in its own nested binding, then resolves the text
 * view and casts the root. The returned object therefore holds one nested binding and one plain
 * view.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_comment_add, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemCommentAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested avatar binding rather than the avatar view; its root is the view found under
   * R.id.avatar.
   */
  @NonNull
  public final LandazoCoreAvatarBinding avatar;

  @NonNull
  public final TextView landazoCoreTextWriteComment;

  private LandazoCoreItemCommentAddBinding(@NonNull LinearLayout rootView,
      @NonNull LandazoCoreAvatarBinding avatar, @NonNull TextView landazoCoreTextWriteComment) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.landazoCoreTextWriteComment = landazoCoreTextWriteComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemCommentAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent and no attaching, so the root is
    // left without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemCommentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_comment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemCommentAddBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The avatar is bound before the text view lookup. A failure inside the nested bind
      // propagates straight out of this method, and the missing-id message below is never built.
      LandazoCoreAvatarBinding binding_avatar = LandazoCoreAvatarBinding.bind(avatar);

      id = R.id.landazo_core_text_write_comment;
      TextView landazoCoreTextWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextWriteComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemCommentAddBinding((LinearLayout) rootView, binding_avatar,
          landazoCoreTextWriteComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
