/*
 * Wraps the community-guidelines layout, exposing its LinearLayout root, a WebView and two
 * FrameLayouts. inflate builds the view tree and hands its root to bind. bind checks the three
 * children in order (container, web view, close) and builds the binding only once all are found,
 * so a returned binding never carries a null field.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_fragment_community_guidelines, whose root must be a LinearLayout.
 */
public final class LandazoCoreFragmentCommunityGuidelinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout landazoCoreCommunityGuidelinesContainer;

  @NonNull
  public final WebView landazoCoreWebView;

  @NonNull
  public final FrameLayout landazoCoreClose;

  /**
   * Arguments are positional, and the two FrameLayout parameters sit on either side of the
   * WebView. Swapping the container and close arguments at a call site would still compile, so
   * keep them matched to the lookups in bind.
   */
  private LandazoCoreFragmentCommunityGuidelinesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout landazoCoreCommunityGuidelinesContainer,
      @NonNull WebView landazoCoreWebView, @NonNull FrameLayout landazoCoreClose) {
    this.rootView = rootView;
    this.landazoCoreCommunityGuidelinesContainer = landazoCoreCommunityGuidelinesContainer;
    this.landazoCoreWebView = landazoCoreWebView;
    this.landazoCoreClose = landazoCoreClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreFragmentCommunityGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreFragmentCommunityGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params from parent.
    // The root is attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.landazo_core_fragment_community_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreFragmentCommunityGuidelinesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.landazo_core_community_guidelines_container;
      FrameLayout landazoCoreCommunityGuidelinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreCommunityGuidelinesContainer == null) {
        break missingId;
      }

      id = R.id.landazo_core_web_view;
      WebView landazoCoreWebView = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreWebView == null) {
        break missingId;
      }

      id = R.id.landazo_core_close;
      FrameLayout landazoCoreClose = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreFragmentCommunityGuidelinesBinding((LinearLayout) rootView,
          landazoCoreCommunityGuidelinesContainer, landazoCoreWebView, landazoCoreClose);
    }
    // getResourceName turns the id into a readable name of the form package:id/entry, for example
    // one ending in id/landazo_core_web_view when the WebView is absent. This call itself throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
