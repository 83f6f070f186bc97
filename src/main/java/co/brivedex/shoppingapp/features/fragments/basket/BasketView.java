/*
 * Callbacks the basket presenter drives: load started, finished or failed, a loaded cart, or a
 * server message when the response is not successful.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import co.brivedex.shoppingapp.Models.BaseModel.Cart;
import co.brivedex.shoppingapp.common.mvp.MvpView;

public interface BasketView extends MvpView<BasketPresenter> {

    void onCartLoaded(Cart cart);

    void showMessage(String errorMsg);

    void onLoadFailed();

    void onLoadFinished();

    void onLoadStarted();


}
