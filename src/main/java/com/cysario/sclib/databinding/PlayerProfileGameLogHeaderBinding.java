/*
 * Binds a game log header row: a LinearLayout root with a season type text, a date header text and
 * a nested LinearLayout used as a container. inflate creates the row detached and may add it to a
 * parent; bind then resolves the three children in a fixed order and stops at the first one
 * missing, reporting its resource name.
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
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PlayerProfileGameLogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameLogSeasonType;

  @NonNull
  public final TextView gameLogStatHeaderDate;

  @NonNull
  public final LinearLayout gameLogStatHeadersContainer;

  private PlayerProfileGameLogHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameLogSeasonType, @NonNull TextView gameLogStatHeaderDate,
      @NonNull LinearLayout gameLogStatHeadersContainer) {
    this.rootView = rootView;
    this.gameLogSeasonType = gameLogSeasonType;
    this.gameLogStatHeaderDate = gameLogStatHeaderDate;
    this.gameLogStatHeadersContainer = gameLogStatHeadersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileGameLogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileGameLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with parent given keeps parent's layout params; attaching later through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.player_profile_game_log_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileGameLogHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked order is season type, date, container; if, say, the date and container are both
      // missing, id holds the date's id at the break and only the date is named.
      id = R.id.game_log_season_type;
      TextView gameLogSeasonType = ViewBindings.findChildViewById(rootView, id);
      if (gameLogSeasonType == null) {
        break missingId;
      }

      id = R.id.game_log_stat_header_date;
      TextView gameLogStatHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (gameLogStatHeaderDate == null) {
        break missingId;
      }

      id = R.id.game_log_stat_headers_container;
      // The container is matched by type too: a found view that isn't a LinearLayout throws
      // ClassCastException on assignment rather than being reported missing.
      LinearLayout gameLogStatHeadersContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameLogStatHeadersContainer == null) {
        break missingId;
      }

      return new PlayerProfileGameLogHeaderBinding((LinearLayout) rootView, gameLogSeasonType,
          gameLogStatHeaderDate, gameLogStatHeadersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
