package com.renredor.newwakadiri;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: opens the launcher under Robolectric against the server stand-in
 * and prints the screen that comes up. Not part of the test run (surefire's patterns skip it).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = start(MainActivity.class);
        Activity screen = main;
        android.content.Intent opened = next(main);
        if (opened != null) screen = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Server stand-in: " + server.url() + "\nScreen: " + screen.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            texts.append("\n  ").append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
