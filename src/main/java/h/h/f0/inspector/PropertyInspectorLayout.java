/*
 * Stacks its children vertically inside the padding and surrounds each child with insets summed
 * from every entry of the inspector's getItemDecorations() list. measureChildWithDecorations and
 * onLayout both call computeDecorationOffsets, which writes into the shared itemInsets rect, so
 * that rect holds only the insets of the child handled last. onMeasure reads it right after each
 * child's measurement, so that call order matters. Every child must be a PropertyView, because
 * each one is cast to it.
 */
package h.h.f0.inspector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * Layout in the property inspector. Draws item decorations.
 */
@SuppressLint("ViewConstructor")
public class PropertyInspectorLayout extends ViewGroup {
    /**
     * Its decoration list is read again on every measure, layout and draw pass.
     */
    public final PropertyInspector inspector;
    /**
     * Scratch rect that the layout's methods reuse for the current child's summed decoration
     * insets.
     */
    public final Rect itemInsets = new Rect();
    /**
     * Reused for each decoration's offsets, so summing allocates no Rect.
     */
    public final Rect tempInsets = new Rect();

    /**
     * Sum of the top and bottom insets of all children. It is recomputed only when the height spec
     * is not EXACTLY; otherwise it keeps the value from the last such pass.
     */
    public int decorationHeight = 0;

    public PropertyInspectorLayout(Context context, PropertyInspector inspector) {
        super(context);
        this.inspector = inspector;
    }

    /**
     * Adds up the offsets that every decoration reports for this child. For example, tops of 4 and
     * 6 give outInsets.top of 10, and an empty list gives all zeros.
     */
    public final void computeDecorationOffsets(PropertyView propertyView, Rect outInsets) {
        outInsets.set(0, 0, 0, 0);
        for (PropertyInspector.c itemDecoration : inspector.getItemDecorations()) {
            // Reset before each call so that a decoration which leaves a field untouched adds
            // nothing.
            tempInsets.set(0, 0, 0, 0);
            itemDecoration.getItemOffsets(tempInsets, propertyView, inspector);
            outInsets.left += tempInsets.left;
            outInsets.top += tempInsets.top;
            outInsets.right += tempInsets.right;
            outInsets.bottom += tempInsets.bottom;
        }
    }

    public int getDecorationHeight() {
        return decorationHeight;
    }

    public final void measureChildWithDecorations(View child,
                                                  int widthMeasureSpec, int widthUsed,
                                                  int heightMeasureSpec, int heightUsed) {
        final LayoutParams lp = child.getLayoutParams();

        final Rect decorInsets = this.itemInsets;
        computeDecorationOffsets((PropertyView) child, decorInsets);

        if (lp instanceof MarginLayoutParams) {
            final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lp;
            widthUsed += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            heightUsed += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }
        // Insets count as used space. For example, an AT_MOST 300 width with 16 padding, 8 of
        // margins and insets of 4 and 4 gives 32 used, so the child may take at most 268.
        widthUsed += decorInsets.left + decorInsets.right;
        heightUsed += decorInsets.top + decorInsets.bottom;

        final int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, widthUsed, lp.width);
        final int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, heightUsed, lp.height);

        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int desiredWidth = horizontalPadding;
        int desiredHeight;

        if (widthMode != MeasureSpec.EXACTLY) {
            // Need to figure out the width of this view based on its children.
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                measureChildWithDecorations(child, widthMeasureSpec, horizontalPadding, heightMeasureSpec, 0);
                final Rect insets = itemInsets;
                // Width is the widest child plus its left and right insets, or the horizontal
                // padding if that is larger.
                desiredWidth = Math.max(child.getMeasuredWidth() + insets.left + insets.right, desiredWidth);
            }
        } else {
            // already have a precise width.
            desiredWidth = maxWidth;
        }
        // When neither spec is EXACTLY, each child is measured twice, once per pass.
        if (heightMode != MeasureSpec.EXACTLY) {
            // Need to figure out the height of this view based on its children.
            desiredHeight = getPaddingTop() + getPaddingBottom();
            decorationHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                // The running height counts as used, so later children get less room. For example,
                // with 20 padding and a first child of 100 plus 10 of insets, the second child is
                // measured with 130 used.
                measureChildWithDecorations(child, widthMeasureSpec, horizontalPadding, heightMeasureSpec, desiredHeight);
                final Rect insets = itemInsets;
                desiredHeight += child.getMeasuredHeight() + insets.top + insets.bottom;
                decorationHeight += insets.top + insets.bottom;
            }
        } else {  // already have a precise height.
            desiredHeight = maxHeight;
            for (int i = 0; i < getChildCount(); i++) {
                // With an exact height, each child is measured against the height less padding
                // only.
                measureChildWithDecorations(getChildAt(i), widthMeasureSpec, horizontalPadding, heightMeasureSpec, getPaddingTop() + getPaddingBottom());
            }
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children stack down from the top padding. Each child's top margin and top inset come before it, and
        // its bottom inset after it.
        int bottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Recomputed here because after onMeasure, itemInsets holds only the last child's
            // insets.
            computeDecorationOffsets((PropertyView) child, itemInsets);
            int leftOffset = getPaddingLeft() + itemInsets.left;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
                leftOffset += marginLayoutParams.leftMargin;
                bottom += marginLayoutParams.topMargin;
            }
            // For example, top padding 8, margin 4, inset 2 and height 40 give a top of 14 and a
            // bottom of 54, so the next child starts from 56.
            int topOffset = bottom + itemInsets.top;
            int rightOffset = leftOffset + child.getMeasuredWidth();
            bottom = topOffset + child.getMeasuredHeight();
            child.layout(leftOffset, topOffset, rightOffset, bottom);

            bottom += itemInsets.bottom;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw so these decorations sit beneath the children;
        // onDrawOver runs afterward to draw above them.
        for (PropertyInspector.c itemDecoration : inspector.getItemDecorations()) {
            itemDecoration.onDraw(canvas, inspector);
        }
        super.dispatchDraw(canvas);
        for (PropertyInspector.c itemDecoration : inspector.getItemDecorations()) {
            itemDecoration.onDrawOver(canvas, inspector);
        }
    }
}
