package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Typed handles to the views of R.layout.fragment_live_blog; every field is non-null once bind
 * returns.
 */
public final class FragmentLiveBlogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WebView liveBlogWebview;

  @NonNull
  public final FrameLayout webviewContainer;

  private FragmentLiveBlogBinding(@NonNull NestedScrollView rootView,
      @NonNull WebView liveBlogWebview, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.liveBlogWebview = liveBlogWebview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.fragment_live_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBlogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.live_blog_webview;
      WebView liveBlogWebview = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogWebview == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentLiveBlogBinding((NestedScrollView) rootView, liveBlogWebview,
          webviewContainer);
    }
    // id still holds the last id looked up, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
