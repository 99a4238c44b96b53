/*
 * Turns the profile layout into typed view references: inflate builds the tree from
 * R.layout.landazo_core_fragment_profile, attaches it to a parent if asked, and passes the root to
 * bind. bind finds each required child by ID in a fixed order and wraps the included toolbar in
 * its own binding. It then returns an instance whose fields all point into that one tree, or
 * throws naming the first ID it could not find.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;
import landaZo.core.view.NestedScrollableHost;

public final class LandazoCoreFragmentProfileBinding implements ViewBinding {
  /**
   * The inflated root; landazoCoreProfileContainer is the same object under a second name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code id/progressBar}
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * {@code id/scroll_wrapper}
   */
  @NonNull
  public final NestedScrollableHost scrollWrapper;

  /**
   * The root layout of the profile screen.
   */
  @NonNull
  public final ConstraintLayout landazoCoreProfileContainer;

  /**
   * {@code id/landazo_core_web_view}
   */
  @NonNull
  public final WebView landazoCoreWebView;

  /**
   * {@code id/landazo_toolbar}
   */
  @NonNull
  public final LandazoCoreLayoutToolbarBinding landazoToolbar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private LandazoCoreFragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollableHost scrollWrapper,
      @NonNull ConstraintLayout landazoCoreProfileContainer, @NonNull WebView landazoCoreWebView,
      @NonNull LandazoCoreLayoutToolbarBinding landazoToolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.scrollWrapper = scrollWrapper;
    this.landazoCoreProfileContainer = landazoCoreProfileContainer;
    this.landazoCoreWebView = landazoCoreWebView;
    this.landazoToolbar = landazoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters and return the layout
    // root itself; attaching happens by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id on the missing view: if
    // scroll_wrapper is absent, the error names it and the web view and toolbar are never looked
    // up.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_wrapper;
      NestedScrollableHost scrollWrapper = ViewBindings.findChildViewById(rootView, id);
      if (scrollWrapper == null) {
        break missingId;
      }

      // The container is the root, not a child; a root of another class fails here with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout landazoCoreProfileContainer = (ConstraintLayout) rootView;

      id = R.id.landazo_core_web_view;
      WebView landazoCoreWebView = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreWebView == null) {
        break missingId;
      }

      id = R.id.landazo_toolbar;
      View landazoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (landazoToolbar == null) {
        break missingId;
      }
      LandazoCoreLayoutToolbarBinding binding_landazoToolbar = LandazoCoreLayoutToolbarBinding.bind(landazoToolbar);

      return new LandazoCoreFragmentProfileBinding((ConstraintLayout) rootView, progressBar,
          scrollWrapper, landazoCoreProfileContainer, landazoCoreWebView, binding_landazoToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
