/*
 * Binds the brackets_import_entry layout, a ConstraintLayout row with a guideline, a logo image, a
 * radio button and two text views, to typed public fields. inflate builds the tree from the layout
 * and passes its root to bind, which looks up each child by id in field order. Only when all five
 * are found does the private constructor run; otherwise bind throws a NullPointerException naming
 * the first id it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BracketsImportEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final ImageView championLogo;

  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView entryName;

  @NonNull
  public final TextView poolName;

  private BracketsImportEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuide, @NonNull ImageView championLogo,
      @NonNull RadioButton checkbox, @NonNull TextView entryName, @NonNull TextView poolName) {
    this.rootView = rootView;
    this.centerGuide = centerGuide;
    this.championLogo = championLogo;
    this.checkbox = checkbox;
    this.entryName = entryName;
    this.poolName = poolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsImportEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsImportEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the attachToParent branch below is the
    // only place the root joins the parent.
    View root = inflater.inflate(R.layout.brackets_import_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsImportEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id already set, so the message names only the first miss:
    // with champion_logo and pool_name both absent, it reports champion_logo.
    missingId: {
      id = R.id.center_guide;
      // A missing center_guide fails the bind like any other view, even though the guideline is
      // only used here as a typed reference.
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.champion_logo;
      ImageView championLogo = ViewBindings.findChildViewById(rootView, id);
      if (championLogo == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The generic lookup's result is cast to RadioButton at this assignment, so a different
      // widget under the checkbox id throws ClassCastException rather than reaching the
      // missing-view path.
      RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.entry_name;
      TextView entryName = ViewBindings.findChildViewById(rootView, id);
      if (entryName == null) {
        break missingId;
      }

      id = R.id.pool_name;
      TextView poolName = ViewBindings.findChildViewById(rootView, id);
      if (poolName == null) {
        break missingId;
      }

      // All five locals are non-null here, which matches the @NonNull fields.
      return new BracketsImportEntryBinding((ConstraintLayout) rootView, centerGuide, championLogo,
          checkbox, entryName, poolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
