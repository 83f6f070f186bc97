/*
 * Exercises the app's list adapters on a bare RecyclerView inside a plain AppCompatActivity, with
 * rows built from Gson-parsed JSON shaped like shop server answers. Each test calls show() once,
 * which replaces the shared activity and list fields that titles() and the row lookups read, so
 * show() must come before any of them. ProductAdapter and BasketAdapter are given the Room
 * database obtained from the application context, the same one Screens.basket clears and
 * MainActivity reads. That shared table lets the first test follow a count from a product row into
 * the basket tab.
 */
package co.brivedex.shoppingapp;

import static co.brivedex.shoppingapp.Screens.basket;
import static co.brivedex.shoppingapp.Screens.row;
import static co.brivedex.shoppingapp.Screens.text;
import static co.brivedex.shoppingapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputType;
import android.util.Pair;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.CartItem;
import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;
import co.brivedex.shoppingapp.Models.BaseModel.OrderDetail;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.adapter.BasketAdapter;
import co.brivedex.shoppingapp.adapter.ProductAdapter;
import co.brivedex.shoppingapp.adapter.PropertyAdapter;
import co.brivedex.shoppingapp.adapter.RateServiceAdapter;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.jobfood.R;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private AppCompatActivity activity;
    private RecyclerView list;

    /** A RecyclerView on a screen of its own, as the screens that host these adapters give it. */
    private void show(RecyclerView.Adapter<?> adapter) {
        // setup() drives the activity through create, start and resume, so the list is attached to
        // a resumed window and can lay out rows.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The list becomes the whole content view; findViewByPosition only finds rows after a
        // layout pass, which waitFor runs.
        activity.setContentView(list);
    }

    /**
     * The TypeToken keeps the element type that erasure would drop, so Gson builds Products,
     * CartItem or OrderDetail objects rather than maps.
     */
    private static <T> List<T> fromJson(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    /** Catalogue products of the shop server by id, as its answers carry them. */
    private static List<Products> products(int... ids) {
        // Indexed by product id, so ids run from 1 to 5; an id above 5 throws
        // ArrayIndexOutOfBoundsException.
        String[] names = {"", "Apples", "Bread", "Milk", "Cheese", "Rice"};
        StringBuilder json = new StringBuilder("[");
        // Only Bread (id 2) gets a discount, of 10, and only Apples (id 1) has decimal_shopping
        // set; the sale price is id times 1000, so products(2) yields Bread at 2000 with 10
        // percent off.
        for (int id : ids)
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(id).append(",\"name\":\"").append(names[id])
                    .append("\",\"brief_description\":\"from the shop\",\"full_price\":{\"discount_percent\":\"").append(id == 2 ? 10 : 0)
                    .append("\",\"sale_price_with_discount\":").append(id * 1000).append("},\"decimal_shopping\":").append(id == 1 ? 1 : 0).append("}");
        return fromJson(json + "]", new TypeToken<List<Products>>() {});
    }

    private ProductAdapter productAdapter() {
        // The same three collaborators the app passes: a Glide request manager, the currency
        // formatter and the database whose cart table the counters write to.
        return new ProductAdapter(Glide.with(App.getContext()), new CurrencyProvider(App.getContext()), AppDatabase.getDatabase(App.getContext()));
    }

    private List<String> titles() {
        // Rows are read only once no layout is pending and no item animation runs; otherwise
        // findViewByPosition can return a stale or missing row after the adapter changed.
        waitFor(() -> !list.isLayoutRequested() && !list.isAnimating());
        List<String> titles = new ArrayList<>();
        // Reads one title per adapter position, so every position must be laid out on screen; the
        // lists here hold at most four rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            titles.add(row(list, i, R.id.txtTitle));
        return titles;
    }

    @Test
    public void productCountersFillTheBasketThatTheBasketTabPrices() {
        // The table starts empty; Milk is then stored with count 1 and its own features, so the
        // typed count below can be checked against them.
        CartDao dao = basket();
        dao.insert(new BasketEntry(3, 1, "1 l bottle"));
        ProductAdapter adapter = productAdapter();
        List<Products> clicked = new ArrayList<>();
        adapter.setClickListener(clicked::add);
        adapter.setShowCounters(true);
        show(adapter);
        adapter.appendItems(products(2, 3, 1));
        assertEquals(Arrays.asList("Bread", "Milk", "Apples"), titles());
        // Bread's 2000 price with 10 percent off makes all four fields visible, so row() joins all
        // of them.
        assertEquals("Bread | from the shop | 2,000 Toman | 10%", row(list, 0, R.id.txtTitle, R.id.txtDesc, R.id.txtPrice, R.id.txtPercent));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgPluse).performClick();
        // The third argument is the delta of the floating-point assertEquals, so the count must be
        // exactly 1: plus on Bread, absent from the table, stores it with count 1.
        assertEquals(1, dao.getCount(2), 0);
        ((EditText) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.edtCnts)).setText("3");
        // Typing into the count field stores the parsed number at once, with no confirm step.
        assertEquals(3, dao.getCount(3), 0);
        // The typed count keeps the entry's own features, not those of the row bound last.
        assertEquals("1 l bottle", dao.getCartItem(3).getSelectedFeatures());
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.imgMinus).performClick();
        // Minus lowers Milk from 3 to 2, the count later read back in the basket tab.
        assertEquals(2, dao.getCount(3), 0);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgMinus).performClick();
        // Called only for its wait: minus from 1 removes Bread's entry, and the rows must settle
        // before the next lookups.
        titles();
        assertNull(dao.getCartItem(2));
        // A decimal count takes a number keyboard, and minus from 0.5 removes the entry.
        EditText apples = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.edtCnts);
        // Apples is the decimal product, so its field takes the number class; masking with
        // TYPE_MASK_CLASS ignores flags such as decimal or signed.
        assertEquals(InputType.TYPE_CLASS_NUMBER, apples.getInputType() & InputType.TYPE_MASK_CLASS);
        apples.setText("0.5");
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.imgMinus).performClick();
        titles();
        assertNull(dao.getCartItem(1));
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.imgLogo).performClick();
        // The click listener receives the row's Products object, here Milk with id 3.
        assertEquals(3, clicked.get(0).getId());

        // A fresh MainActivity reads the same table, so its basket tab shows one item, Milk with
        // the count 2 left by the adapter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabBasket).performClick();
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.txtCountBasket).equals("1 of 1 items"));
        RecyclerView basketList = main.findViewById(R.id.rvProduct);
        waitFor(() -> basketList.getChildCount() == 1);
        assertEquals("Milk | 2", row(basketList, 0, R.id.txtTitle, R.id.edtCnts));
    }

    /** Checked rows of the basket's edit mode stay with their product when the row view is reused. */
    @Test
    public void basketCheckBoxesStayWithTheirRowsWhenRowsAreReused() {
        // Thirty products give far more rows than one screen holds, so the scroll below recycles
        // the first row's view for another position.
        StringBuilder json = new StringBuilder("[");
        for (int id = 1; id <= 30; id++)
            json.append(id > 1 ? "," : "").append("{\"product\":{\"id\":").append(id).append(",\"name\":\"P").append(id).append("\"}}");
        List<CartItem> items = fromJson(json + "]", new TypeToken<List<CartItem>>() {});
        BasketAdapter adapter = new BasketAdapter(Glide.with(App.getContext()), new CurrencyProvider(App.getContext()), AppDatabase.getDatabase(App.getContext()));
        show(adapter);
        adapter.setCheckMode(true);
        adapter.setItems(items);
        waitFor(() -> list.getChildCount() > 0);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cbSelect).performClick();
        // Scrolling two list heights pushes row 0 off screen; the selection must then live in each
        // product's isCbSelected flag, which the loop checks for every item.
        list.scrollBy(0, list.getHeight() * 2);
        for (int i = 0; i < items.size(); i++)
            assertEquals("row " + i, i == 0, items.get(i).getProduct().isCbSelected());
    }

    @Test
    public void productListUpdatesKeepTheNewOrder() {
        ProductAdapter adapter = productAdapter();
        show(adapter);
        // appendItems adds after the rows already shown, so two calls give Apples, Bread, Milk.
        adapter.appendItems(products(1, 2));
        adapter.appendItems(products(3));
        assertEquals(Arrays.asList("Apples", "Bread", "Milk"), titles());
        // updateItems takes the given list's order, dropping Bread and putting Cheese between the
        // kept Milk and Apples.
        adapter.updateItems(products(3, 4, 1));
        assertEquals(Arrays.asList("Milk", "Cheese", "Apples"), titles());
        // Rice is new at the front and Bread returns between Apples and Milk, so both insertions
        // and moves are covered.
        adapter.updateItems(products(5, 1, 2, 3));
        assertEquals(Arrays.asList("Rice", "Apples", "Bread", "Milk"), titles());
        adapter.replaceItems(products(4));
        assertEquals(Arrays.asList("Cheese"), titles());
    }

    @Test
    public void rateRowsShowTheLineAndKeepTheStars() {
        List<OrderDetail> lines = fromJson("[{\"product\":{\"id\":2,\"name\":\"Bread\"},\"total_price\":32400},"
                + "{\"product\":{\"id\":4,\"name\":\"Cheese\"},\"rate\":2,\"total_price\":81600.5}]", new TypeToken<List<OrderDetail>>() {});
        RateServiceAdapter adapter = new RateServiceAdapter(new CurrencyProvider(App.getContext()));
        show(adapter);
        adapter.setItems(lines);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Cheese | 81,600.5 Toman", row(list, 1, R.id.txtTitle, R.id.txtPrice));
        RatingBar stars = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.rateBar);
        assertEquals(2, stars.getRating(), 0);
        stars.setRating(4);
        // Setting the bar writes into the same OrderDetail object held in the caller's list.
        assertEquals(4, lines.get(1).getRate());
    }

    @Test
    public void propertyRowsShowTitleAndValue() {
        // Each Pair gives a row its title from first and its value from second.
        show(new PropertyAdapter(Arrays.asList(new Pair<>("Weight", "400 g"), new Pair<>("Origin", "Local farm"))));
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Origin | Local farm", row(list, 1, R.id.txtTitle, R.id.txtProprety));
    }
}
