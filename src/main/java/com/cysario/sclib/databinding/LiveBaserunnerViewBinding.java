/*
 * Binds the live baserunner layout: both inflate paths create the layout and hand its root to
 * bind, which looks up fifteen required children by id and keeps them, with the ConstraintLayout
 * root, in public final fields. The lookups run in a fixed order, and the first missing id aborts
 * binding with an exception naming it. The root is cast to ConstraintLayout only after every child
 * has been found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class LiveBaserunnerViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout once all lookups succeed; getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the root, a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout fieldImage;

  @NonNull
  public final Guideline firstAndThirdHorizontalGuide;

  @NonNull
  public final ImageView firstBase;

  @NonNull
  public final TextView firstBaseRunnerName;

  @NonNull
  public final Guideline firstVerticalGuide;

  @NonNull
  public final TextView runnersBaseDescription;

  @NonNull
  public final TextView runnersSectionLabel;

  @NonNull
  public final ImageView runnersTeamLogo;

  @NonNull
  public final ImageView secondBase;

  @NonNull
  public final TextView secondBaseRunnerName;

  @NonNull
  public final Guideline secondHorizontalGuide;

  @NonNull
  public final Guideline secondVerticalGuide;

  @NonNull
  public final ImageView thirdBase;

  @NonNull
  public final TextView thirdBaseRunnerName;

  @NonNull
  public final Guideline thirdVerticalGuide;

  private LiveBaserunnerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fieldImage, @NonNull Guideline firstAndThirdHorizontalGuide,
      @NonNull ImageView firstBase, @NonNull TextView firstBaseRunnerName,
      @NonNull Guideline firstVerticalGuide, @NonNull TextView runnersBaseDescription,
      @NonNull TextView runnersSectionLabel, @NonNull ImageView runnersTeamLogo,
      @NonNull ImageView secondBase, @NonNull TextView secondBaseRunnerName,
      @NonNull Guideline secondHorizontalGuide, @NonNull Guideline secondVerticalGuide,
      @NonNull ImageView thirdBase, @NonNull TextView thirdBaseRunnerName,
      @NonNull Guideline thirdVerticalGuide) {
    this.rootView = rootView;
    this.fieldImage = fieldImage;
    this.firstAndThirdHorizontalGuide = firstAndThirdHorizontalGuide;
    this.firstBase = firstBase;
    this.firstBaseRunnerName = firstBaseRunnerName;
    this.firstVerticalGuide = firstVerticalGuide;
    this.runnersBaseDescription = runnersBaseDescription;
    this.runnersSectionLabel = runnersSectionLabel;
    this.runnersTeamLogo = runnersTeamLogo;
    this.secondBase = secondBase;
    this.secondBaseRunnerName = secondBaseRunnerName;
    this.secondHorizontalGuide = secondHorizontalGuide;
    this.secondVerticalGuide = secondVerticalGuide;
    this.thirdBase = thirdBase;
    this.thirdBaseRunnerName = thirdBaseRunnerName;
    this.thirdVerticalGuide = thirdVerticalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBaserunnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBaserunnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent, when given, only supplies layout params; the addView
    // below attaches it, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.live_baserunner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBaserunnerViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first missing view.
    int id;
    // Each null result breaks out of this block to the exception below, and the return inside runs
    // only if all fifteen lookups succeed. With third_base absent, for example, the twelve earlier
    // lookups pass, id is R.id.third_base at the break, and third_base_runner_name and
    // third_vertical_guide are never looked up.
    missingId: {
      id = R.id.field_image;
      // The typed local casts the found view, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than reaching the missing-view error.
      ConstraintLayout fieldImage = ViewBindings.findChildViewById(rootView, id);
      if (fieldImage == null) {
        break missingId;
      }

      id = R.id.first_and_third_horizontal_guide;
      Guideline firstAndThirdHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (firstAndThirdHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.first_base;
      ImageView firstBase = ViewBindings.findChildViewById(rootView, id);
      if (firstBase == null) {
        break missingId;
      }

      id = R.id.first_base_runner_name;
      TextView firstBaseRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (firstBaseRunnerName == null) {
        break missingId;
      }

      id = R.id.first_vertical_guide;
      Guideline firstVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (firstVerticalGuide == null) {
        break missingId;
      }

      id = R.id.runners_base_description;
      TextView runnersBaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (runnersBaseDescription == null) {
        break missingId;
      }

      id = R.id.runners_section_label;
      TextView runnersSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (runnersSectionLabel == null) {
        break missingId;
      }

      id = R.id.runners_team_logo;
      ImageView runnersTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (runnersTeamLogo == null) {
        break missingId;
      }

      id = R.id.second_base;
      ImageView secondBase = ViewBindings.findChildViewById(rootView, id);
      if (secondBase == null) {
        break missingId;
      }

      id = R.id.second_base_runner_name;
      TextView secondBaseRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (secondBaseRunnerName == null) {
        break missingId;
      }

      id = R.id.second_horizontal_guide;
      Guideline secondHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (secondHorizontalGuide == null) {
        break missingId;
      }

      id = R.id.second_vertical_guide;
      Guideline secondVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (secondVerticalGuide == null) {
        break missingId;
      }

      id = R.id.third_base;
      ImageView thirdBase = ViewBindings.findChildViewById(rootView, id);
      if (thirdBase == null) {
        break missingId;
      }

      id = R.id.third_base_runner_name;
      TextView thirdBaseRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (thirdBaseRunnerName == null) {
        break missingId;
      }

      id = R.id.third_vertical_guide;
      Guideline thirdVerticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (thirdVerticalGuide == null) {
        break missingId;
      }

      // The root is not among the lookups, since findChildViewById searches only below it; it is
      // cast here, so a root that is not a ConstraintLayout throws ClassCastException only after
      // all children were found.
      return new LiveBaserunnerViewBinding((ConstraintLayout) rootView, fieldImage,
          firstAndThirdHorizontalGuide, firstBase, firstBaseRunnerName, firstVerticalGuide,
          runnersBaseDescription, runnersSectionLabel, runnersTeamLogo, secondBase,
          secondBaseRunnerName, secondHorizontalGuide, secondVerticalGuide, thirdBase,
          thirdBaseRunnerName, thirdVerticalGuide);
    }
    // getResourceName maps the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
