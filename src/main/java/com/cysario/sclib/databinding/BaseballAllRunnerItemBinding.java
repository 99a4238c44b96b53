/*
 * Holds the views of the baseball_all_runner_item layout, a LinearLayout root with a runner
 * description TextView and a runner line ImageView. inflate creates the tree and defers to bind,
 * which finds both views by id. bind throws for the first one missing and otherwise builds the
 * binding through the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BaseballAllRunnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView runnerDescription;

  @NonNull
  public final ImageView runnerLine;

  private BaseballAllRunnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView runnerDescription, @NonNull ImageView runnerLine) {
    this.rootView = rootView;
    this.runnerDescription = runnerDescription;
    this.runnerLine = runnerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAllRunnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballAllRunnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the view is added at most once, by the explicit addView below.
    View root = inflater.inflate(R.layout.baseball_all_runner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballAllRunnerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.runner_description;
      // runner_description is checked before runner_line, so when both are missing the message
      // names runner_description.
      TextView runnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (runnerDescription == null) {
        break missingId;
      }

      id = R.id.runner_line;
      ImageView runnerLine = ViewBindings.findChildViewById(rootView, id);
      if (runnerLine == null) {
        break missingId;
      }

      return new BaseballAllRunnerItemBinding((LinearLayout) rootView, runnerDescription,
          runnerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message ends with the resolved resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
