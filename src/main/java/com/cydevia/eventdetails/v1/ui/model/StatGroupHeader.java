/*
 * Public-field GameInfoAdapter list item holding a key, an array of labels and a layout resource
 * id.
 */
package com.cydevia.eventdetails.v1.ui.model;

import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

public class StatGroupHeader implements GameInfoAdapter.GameInfoModelItem {
    public int key;
    public String labels[];
    public int layout_id;
}
