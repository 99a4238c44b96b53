/*
 * Base for top-level screens that own a toolbar. A subclass passes its toolbar to setToolbar,
 * which installs it as the host's support action bar when the host is a MainActivity and hides the
 * title. setToolbarTitle then shows or hides the title on whatever action bar the host has. The
 * toolbar reference is held only while the view exists and is dropped in onDestroyView, and
 * onResume logs a breadcrumb with the class name and arguments.
 */
package com.cydevia.common;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydevia.debug.Diagnostics;
import com.cydevia.mainscreen.MainActivity;
import com.cydevia.navigator.IToolbarProvider;
import com.cydevia.utils.OmnitureData;

/**
 * The base class for top level fragments.
 */
public abstract class TopLevelFragment extends Fragment implements IToolbarProvider, OmnitureData.OmnitureDataProvider {

    /**
     * Last title passed to setToolbarTitle, kept even when there is no action bar to show it.
     */
    private String title;
    private Toolbar toolbar;
    protected OmnitureData omnitureData;

    @Override
    public @Nullable
    Toolbar getToolbar() {
        return toolbar;
    }

    protected void setToolbar(@Nullable Toolbar toolbar) {
        this.toolbar = toolbar;
        FragmentActivity activity = getActivity();
        // Only MainActivity hosts get the toolbar as their action bar; other hosts just keep the
        // reference.
        if (activity instanceof MainActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(this.toolbar);
            // Starts the new action bar with its title hidden, so a subclass calls setToolbarTitle
            // afterwards to show one.
            setToolbarTitle(null);
        }
    }

    @Override
    public String getToolbarTitle() {
        return title;
    }

    protected void setToolbarTitle(@Nullable String title) {
        this.title = title;
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            ActionBar support = ((AppCompatActivity) activity).getSupportActionBar();
            if (support != null) {
                // A null or empty title turns off the title display instead of showing a blank
                // one.
                if (!TextUtils.isEmpty(title)) {
                    support.setTitle(title);
                    support.setDisplayShowTitleEnabled(true);
                } else {
                    support.setTitle(null);
                    support.setDisplayShowTitleEnabled(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        Diagnostics.breadCrumb(
                getClass().getSimpleName() + " onResume: " + ((args == null) ? "<no args>" : args.toString())
        );
    }

    /**
     * An override must call super so the toolbar reference is released together with the view.
     */
    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toolbar = null;
    }

}
