/*
 * Binds the fight preview referee layout, a ConstraintLayout whose only required child is the
 * referee name text view. inflate builds the tree and bind looks up that single view, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FightPreviewRefereeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fightPreviewRefereeName;

  /**
   * The constructor is private, so instances come only from bind, after the name view has been
   * found.
   */
  private FightPreviewRefereeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fightPreviewRefereeName) {
    this.rootView = rootView;
    this.fightPreviewRefereeName = fightPreviewRefereeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FightPreviewRefereeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FightPreviewRefereeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so when attachToParent is true, addView does it. In that case
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fight_preview_referee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FightPreviewRefereeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before the lookup, so a break leaves it naming the referee name view for the
    // error below.
    missingId: {
      id = R.id.fight_preview_referee_name;
      TextView fightPreviewRefereeName = ViewBindings.findChildViewById(rootView, id);
      if (fightPreviewRefereeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FightPreviewRefereeBinding((ConstraintLayout) rootView, fightPreviewRefereeName);
    }
    // The message uses the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
