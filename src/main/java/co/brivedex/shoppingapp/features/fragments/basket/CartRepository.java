/*
 * Wraps the API service and forwards each cart request to its getCart. It returns the Retrofit
 * Observable unchanged, so the request is sent only when it is subscribed.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import co.brivedex.shoppingapp.Injection.ApiInterface;
import co.brivedex.shoppingapp.Models.BaseModel.Cart;
import co.brivedex.shoppingapp.Models.product.ProductsRequest;

import io.reactivex.Observable;

/**
 * Where the basket screen gets its priced cart: the shop server.
 */
public class CartRepository {

    private final ApiInterface apiService;

    CartRepository(ApiInterface apiService) {
        this.apiService = apiService;
    }

    public Observable<Cart> getCart(ProductsRequest request) {
        return apiService.getCart(request);
    }
}
