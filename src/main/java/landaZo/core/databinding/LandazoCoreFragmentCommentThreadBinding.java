/*
 * Binds the comment-thread fragment layout to typed fields. inflate inflates
 * R.layout.landazo_core_fragment_comment_thread and calls bind. bind finds each required child by
 * id in a fixed order, wraps included sub-layouts in their own bindings and passes the results to
 * the private constructor. A null lookup stops binding and throws a NullPointerException carrying
 * the resource name of the id that was not found. The root doubles as the clCommentThread field,
 * so it is cast rather than looked up.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import landaZo.core.R;
import landaZo.core.view.NestedScrollableHost;
import landaZo.core.view.VisibilityTrackingConstraintLayout;

public final class LandazoCoreFragmentCommentThreadBinding implements ViewBinding {
  @NonNull
  private final VisibilityTrackingConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abToolbar;

  /**
   * Holds the binding of the included article layout, not the raw view; its inner views are
   * reached through this object, as with errorView and landazoToolbar.
   */
  @NonNull
  public final LandazoCoreItemConversationArticleBinding articlePreview;

  /**
   * Same object as rootView and getRoot(); bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final VisibilityTrackingConstraintLayout clCommentThread;

  @NonNull
  public final CoordinatorLayout crdConvDataContainer;

  @NonNull
  public final LandazoCoreItemErrorBinding errorView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ViewFlipper listFlipper;

  @NonNull
  public final RecyclerView rvThread;

  @NonNull
  public final NestedScrollableHost scrollWrapper;

  @NonNull
  public final CollapsingToolbarLayout landazoCoreCollapsingToolbarLayout;

  @NonNull
  public final LandazoCoreLayoutToolbarBinding landazoToolbar;

  @NonNull
  public final SwipeRefreshLayout srThread;

  /**
   * Stores references only; bind has already checked each looked-up view for null.
   */
  private LandazoCoreFragmentCommentThreadBinding(@NonNull VisibilityTrackingConstraintLayout rootView,
      @NonNull AppBarLayout abToolbar, @NonNull LandazoCoreItemConversationArticleBinding articlePreview,
      @NonNull VisibilityTrackingConstraintLayout clCommentThread, @NonNull CoordinatorLayout crdConvDataContainer,
      @NonNull LandazoCoreItemErrorBinding errorView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ViewFlipper listFlipper, @NonNull RecyclerView rvThread, @NonNull NestedScrollableHost scrollWrapper,
      @NonNull CollapsingToolbarLayout landazoCoreCollapsingToolbarLayout,
      @NonNull LandazoCoreLayoutToolbarBinding landazoToolbar, @NonNull SwipeRefreshLayout srThread) {
    this.rootView = rootView;
    this.abToolbar = abToolbar;
    this.articlePreview = articlePreview;
    this.clCommentThread = clCommentThread;
    this.crdConvDataContainer = crdConvDataContainer;
    this.errorView = errorView;
    this.fragmentContainer = fragmentContainer;
    this.listFlipper = listFlipper;
    this.rvThread = rvThread;
    this.scrollWrapper = scrollWrapper;
    this.landazoCoreCollapsingToolbarLayout = landazoCoreCollapsingToolbarLayout;
    this.landazoToolbar = landazoToolbar;
    this.srThread = srThread;
  }

@NonNull
@Override
public VisibilityTrackingConstraintLayout getRoot() {
 return rootView;
 }

@NonNull
public static LandazoCoreFragmentCommentThreadBinding inflate(@NonNull LayoutInflater inflater) {
 return inflate(inflater, null, false);
 }

/**
 * parent may be null only when attachToParent is false, since a true flag calls parent.addView.
 */
@NonNull
public static LandazoCoreFragmentCommentThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
 // The parent is passed but attachToRoot stays false. This lets the inflater give the root
 // matching layout params while still returning the new view itself, which bind needs; addView
 // then does the attaching.
 View root = inflater.inflate(R.layout.landazo_core_fragment_comment_thread, parent, false);
 if (attachToParent) {
      parent.addView(root);
    }
 return bind(root);
 }

/**
 * Requires a view inflated from this layout whose root is a VisibilityTrackingConstraintLayout.
 * Otherwise the clCommentThread cast throws ClassCastException after abToolbar and articlePreview
 * have been found.
 */
@NonNull
public static LandazoCoreFragmentCommentThreadBinding bind(@NonNull View rootView) {
    // Every required child must be found; otherwise the id of the first missing one is reported.
int id;
    // Any break leaves id at the failed lookup's id and skips to the throw after the block. The
    // return inside the block is reached only when all lookups succeed.
    missingId: {
      id = R.id.abToolbar;
      AppBarLayout abToolbar = ViewBindings.findChildViewById(rootView, id);
      if (abToolbar == null) {
        break missingId;
      }

      id = R.id.articlePreview;
      View articlePreview = ViewBindings.findChildViewById(rootView, id);
      if (articlePreview == null) {
        break missingId;
      }
 LandazoCoreItemConversationArticleBinding viewLandazoCoreItemConversationArticleBinding = LandazoCoreItemConversationArticleBinding.bind(articlePreview);

      VisibilityTrackingConstraintLayout clCommentThread = (VisibilityTrackingConstraintLayout) rootView;

      id = R.id.crdConvDataContainer;
      CoordinatorLayout crdConvDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (crdConvDataContainer == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
 LandazoCoreItemErrorBinding viewLandazoCoreItemErrorBinding = LandazoCoreItemErrorBinding.bind(errorView);

      // The resource id is fragment_container in snake case while the field is fragmentContainer;
      // the same mapping applies to scroll_wrapper, landazo_core_collapsing_toolbar_layout and
      // landazo_toolbar below.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.listFlipper;
      ViewFlipper listFlipper = ViewBindings.findChildViewById(rootView, id);
      if (listFlipper == null) {
        break missingId;
      }

      id = R.id.rvThread;
      RecyclerView rvThread = ViewBindings.findChildViewById(rootView, id);
      if (rvThread == null) {
        break missingId;
      }

      id = R.id.scroll_wrapper;
      NestedScrollableHost scrollWrapper = ViewBindings.findChildViewById(rootView, id);
      if (scrollWrapper == null) {
        break missingId;
      }

      id = R.id.landazo_core_collapsing_toolbar_layout;
      CollapsingToolbarLayout landazoCoreCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.landazo_toolbar;
      View landazoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (landazoToolbar == null) {
        break missingId;
      }
 // The toolbar include is wrapped in its own binding, like articlePreview and errorView above, so
 // the field holds that nested binding.
 LandazoCoreLayoutToolbarBinding viewLandazoCoreLayoutToolbarBinding = LandazoCoreLayoutToolbarBinding.bind(landazoToolbar);

      id = R.id.srThread;
      SwipeRefreshLayout srThread = ViewBindings.findChildViewById(rootView, id);
      if (srThread == null) {
        break missingId;
      }

      return new LandazoCoreFragmentCommentThreadBinding((VisibilityTrackingConstraintLayout) rootView, abToolbar,
          viewLandazoCoreItemConversationArticleBinding, clCommentThread, crdConvDataContainer,
          viewLandazoCoreItemErrorBinding, fragmentContainer, listFlipper, rvThread, scrollWrapper,
          landazoCoreCollapsingToolbarLayout, viewLandazoCoreLayoutToolbarBinding, srThread);
 }
    // id comes from the break. For example, if only srThread is missing, the message ends in
    // ":id/srThread" because that is the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
