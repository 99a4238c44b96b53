/*
 * Gives typed access to the views of the activity_opm_create_missed_weeks layout: a continue text
 * view, a postseason_note text view, a progress bar and a radio group, all under a LinearLayout
 * root. Both inflate overloads end in bind. bind looks up the four children in order and builds
 * the binding only if none of them is absent.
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

public final class ActivityOpmCreateMissedWeeksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final TextView postseasonNote;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityOpmCreateMissedWeeksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull TextView postseasonNote,
      @NonNull ProgressBar progressbar, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.postseasonNote = postseasonNote;
    this.progressbar = progressbar;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateMissedWeeksBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateMissedWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so parent only supplies layout params. A true
    // attachToParent adds the root afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_opm_create_missed_weeks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateMissedWeeksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, and a null result breaks out so the exception names that view. If
    // radio_group alone is absent, the three earlier lookups succeed and the message names
    // radio_group.
    missingId: {
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.postseason_note;
      TextView postseasonNote = ViewBindings.findChildViewById(rootView, id);
      if (postseasonNote == null) {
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

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityOpmCreateMissedWeeksBinding((LinearLayout) rootView, continueBtn,
          postseasonNote, progressbar, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
