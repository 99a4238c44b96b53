// Stand-in for the leanback-v17 support library (android.support.v17.leanback), which no registry
// here serves.
package android.support.v17.leanback.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows an item's description in a details screen; subclasses fill the views. */
public abstract class AbstractDetailsDescriptionPresenter {
    public static class ViewHolder {
        public final LinearLayout view;
        private final TextView body;

        public ViewHolder(LinearLayout view) {
            this.view = view;
            this.body = new TextView(view.getContext());
            view.addView(body);
        }

        public TextView getBody() {
            return body;
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        return new ViewHolder(layout);
    }

    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        onBindDescription(viewHolder, item);
    }

    protected abstract void onBindDescription(ViewHolder viewHolder, Object item);
}
