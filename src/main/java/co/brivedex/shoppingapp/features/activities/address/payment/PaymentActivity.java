/*
 * Reads the CartBase extra that Navigator.startWithCart put in and shows it in a single TextView
 * built in code.
 */
package co.brivedex.shoppingapp.features.activities.address.payment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;
import co.brivedex.shoppingapp.common.navigation.Navigator;
import co.brivedex.shoppingapp.common.utils.PriceFormatter;
import co.brivedex.shoppingapp.jobfood.R;

/**
 * Shows the cart it was started with: how many items, and what is to be paid.
 */
public class PaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CartBase cart = (CartBase) getIntent().getSerializableExtra(Navigator.EXTRA_CART);
        TextView view = new TextView(this);
        // countBasket gets this page's item count and the whole cart's total_count as strings. For
        // example, 2 items of 5 with a payable of 125000.0 give that text, then "125,000" and the
        // currency name on the next line.
        view.setText(getString(R.string.countBasket, cart.getItems().size() + "", cart.getTotal_count() + "") + "\n"
                + PriceFormatter.formatPrice(cart.getPayable()) + " " + new CurrencyProvider(this).getCurrency());
        setContentView(view);
    }
}
