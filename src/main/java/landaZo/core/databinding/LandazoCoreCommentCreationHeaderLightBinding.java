/*
 * Inflates or wraps the light comment-creation header layout and looks up its title text and
 * bottom divider, both required, under a LinearLayout root. Every inflate path ends in bind, so a
 * layout missing either view fails the same way whether it was inflated here or elsewhere.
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
 * Binding for R.layout.landazo_core_comment_creation_header_light, whose root must be a LinearLayout.
 */
public final class LandazoCoreCommentCreationHeaderLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landazoCoreCommentCreationTitle;

  @NonNull
  public final View bottomDivider;

  private LandazoCoreCommentCreationHeaderLightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView landazoCoreCommentCreationTitle, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.landazoCoreCommentCreationTitle = landazoCoreCommentCreationTitle;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreCommentCreationHeaderLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreCommentCreationHeaderLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from that parent without
    // attaching it, so the single addView below attaches it exactly once.
    View root = inflater.inflate(R.layout.landazo_core_comment_creation_header_light, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null despite its @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreCommentCreationHeaderLightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.landazo_core_comment_creation_title;
      TextView landazoCoreCommentCreationTitle = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentCreationTitle == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreCommentCreationHeaderLightBinding((LinearLayout) rootView,
          landazoCoreCommentCreationTitle, bottomDivider);
    }
    // Reached only by a break above; the message names the missing view, for example the divider
    // when the title was found but bottom_divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
