/*
 * Binds provider_cell, a layout whose only view is an ImageView, so getRoot() and
 * providerThumbnail return the same object. inflate builds it and bind casts the root without
 * searching for children.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class ProviderCellBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView providerThumbnail;

  private ProviderCellBinding(@NonNull ImageView rootView, @NonNull ImageView providerThumbnail) {
    this.rootView = rootView;
    this.providerThumbnail = providerThumbnail;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching is the next step and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.provider_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here; a null root has already been
    // rejected with a NullPointerException carrying the message "rootView".
    ImageView providerThumbnail = (ImageView) rootView;

    return new ProviderCellBinding((ImageView) rootView, providerThumbnail);
  }
}
