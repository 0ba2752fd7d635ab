/*
 * Shows a five-star rating that the user cannot change, drawn in the platform's small rating bar
 * style by default.
 */
package com.renlatec.yichengkuaisongdistribution.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The evaluation's score in stars, for display only.
 */
public class ProperRatingBar extends RatingBar {
    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
    }
}
