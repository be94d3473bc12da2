/*
 * Draws a horizontal bar with the percentage text riding at the end of the filled part. onMeasure
 * sets the height from the taller of the text and the two bars. onDraw splits the width into a
 * reached segment, the text and an unreached segment. Setters that change only colour or progress
 * call invalidate; those that change text size or bar heights call requestLayout, because they can
 * change the measured height.
 */
package com.movie.heaven.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的横向进度条：已完成段、数字、未完成段（进度 0~100）
 */
public class NumberProgressBar extends View {

    /**
     * Always between 0 and 100 once set through setProgress.
     */
    private int progress;
    /**
     * Bar heights and the text size are all in pixels; the defaults are 4, 2 and 24.
     */
    private float reachedBarHeight = 4;
    private float unreachedBarHeight = 2;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        reachedPaint.setColor(Color.BLUE);
        unreachedPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.BLUE);
        textPaint.setTextSize(24);
    }

    public void setProgress(int progress) {
        // Clamps out-of-range input: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setProgressTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
    }

    public void setReachedBarColor(int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        unreachedPaint.setColor(color);
        invalidate();
    }

    public void setReachedBarHeight(float height) {
        reachedBarHeight = height;
        requestLayout();
    }

    public void setUnreachedBarHeight(float height) {
        unreachedBarHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the larger of the text's line height (descent minus ascent) and the thicker
        // bar, plus vertical padding. resolveSize then honours an exact or at-most spec from the
        // parent. Width takes the default size, so it fills what the parent offers.
        int height = (int) Math.max(textPaint.descent() - textPaint.ascent(), Math.max(reachedBarHeight, unreachedBarHeight))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The text's width is subtracted so that at 100% the text still fits inside the right
        // padding. Example: width 300, no padding and "50%" measuring 40 give 260 of bar space.
        // The reached end is then at 130, the text spans 130 to 170 and the unreached bar spans
        // 170 to 300.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float centerY = getHeight() / 2f;
        float reachedEnd = left + width * progress / 100f;
        // At 0% no reached bar is drawn, only the text at the left edge.
        if (progress > 0) {
            canvas.drawRect(left, centerY - reachedBarHeight / 2, reachedEnd, centerY + reachedBarHeight / 2, reachedPaint);
        }
        // Subtracting half of descent plus ascent centres the glyphs vertically on centerY.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = reachedEnd + textWidth;
        // At 100% the text ends exactly at the right padding, so the unreached bar is skipped.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2, getWidth() - getPaddingRight(),
                    centerY + unreachedBarHeight / 2, unreachedPaint);
        }
    }
}
