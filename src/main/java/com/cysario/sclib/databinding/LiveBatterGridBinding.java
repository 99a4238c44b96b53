/*
 * Binds the live batter grid include by inflating its content into a required parent and binding
 * that parent as the root, with one required child image.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * The view binding for the live batter grid include.
 */
public final class LiveBatterGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView batterGridImage;

  private LiveBatterGridBinding(@NonNull View rootView, @NonNull ImageView batterGridImage) {
    this.rootView = rootView;
    this.batterGridImage = batterGridImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBatterGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is mandatory because the layout is inflated into it and it becomes the root that
    // getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_batter_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveBatterGridBinding bind(@NonNull View rootView) {
    // With only one lookup, the id is used directly rather than tracked in a variable; if the view
    // is absent, its resource name goes into the NullPointerException.
    ImageView batterGridImage = ViewBindings.findChildViewById(rootView, R.id.batter_grid_image);
    if (batterGridImage == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.batter_grid_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LiveBatterGridBinding(rootView, batterGridImage);
  }
}
