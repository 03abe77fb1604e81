package app.common.base.lib.core.kit.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.obvano.memecreater.application.MemeApplication;

/**
 * Resource, size and keyboard helpers over the application context.
 */
public class UiUtils {

    /**
     * Read once when the class loads, so MemeApplication.application must be set before the first
     * use of UiUtils, and the value does not follow later rotation.
     */
    public static int screenHeight = resources().getDisplayMetrics().heightPixels;

    /**
     * The edit canvas size, stored by RulerView and read as the largest crop result.
     */
    public static int canvasWidth;
    public static int canvasHeight;

    public static Resources resources() {
        return MemeApplication.application.getResources();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of down; 10 dp at density
        // 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dp * resources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MemeApplication.application, colorRes);
    }

    public static int getDimen(int dimenRes) {
        return resources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Resource id 0 stands for no string and gives null.
     */
    public static String getString(int stringRes) {
        return stringRes == 0 ? null : MemeApplication.application.getString(stringRes);
    }

    /**
     * Words are runs of characters between white space.
     */
    public static int countWords(String text) {
        String trimmed = text.trim();
        // Trimming first keeps leading white space from making an empty first word; "" and "   "
        // give 0, and "a  b" gives 2.
        return trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
