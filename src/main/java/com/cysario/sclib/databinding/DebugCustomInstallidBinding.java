/*
 * Binds the debug_custom_installid layout, a ConstraintLayout root with one TextView child. bind
 * finds that child by id below the root and builds the binding; if the child is absent, it throws
 * a NullPointerException carrying the id's resource name instead of returning a partial object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DebugCustomInstallidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customInstallIdTv;

  private DebugCustomInstallidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customInstallIdTv) {
    this.rootView = rootView;
    this.customInstallIdTv = customInstallIdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugCustomInstallidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugCustomInstallidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_custom_installid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugCustomInstallidBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id that
    // failed.
    int id;
    missingId: {
      TextView customInstallIdTv;
      id = R.id.custom_install_id_tv;
      customInstallIdTv = ViewBindings.findChildViewById(rootView, id);
      if (customInstallIdTv == null) {
        break missingId;
      }

      // The root cast comes after the child lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DebugCustomInstallidBinding((ConstraintLayout) rootView, customInstallIdTv);
    }
    // Reachable only when the lookup above returned null; since there is one id, the message
    // always names custom_install_id_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
