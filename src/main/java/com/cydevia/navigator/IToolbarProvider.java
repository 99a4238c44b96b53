/*
 * Lets a component expose its toolbar and the title to show on it.
 */
package com.cydevia.navigator;

import androidx.appcompat.widget.Toolbar;

public interface IToolbarProvider {
	String getToolbarTitle();
	Toolbar getToolbar();
}
