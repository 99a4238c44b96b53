/*
 * Binds the dialog_lockstate_debug layout, whose top element is itself a RadioGroup holding five
 * radio buttons. Both inflate overloads hand the new view to bind. bind checks each button ID in
 * order and uses the root as the group rather than searching for it. A missing button ends in an
 * exception naming its ID; otherwise the private constructor receives views that were all checked.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DialogLockstateDebugBinding implements ViewBinding {
  /**
   * Same object as radioGroup; both come from the view passed to bind.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton beforeFirstGames;

  @NonNull
  public final RadioButton beforeSelectionSunday;

  @NonNull
  public final RadioButton debugOff;

  /**
   * Not a separate child: bind fills this from the root itself, so it always equals getRoot.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton round2InProgress;

  @NonNull
  public final RadioButton tournamentComplete;

  /**
   * Private; bind is the only caller and passes only views it has checked.
   */
  private DialogLockstateDebugBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton beforeFirstGames, @NonNull RadioButton beforeSelectionSunday,
      @NonNull RadioButton debugOff, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton round2InProgress, @NonNull RadioButton tournamentComplete) {
    this.rootView = rootView;
    this.beforeFirstGames = beforeFirstGames;
    this.beforeSelectionSunday = beforeSelectionSunday;
    this.debugOff = debugOff;
    this.radioGroup = radioGroup;
    this.round2InProgress = round2InProgress;
    this.tournamentComplete = tournamentComplete;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockstateDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockstateDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; it is added afterwards when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_lockstate_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RadioGroup, since it is cast to one both for radioGroup and for the root
   * field.
   */
  @NonNull
  public static DialogLockstateDebugBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup sets id first, so a break leaves id naming the button that was not found. For
    // example, with before_first_games present but before_selection_sunday absent, the error
    // reports before_selection_sunday.
    missingId: {
      id = R.id.before_first_games;
      RadioButton beforeFirstGames = ViewBindings.findChildViewById(rootView, id);
      if (beforeFirstGames == null) {
        break missingId;
      }

      id = R.id.before_selection_sunday;
      RadioButton beforeSelectionSunday = ViewBindings.findChildViewById(rootView, id);
      if (beforeSelectionSunday == null) {
        break missingId;
      }

      id = R.id.debug_off;
      RadioButton debugOff = ViewBindings.findChildViewById(rootView, id);
      if (debugOff == null) {
        break missingId;
      }

      // The group is taken from the root, not looked up by ID, so this step cannot break out. A
      // wrong root type fails here with a ClassCastException, before the remaining lookups run.
      RadioGroup radioGroup = (RadioGroup) rootView;

      id = R.id.round_2_in_progress;
      RadioButton round2InProgress = ViewBindings.findChildViewById(rootView, id);
      if (round2InProgress == null) {
        break missingId;
      }

      id = R.id.tournament_complete;
      RadioButton tournamentComplete = ViewBindings.findChildViewById(rootView, id);
      if (tournamentComplete == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and radioGroup end up as the same RadioGroup.
      return new DialogLockstateDebugBinding((RadioGroup) rootView, beforeFirstGames,
          beforeSelectionSunday, debugOff, radioGroup, round2InProgress, tournamentComplete);
    }
    // The numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
