/*
 * Builds the database, the currency name and the shop server's API client once, in the
 * constructor. It copies those same instances into each BasketFragment passed to inject, so every
 * injected fragment shares them.
 */
package co.brivedex.shoppingapp;

import android.content.Context;

import co.brivedex.shoppingapp.Core.saveData.RoomDatabase.AppDatabase;
import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.common.config.CurrencyProvider;
import co.brivedex.shoppingapp.features.fragments.basket.BasketFragment;
import co.brivedex.shoppingapp.features.fragments.basket.BasketFragmentInjector;

import com.bumptech.glide.Glide;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app-wide dependencies once and hands them to the screens that ask for them.
 */
public class AppComponent {

    private final AppDatabase database;
    private final ApiInterface apiService;
    private final CurrencyProvider currencyProvider;

    /**
     * Retrofit's baseUrl must end in "/", or build throws, and the "cart" path of ApiInterface is
     * resolved against it. RxJava2CallAdapterFactory.create() makes calls that run on whichever
     * thread subscribes, so the caller picks the scheduler.
     */
    AppComponent(Context context, String baseUrl) {
        database = AppDatabase.getDatabase(context);
        currencyProvider = new CurrencyProvider(context);
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public void inject(BasketFragment fragment) {
        BasketFragmentInjector.setDatabase(fragment, database);
        // Glide.with(fragment) ties image loads to the fragment's lifecycle and needs the fragment
        // attached, so inject must run after attachment.
        BasketFragmentInjector.setGlide(fragment, Glide.with(fragment));
        BasketFragmentInjector.setApiService(fragment, apiService);
        BasketFragmentInjector.setCurrencyProvider(fragment, currencyProvider);
    }
}
