/*
 * Wraps the my_team_view_more layout, whose root is a single TextView with no children to bind.
 * The inflate overloads pass the tree to bind, which checks for null and casts the root to
 * TextView.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class MyTeamViewMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MyTeamViewMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no attachment and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below attaches when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_team_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamViewMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MyTeamViewMoreBinding((TextView) rootView);
  }
}
