/*
 * Gives typed access to the views of the activity_opm_create_league_type layout: four OpmBigButton
 * views and a progress bar under a LinearLayout root. The inflate overloads inflate the layout and
 * pass its root to bind, which looks up the five children in a fixed order. The constructor is
 * private, so bind is the only way to get an instance, and it returns one only when every child is
 * present.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.fantasy.opm.OpmBigButton;
import com.cysario.sclib.R;

public final class ActivityOpmCreateLeagueTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpmBigButton buttonCollege;

  @NonNull
  public final OpmBigButton buttonCustomGames;

  @NonNull
  public final OpmBigButton buttonNfl;

  @NonNull
  public final OpmBigButton buttonNflCollege;

  @NonNull
  public final ProgressBar progressbar;

  private ActivityOpmCreateLeagueTypeBinding(@NonNull LinearLayout rootView,
      @NonNull OpmBigButton buttonCollege, @NonNull OpmBigButton buttonCustomGames,
      @NonNull OpmBigButton buttonNfl, @NonNull OpmBigButton buttonNflCollege,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.buttonCollege = buttonCollege;
    this.buttonCustomGames = buttonCustomGames;
    this.buttonNfl = buttonNfl;
    this.buttonNflCollege = buttonNflCollege;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateLeagueTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateLeagueTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent supplies layout params only. The
    // explicit addView below then does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_opm_create_league_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateLeagueTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a null result leaves it on the absent view. For
    // example, without button_nfl_college, the first three buttons resolve, progressbar is never
    // checked, and the exception names button_nfl_college.
    missingId: {
      id = R.id.button_college;
      OpmBigButton buttonCollege = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollege == null) {
        break missingId;
      }

      id = R.id.button_custom_games;
      OpmBigButton buttonCustomGames = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomGames == null) {
        break missingId;
      }

      id = R.id.button_nfl;
      OpmBigButton buttonNfl = ViewBindings.findChildViewById(rootView, id);
      if (buttonNfl == null) {
        break missingId;
      }

      id = R.id.button_nfl_college;
      OpmBigButton buttonNflCollege = ViewBindings.findChildViewById(rootView, id);
      if (buttonNflCollege == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new ActivityOpmCreateLeagueTypeBinding((LinearLayout) rootView, buttonCollege,
          buttonCustomGames, buttonNfl, buttonNflCollege, progressbar);
    }
    // Only reached through a break; the resource name for id is looked up through rootView's
    // resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
