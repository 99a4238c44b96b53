/*
 * Binds the alerts_favorite_leagueparticipant layout, a RelativeLayout root holding a logo
 * ImageView and a name TextView, to typed fields. inflate creates the view without attaching it,
 * optionally adds it to a parent, and calls bind. bind finds both children by id and builds the
 * binding, or throws, naming the first child it could not find.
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
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class AlertsFavoriteLeagueparticipantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertFavoriteLeagueparticipantLogo;

  @NonNull
  public final TextView alertFavoriteLeagueparticipantName;

  private AlertsFavoriteLeagueparticipantBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alertFavoriteLeagueparticipantLogo,
      @NonNull TextView alertFavoriteLeagueparticipantName) {
    this.rootView = rootView;
    this.alertFavoriteLeagueparticipantLogo = alertFavoriteLeagueparticipantLogo;
    this.alertFavoriteLeagueparticipantName = alertFavoriteLeagueparticipantName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsFavoriteLeagueparticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsFavoriteLeagueparticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, so the layout root is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.alerts_favorite_leagueparticipant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsFavoriteLeagueparticipantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so leaving the block early leaves it at the id that
    // failed.
    missingId: {
      id = R.id.alert_favorite_leagueparticipant_logo;
      ImageView alertFavoriteLeagueparticipantLogo = ViewBindings.findChildViewById(rootView, id);
      if (alertFavoriteLeagueparticipantLogo == null) {
        break missingId;
      }

      // Runs only if the logo was found, so a layout missing both views reports only the logo.
      id = R.id.alert_favorite_leagueparticipant_name;
      TextView alertFavoriteLeagueparticipantName = ViewBindings.findChildViewById(rootView, id);
      if (alertFavoriteLeagueparticipantName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new AlertsFavoriteLeagueparticipantBinding((RelativeLayout) rootView,
          alertFavoriteLeagueparticipantLogo, alertFavoriteLeagueparticipantName);
    }
    // For example, if the name view is absent, id is R.id.alert_favorite_leagueparticipant_name
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
