package co.brivedex.shoppingapp.Models.product;

import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;

import java.util.List;

/**
 * The body of a cart request: which page to price, and every entry of the local basket.
 */
public class ProductsRequest {

    private final int page;
    private final List<BasketEntry> entries;

    public ProductsRequest(int page, List<BasketEntry> entries) {
        this.page = page;
        this.entries = entries;
    }
}
