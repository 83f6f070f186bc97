/*
 * Presenter contract for the basket: load one cart page for a request that carries the page number
 * and the local entries.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import co.brivedex.shoppingapp.Models.product.ProductsRequest;
import co.brivedex.shoppingapp.common.mvp.MvpPresenter;

public interface BasketPresenter extends MvpPresenter {

    void loadProducts(ProductsRequest request);

}
