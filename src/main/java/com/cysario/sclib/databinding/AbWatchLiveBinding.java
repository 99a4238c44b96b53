/*
 * Binds the ab_watch_live layout. inflate builds the view tree and hands it to bind, which finds
 * the two required child views by ID and wraps them with the root, cast to RelativeLayout. A
 * missing child makes bind throw a NullPointerException naming that ID's resource.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class AbWatchLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abWatchLiveCbssnLocked;

  @NonNull
  public final TextView abWatchLiveText;

  private AbWatchLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView abWatchLiveCbssnLocked, @NonNull TextView abWatchLiveText) {
    this.rootView = rootView;
    this.abWatchLiveCbssnLocked = abWatchLiveCbssnLocked;
    this.abWatchLiveText = abWatchLiveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbWatchLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbWatchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the layout's own root. It is added by
    // hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ab_watch_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbWatchLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found.
    missingId: {
      id = R.id.ab_watch_live_cbssn_locked;
      ImageView abWatchLiveCbssnLocked = (ImageView) rootView.findViewById(id);
      if (abWatchLiveCbssnLocked == null) {
        break missingId;
      }

      id = R.id.ab_watch_live_text;
      TextView abWatchLiveText = (TextView) rootView.findViewById(id);
      if (abWatchLiveText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new AbWatchLiveBinding((RelativeLayout) rootView, abWatchLiveCbssnLocked,
          abWatchLiveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
