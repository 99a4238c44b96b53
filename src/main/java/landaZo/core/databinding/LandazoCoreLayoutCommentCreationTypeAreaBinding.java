/*
 * Binds the comment entry area. It exposes a FloatingInputEditText for the text and the avatar as
 * a LandazoCoreAvatarBinding rather than as a raw view. bind finds the text field first, then the
 * avatar view. It passes the avatar view to LandazoCoreAvatarBinding.bind, so this binding holds
 * the object that call returns.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;
import landaZo.core.view.FloatingInputEditText;

/**
 * Binding for R.layout.landazo_core_layout_comment_creation_type_area, whose root must be a LinearLayout.
 */
public final class LandazoCoreLayoutCommentCreationTypeAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingInputEditText commentText;

  /**
   * A nested binding object, not a View: it is whatever LandazoCoreAvatarBinding.bind returned for
   * the avatar view.
   */
  @NonNull
  public final LandazoCoreAvatarBinding avatar;

  private LandazoCoreLayoutCommentCreationTypeAreaBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingInputEditText commentText, @NonNull LandazoCoreAvatarBinding avatar) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreLayoutCommentCreationTypeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreLayoutCommentCreationTypeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the new layout root, which bind casts to
    // LinearLayout. Attachment is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_layout_comment_creation_type_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreLayoutCommentCreationTypeAreaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.comment_text;
      FloatingInputEditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The avatar is looked up as plain View because its contents are handled by the nested bind
      // call that follows.
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Any exception from LandazoCoreAvatarBinding.bind propagates straight out of this method
      // without passing through the missingId path. So that path's message covers only
      // comment_text and avatar.
      LandazoCoreAvatarBinding binding_avatar = LandazoCoreAvatarBinding.bind(avatar);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreLayoutCommentCreationTypeAreaBinding((LinearLayout) rootView,
          commentText, binding_avatar);
    }
    // getResourceName converts the id that triggered the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
