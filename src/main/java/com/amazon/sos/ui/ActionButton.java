/*
 * A clickable LinearLayout that shows one centered, bold, all-caps white label on a rounded
 * rectangle tinted with the primary color, with an optional white icon to the left of the text.
 * Every constructor builds the view through the one-argument init. The constructors that take XML
 * attributes then read the text and icon from the ActionButton styleable and pass them to setText
 * and setLeftImage.
 */
package com.amazon.sos.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amazon.sos.R;

public class ActionButton extends LinearLayout {

    /**
     * Set in init before any setter can run; setText and setLeftImage depend on it being non-null.
     */
    private TextView textView;

    public ActionButton(Context context) {
        super(context);
        init(context);
    }

    public ActionButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setLeftImage(Drawable drawable) {
        // A null drawable leaves any icon already set in place.
        if (drawable != null) {
            final int padding = (int)getResources().getDimension(R.dimen.eight_dp);
            drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN));
            // The icon is a square of text size plus padding, so with 40 px text and 16 px padding
            // its bounds are 56 by 56.
            drawable.setBounds(0, 0, (int)textView.getTextSize() + padding, (int)textView.getTextSize() + padding);
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.eight_dp));
        }
    }

    private void init(Context context) {
        addView(textView = createTextView(context));
        setGravity(Gravity.CENTER);
        setBackground(getResources().getDrawable(R.drawable.rounded_rectangle, null));
        setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
        setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.primary)));
        setClickable(true);
        // The theme's selectableItemBackground is resolved and set as the label's foreground, so
        // touch feedback covers only the label's area.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        textView.setForeground(ContextCompat.getDrawable(context, typedValue.resourceId));
    }

    private void init(final Context context, final AttributeSet attrs) {
        init(context);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActionButton, 0, 0);

        try {
            // Attribute indices within R.styleable.ActionButton: 1 is the text, 0 the left image
            setText(a.getString(1));
            setLeftImage(a.getDrawable(0));
        } finally {
            a.recycle();
        }
    }

    private static TextView createTextView(final Context context) {
        final TextView textView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.white, null));
        textView.setAllCaps(true);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // getDimension already returns pixels, so the unit is PX rather than SP to avoid scaling
        // twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_large));
        return textView;
    }

}
