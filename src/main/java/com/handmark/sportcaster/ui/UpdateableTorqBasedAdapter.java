/*
 * Adapters that accept a TorqUpdateBase through applyUpdate.
 */
package com.handmark.sportcaster.ui;

import com.handmark.sportcaster.adapters.TorqUpdateBase;

public interface UpdateableTorqBasedAdapter {
	public void applyUpdate(TorqUpdateBase torq);
}
