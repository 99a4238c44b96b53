/*
 * Binds a lineup row: a RelativeLayout root, also exposed as a field, containing action and
 * content linear layouts, four ImageView strokes and three text views. bind checks nine children
 * by id in alphabetical field order. It inserts the root between the content and home entries
 * without a lookup. The binding is built only when every child is found; otherwise the first
 * missing id is named in the thrown exception.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameDetailsLineupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView awayStroke;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This is the same object as rootView, set by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout gameDetailsLineupItem;

  @NonNull
  public final ImageView homeStroke;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView topStroke;

  private GameDetailsLineupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ImageView awayStroke,
      @NonNull ImageView bottomStroke, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout gameDetailsLineupItem, @NonNull ImageView homeStroke,
      @NonNull TextView name, @NonNull TextView number, @NonNull TextView position,
      @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.awayStroke = awayStroke;
    this.bottomStroke = bottomStroke;
    this.contentLayout = contentLayout;
    this.gameDetailsLineupItem = gameDetailsLineupItem;
    this.homeStroke = homeStroke;
    this.name = name;
    this.number = number;
    this.position = position;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsLineupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsLineupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the view is added by hand afterward, so a null parent would throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.game_details_lineup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsLineupItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup under way, so the message names the earliest missing view in the order
    // below. For example, if both number and topStroke are missing, number is reported because it
    // is checked first.
    int id;
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) rootView.findViewById(id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.away_stroke;
      ImageView awayStroke = (ImageView) rootView.findViewById(id);
      if (awayStroke == null) {
        break missingId;
      }

      id = R.id.bottom_stroke;
      ImageView bottomStroke = (ImageView) rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cannot be missing, so this step sets no id and adds no check. A root of another
      // type still fails the cast.
      RelativeLayout gameDetailsLineupItem = (RelativeLayout) rootView;

      id = R.id.home_stroke;
      ImageView homeStroke = (ImageView) rootView.findViewById(id);
      if (homeStroke == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // A TextView cast accepts any subclass, so the layout may use a TextView subclass for any of
      // the three text fields without breaking bind.
      id = R.id.position;
      TextView position = (TextView) rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      ImageView topStroke = (ImageView) rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // Arguments follow the field order. The stored references are final, so the binding cannot
      // later point at other views.
      return new GameDetailsLineupItemBinding((RelativeLayout) rootView, actionsLayout, awayStroke,
          bottomStroke, contentLayout, gameDetailsLineupItem, homeStroke, name, number, position,
          topStroke);
    }
    // This is reached only after a break; getResourceName gives the full name of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
