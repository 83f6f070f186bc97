package co.brivedex.shoppingapp.Injection;

import co.brivedex.shoppingapp.Models.BaseModel.Cart;
import co.brivedex.shoppingapp.Models.product.ProductsRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shop server's calls.
 */
public interface ApiInterface {

    /** Prices the given basket entries and returns the requested page of the cart. */
    @POST("cart")
    Observable<Cart> getCart(@Body ProductsRequest request);
}
