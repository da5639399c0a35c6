/*
 * Builds toasts with a custom text view for two moods, success and warning, and returns them
 * unshown, so the caller must call show(). Both go through make, which only differs by colours and
 * duration.
 */
package com.dorlelor.dorlelor.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts that the caller shows: success on green, warning on amber.
 */
public class Toasty {

    public static Toast success(Context context, CharSequence message) {
        // Success toasts always use the short duration; only warning lets the caller choose.
        return make(context, message, Toast.LENGTH_SHORT, Color.parseColor("#388E3C"), Color.WHITE);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration, Color.parseColor("#FFA000"), Color.BLACK);
    }

    /**
     * The view is built in code, not inflated, so its look is set entirely by these calls.
     */
    private static Toast make(Context context, CharSequence message, int duration, int background, int textColor) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setBackgroundColor(background);
        text.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so the toast looks smaller on denser screens.
        text.setPadding(32, 16, 32, 16);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
