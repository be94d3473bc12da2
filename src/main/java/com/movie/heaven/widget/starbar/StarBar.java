/*
 * Small-style RatingBar fixed at five stars that only displays a value. The 0.1 step lets a mark
 * such as 3.7 show as partly filled stars, and touches by the user are ignored.
 */
package com.movie.heaven.widget.starbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分星星（5 颗，只显示不可点），setStarMark 取 0~5，可显示小数
 */
public class StarBar extends RatingBar {

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.1f);
        setIsIndicator(true);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }
}
