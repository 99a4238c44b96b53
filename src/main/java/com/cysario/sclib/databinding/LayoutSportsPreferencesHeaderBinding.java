/*
 * Wraps an inflated header layout, a LinearLayout with a title TextView and a description
 * TextView, and exposes both as non-null public fields. Inflating and binding an existing view
 * both go through bind, which checks that each child exists before the private constructor runs.
 * An instance therefore never holds a null view reference.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class LayoutSportsPreferencesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeScoresSportsPreferencesHeader;

  @NonNull
  public final TextView homeScoresSportsPreferencesHeaderDesc;

  private LayoutSportsPreferencesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeScoresSportsPreferencesHeader,
      @NonNull TextView homeScoresSportsPreferencesHeaderDesc) {
    this.rootView = rootView;
    this.homeScoresSportsPreferencesHeader = homeScoresSportsPreferencesHeader;
    this.homeScoresSportsPreferencesHeaderDesc = homeScoresSportsPreferencesHeaderDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportsPreferencesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the header comes back unparented and its root
    // layout attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportsPreferencesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. A non-null parent only supplies layout params
    // here, and adding the view is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.layout_sports_preferences_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportsPreferencesHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The header lookup runs before the description lookup. If both are missing, the error names
    // the header id, because the first break wins.
    missingId: {
      id = com.handmark.sportcaster.R.id.home_scores_sports_preferences_header;
      TextView homeScoresSportsPreferencesHeader = rootView.findViewById(id);
      if (homeScoresSportsPreferencesHeader == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.home_scores_sports_preferences_header_desc;
      TextView homeScoresSportsPreferencesHeaderDesc = rootView.findViewById(id);
      if (homeScoresSportsPreferencesHeaderDesc == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root element is a LinearLayout. Any other root
      // type fails with ClassCastException even though both children were found.
      return new LayoutSportsPreferencesHeaderBinding((LinearLayout) rootView,
          homeScoresSportsPreferencesHeader, homeScoresSportsPreferencesHeaderDesc);
    }
    // This line is reached only through a break, so id always holds the id whose findViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
