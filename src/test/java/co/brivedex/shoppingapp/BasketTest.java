package co.brivedex.shoppingapp;

import static co.brivedex.shoppingapp.Screens.basket;
import static co.brivedex.shoppingapp.Screens.row;
import static co.brivedex.shoppingapp.Screens.text;
import static co.brivedex.shoppingapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.jobfood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    private MainActivity openBasket() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabBasket).performClick();
        return activity;
    }

    @Test
    public void basketIsPricedByTheShop() {
        basket("2:2", "4:1", "7:3");
        MainActivity activity = openBasket();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.txtCountBasket).equals("3 of 3 items"));
        RecyclerView list = screen.findViewById(R.id.rvProduct);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Bread | Whole-wheat loaf | 16,200 Toman | 10%", row(list, 0, R.id.txtTitle, R.id.txtDesc, R.id.txtPrice, R.id.txtPercent));
        assertEquals("2", row(list, 0, R.id.edtCnts));
        assertEquals("Tea | Black tea, 450 g | 168,000 Toman | 20%", row(list, 2, R.id.txtTitle, R.id.txtDesc, R.id.txtPrice, R.id.txtPercent));
        assertEquals("Payable (with tax)", text(screen, R.id.txtPriceSubText));
    }
}
