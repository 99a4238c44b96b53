/*
 * Binds a month picker made of a LinearLayout container, previous and next ImageButtons, and a
 * TextView, all placed directly inside a caller-supplied parent. Unlike the other bindings,
 * inflate has no form without a parent: the layout's content is added straight into parent, and
 * bind then treats parent itself as the root to search. getRoot therefore returns the caller's
 * container, not a view created from the layout. A missing view stops bind with a
 * NullPointerException naming its ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScheduleMonthPickerBinding implements ViewBinding {
  /**
   * Typed as plain View, because it holds whatever container was passed in, not a root the layout
   * defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout scheduleMonthPickerContainer;

  @NonNull
  public final ImageButton scheduleMonthPickerNextMonth;

  @NonNull
  public final ImageButton scheduleMonthPickerPreviousMonth;

  @NonNull
  public final TextView scheduleMonthPickerText;

  private ScheduleMonthPickerBinding(@NonNull View rootView,
      @NonNull LinearLayout scheduleMonthPickerContainer,
      @NonNull ImageButton scheduleMonthPickerNextMonth,
      @NonNull ImageButton scheduleMonthPickerPreviousMonth,
      @NonNull TextView scheduleMonthPickerText) {
    this.rootView = rootView;
    this.scheduleMonthPickerContainer = scheduleMonthPickerContainer;
    this.scheduleMonthPickerNextMonth = scheduleMonthPickerNextMonth;
    this.scheduleMonthPickerPreviousMonth = scheduleMonthPickerPreviousMonth;
    this.scheduleMonthPickerText = scheduleMonthPickerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the inflated content has no root of its own in this binding and
   * must go straight into an existing container.
   */
  @NonNull
  public static ScheduleMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail right away with the message "parent", before any
    // inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent and returns parent, so
    // its result is not needed.
    inflater.inflate(R.layout.schedule_month_picker, parent);
    // Binding against parent works because the picker's views now sit among its descendants, and
    // parent becomes this binding's root.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View type is accepted as long as the four IDs are found
   * within it.
   */
  @NonNull
  public static ScheduleMonthPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.schedule_month_picker_container;
      LinearLayout scheduleMonthPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthPickerContainer == null) {
        break missingId;
      }

      id = R.id.schedule_month_picker_next_month;
      ImageButton scheduleMonthPickerNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthPickerNextMonth == null) {
        break missingId;
      }

      id = R.id.schedule_month_picker_previous_month;
      ImageButton scheduleMonthPickerPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthPickerPreviousMonth == null) {
        break missingId;
      }

      id = R.id.schedule_month_picker_text;
      TextView scheduleMonthPickerText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthPickerText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The two ImageButton arguments are
      // positional, with next before previous, and must keep that order to match the constructor.
      return new ScheduleMonthPickerBinding(rootView, scheduleMonthPickerContainer,
          scheduleMonthPickerNextMonth, scheduleMonthPickerPreviousMonth, scheduleMonthPickerText);
    }
    // Reports the first ID in lookup order whose view was not found, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
