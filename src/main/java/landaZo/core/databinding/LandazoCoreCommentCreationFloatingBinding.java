/*
 * Holds typed references to the views of the floating comment-creation layout, so callers can use
 * them without their own lookups. Callers get an instance from inflate, which inflates the layout
 * resource and then hands off to bind, or by calling bind on a view tree that is already inflated.
 * bind looks up each child by ID, wraps the avatar subtree in its own nested binding, and passes
 * everything to the private constructor. If a required view cannot be found, construction stops
 * with an exception naming the missing ID, while optional views are stored as null.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;
import landaZo.core.view.CommentCreationErrorView;
import landaZo.core.view.FloatingInputEditText;
import landaZo.core.view.NestedScrollableHost;
import landaZo.core.view.VisibilityTrackingConstraintLayout;
import landaZo.core.view.socialreviews.RatingBarView;

public final class LandazoCoreCommentCreationFloatingBinding implements ViewBinding {
  /**
   * Same object as root below: bind casts the one view passed in for both, so for instances built
   * by bind, getRoot() and root are always the same view.
   */
  @NonNull
  private final VisibilityTrackingConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  /**
   * Nested binding for the avatar subtree, built in bind from the view found under R.id.avatar
   * rather than stored as that raw view.
   */
  @NonNull
  public final LandazoCoreAvatarBinding avatar;

  @NonNull
  public final LinearLayout bottomToolbarView;

  @NonNull
  public final CommentCreationErrorView errorView;

  /**
   * bind stores null here when no view with this ID exists under the root, so callers must check
   * before use; the same holds for scrollWrapper, landazoCoreBottomSeparatorBarrier,
   * landazoCoreLayout and wrapper.
   */
  @Nullable
  public final Guideline guidelineTop;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RatingBarView ratingBar;

  @NonNull
  public final VisibilityTrackingConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @Nullable
  public final NestedScrollableHost scrollWrapper;

  @NonNull
  public final View landazoCoreBottomSeparator;

  @Nullable
  public final Barrier landazoCoreBottomSeparatorBarrier;

  @NonNull
  public final ImageButton landazoCoreCommentUserActionInfoClose;

  @NonNull
  public final AppCompatImageView landazoCoreCommentUserActionIv;

  @NonNull
  public final AppCompatTextView landazoCoreCommentUserActionTextPlaceholder;

  @NonNull
  public final FloatingInputEditText landazoCoreEtCommentText;

  @NonNull
  public final AppCompatImageButton landazoCoreIvBtnPost;

  @Nullable
  public final LinearLayout landazoCoreLayout;

  @NonNull
  public final ConstraintLayout landazoCoreLayoutAddComment;

  @NonNull
  public final Group landazoCoreTopUserActionInfoGroup;

  @NonNull
  public final LinearLayout textArea;

  @Nullable
  public final CardView wrapper;

  private LandazoCoreCommentCreationFloatingBinding(
      @NonNull VisibilityTrackingConstraintLayout rootView, @NonNull FrameLayout actionContainer,
      @NonNull LandazoCoreAvatarBinding avatar, @NonNull LinearLayout bottomToolbarView,
      @NonNull CommentCreationErrorView errorView, @Nullable Guideline guidelineTop,
      @NonNull RecyclerView mentionsRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull RatingBarView ratingBar, @NonNull VisibilityTrackingConstraintLayout root,
      @NonNull ScrollView scrollView, @Nullable NestedScrollableHost scrollWrapper,
      @NonNull View landazoCoreBottomSeparator, @Nullable Barrier landazoCoreBottomSeparatorBarrier,
      @NonNull ImageButton landazoCoreCommentUserActionInfoClose,
      @NonNull AppCompatImageView landazoCoreCommentUserActionIv,
      @NonNull AppCompatTextView landazoCoreCommentUserActionTextPlaceholder,
      @NonNull FloatingInputEditText landazoCoreEtCommentText,
      @NonNull AppCompatImageButton landazoCoreIvBtnPost, @Nullable LinearLayout landazoCoreLayout,
      @NonNull ConstraintLayout landazoCoreLayoutAddComment,
      @NonNull Group landazoCoreTopUserActionInfoGroup, @NonNull LinearLayout textArea,
      @Nullable CardView wrapper) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.avatar = avatar;
    this.bottomToolbarView = bottomToolbarView;
    this.errorView = errorView;
    this.guidelineTop = guidelineTop;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.root = root;
    this.scrollView = scrollView;
    this.scrollWrapper = scrollWrapper;
    this.landazoCoreBottomSeparator = landazoCoreBottomSeparator;
    this.landazoCoreBottomSeparatorBarrier = landazoCoreBottomSeparatorBarrier;
    this.landazoCoreCommentUserActionInfoClose = landazoCoreCommentUserActionInfoClose;
    this.landazoCoreCommentUserActionIv = landazoCoreCommentUserActionIv;
    this.landazoCoreCommentUserActionTextPlaceholder = landazoCoreCommentUserActionTextPlaceholder;
    this.landazoCoreEtCommentText = landazoCoreEtCommentText;
    this.landazoCoreIvBtnPost = landazoCoreIvBtnPost;
    this.landazoCoreLayout = landazoCoreLayout;
    this.landazoCoreLayoutAddComment = landazoCoreLayoutAddComment;
    this.landazoCoreTopUserActionInfoGroup = landazoCoreTopUserActionInfoGroup;
    this.textArea = textArea;
    this.wrapper = wrapper;
  }

  /**
   * Returns the outermost view of the layout, which callers add to a hierarchy themselves when
   * they inflated without attaching.
   */
  @Override
  @NonNull
  public VisibilityTrackingConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LandazoCoreCommentCreationFloatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view; with parent null and attachToParent false, this behaves like the one-argument overload.
   */
  @NonNull
  public static LandazoCoreCommentCreationFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below still lets the inflater use parent to build
    // layout params for the root, and keeps the returned view the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.landazo_core_comment_creation_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view tree whose root is a VisibilityTrackingConstraintLayout containing these IDs;
   * any other root type fails with a ClassCastException at the cast below, after the earlier
   * lookups have already succeeded.
   */
  @NonNull
  public static LandazoCoreCommentCreationFloatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Optional views (guideline, scroll wrapper, barrier, layout, wrapper) may be null.
    int id;
    // Each required lookup sets id first and breaks out of this labeled block on null, so after a
    // break id still holds the ID of the first missing view, which the code after the block puts
    // in the message. Example: if action_container and avatar are found but bottom_toolbar_view is
    // not, the break happens with id equal to R.id.bottom_toolbar_view, and nothing after it is
    // looked up.
    missingId: {
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The avatar is looked up as a plain View and only then bound, so the nested binding
      // resolves its own children inside that subtree.
      LandazoCoreAvatarBinding binding_avatar = LandazoCoreAvatarBinding.bind(avatar);

      id = R.id.bottom_toolbar_view;
      LinearLayout bottomToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbarView == null) {
        break missingId;
      }

      id = R.id.errorView;
      CommentCreationErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Optional lookups still overwrite id but never break, and the next required check sets id
      // again before it can fire, so the value they leave is never reported.
      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mentionsRecyclerView;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBarView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // root is just rootView cast, not a child lookup, so it has no missing-ID check.
      VisibilityTrackingConstraintLayout root = (VisibilityTrackingConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_wrapper;
      NestedScrollableHost scrollWrapper = ViewBindings.findChildViewById(rootView, id);

      id = R.id.landazo_core_bottom_separator;
      View landazoCoreBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreBottomSeparator == null) {
        break missingId;
      }

      id = R.id.landazo_core_bottom_separator_barrier;
      Barrier landazoCoreBottomSeparatorBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.landazo_core_comment_user_action_info_close;
      ImageButton landazoCoreCommentUserActionInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentUserActionInfoClose == null) {
        break missingId;
      }

      id = R.id.landazo_core_comment_user_action_iv;
      AppCompatImageView landazoCoreCommentUserActionIv = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentUserActionIv == null) {
        break missingId;
      }

      id = R.id.landazo_core_comment_user_action_text_placeholder;
      AppCompatTextView landazoCoreCommentUserActionTextPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentUserActionTextPlaceholder == null) {
        break missingId;
      }

      id = R.id.landazo_core_et_comment_text;
      FloatingInputEditText landazoCoreEtCommentText = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreEtCommentText == null) {
        break missingId;
      }

      id = R.id.landazo_core_iv_btn_post;
      AppCompatImageButton landazoCoreIvBtnPost = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreIvBtnPost == null) {
        break missingId;
      }

      id = R.id.landazo_core_layout;
      LinearLayout landazoCoreLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.landazo_core_layout_add_comment;
      ConstraintLayout landazoCoreLayoutAddComment = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreLayoutAddComment == null) {
        break missingId;
      }

      id = R.id.landazo_core_top_user_action_info_group;
      Group landazoCoreTopUserActionInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTopUserActionInfoGroup == null) {
        break missingId;
      }

      id = R.id.textArea;
      LinearLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.wrapper;
      CardView wrapper = ViewBindings.findChildViewById(rootView, id);

      // The root is passed twice, as rootView and as root, because the constructor fills both the
      // private field behind getRoot() and the public root field.
      return new LandazoCoreCommentCreationFloatingBinding((VisibilityTrackingConstraintLayout) rootView,
          actionContainer, binding_avatar, bottomToolbarView, errorView, guidelineTop,
          mentionsRecyclerView, progressBar, ratingBar, root, scrollView, scrollWrapper,
          landazoCoreBottomSeparator, landazoCoreBottomSeparatorBarrier,
          landazoCoreCommentUserActionInfoClose, landazoCoreCommentUserActionIv,
          landazoCoreCommentUserActionTextPlaceholder, landazoCoreEtCommentText, landazoCoreIvBtnPost,
          landazoCoreLayout, landazoCoreLayoutAddComment, landazoCoreTopUserActionInfoGroup, textArea,
          wrapper);
    }
    // Reached only through a break, since a full run returns from inside the block;
    // getResourceName gives the name in package:type/entry form, so the message names the absent
    // ID rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
