/*
 * Inflates the college_head_shot layout, or wraps an existing copy, and holds its RelativeLayout
 * root, an ImageView and a TextView. bind resolves the two children by ID, the image first, and
 * throws a NullPointerException naming the first one missing. footballPlayerHeadShotRoot is not
 * looked up but taken from the root itself, so that field and getRoot return the same view.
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

public final class CollegeHeadShotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collegePlayerHeadShotBg;

  @NonNull
  public final TextView collegePlayerJerseyNumber;

  /**
   * Always the root view cast to RelativeLayout; holding it under a separate name adds no lookup.
   */
  @NonNull
  public final RelativeLayout footballPlayerHeadShotRoot;

  private CollegeHeadShotBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView collegePlayerHeadShotBg, @NonNull TextView collegePlayerJerseyNumber,
      @NonNull RelativeLayout footballPlayerHeadShotRoot) {
    this.rootView = rootView;
    this.collegePlayerHeadShotBg = collegePlayerHeadShotBg;
    this.collegePlayerJerseyNumber = collegePlayerJerseyNumber;
    this.footballPlayerHeadShotRoot = footballPlayerHeadShotRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollegeHeadShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollegeHeadShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps inflate returning the root, which bind needs; attaching is handled below.
    View root = inflater.inflate(R.layout.college_head_shot, parent, false);
    // When the flag is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollegeHeadShotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // A null lookup breaks out with id on the missing child, so the root cast and the constructor
    // are skipped.
    missingId: {
      id = R.id.college_player_head_shot_bg;
      ImageView collegePlayerHeadShotBg = ViewBindings.findChildViewById(rootView, id);
      if (collegePlayerHeadShotBg == null) {
        break missingId;
      }

      id = R.id.college_player_jersey_number;
      TextView collegePlayerJerseyNumber = ViewBindings.findChildViewById(rootView, id);
      if (collegePlayerJerseyNumber == null) {
        break missingId;
      }

      // The root has no lookup and cannot be missing, so id is untouched; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout footballPlayerHeadShotRoot = (RelativeLayout) rootView;

      return new CollegeHeadShotBinding((RelativeLayout) rootView, collegePlayerHeadShotBg,
          collegePlayerJerseyNumber, footballPlayerHeadShotRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
