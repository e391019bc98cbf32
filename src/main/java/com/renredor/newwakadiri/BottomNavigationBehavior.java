/*
 * Moves the bottom bar by the scroll distance of vertical nested scrolls in its CoordinatorLayout,
 * keeping the bar between fully shown and fully hidden.
 */
package com.renredor.newwakadiri;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Slides the bottom bar out while the content scrolls up and back in while it scrolls down. */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepting only vertical scrolls means onNestedPreScroll is never called for horizontal
        // ones.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The bar stays between 0 and its height. With a height of 56, a translation of 40 and dy
        // 30 gives 56 (hidden), while a translation of 20 and dy -50 gives 0 (shown). consumed is
        // left untouched, so the content still scrolls the full dy.
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }
}
