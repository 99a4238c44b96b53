/*
 * Binds the fight preview tale of tape layout, a ConstraintLayout with a title. For each of the
 * blue and red corners it holds a FrameLayout bubble, a circular headshot and an initials text. It
 * also holds seven TaleOfTapeRowView rows for age, date of birth, height, nickname, reach, stance
 * and weight, and a Flow helper. inflate builds the view tree and passes it to bind. bind resolves
 * these fifteen children by id in a fixed order and returns them with the root, or throws a
 * NullPointerException with the resource name of the first missing one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.TaleOfTapeRowView;
import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class FightPreviewTaleOfTapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The corner views come in matching sets of three, blue then red, and bind checks them in that
   * order.
   */
  @NonNull
  public final FrameLayout blueCornerBubble;

  @NonNull
  public final CircleImageView blueCornerHeadshot;

  @NonNull
  public final TextView blueCornerInitials;

  @NonNull
  public final FrameLayout redCornerBubble;

  @NonNull
  public final CircleImageView redCornerHeadshot;

  @NonNull
  public final TextView redCornerInitials;

  /**
   * The rows are separate fields of the same custom type. Code that handles every row must name
   * all seven.
   */
  @NonNull
  public final TaleOfTapeRowView rowAge;

  @NonNull
  public final TaleOfTapeRowView rowDob;

  @NonNull
  public final TaleOfTapeRowView rowHeight;

  @NonNull
  public final TaleOfTapeRowView rowNickname;

  @NonNull
  public final TaleOfTapeRowView rowReach;

  @NonNull
  public final TaleOfTapeRowView rowStance;

  @NonNull
  public final TaleOfTapeRowView rowWeight;

  /**
   * The Flow helper is found with the same child search as ordinary views, so it must be in the
   * inflated tree under this id, or binding fails.
   */
  @NonNull
  public final Flow taleOfTapeFlow;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances are made only by bind, once all fifteen lookups have
   * returned views.
   */
  private FightPreviewTaleOfTapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout blueCornerBubble, @NonNull CircleImageView blueCornerHeadshot,
      @NonNull TextView blueCornerInitials, @NonNull FrameLayout redCornerBubble,
      @NonNull CircleImageView redCornerHeadshot, @NonNull TextView redCornerInitials,
      @NonNull TaleOfTapeRowView rowAge, @NonNull TaleOfTapeRowView rowDob,
      @NonNull TaleOfTapeRowView rowHeight, @NonNull TaleOfTapeRowView rowNickname,
      @NonNull TaleOfTapeRowView rowReach, @NonNull TaleOfTapeRowView rowStance,
      @NonNull TaleOfTapeRowView rowWeight, @NonNull Flow taleOfTapeFlow, @NonNull TextView title) {
    this.rootView = rootView;
    this.blueCornerBubble = blueCornerBubble;
    this.blueCornerHeadshot = blueCornerHeadshot;
    this.blueCornerInitials = blueCornerInitials;
    this.redCornerBubble = redCornerBubble;
    this.redCornerHeadshot = redCornerHeadshot;
    this.redCornerInitials = redCornerInitials;
    this.rowAge = rowAge;
    this.rowDob = rowDob;
    this.rowHeight = rowHeight;
    this.rowNickname = rowNickname;
    this.rowReach = rowReach;
    this.rowStance = rowStance;
    this.rowWeight = rowWeight;
    this.taleOfTapeFlow = taleOfTapeFlow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FightPreviewTaleOfTapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FightPreviewTaleOfTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, and addView attaches the root when asked.
    // parent must be non-null in that case, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fight_preview_tale_of_tape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FightPreviewTaleOfTapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the missing view. For
    // example, if rowReach is absent, the first ten lookups succeed, id holds the rowReach id, and
    // that name is reported. The remaining lookups are skipped.
    missingId: {
      id = R.id.blue_corner_bubble;
      FrameLayout blueCornerBubble = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerBubble == null) {
        break missingId;
      }

      id = R.id.blue_corner_headshot;
      // The generic lookup casts to the declared type, so a view with this id but of another class
      // throws ClassCastException instead of the missing-view error.
      CircleImageView blueCornerHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerHeadshot == null) {
        break missingId;
      }

      id = R.id.blue_corner_initials;
      TextView blueCornerInitials = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerInitials == null) {
        break missingId;
      }

      id = R.id.red_corner_bubble;
      FrameLayout redCornerBubble = ViewBindings.findChildViewById(rootView, id);
      if (redCornerBubble == null) {
        break missingId;
      }

      id = R.id.red_corner_headshot;
      CircleImageView redCornerHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (redCornerHeadshot == null) {
        break missingId;
      }

      id = R.id.red_corner_initials;
      TextView redCornerInitials = ViewBindings.findChildViewById(rootView, id);
      if (redCornerInitials == null) {
        break missingId;
      }

      // The row ids use the same camel-case names as their fields, so renaming a row id in the
      // layout changes this constant too.
      id = R.id.rowAge;
      TaleOfTapeRowView rowAge = ViewBindings.findChildViewById(rootView, id);
      if (rowAge == null) {
        break missingId;
      }

      id = R.id.rowDob;
      TaleOfTapeRowView rowDob = ViewBindings.findChildViewById(rootView, id);
      if (rowDob == null) {
        break missingId;
      }

      id = R.id.rowHeight;
      TaleOfTapeRowView rowHeight = ViewBindings.findChildViewById(rootView, id);
      if (rowHeight == null) {
        break missingId;
      }

      id = R.id.rowNickname;
      TaleOfTapeRowView rowNickname = ViewBindings.findChildViewById(rootView, id);
      if (rowNickname == null) {
        break missingId;
      }

      id = R.id.rowReach;
      TaleOfTapeRowView rowReach = ViewBindings.findChildViewById(rootView, id);
      if (rowReach == null) {
        break missingId;
      }

      id = R.id.rowStance;
      TaleOfTapeRowView rowStance = ViewBindings.findChildViewById(rootView, id);
      if (rowStance == null) {
        break missingId;
      }

      id = R.id.rowWeight;
      TaleOfTapeRowView rowWeight = ViewBindings.findChildViewById(rootView, id);
      if (rowWeight == null) {
        break missingId;
      }

      id = R.id.tale_of_tape_flow;
      Flow taleOfTapeFlow = ViewBindings.findChildViewById(rootView, id);
      if (taleOfTapeFlow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. It
      // runs only after every child has been found.
      return new FightPreviewTaleOfTapeBinding((ConstraintLayout) rootView, blueCornerBubble,
          blueCornerHeadshot, blueCornerInitials, redCornerBubble, redCornerHeadshot,
          redCornerInitials, rowAge, rowDob, rowHeight, rowNickname, rowReach, rowStance, rowWeight,
          taleOfTapeFlow, title);
    }
    // The numeric id is converted to its resource name so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
