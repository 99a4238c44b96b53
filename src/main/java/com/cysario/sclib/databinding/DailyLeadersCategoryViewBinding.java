/*
 * Binds the daily_leaders_category_view layout: a LinearLayout root containing an included header,
 * which is exposed as its own nested DailyLeadersHeaderBinding. bind finds the include by id among
 * the root's descendants, binds it, and builds the object; if the include is absent it throws with
 * the id's resource name. dailyLeadersRoot and getRoot() both return the same LinearLayout
 * instance.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DailyLeadersCategoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included header; its root is the view found under
   * daily_leaders_header_include, which must be a TextView because the nested bind casts it.
   */
  @NonNull
  public final DailyLeadersHeaderBinding dailyLeadersHeaderInclude;

  @NonNull
  public final LinearLayout dailyLeadersRoot;

  private DailyLeadersCategoryViewBinding(@NonNull LinearLayout rootView,
      @NonNull DailyLeadersHeaderBinding dailyLeadersHeaderInclude,
      @NonNull LinearLayout dailyLeadersRoot) {
    this.rootView = rootView;
    this.dailyLeadersHeaderInclude = dailyLeadersHeaderInclude;
    this.dailyLeadersRoot = dailyLeadersRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLeadersCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLeadersCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_leaders_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLeadersCategoryViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing lookup jump straight to the error path below while id still
    // names the view that was not found.
    missingId: {
      View dailyLeadersHeaderInclude;
      id = R.id.daily_leaders_header_include;
      dailyLeadersHeaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (dailyLeadersHeaderInclude == null) {
        break missingId;
      }
      DailyLeadersHeaderBinding binding_dailyLeadersHeaderInclude = DailyLeadersHeaderBinding.bind(dailyLeadersHeaderInclude);


      // This is the same object as the root, cast again; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout dailyLeadersRoot = (LinearLayout) rootView;

      return new DailyLeadersCategoryViewBinding((LinearLayout) rootView,
          binding_dailyLeadersHeaderInclude, dailyLeadersRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
