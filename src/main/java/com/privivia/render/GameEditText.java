package com.privivia.render;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The game's text input field, from the layout (text_view) or built by initFrameLayout. */
public class GameEditText extends EditText {
    public GameEditText(Context context) {
        super(context);
    }
    public GameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
