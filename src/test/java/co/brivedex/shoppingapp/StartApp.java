/*
 * Runs as a single Robolectric test so the app's real screens can be shown and captured without a
 * device. It reuses Screens.basket for the table and Screens.waitFor for every wait, then walks
 * the decor view with print() and draws it into a bitmap. NATIVE graphics mode makes that drawing
 * produce real pixels for the PNG.
 */
package co.brivedex.shoppingapp;

import static co.brivedex.shoppingapp.Screens.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.jobfood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start (README): stores -Dentries="id:count,..." in the basket table, opens
 * MainActivity's basket tab, waits for the shop server's cart, with -Dedit=true taps Edit, prints
 * the texts and button words the screen shows and writes a screenshot to -Dshot (target/basket.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        String entries = System.getProperty("entries", "").trim();
        // An empty property would split into one empty string that Integer.parseInt rejects, so it
        // maps to no entries, which still empties the table.
        Screens.basket(entries.isEmpty() ? new String[0] : entries.split(","));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabBasket).performClick();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rvProduct);
        // First waits until the list is attached under the decor view and the app bar is on
        // screen, so the basket fragment is in place.
        waitFor(() -> list.getRootView() == screen && screen.findViewById(R.id.AppBar).isShown());
        // Then either the empty view shows, or rows are bound and the progress bar is gone.
        waitFor(() -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                || list.getChildCount() > 0 && screen.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        if (Boolean.getBoolean("edit"))
            MainActivity.editBasketButton.performClick();
        int[] rounds = {0};
        // The predicate turns true on its 201st call; each earlier round idles the looper and
        // sleeps 5 ms, about one second in all.
        waitFor(() -> ++rounds[0] > 200); // a second more for the images from the server
        System.out.println("---- the screen shows ----");
        print(screen);
        System.out.println();
        String shot = System.getProperty("shot", "target/basket.png");
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + shot + " ----");
    }

    /** Every visible text, one line per row of the screen. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0)
                System.out.print(text + "   ");
        } else if (view.getContentDescription() != null) {
            System.out.print("[" + view.getContentDescription() + "]   ");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i));
            // A line break ends each RecyclerView row, the toolbar and the app bar, so the output
            // reads one screen row per line.
            if (group.getParent() instanceof RecyclerView || group.getId() == R.id.toolbar || group.getId() == R.id.AppBar)
                System.out.println();
        }
    }
}
