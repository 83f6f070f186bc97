package co.brivedex.shoppingapp.Models.BaseModel;

/**
 * A line of a placed order, which the customer can rate.
 */
public class OrderDetail {

    private Products product;
    private int rate;
    private double total_price;

    public Products getProduct() {
        return product;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public double getTotal_price() {
        return total_price;
    }
}
