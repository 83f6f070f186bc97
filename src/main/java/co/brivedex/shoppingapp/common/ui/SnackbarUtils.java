package co.brivedex.shoppingapp.common.ui;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarUtils {

    /** Shows the message at the bottom of the screen that holds view. */
    public static void show(Activity activity, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
