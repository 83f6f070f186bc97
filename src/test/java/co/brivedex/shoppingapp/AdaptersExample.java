/*
 * Runs under Robolectric and parses sample products and order lines from JSON with Gson. It fills
 * a ProductAdapter, a RateServiceAdapter and a PropertyAdapter, and for each one puts a
 * RecyclerView on the same activity and prints the visible text of every laid-out row. Each print
 * call replaces the previous list as the activity's content.
 */
package co.brivedex.shoppingapp;

import static co.brivedex.shoppingapp.Screens.waitFor;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Models.BaseModel.OrderDetail;
import co.brivedex.shoppingapp.Models.BaseModel.Products;
import co.brivedex.shoppingapp.adapter.ProductAdapter;
import co.brivedex.shoppingapp.adapter.PropertyAdapter;
import co.brivedex.shoppingapp.adapter.RateServiceAdapter;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The README's example: each of the three adapters in a RecyclerView, printing what its rows show. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersExample {

    @Test
    public void run() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CurrencyProvider currency = new CurrencyProvider(screen);
        Gson gson = new Gson();

        // Gson fills fields by their JSON names, and fields left out, such as cover or count, keep
        // their defaults (null, 0.0).
        List<Products> products = gson.fromJson("[{\"id\":2,\"name\":\"Bread\",\"brief_description\":\"Whole-wheat loaf\","
                + "\"full_price\":{\"discount_percent\":\"10\",\"sale_price_with_discount\":16200}},"
                + "{\"id\":3,\"name\":\"Milk\",\"brief_description\":\"Low-fat milk, 1 l\","
                + "\"full_price\":{\"discount_percent\":\"0\",\"sale_price_with_discount\":25000}}]", new TypeToken<List<Products>>() {}.getType());
        ProductAdapter productAdapter = new ProductAdapter(Glide.with(screen), currency, AppDatabase.getDatabase(screen));
        productAdapter.setShowCounters(true);
        productAdapter.appendItems(products);
        print(screen, "ProductAdapter", productAdapter);

        // Only the product's name is given, so its id stays 0.
        List<OrderDetail> lines = gson.fromJson("[{\"product\":{\"name\":\"Bread\"},\"rate\":4,\"total_price\":32400}]",
                new TypeToken<List<OrderDetail>>() {}.getType());
        RateServiceAdapter rateAdapter = new RateServiceAdapter(currency);
        rateAdapter.setItems(lines);
        print(screen, "RateServiceAdapter", rateAdapter);

        print(screen, "PropertyAdapter", new PropertyAdapter(Arrays.asList(new Pair<>("Weight", "400 g"), new Pair<>("Origin", "Local farm"))));
    }

    private static void print(AppCompatActivity screen, String name, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        screen.setContentView(list);
        // Rows are read only once the list has one child per item. RecyclerView creates children
        // only for rows that fit on screen, so a longer list would never meet this condition.
        waitFor(() -> list.getChildCount() == adapter.getItemCount());
        System.out.println(name + ":");
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println("  " + texts(list.getChildAt(i)));
    }

    /**
     * Walks a row depth-first. Views that are not VISIBLE give "". A TextView, checked before
     * ViewGroup so that a Button counts as text, gives its text and a space. A RatingBar gives its
     * float rating, so 4 prints as "4.0 stars ". A ViewGroup gives its children's results joined
     * in order.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText() + " ";
        if (view instanceof RatingBar)
            return ((RatingBar) view).getRating() + " stars ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
