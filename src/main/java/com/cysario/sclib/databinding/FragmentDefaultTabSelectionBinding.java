/*
 * Binds fragment_default_tab_selection: a title and a message text view, a RadioGroup and four
 * RadioButtons named home, picks, scores and watch, under a ConstraintLayout root. inflate builds
 * the tree and bind resolves each view by ID, casting the root partway through the sequence.
 * Nothing here reads or changes which button is checked; the binding only holds references.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentDefaultTabSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView defaultTabMessage;

  @NonNull
  public final RadioButton defaultTabOptionHome;

  @NonNull
  public final RadioButton defaultTabOptionPicks;

  @NonNull
  public final RadioButton defaultTabOptionScores;

  /**
   * Each button is located from the root rather than through defaultTabOptions, so bind does not
   * check that the buttons actually sit inside the group.
   */
  @NonNull
  public final RadioButton defaultTabOptionWatch;

  @NonNull
  public final RadioGroup defaultTabOptions;

  /**
   * Same view as the private rootView: bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout defaultTabSelectionRoot;

  @NonNull
  public final TextView defaultTabTitle;

  private FragmentDefaultTabSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultTabMessage, @NonNull RadioButton defaultTabOptionHome,
      @NonNull RadioButton defaultTabOptionPicks, @NonNull RadioButton defaultTabOptionScores,
      @NonNull RadioButton defaultTabOptionWatch, @NonNull RadioGroup defaultTabOptions,
      @NonNull ConstraintLayout defaultTabSelectionRoot, @NonNull TextView defaultTabTitle) {
    this.rootView = rootView;
    this.defaultTabMessage = defaultTabMessage;
    this.defaultTabOptionHome = defaultTabOptionHome;
    this.defaultTabOptionPicks = defaultTabOptionPicks;
    this.defaultTabOptionScores = defaultTabOptionScores;
    this.defaultTabOptionWatch = defaultTabOptionWatch;
    this.defaultTabOptions = defaultTabOptions;
    this.defaultTabSelectionRoot = defaultTabSelectionRoot;
    this.defaultTabTitle = defaultTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultTabSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller is responsible for adding the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultTabSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root instead of the parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_default_tab_selection, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultTabSelectionBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, which is the one reported if the block is left
    // early.
    int id;
    missingId: {
      id = R.id.default_tab_message;
      TextView defaultTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (defaultTabMessage == null) {
        break missingId;
      }

      id = R.id.default_tab_option_home;
      RadioButton defaultTabOptionHome = ViewBindings.findChildViewById(rootView, id);
      if (defaultTabOptionHome == null) {
        break missingId;
      }

      id = R.id.default_tab_option_picks;
      RadioButton defaultTabOptionPicks = ViewBindings.findChildViewById(rootView, id);
      if (defaultTabOptionPicks == null) {
        break missingId;
      }

      id = R.id.default_tab_option_scores;
      RadioButton defaultTabOptionScores = ViewBindings.findChildViewById(rootView, id);
      if (defaultTabOptionScores == null) {
        break missingId;
      }

      id = R.id.default_tab_option_watch;
      RadioButton defaultTabOptionWatch = ViewBindings.findChildViewById(rootView, id);
      if (defaultTabOptionWatch == null) {
        break missingId;
      }

      id = R.id.default_tab_options;
      RadioGroup defaultTabOptions = ViewBindings.findChildViewById(rootView, id);
      if (defaultTabOptions == null) {
        break missingId;
      }

      // Done before the title lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the title is checked; a missing message, button or group is
      // still reported first.
      ConstraintLayout defaultTabSelectionRoot = (ConstraintLayout) rootView;

      id = R.id.default_tab_title;
      // Last lookup: if only the title is missing, the error names default_tab_title after all
      // earlier views and the cast have succeeded.
      TextView defaultTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultTabTitle == null) {
        break missingId;
      }

      return new FragmentDefaultTabSelectionBinding((ConstraintLayout) rootView, defaultTabMessage,
          defaultTabOptionHome, defaultTabOptionPicks, defaultTabOptionScores, defaultTabOptionWatch,
          defaultTabOptions, defaultTabSelectionRoot, defaultTabTitle);
    }
    // Converts the failing ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
