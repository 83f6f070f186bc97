/*
 * Holds a catalogue product as parsed from JSON by field name, plus count, selection flags and
 * chosen features that equality ignores. It is Serializable so that Navigator can pass it in an
 * Intent.
 */
package co.brivedex.shoppingapp.Models.BaseModel;

import java.io.Serializable;

/**
 * A product of the shop's catalogue. Two products are equal when their ids are.
 */
public class Products implements Serializable {

    private int id;
    private String name;
    private String brief_description;
    private String cover;
    private FullPrice full_price;
    private int decimal_shopping;
    private double count;
    private boolean selected;
    private boolean cbSelected;
    private String selectedFeatures;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrief_description() {
        return brief_description;
    }

    public String getCover() {
        return cover;
    }

    public FullPrice getFull_price() {
        return full_price;
    }

    public int getDecimal_shopping() {
        return decimal_shopping;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCbSelected() {
        return cbSelected;
    }

    public void setCbSelected(boolean cbSelected) {
        this.cbSelected = cbSelected;
    }

    public String getSelectedFeatures() {
        return selectedFeatures;
    }

    /**
     * Compares ids only, and hashCode returns the id, so equal products always hash alike. A
     * product whose count or selection has changed still equals any other instance with its id,
     * and lists and sets find it by that id.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Products && ((Products) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Serializable as well, since serializing a Products also writes its full_price.
     * discount_percent stays a String, e.g. "10" beside a sale price of 16200.
     */
    public static class FullPrice implements Serializable {
        private String discount_percent;
        private double sale_price_with_discount;

        public String getDiscount_percent() {
            return discount_percent;
        }

        public double getSale_price_with_discount() {
            return sale_price_with_discount;
        }
    }
}
