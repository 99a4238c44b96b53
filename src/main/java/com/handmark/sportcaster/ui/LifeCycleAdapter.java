/*
 * Lifecycle callbacks for an adapter: resume, pause, configuration change, destroy.
 */
package com.handmark.sportcaster.ui;

public interface LifeCycleAdapter {
    public void resume();
    public void pause();

    public void onConfigurationChanged();

    public void destroy();
}
