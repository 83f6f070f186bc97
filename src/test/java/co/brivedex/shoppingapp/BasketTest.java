/*
 * Runs MainActivity's basket tab end to end against the shop server, whose base URL a test may
 * redirect with the shop.api.url system property. Each test seeds the basket table with
 * Screens.basket("productId:count", ...), opens the tab through openBasket or openLoadedBasket,
 * and waits on the count text and list rows before reading them, since the cart arrives in the
 * background. Descriptions, prices and the count line come from the server's answer; entry counts,
 * deletions and the badge come from the table. The @After step restores the default server and
 * drains queued UI work so one test's state does not reach the next.
 */
package co.brivedex.shoppingapp;

import static co.brivedex.shoppingapp.Screens.basket;
import static co.brivedex.shoppingapp.Screens.row;
import static co.brivedex.shoppingapp.Screens.shows;
import static co.brivedex.shoppingapp.Screens.text;
import static co.brivedex.shoppingapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.Cart;
import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;
import co.brivedex.shoppingapp.features.activities.address.payment.PaymentActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.features.fragments.basket.BasketFragment;
import co.brivedex.shoppingapp.features.fragments.detailProducts.DetailProductActivity;
import co.brivedex.shoppingapp.jobfood.R;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    private MainActivity activity;
    private View screen;
    private RecyclerView list;

    private void openBasket() {
        // Clicking the tab before reading the decor view makes the basket fragment's rvProduct and
        // count views findable; the fields are rebound on every call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabBasket).performClick();
        screen = activity.getWindow().getDecorView();
        list = screen.findViewById(R.id.rvProduct);
    }

    private void openLoadedBasket(String count) {
        openBasket();
        // Both conditions must hold, so reads after it see the expected count and at least one
        // bound row.
        waitFor(() -> text(screen, R.id.txtCountBasket).equals(count) && list.getChildCount() > 0);
    }

    private <T extends View> T inRow(int position, int id) {
        // Returns null for a position that is not laid out, so callers first scroll to it or wait
        // for it.
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /** Also lets a snackbar time out: the app-wide snackbar queue would hold the next test's back. */
    @After
    public void shopServerBack() {
        System.clearProperty("shop.api.url");
        // Idling five seconds of main-looper time runs delayed callbacks such as the snackbar
        // timeout without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void basketIsPricedByTheShop() {
        // Bread (2) twice, Cheese (4) once and Tea (7) three times: three entries, so the count
        // reads 3 of 3 and the badge 3.
        basket("2:2", "4:1", "7:3");
        openBasket();
        waitFor(() -> text(screen, R.id.txtCountBasket).equals("3 of 3 items") && list.getChildCount() == 3);
        // Row text comes from the shop's cart, not the table, which stores only ids, counts and
        // features.
        assertEquals("Bread | Whole-wheat loaf | 16,200 Toman | 10%", row(list, 0, R.id.txtTitle, R.id.txtDesc, R.id.txtPrice, R.id.txtPercent));
        assertEquals("2", row(list, 0, R.id.edtCnts));
        assertEquals("Tea | Black tea, 450 g | 168,000 Toman | 20%", row(list, 2, R.id.txtTitle, R.id.txtDesc, R.id.txtPrice, R.id.txtPercent));
        // The totals and the tax label come from the server's cart; the test fixes what the screen
        // prints.
        assertEquals("670,704 Toman", text(screen, R.id.txtTotalPrice));
        assertEquals("144,000 Toman", text(screen, R.id.txtOffPrice));
        assertEquals("Payable (with tax)", text(screen, R.id.txtPriceSubText));
        assertEquals("3", text(screen, R.id.txtBasketBadge));
    }

    @Test
    public void basketWithoutTaxOrDiscountSaysSo() {
        basket("1:2", "6:1");
        openLoadedBasket("2 of 2 items");
        // This cart has no tax, so the label changes; the Apples row ends at its price because
        // row() skips the hidden percent view.
        assertEquals("Payable (without tax)", text(screen, R.id.txtPriceSubText));
        assertEquals("Apples | Red apples, per kg | 42,000 Toman", row(list, 0, R.id.txtTitle, R.id.txtDesc, R.id.txtPrice, R.id.txtPercent));
        // Apples is sold in decimals, so its count of 2 prints as 2.0, unlike Bread's whole count
        // above.
        assertEquals("2.0", row(list, 0, R.id.edtCnts));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        // Twelve entries exceed the ten the first page brings, so the count reads 10 of 12 and the
        // list holds ten rows.
        CartDao dao = basket("1:1", "2:1", "3:1", "4:1", "5:1", "6:1", "7:1", "8:1", "9:1", "10:1", "11:1", "12:1");
        openLoadedBasket("10 of 12 items");
        assertEquals(10, list.getAdapter().getItemCount());
        // Showing the last loaded row makes the next page load; the count line keeps its
        // first-page text afterwards.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("10 of 12 items", text(screen, R.id.txtCountBasket));
        list.scrollToPosition(11);
        waitFor(() -> list.getLayoutManager().findViewByPosition(11) != null);
        assertEquals("Tomatoes", row(list, 11, R.id.txtTitle));
        // A later page that comes without its cart adds nothing.
        BasketFragment fragment = (BasketFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // A success answer whose results object is empty plays a later page without a cart; the
        // list must stay at twelve rows.
        fragment.onCartLoaded(new Gson().fromJson("{\"success\":1,\"results\":{}}", Cart.class));
        assertEquals(12, list.getAdapter().getItemCount());
        // A checked row of the second page is deleted too; done reloads from the first page.
        MainActivity.editBasketButton.performClick();
        waitFor(() -> inRow(11, R.id.cbSelect) != null);
        inRow(11, R.id.cbSelect).performClick();
        screen.findViewById(R.id.imgDelete).performClick();
        // Deletion waits for the dialog's confirm button; the entry for product 12 is gone right
        // after it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(null, dao.getCartItem(12));
        // After scrolling back, done reloads from the first page: ten rows of the eleven entries
        // left.
        list.scrollToPosition(0);
        MainActivity.doneBasketButton.performClick();
        waitFor(() -> text(screen, R.id.txtCountBasket).equals("10 of 11 items") && list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void emptyBasketShowsTheEmptyView() {
        basket();
        openBasket();
        waitFor(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("Your basket is empty", text(screen, R.id.empty_view_title1));
        ImageView image = screen.findViewById(R.id.empty_view_image);
        // Robolectric's drawable shadow reports the resource id the image was created from, so the
        // check names the drawable without comparing pixels.
        assertEquals(R.drawable.empty, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, MainActivity.editBasketButton.getVisibility());
    }

    @Test
    public void unreachableShopShowsTheServerError() {
        // A local address on port 1 makes the request fail, so the screen shows the server error
        // text.
        System.setProperty("shop.api.url", "http://localhost:1/");
        basket("2:1");
        openBasket();
        waitFor(() -> shows(screen, "The shop server could not be reached"));
    }

    @Test
    public void refusedBasketShowsTheMessageAndEmptiesTheTable() {
        // The shop does not sell product 99, and its refusal ends with every entry deleted, the
        // empty view shown and the badge at 0.
        CartDao dao = basket("2:1", "99:1");
        openBasket();
        waitFor(() -> shows(screen, "Product 99 is no longer sold; your basket was emptied"));
        assertEquals(0, dao.getAll().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals("0", text(screen, R.id.txtBasketBadge));
    }

    @Test
    public void checkedItemsAreDeletedAndDoneReloads() {
        CartDao dao = basket("2:2", "4:1", "7:3");
        openLoadedBasket("3 of 3 items");
        MainActivity.editBasketButton.performClick();
        waitFor(() -> inRow(0, R.id.cbSelect) != null);
        // Checks Bread and Tea, leaving Cheese (4) as the one entry the table keeps.
        inRow(0, R.id.cbSelect).performClick();
        inRow(2, R.id.cbSelect).performClick();
        screen.findViewById(R.id.imgDelete).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnConfirm).performClick();
        // Deleted rows leave the adapter before done reloads from the server.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, dao.getAll().size());
        assertEquals(4, dao.getAll().get(0).getProductId());
        MainActivity.doneBasketButton.performClick();
        waitFor(() -> text(screen, R.id.txtCountBasket).equals("1 of 1 items") && list.getChildCount() == 1);
        assertEquals("Cheese", row(list, 0, R.id.txtTitle));
    }

    @Test
    public void editedCountsAreStoredAndZeroRemovesTheEntry() {
        // Bread at 2, Cheese at 1 and product 5 at half a unit; the second insert for Bread adds
        // the features "sliced", and the count still reads 3 of 3, so it replaces the first entry
        // rather than adding one.
        CartDao dao = basket("2:2", "4:1", "5:0.5");
        dao.insert(new BasketEntry(2, 2, "sliced"));
        openLoadedBasket("3 of 3 items");
        MainActivity.editBasketButton.performClick();
        waitFor(() -> inRow(0, R.id.cbSelect) != null);
        // In edit mode the counters write straight to the table: plus takes Bread from 2 to 3 and
        // minus back to 2.
        inRow(0, R.id.imgPluse).performClick();
        assertEquals(3, dao.getCount(2), 0);
        inRow(0, R.id.imgMinus).performClick();
        assertEquals(2, dao.getCount(2), 0);
        ((EditText) inRow(0, R.id.edtCnts)).setText("5");
        assertEquals(5, dao.getCount(2), 0);
        // The entry keeps its own features, not those of the row bound last.
        assertEquals("sliced", dao.getCartItem(2).getSelectedFeatures());
        inRow(1, R.id.imgMinus).performClick();
        // Minus from 1 removes Cheese's entry; the main looper is idled before the table is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, dao.getCartItem(4));
        assertEquals(2, dao.getAll().size());
        // Plus on the emptied row stores it again.
        inRow(1, R.id.imgPluse).performClick();
        assertEquals(1, dao.getCount(4), 0);
        // A decimal count takes a number keyboard, and minus from 0.5 removes the entry.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) inRow(2, R.id.edtCnts)).getInputType() & InputType.TYPE_MASK_CLASS);
        inRow(2, R.id.imgMinus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, dao.getCartItem(5));
    }

    @Test
    public void tappingARowOpensTheProduct() {
        basket("2:2", "4:1");
        openLoadedBasket("2 of 2 items");
        // Tapping the whole row, not a counter, starts DetailProductActivity; the recorded intent
        // then builds that activity so its screen can be checked.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailProductActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DetailProductActivity.class, started).setup().get();
        // shows() matches one TextView's full text, so name and description must sit in a single
        // view, split by a newline.
        assertTrue(shows(detail.getWindow().getDecorView(), "Cheese\nWhite cheese, 400 g"));
    }

    @Test
    public void paymentOpensWithTheLoadedCart() {
        basket("2:2", "4:1");
        openLoadedBasket("2 of 2 items");
        screen.findViewById(R.id.layerPayment).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
        assertTrue(shows(payment.getWindow().getDecorView(), "2 of 2 items\n121,344 Toman"));
    }

    @Test
    public void paymentWithoutACartAsksForAProduct() {
        basket();
        openBasket();
        waitFor(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.layerPayment).performClick();
        waitFor(() -> shows(screen, "Please select a product first"));
        // With an empty basket no activity is started; only the prompt appears.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
