/*
 * Binds the fragment_preview_and_recap layout: a RelativeLayout root with a single RecyclerView
 * below it. inflate passes the new tree to bind. bind either finds the recycler by id and builds
 * the binding, or throws naming that id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPreviewAndRecapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView previewRecapRecyclerView;

  /**
   * Private; reached only from bind once the recycler lookup has succeeded.
   */
  private FragmentPreviewAndRecapBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView previewRecapRecyclerView) {
    this.rootView = rootView;
    this.previewRecapRecyclerView = previewRecapRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewAndRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewAndRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says; attaching is done by addView only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_preview_and_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewAndRecapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // With a single lookup, the error message after the block can only ever name
      // preview_recap_recycler_view.
      id = R.id.preview_recap_recycler_view;
      RecyclerView previewRecapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewRecapRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new FragmentPreviewAndRecapBinding((RelativeLayout) rootView,
          previewRecapRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
