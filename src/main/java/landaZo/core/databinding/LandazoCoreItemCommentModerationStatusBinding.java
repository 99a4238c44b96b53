/*
 * Binds a moderation-status layout: a LinearLayout root holding one TextView and one ImageView
 * located by id. Both inflate overloads inflate the layout and hand its root to bind. bind finds
 * the message view first and the icon second, then builds the binding or throws a
 * NullPointerException naming the missing id.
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

/**
 * Binding for R.layout.landazo_core_item_comment_moderation_status, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemCommentModerationStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landazoCoreModerationStatusMessage;

  @NonNull
  public final ImageView landazoCoreModerationStatusIcon;

  private LandazoCoreItemCommentModerationStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView landazoCoreModerationStatusMessage,
      @NonNull ImageView landazoCoreModerationStatusIcon) {
    this.rootView = rootView;
    this.landazoCoreModerationStatusMessage = landazoCoreModerationStatusMessage;
    this.landazoCoreModerationStatusIcon = landazoCoreModerationStatusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemCommentModerationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemCommentModerationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_comment_moderation_status, parent, false);
    // Attaching needs a non-null parent; with a null parent and attachToParent true, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemCommentModerationStatusBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.landazo_core_moderation_status_message;
      // The generic lookup returns whatever view has this id and the assignment casts it, so a
      // view of another class here throws ClassCastException instead of reaching the null check.
      TextView landazoCoreModerationStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreModerationStatusMessage == null) {
        break missingId;
      }

      id = R.id.landazo_core_moderation_status_icon;
      ImageView landazoCoreModerationStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreModerationStatusIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemCommentModerationStatusBinding((LinearLayout) rootView,
          landazoCoreModerationStatusMessage, landazoCoreModerationStatusIcon);
    }
    // Reached only through a break, when id holds the first id whose lookup came back null;
    // getResourceName turns it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
