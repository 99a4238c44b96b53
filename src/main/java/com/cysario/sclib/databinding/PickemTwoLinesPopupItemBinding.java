/*
 * Gives typed access to the title and subtitle TextViews of the pickem_two_lines_popup_item
 * layout, whose root is a LinearLayout. inflate builds the tree and hands it to bind, and bind
 * checks that both children exist before building the binding through the private constructor.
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

public final class PickemTwoLinesPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickemGamesOptionSubtitle;

  @NonNull
  public final TextView pickemGamesOptionTitle;

  private PickemTwoLinesPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemGamesOptionSubtitle, @NonNull TextView pickemGamesOptionTitle) {
    this.rootView = rootView;
    this.pickemGamesOptionSubtitle = pickemGamesOptionSubtitle;
    this.pickemGamesOptionTitle = pickemGamesOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemTwoLinesPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end in bind, so a layout lacking either TextView fails at inflation
   * time instead of leaving a null field.
   */
  @NonNull
  public static PickemTwoLinesPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_two_lines_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemTwoLinesPopupItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The subtitle is looked up before the title, so when both are missing the error names the
    // subtitle's ID.
    missingId: {
      id = R.id.pickem_games_option_subtitle;
      TextView pickemGamesOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemGamesOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_games_option_title;
      TextView pickemGamesOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemGamesOptionTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the cast requires a LinearLayout
      // root.
      return new PickemTwoLinesPopupItemBinding((LinearLayout) rootView,
          pickemGamesOptionSubtitle, pickemGamesOptionTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
