/*
 * A LinearLayout that only adds a background of the off_white color resource; all three
 * constructors end in the one-argument init, so XML attributes do not affect the color.
 */
package com.amazon.sos.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.amazon.sos.R;

public class Divider extends LinearLayout {
    public Divider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public Divider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Divider(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context, AttributeSet attrs) {
        init(context);
    }

    private void init(Context context) {
        // Null theme; this getColor overload needs API level 23.
        setBackgroundColor(getResources().getColor(R.color.off_white, null));
    }
}
