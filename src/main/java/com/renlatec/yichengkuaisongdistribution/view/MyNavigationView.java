package com.renlatec.yichengkuaisongdistribution.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A row of the mine page: its title (android:text) and, after it, a hint such as a state.
 */
public class MyNavigationView extends TextView {
    private CharSequence title;

    public MyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's text is read once here, so each setHideStr call replaces the previous hint
        // instead of adding another one.
        title = getText();
    }

    public void setHideStr(String hideStr) {
        setText(title + "    " + hideStr);
    }
}
