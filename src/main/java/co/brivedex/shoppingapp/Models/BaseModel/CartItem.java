package co.brivedex.shoppingapp.Models.BaseModel;

import java.io.Serializable;

/**
 * A priced cart line: the product and how much of it is in the basket.
 */
public class CartItem implements Serializable {

    private Products product;
    private double count;

    public Products getProduct() {
        return product;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
