package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for loading-button-android's CircularProgressButton, which no registry here serves:
 * a plain button, since the app uses it only as one.
 */
public class CircularProgressButton extends AppCompatButton {
    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
