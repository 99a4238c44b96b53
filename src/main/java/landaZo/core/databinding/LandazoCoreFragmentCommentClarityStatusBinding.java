/*
 * Binds the views of a comment clarity status layout: inflate builds the tree, and bind resolves
 * ids into final fields. The header and footer LinearLayouts are optional and stay null when
 * absent. The scroll wrapper, included toolbar, close button and two containers are required, and
 * the first one missing aborts bind with a NullPointerException naming its id.
 * landazoCoreClarityRoot is not looked up but is the root itself.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;
import landaZo.core.view.NestedScrollableHost;

/**
 * Holds the views of R.layout.landazo_core_fragment_comment_clarity_status. The root must be a
 * FrameLayout, because bind casts it and any other type throws ClassCastException.
 */
public final class LandazoCoreFragmentCommentClarityStatusBinding implements ViewBinding {
  /**
   * Same instance as landazoCoreClarityRoot, since bind passes the cast root to both parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the bound tree has no footer view; bind neither checks for it nor fails on it, and
   * header works the same way.
   */
  @Nullable
  public final LinearLayout footer;

  @Nullable
  public final LinearLayout header;

  @NonNull
  public final NestedScrollableHost scrollWrapper;

  @NonNull
  public final FrameLayout landazoCoreClarityRoot;

  /**
   * Holds the wrapper returned by LandazoCoreClarityToolbarBinding.bind over the included toolbar
   * view, not the view itself.
   */
  @NonNull
  public final LandazoCoreClarityToolbarBinding landazoCoreClarityToolbar;

  @NonNull
  public final AppCompatButton landazoCoreCloseBtn;

  @NonNull
  public final ConstraintLayout landazoCoreCommentClarityContainer;

  @NonNull
  public final ScrollView landazoCoreStatusContainer;

  /**
   * Reached only from bind, after the non-null parameters have passed their checks.
   */
  private LandazoCoreFragmentCommentClarityStatusBinding(@NonNull FrameLayout rootView,
      @Nullable LinearLayout footer, @Nullable LinearLayout header,
      @NonNull NestedScrollableHost scrollWrapper, @NonNull FrameLayout landazoCoreClarityRoot,
      @NonNull LandazoCoreClarityToolbarBinding landazoCoreClarityToolbar,
      @NonNull AppCompatButton landazoCoreCloseBtn,
      @NonNull ConstraintLayout landazoCoreCommentClarityContainer,
      @NonNull ScrollView landazoCoreStatusContainer) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.scrollWrapper = scrollWrapper;
    this.landazoCoreClarityRoot = landazoCoreClarityRoot;
    this.landazoCoreClarityToolbar = landazoCoreClarityToolbar;
    this.landazoCoreCloseBtn = landazoCoreCloseBtn;
    this.landazoCoreCommentClarityContainer = landazoCoreCommentClarityContainer;
    this.landazoCoreStatusContainer = landazoCoreStatusContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentCommentClarityStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentCommentClarityStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.landazo_core_fragment_comment_clarity_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentCommentClarityStatusBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the exception below;
    // optional views are looked up without a check.
    int id;
    missingId: {
      // footer and header use their ids inline, so id is first assigned at scroll_wrapper. Every
      // break follows such an assignment, which Java's definite-assignment rule requires for the
      // use of id after the block.
      LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);

      LinearLayout header = ViewBindings.findChildViewById(rootView, R.id.header);

      id = R.id.scroll_wrapper;
      NestedScrollableHost scrollWrapper = ViewBindings.findChildViewById(rootView, id);
      if (scrollWrapper == null) {
        break missingId;
      }

      // The cast runs only after scroll_wrapper is found, so a tree lacking it reports that id
      // before a non-FrameLayout root could raise ClassCastException.
      FrameLayout landazoCoreClarityRoot = (FrameLayout) rootView;

      id = R.id.landazo_core_clarity_toolbar;
      View landazoCoreClarityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreClarityToolbar == null) {
        break missingId;
      }
      LandazoCoreClarityToolbarBinding landazoCoreClarityToolbarBinding = LandazoCoreClarityToolbarBinding.bind(landazoCoreClarityToolbar);

      id = R.id.landazo_core_close_btn;
      AppCompatButton landazoCoreCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCloseBtn == null) {
        break missingId;
      }

      id = R.id.landazo_core_comment_clarity_container;
      ConstraintLayout landazoCoreCommentClarityContainer = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommentClarityContainer == null) {
        break missingId;
      }

      id = R.id.landazo_core_status_container;
      ScrollView landazoCoreStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreStatusContainer == null) {
        break missingId;
      }

      return new LandazoCoreFragmentCommentClarityStatusBinding((FrameLayout) rootView, footer,
          header, scrollWrapper, landazoCoreClarityRoot, landazoCoreClarityToolbarBinding,
          landazoCoreCloseBtn, landazoCoreCommentClarityContainer, landazoCoreStatusContainer);
    }
    // Only the first missing required view in lookup order is reported, for example scroll_wrapper
    // ahead of landazo_core_close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
