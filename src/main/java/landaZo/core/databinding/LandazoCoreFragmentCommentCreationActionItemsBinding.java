/*
 * Binds a small action-items layout holding a post button and an included media buttons layout.
 * Both ids are required: bind checks btnPost, then mediaButtons, and throws a NullPointerException
 * with the resource name of the first one missing. Otherwise it wraps mediaButtons in its own
 * binding and builds this object around the cast ConstraintLayout root.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Holds the views of R.layout.landazo_core_fragment_comment_creation_action_items. Both child views
 * are required, and the root must be a ConstraintLayout.
 */
public final class LandazoCoreFragmentCommentCreationActionItemsBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root here; no public field aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPost;

  @NonNull
  public final LandazoCoreFragmentCommentCreationMediaButtonsBinding mediaButtons;

  private LandazoCoreFragmentCommentCreationActionItemsBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPost,
      @NonNull LandazoCoreFragmentCommentCreationMediaButtonsBinding mediaButtons) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.mediaButtons = mediaButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationActionItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationActionItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_fragment_comment_creation_action_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentCommentCreationActionItemsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.btnPost;
      AppCompatButton btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.mediaButtons;
      // Found as a plain View and then wrapped, so the mediaButtons field stores the nested
      // binding, not this view.
      View mediaButtons = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtons == null) {
        break missingId;
      }
      LandazoCoreFragmentCommentCreationMediaButtonsBinding mediaButtonsBinding = LandazoCoreFragmentCommentCreationMediaButtonsBinding.bind(mediaButtons);

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type throws ClassCastException.
      return new LandazoCoreFragmentCommentCreationActionItemsBinding((ConstraintLayout) rootView,
          btnPost, mediaButtonsBinding);
    }
    // id names mediaButtons only if btnPost was found; a tree missing both reports btnPost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
