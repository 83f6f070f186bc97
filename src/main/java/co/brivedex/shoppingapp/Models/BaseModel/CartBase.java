/*
 * Carries cart items and totals as Gson parses them from the server's JSON by field name, and is
 * Serializable so a screen can receive it as an Intent extra.
 */
package co.brivedex.shoppingapp.Models.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of priced cart items with the totals of the whole cart.
 */
public class CartBase implements Serializable {

    private List<CartItem> items;
    /**
     * Covers the whole cart, so it can be larger than items.size(), which counts this page only.
     */
    private int total_count;
    private double payable;
    private double total_discount;
    private double total_tax;

    public List<CartItem> getItems() {
        return items;
    }

    public int getTotal_count() {
        return total_count;
    }

    public double getPayable() {
        return payable;
    }

    public double getTotal_discount() {
        return total_discount;
    }

    public double getTotal_tax() {
        return total_tax;
    }
}
