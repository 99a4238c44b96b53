/*
 * Adapts a mixed list of test notification items for a RecyclerView, showing header models and
 * notification models with two kinds of view holder. getItemViewType maps each item's model class
 * to the type number its view holder reports. onCreateViewHolder turns that number back into a new
 * holder, and onBindViewHolder casts the item at the same position to the model that holder takes.
 * The three methods stay in step only while each model class pairs with exactly one holder class.
 */
package com.cydevia.settings.debug;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.settings.debug.model.ITestNotificationData;
import com.cydevia.settings.debug.model.TestNotificationHeaderModel;
import com.cydevia.settings.debug.model.TestNotificationModel;
import com.cydevia.settings.debug.viewholder.TestNotificationsHeaderViewHolder;
import com.cydevia.settings.debug.viewholder.TestNotificationsViewHolder;

import java.util.ArrayList;

public class TestNotificationsRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy, so edits the caller makes to it later show through
     * getItemCount and the lookups by position.
     */
    private ArrayList<ITestNotificationData> testNotificationList;

    TestNotificationsRecyclerAdapter(ArrayList<ITestNotificationData> testNotifications) {
        this.testNotificationList = testNotifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;

        if (viewType == TestNotificationsHeaderViewHolder.getType()) {
            result = new TestNotificationsHeaderViewHolder(parent);
        } else if (viewType == TestNotificationsViewHolder.getType()) {
            result = new TestNotificationsViewHolder(parent);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TestNotificationsHeaderViewHolder) {
            // The cast relies on getItemViewType having produced a header holder only for a header
            // model at this position.
            TestNotificationHeaderModel model = (TestNotificationHeaderModel) testNotificationList.get(position);
            ((TestNotificationsHeaderViewHolder) holder).bind(model);
        } else if (holder instanceof TestNotificationsViewHolder) {
            TestNotificationModel model = (TestNotificationModel) testNotificationList.get(position);
            ((TestNotificationsViewHolder) holder).bind(model);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int result = -1;

        ITestNotificationData item = testNotificationList.get(position);

        if (item instanceof TestNotificationHeaderModel) {
            result = TestNotificationsHeaderViewHolder.getType();
        } else if (item instanceof TestNotificationModel) {
            result = TestNotificationsViewHolder.getType();
        }

        return result;
    }

    @Override
    public int getItemCount() {
        return testNotificationList.size();
    }
}
