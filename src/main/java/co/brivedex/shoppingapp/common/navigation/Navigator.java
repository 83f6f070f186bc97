/*
 * Builds an Intent for the target screen with Serializable extras under the public keys and starts
 * it. When finish is true, it then finishes the calling screen, so back does not return to it.
 */
package co.brivedex.shoppingapp.common.navigation;

import android.app.Activity;
import android.content.Intent;

import co.brivedex.shoppingapp.Models.BaseModel.CartBase;
import co.brivedex.shoppingapp.Models.BaseModel.Products;

/**
 * Starts a screen with what it shows as extras; finish closes the calling screen.
 */
public final class Navigator {

    public static final String EXTRA_PRODUCT = "product";
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_CART = "cart";

    /**
     * Both the product and its id go in, but DetailProductActivity reads only EXTRA_PRODUCT.
     */
    public static void startWithProduct(Activity activity, Class<? extends Activity> target, boolean finish, Products product, int productId) {
        start(activity, new Intent(activity, target).putExtra(EXTRA_PRODUCT, product).putExtra(EXTRA_PRODUCT_ID, productId), finish);
    }

    public static void startWithCart(Activity activity, Class<? extends Activity> target, boolean finish, CartBase cart) {
        start(activity, new Intent(activity, target).putExtra(EXTRA_CART, cart), finish);
    }

    private static void start(Activity activity, Intent intent, boolean finish) {
        activity.startActivity(intent);
        if (finish)
            activity.finish();
    }
}
