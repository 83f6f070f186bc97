package co.brivedex.shoppingapp;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import co.brivedex.shoppingapp.jobfood.R;

/**
 * The application: the app-wide context, the component that fills the screens' dependencies, a
 * debug logger, and the basket count badge of the main screen.
 */
public class App extends Application {

    private static App instance;
    private static final Logger logger = new Logger();
    private static final BasketCounter basketCounter = new BasketCounter();
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public AppComponent getComponent() {
        if (component == null)
            component = new AppComponent(this, getShopUrl());
        return component;
    }

    /** The shop server's address: the api_base_url setting, or -Dshop.api.url where given. */
    public String getShopUrl() {
        return System.getProperty("shop.api.url", getString(R.string.api_base_url));
    }

    public static Logger getLogger() {
        return logger;
    }

    public static BasketCounter getBasketCounter() {
        return basketCounter;
    }

    public static class Logger {
        public void log(String message) {
            Log.d("App", message);
        }
    }

    /** Writes the number of basket entries into the badge that the main screen attaches. */
    public static class BasketCounter {
        private TextView badge;

        public void attach(TextView badge) {
            this.badge = badge;
        }

        public void setCount(String count) {
            badge.setText(count);
        }
    }
}
