/*
 * Binds the depth_chart_player layout, a LinearLayout holding an injury icon and two text views,
 * to typed final fields. Both inflate methods hand the inflated root to bind. bind looks up the
 * three children in turn and constructs the object only when all are present; otherwise it throws
 * a NullPointerException naming the first missing resource.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DepthChartPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView depthChartInjuryIcon;

  @NonNull
  public final TextView depthChartPlayerName;

  @NonNull
  public final TextView depthChartPlayerRank;

  private DepthChartPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView depthChartInjuryIcon, @NonNull TextView depthChartPlayerName,
      @NonNull TextView depthChartPlayerRank) {
    this.rootView = rootView;
    this.depthChartInjuryIcon = depthChartInjuryIcon;
    this.depthChartPlayerName = depthChartPlayerName;
    this.depthChartPlayerRank = depthChartPlayerRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepthChartPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepthChartPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so root is the LinearLayout itself rather than the parent. A requested
    // attach then needs a non-null parent.
    View root = inflater.inflate(R.layout.depth_chart_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepthChartPlayerBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The lookup order is icon, name, rank, so the icon is reported first when several views are
    // missing.
    missingId: {
      id = R.id.depth_chart_injury_icon;
      ImageView depthChartInjuryIcon = ViewBindings.findChildViewById(rootView, id);
      if (depthChartInjuryIcon == null) {
        break missingId;
      }

      id = R.id.depth_chart_player_name;
      TextView depthChartPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (depthChartPlayerName == null) {
        break missingId;
      }

      id = R.id.depth_chart_player_rank;
      TextView depthChartPlayerRank = ViewBindings.findChildViewById(rootView, id);
      if (depthChartPlayerRank == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new DepthChartPlayerBinding((LinearLayout) rootView, depthChartInjuryIcon,
          depthChartPlayerName, depthChartPlayerRank);
    }
    // For example, with the icon present but the name and rank absent, id is
    // depth_chart_player_name when the block breaks, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
