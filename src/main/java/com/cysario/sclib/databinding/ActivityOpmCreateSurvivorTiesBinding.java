/*
 * Binds the survivor-ties layout: a continue text, a progress bar and two radio groups, radioGroup
 * and radioGroup2, inside a LinearLayout. inflate creates the tree, and bind resolves all four
 * children by id. bind returns a binding whose fields are all non-null, or throws when any child
 * is missing. getRoot exposes the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmCreateSurvivorTiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * radioGroup2 is a separate RadioGroup found through R.id.radio_group_2. A selection in one
   * group does not clear the other.
   */
  @NonNull
  public final RadioGroup radioGroup2;

  private ActivityOpmCreateSurvivorTiesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull ProgressBar progressbar,
      @NonNull RadioGroup radioGroup, @NonNull RadioGroup radioGroup2) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.progressbar = progressbar;
    this.radioGroup = radioGroup;
    this.radioGroup2 = radioGroup2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateSurvivorTiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateSurvivorTiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_opm_create_survivor_ties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateSurvivorTiesBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // The two groups are checked last and in order. If both are absent, the message names
    // radio_group, not radio_group_2.
    missingId: {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      return new ActivityOpmCreateSurvivorTiesBinding((LinearLayout) rootView, continueBtn,
          progressbar, radioGroup, radioGroup2);
    }
    // Runs only after a break. The resource name makes the message readable, and the failure is
    // raised as a NullPointerException rather than an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
