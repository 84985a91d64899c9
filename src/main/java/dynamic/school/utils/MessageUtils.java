/*
 * Shows a long Toast through the layout's context; the layout only supplies that context and gets
 * no view of its own.
 */
package dynamic.school.utils;

import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class MessageUtils {
    private MessageUtils() {
    }

    /**
     * Shows the text to the user from the screen that holds the layout.
     */
    public static void showMessage(CoordinatorLayout layout, String message) {
        Toast.makeText(layout.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
