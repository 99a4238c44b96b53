/*
 * Toggle button that mirrors and edits the app-wide closed-caption setting held in AppSettings,
 * showing an on or off vector icon as its background instead of text. An internal checked-change
 * listener persists each toggle, swaps the icon and then forwards the event to any listener the
 * caller set. Inflation and visibility changes re-read the stored setting, so the button follows
 * changes made elsewhere.
 */
package com.cydevia.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.cydevia.data.AppSettings;
import com.cysario.sclib.R;

/**
 * Define a Closed Caption Button for the video player. The button will reflect the value
 * of {@link AppSettings#getIsClosedCaptionEnabled()}.
 * As well, any changes to caption settings from {@link AppSettings#setClosedCaptionEnabled(boolean)}
 * will also be reflected in this button.
 */
public class ClosedCaptionButton extends AppCompatToggleButton
{
    /**
     * The caller's listener, called after the setting and icon are updated. It is kept separately
     * because the platform listener slot is taken by the wrapper installed in init().
     */
    CompoundButton.OnCheckedChangeListener listener;

    public ClosedCaptionButton(Context context)
    {
        super(context);
        init();
    }

    public ClosedCaptionButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ClosedCaptionButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // setForceDarkAllowed exists only from API 29 onward; passing false stops force-dark from
        // recoloring the caption icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        boolean isChecked = AppSettings.getInstance().getIsClosedCaptionEnabled();
        // On the first call the state is set before the wrapper listener is installed, so this
        // initial sync does not write back to AppSettings.
        setBackground(isChecked);
        setChecked(isChecked);
        setText("");
        setTextOn("");
        setTextOff("");
        // Uses super to bypass the override below, which would only store the listener instead of
        // registering it.
        super.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            AppSettings.getInstance().setClosedCaptionEnabled(isChecked1);
            setBackground(isChecked1);
            if (listener != null)
                listener.onCheckedChanged(buttonView, isChecked1);
        });
    }

    private void setBackground(boolean isChecked)
    {
        if (isChecked)
        {
            setBackgroundDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_closed_caption_on, null));
        }
        else
        {
            setBackgroundDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_closed_caption_off, null));
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured with fixed dimension resources, so layout width and
        // height do not change the button's measured size.
        setMeasuredDimension((int) getResources().getDimension(R.dimen.video_player_caption_width), (int) getResources().getDimension(R.dimen.video_player_caption_height));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        // If the stored setting differs from the current state, setChecked fires the wrapper,
        // which rewrites the same value, updates the icon and notifies the caller's listener.
        boolean isChecked = AppSettings.getInstance().getIsClosedCaptionEnabled();
        setChecked(isChecked);
    }
}
