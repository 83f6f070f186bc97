/*
 * Static setters that assign BasketFragment's four package-private dependency fields from outside
 * the class, one field per method. setupDependencies needs apiService in place before it builds
 * the presenter. setupRecyclerView hands glide, currencyProvider and database to the adapter.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;

import com.bumptech.glide.RequestManager;

public final class BasketFragmentInjector {

    public static void setDatabase(BasketFragment fragment, AppDatabase database) {
        fragment.database = database;
    }

    public static void setGlide(BasketFragment fragment, RequestManager glide) {
        fragment.glide = glide;
    }

    public static void setApiService(BasketFragment fragment, ApiInterface apiService) {
        fragment.apiService = apiService;
    }

    public static void setCurrencyProvider(BasketFragment fragment, CurrencyProvider currencyProvider) {
        fragment.currencyProvider = currencyProvider;
    }

}
