package co.brivedex.shoppingapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.CartDao;
import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;

import java.util.function.BooleanSupplier;

/** What the tests and the start command share: the basket table, waiting for the UI, reading it. */
public final class Screens {

    /** Empties the basket table, then stores each "productId:count" entry in it. */
    public static CartDao basket(String... entries) {
        CartDao dao = AppDatabase.getDatabase(App.getContext()).cartDao();
        dao.deleteAll();
        for (String entry : entries) {
            String[] parts = entry.split(":");
            dao.insert(new BasketEntry(Integer.parseInt(parts[0]), Double.parseDouble(parts[1]), null));
        }
        return dao;
    }

    /** Runs the main looper, letting background work (the shop server, images) finish, until done. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Whether a visible TextView under root shows exactly this text (a snackbar's, say). */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return false;
        if (root instanceof TextView)
            return ((TextView) root).getText().toString().equals(text);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text))
                    return true;
        return false;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of row i of a RecyclerView, laid out at a phone's size. */
    public static String row(RecyclerView list, int i, int... ids) {
        StringBuilder out = new StringBuilder();
        View row = list.getLayoutManager().findViewByPosition(i);
        for (int id : ids) {
            View view = row.findViewById(id);
            if (view.getVisibility() == View.VISIBLE)
                out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        return out.toString();
    }
}
