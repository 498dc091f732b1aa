/*
 * Each of the three standard constructors runs the superclass and then re-applies the resolved
 * typeface with the bold style, so the text is bold however the view is created.
 */
package com.peldato.custom_textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that always draws its text bold, for use as a layout tag.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Placed after super so that any typeface set in the layout is kept, with only its style
        // changed.
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
