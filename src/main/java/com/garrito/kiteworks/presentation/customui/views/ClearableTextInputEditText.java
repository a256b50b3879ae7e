/*
 * Adds a tap-to-clear icon to a Material text field. updateIcon puts the icon in the start or end
 * compound-drawable slot while the field has text and removes it when the field is empty; a text
 * watcher and setIconLocation both call it. When a finger lifts over the icon, onTouchEvent
 * empties the field, and that change runs updateIcon again to hide the icon.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text field with a clear icon on the side setIconLocation picks; the icon shows while there is
 * text, and a tap on it empties the field.
 */
public class ClearableTextInputEditText extends TextInputEditText {

    public enum IconLocation { LEFT, RIGHT }

    private IconLocation iconLocation = IconLocation.RIGHT;
    private final Drawable clearIcon;

    public ClearableTextInputEditText(@NonNull Context context) {
        this(context, null);
    }

    public ClearableTextInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, and
            // onTouchEvent measures the hit area from this width. If the drawable is null, the
            // clear check in onTouchEvent is skipped.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
    }

    public void setIconLocation(IconLocation iconLocation) {
        this.iconLocation = iconLocation;
        updateIcon();
    }

    private void updateIcon() {
        Drawable icon = getText() != null && getText().length() > 0 ? clearIcon : null;
        Drawable[] current = getCompoundDrawablesRelative();
        // LEFT fills the start slot and RIGHT the end slot. The other horizontal slot is set to
        // null, and the top and bottom drawables are kept.
        if (iconLocation == IconLocation.LEFT) {
            setCompoundDrawablesRelative(icon, current[1], null, current[3]);
        } else {
            setCompoundDrawablesRelative(null, current[1], icon, current[3]);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearIcon != null
                && getText() != null && getText().length() > 0) {
            int width = clearIcon.getBounds().width();
            // Start and end swap sides in right-to-left layouts. So the icon is on the left edge
            // for LEFT in left-to-right layouts and for RIGHT in right-to-left ones; the !=
            // expresses exactly that.
            boolean onLeftEdge = (iconLocation == IconLocation.LEFT)
                    != (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            // Only the x position is tested. Example on the left edge: left padding 16 and icon
            // width 48 accept a lift at any x up to 64.
            boolean onIcon = onLeftEdge
                    ? event.getX() <= getPaddingLeft() + width
                    : event.getX() >= getWidth() - getPaddingRight() - width;
            if (onIcon) {
                setText("");
                // Returning true without calling the superclass keeps it from also handling this
                // lift as a click.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
