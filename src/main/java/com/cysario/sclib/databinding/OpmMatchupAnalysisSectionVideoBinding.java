/*
 * Binds a ConstraintLayout root holding a play icon, a title and two Guidelines to typed final
 * fields. inflate inflates detached, attaches on request and then calls bind, which casts the root
 * first and then requires four child IDs in order, throwing with the name of the first missing
 * one.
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

public final class OpmMatchupAnalysisSectionVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its own name; bind takes it from the cast
   * root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Invisible ConstraintLayout helpers; holding them as fields allows their position to be changed
   * at runtime, for example through Guideline.setGuidelinePercent.
   */
  @NonNull
  public final Guideline leftTextLimit;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final Guideline rightTextLimit;

  @NonNull
  public final TextView title;

  private OpmMatchupAnalysisSectionVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline leftTextLimit,
      @NonNull ImageView playIcon, @NonNull Guideline rightTextLimit, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.leftTextLimit = leftTextLimit;
    this.playIcon = playIcon;
    this.rightTextLimit = rightTextLimit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMatchupAnalysisSectionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the root; the branch below attaches it
    // by calling addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_section_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmMatchupAnalysisSectionVideoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block so its ID can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every ID exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.left_text_limit;
      Guideline leftTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (leftTextLimit == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.right_text_limit;
      Guideline rightTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (rightTextLimit == null) {
        break missingId;
      }

      // title is the last lookup; if both play_icon and title are missing, the message names
      // play_icon, because the block is left at the first failure.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OpmMatchupAnalysisSectionVideoBinding((ConstraintLayout) rootView, container,
          leftTextLimit, playIcon, rightTextLimit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
