/*
 * Wraps an inflated media-buttons layout, giving typed access to its LinearLayout root and two
 * ImageView children. Both inflate overloads end in bind. bind looks up each child by id and casts
 * the root, then either returns a binding holding those references or throws naming the first
 * missing id.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_fragment_comment_creation_media_buttons, whose root must be a LinearLayout.
 */
public final class LandazoCoreFragmentCommentCreationMediaButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnGif;

  private LandazoCoreFragmentCommentCreationMediaButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCamera, @NonNull ImageView btnGif) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnGif = btnGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationMediaButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is left unattached and gets no layout params
    // generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationMediaButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it only uses parent to build layout params.
    // Attaching is done by hand below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.landazo_core_fragment_comment_creation_media_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationMediaButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.btn_camera;
      // findChildViewById is generic, so a view with this id that is not an ImageView throws
      // ClassCastException at this assignment instead of returning null.
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gif;
      ImageView btnGif = ViewBindings.findChildViewById(rootView, id);
      if (btnGif == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreFragmentCommentCreationMediaButtonsBinding((LinearLayout) rootView,
          btnCamera, btnGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
