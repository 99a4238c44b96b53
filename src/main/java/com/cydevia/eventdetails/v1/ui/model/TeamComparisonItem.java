/*
 * Wraps a ComparisonItem as a GameInfoAdapter list item, with two color ints for its left and
 * right sides.
 */
package com.cydevia.eventdetails.v1.ui.model;

import com.cydevia.data.ComparisonItem;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;

public class TeamComparisonItem implements GameInfoAdapter.GameInfoModelItem{
    private ComparisonItem mItem;
    private int mLhsColorInt;
    private int mRhsColorInt;
    public TeamComparisonItem(ComparisonItem item){
        mItem = item;
    }

    /**
     * Both colors stay 0 until this is called. Their getters are package-private, so only this
     * package reads them.
     */
    public void setSideColors(int lhsColorInt, int rhsColorInt){
        mLhsColorInt = lhsColorInt;
        mRhsColorInt = rhsColorInt;
    }

    public ComparisonItem getComparisonItem() {
        return mItem;
    }

    int getLhsColor(){
        return mLhsColorInt;
    }

    int getRhsColor(){
        return mRhsColorInt;
    }
 }
