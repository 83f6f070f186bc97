/*
 * Covers MainActivity's own behaviour: the home banner's loading indicator and image, and the
 * toolbar title and basket buttons as the tabs switch. Glide is torn down before each test so a
 * banner image cached by an earlier test cannot skip the loading step. The shop URL property is
 * cleared afterwards, since one test points it at an unreachable server.
 */
package co.brivedex.shoppingapp;

import static co.brivedex.shoppingapp.Screens.basket;
import static co.brivedex.shoppingapp.Screens.text;
import static co.brivedex.shoppingapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.jobfood.R;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void noCachedImages() {
        Glide.tearDown();
    }

    @After
    public void shopServerBack() {
        System.clearProperty("shop.api.url");
    }

    @Test
    public void homeSlideShowsTheBannerOnceLoaded() {
        // Built only through start, the activity still shows the loading indicator, which the test
        // checks before resuming.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = controller.get();
        View loading = activity.findViewById(R.id.Loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        controller.resume().visible();
        // The description is checked right after resume, while the loading view hides later, once
        // the image is drawn.
        assertEquals("Fresh food, delivered today", text(activity.getWindow().getDecorView(), R.id.description));
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertNotNull(((ImageView) activity.findViewById(R.id.slider_image)).getDrawable());
    }

    @Test
    public void homeSlideStopsLoadingWhenTheBannerFails() {
        // With the server unreachable the banner fails; the loading view must still hide, and the
        // slider holds no image.
        System.setProperty("shop.api.url", "http://localhost:1/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loading = activity.findViewById(R.id.Loading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertNull(((ImageView) activity.findViewById(R.id.slider_image)).getDrawable());
    }

    @Test
    public void tabsReportTheirTitleShowTheBasketButtonsOnlyOnTheBasketAndReloadIt() {
        CartDao dao = basket("2:1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View edit = activity.findViewById(R.id.btnEditBasket);
        assertEquals("Home", toolbar.getTitle());
        // isShown also needs every parent visible, so it tells whether the button is on screen,
        // not just its own visibility.
        assertFalse(edit.isShown());
        activity.findViewById(R.id.tabBasket).performClick();
        waitFor(() -> "Basket".equals(toolbar.getTitle()));
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.txtCountBasket).equals("1 of 1 items"));
        assertTrue(edit.isShown());
        activity.findViewById(R.id.tabHome).performClick();
        waitFor(() -> "Home".equals(toolbar.getTitle()));
        assertFalse(edit.isShown());
        // Added while the home tab shows; returning to the basket must read the table again to
        // show 2 of 2.
        dao.insert(new BasketEntry(3, 2, null));
        activity.findViewById(R.id.tabBasket).performClick();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.txtCountBasket).equals("2 of 2 items"));
        // Left in edit mode, the basket comes back out of it, with Edit alone.
        edit.performClick();
        activity.findViewById(R.id.tabHome).performClick();
        activity.findViewById(R.id.tabBasket).performClick();
        waitFor(edit::isShown);
        assertFalse(activity.findViewById(R.id.btnDoneBasket).isShown());
    }
}
