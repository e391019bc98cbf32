/*
 * Reads the night-mode flag from the private "dark_mode" preferences file.
 */
package com.renredor.newwakadiri;

import android.content.Context;
import android.content.SharedPreferences;

/** The member's night-mode choice, kept in shared preferences. */
public class DarkModePrefManager {
    private final SharedPreferences preferences;

    public DarkModePrefManager(Context context) {
        preferences = context.getSharedPreferences("dark_mode", Context.MODE_PRIVATE);
    }

    public boolean isNightMode() {
        // When nothing has been stored under "night_mode", it returns false.
        return preferences.getBoolean("night_mode", false);
    }
}
