/*
 * A toggle button that keeps its checked state in step with the closed-caption flag in
 * AppSettings. It reads the flag during setup and on each visibility change, and writes it back on
 * every state change. init runs from every constructor and again after inflation. It styles the
 * button and installs an internal listener through super. The overridden
 * setOnCheckedChangeListener only stores the caller's listener, so the internal listener stays in
 * place and forwards to it.
 */
package com.handmark.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.handmark.data.AppSettings;
import com.cysario.sclib.R;

public class ClosedCaptionButton extends ToggleButton {

    OnCheckedChangeListener listener;

    public ClosedCaptionButton(Context context) {
        super(context);
        init();
    }

    public ClosedCaptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClosedCaptionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClosedCaptionButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        this.setMinimumWidth(0);
        this.setMinimumHeight(0);
        this.setMinWidth(0);
        this.setMinHeight(0);
        this.setIncludeFontPadding(false);
        this.setBackgroundResource(R.drawable.background_closed_caption);

        // On the first init this runs before the internal listener is installed, so it neither
        // writes the setting nor notifies the caller.
        boolean enabled = AppSettings.getInstance().getIsClosedCaptionEnabled();
        this.setChecked(enabled);

        this.setText(R.string.button_text_closed_caption);
        // On and off text use the same label, so the text does not change with the state.
        this.setTextOn(this.getResources().getString(R.string.button_text_closed_caption));
        this.setTextOff(this.getResources().getString(R.string.button_text_closed_caption));
        this.setTextColor(this.getResources().getColorStateList(R.color.player_button_text_color));

        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean toggleState) {
                AppSettings.getInstance().setClosedCaptionEnabled(toggleState);
                if (listener != null)
                    listener.onCheckedChanged(buttonView, toggleState);
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // If the setting changed while hidden, setChecked fires the internal listener, which
        // writes the same value back and forwards the change to the caller's listener.
        boolean enabled = AppSettings.getInstance().getIsClosedCaptionEnabled();
        this.setChecked(enabled);
    }
    
}
