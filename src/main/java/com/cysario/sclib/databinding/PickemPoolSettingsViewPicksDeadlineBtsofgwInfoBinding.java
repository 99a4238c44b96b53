/*
 * Keeps only the root of its inflated layout, since the layout exposes no child views; bind does
 * no lookups and accepts any View type as the root. Both inflate paths inflate unattached,
 * optionally add the root to the parent, then bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_settings_view_picks_deadline_btsofgw_info.
 * This layout exposes no child views, so the binding holds only the root, which may be of any
 * View type.
 */
public final class PickemPoolSettingsViewPicksDeadlineBtsofgwInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PickemPoolSettingsViewPicksDeadlineBtsofgwInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsViewPicksDeadlineBtsofgwInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so no parent is available to turn the root's
    // XML layout attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsViewPicksDeadlineBtsofgwInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_pool_settings_view_picks_deadline_btsofgw_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsViewPicksDeadlineBtsofgwInfoBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so this explicit check fails here and
    // names the argument in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PickemPoolSettingsViewPicksDeadlineBtsofgwInfoBinding(rootView);
  }
}
