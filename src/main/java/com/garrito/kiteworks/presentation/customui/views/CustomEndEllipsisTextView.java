/*
 * Keeps a suffix visible on one line of text. setTextWithEnding stores the main text and the
 * ending and shows them joined. Each onMeasure then ellipsizes only the main text into the width
 * the ending leaves free and shows the result followed by the ending. clearEnding stops this
 * reshaping but leaves the current text as it is.
 */
package com.garrito.kiteworks.presentation.customui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text with an ending that stays visible: when the text does not fit, the text is cut
 * with an ellipsis and the ending ("+2 more") is kept after it.
 */
public class CustomEndEllipsisTextView extends AppCompatTextView {

    @Nullable
    public CharSequence mainText;
    @Nullable
    public CharSequence ending;

    public CustomEndEllipsisTextView(Context context) {
        super(context);
    }

    public CustomEndEllipsisTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextWithEnding(CharSequence text, CharSequence ending) {
        this.mainText = text;
        this.ending = ending;
        setText(TextUtils.concat(text, ending));
        requestLayout();
    }

    public void clearEnding() {
        mainText = null;
        ending = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ending == null || mainText == null) {
            return;
        }
        // Example: a measured width of 300 with compound padding of 10 on each side and an ending
        // 60 wide leaves 220 for the main text. If nothing is left, the text stays as the
        // superclass measured it.
        float available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight()
                - getPaint().measureText(ending.toString());
        if (available <= 0) {
            return;
        }
        CharSequence cut = TextUtils.ellipsize(mainText, getPaint(), available, TextUtils.TruncateAt.END);
        CharSequence shown = TextUtils.concat(cut, ending);
        // Skipping setText when the result is unchanged avoids a new text change and the layout
        // request that comes with it.
        if (!TextUtils.equals(shown, getText())) {
            setText(shown);
        }
    }
}
