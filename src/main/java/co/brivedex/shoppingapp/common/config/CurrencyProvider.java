/*
 * Reads the currency string resource once, when constructed, and returns that same string from
 * getCurrency.
 */
package co.brivedex.shoppingapp.common.config;

import android.content.Context;

import co.brivedex.shoppingapp.jobfood.R;

/**
 * The currency name written after every price.
 */
public class CurrencyProvider {

    private final String currency;

    public CurrencyProvider(Context context) {
        currency = context.getString(R.string.currency);
    }

    public String getCurrency() {
        return currency;
    }
}
