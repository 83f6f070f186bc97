/*
 * Returns a new CartRepository over the given API service on every call.
 */
package co.brivedex.shoppingapp.features.fragments.basket;

import co.brivedex.shoppingapp.Injection.ApiInterface;

public final class RepositoryProvider {

    public static CartRepository getInstance(ApiInterface apiService) {
        return new CartRepository(apiService);
    }
}
