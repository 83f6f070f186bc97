package co.brivedex.shoppingapp.features.activities.mainActivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import co.brivedex.shoppingapp.App;
import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.features.fragments.BaseFragment;
import co.brivedex.shoppingapp.features.fragments.MainBundlFragment;
import co.brivedex.shoppingapp.features.fragments.basket.BasketFragment;
import co.brivedex.shoppingapp.jobfood.R;

/**
 * The launcher: a toolbar with the current screen's title and the basket's edit and done
 * buttons, and two tabs, home and basket, switched by hiding one fragment and showing the other.
 * The basket's buttons show only while the basket tab does; BasketFragment switches between them.
 */
public class MainActivity extends AppCompatActivity implements BaseFragment.FragmentCallback {

    public static View editBasketButton;
    public static View doneBasketButton;

    private Toolbar toolbar;
    private View basketButtons;
    private Fragment home;
    private Fragment basket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        editBasketButton = findViewById(R.id.btnEditBasket);
        doneBasketButton = findViewById(R.id.btnDoneBasket);
        basketButtons = findViewById(R.id.basketButtons);
        App.getBasketCounter().attach(findViewById(R.id.txtBasketBadge));
        App.getBasketCounter().setCount(AppDatabase.getDatabase(this).cartDao().getAll().size() + "");

        String shop = App.getInstance().getShopUrl();
        home = MainBundlFragment.newInstance(shop + getString(R.string.banner_image), getString(R.string.banner_description));
        basket = new BasketFragment();
        // The basket goes in first, so that the home tab, shown at start, reports its title last.
        getSupportFragmentManager().beginTransaction().add(R.id.container, basket).hide(basket).commitNow();
        getSupportFragmentManager().beginTransaction().add(R.id.container, home).commitNow();

        findViewById(R.id.tabHome).setOnClickListener(v -> showTab(home, basket));
        findViewById(R.id.tabBasket).setOnClickListener(v -> showTab(basket, home));
    }

    private void showTab(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commit();
        basketButtons.setVisibility(shown == basket ? View.VISIBLE : View.GONE);
        // Shown again, the basket reloads and leaves edit mode, so its Done button goes.
        doneBasketButton.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String title, boolean shouldReload) {
        toolbar.setTitle(title);
    }

    @Override
    public void onChildAttached(Fragment fragment) {
        // the two tabs have no child screens to track
    }
}
