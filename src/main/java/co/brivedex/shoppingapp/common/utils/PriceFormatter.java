package co.brivedex.shoppingapp.common.utils;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Price texts with thousands separators, and two small view helpers of the basket screen.
 */
public final class PriceFormatter {

    /** "125000.0" becomes "125,000" and "1250.5" becomes "1,250.5". */
    public static String format(String price) {
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(new BigDecimal(price));
    }

    public static String formatPrice(double price) {
        return format(String.valueOf(price));
    }

    /** Hides a view that only edit mode shows. */
    public static void resetView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showSheet(FragmentActivity activity, DialogFragment sheet) {
        sheet.show(activity.getSupportFragmentManager(), sheet.getClass().getSimpleName());
    }
}
