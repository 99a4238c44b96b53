/*
 * ArrayAdapter of strings for a spinner that only changes the typeface of its rows. The base
 * adapter builds and recycles each row from the given layout. The closed spinner's view then gets
 * the bold face, and the rows of the open drop-down get the regular face.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.handmark.data.Configuration;

import java.util.ArrayList;

/**
 * The titles of the title bar's spinner, in the app's font.
 */
public class TitleSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Told when the user picks another title; view is the picked row.
     */
    public interface OnSelectedListener {
        void onSelected(View view, int position);
    }

    /**
     * textViewResourceId is the row layout that ArrayAdapter inflates for both the closed view and
     * the drop-down rows.
     */
    public TitleSpinnerAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // A row whose root is not a TextView is returned as the base adapter built it, without a
        // new font.
        if (v instanceof TextView) {
            ((TextView) v).setTypeface(Configuration.getProximaNovaBoldFont());
        }
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        if (v instanceof TextView) {
            ((TextView) v).setTypeface(Configuration.getProximaNovaRegFont());
        }
        return v;
    }
}
