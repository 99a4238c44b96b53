/*
 * Tab view that inflates the generic_badge_tab layout into itself, then keeps a title text view
 * and a badge image view from it. The badge is shown or hidden by a Boolean LiveData observed for
 * the given lifecycle owner. When selection changes, the title switches between white and the
 * white_70 color resource.
 */
package com.cydevia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.cysario.sclib.R;

public class GenericTabBadgeView extends LinearLayout {

    private TextView tabTitle;
    private ImageView tabBadge;

    public GenericTabBadgeView(Context context) {
        this(context, null);
    }

    public GenericTabBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenericTabBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children here, so the returned
        // view is this view and the lookups below search those children.
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.generic_badge_tab, this);
        tabTitle = view.findViewById(android.R.id.text1);
        tabBadge = view.findViewById(R.id.tab_badge);
        tabTitle.setTextAppearance(getContext(), R.style.AppTabTextAppearance);
    }

    private void showBadge(boolean show) {
        if (tabBadge != null) {
            // GONE rather than INVISIBLE, so a hidden badge takes no space in the tab.
            tabBadge.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public String getTabTitle() {
        CharSequence title = tabTitle.getText();
        return title.toString();
    }

    public void setLiveData(MutableLiveData<Boolean> liveData, LifecycleOwner lifecycleOwner) {
        if (liveData != null) {
            // The observer ignores the emitted value and reads getValue() from the LiveData
            // instead; updates stop once the lifecycle owner is destroyed.
            liveData.observe(lifecycleOwner, value -> showBadge(liveData.getValue()));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Dynamically update color if necessary
        if (tabTitle != null) {
            if (selected) {
                tabTitle.setTextColor(Color.WHITE);
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.white_70));
            }
        }
    }
}
