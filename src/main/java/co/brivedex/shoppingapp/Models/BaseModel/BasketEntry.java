package co.brivedex.shoppingapp.Models.BaseModel;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the local basket table: which product, how much of it, and its selected features.
 * The fields keep the names the shop server reads in a cart request.
 */
@Entity(tableName = "basket")
public class BasketEntry {

    @PrimaryKey
    public int productId;
    public double count;
    public String features;

    public BasketEntry(int productId, double count, String features) {
        this.productId = productId;
        this.count = count;
        this.features = features;
    }

    public int getProductId() {
        return productId;
    }

    public String getSelectedFeatures() {
        return features;
    }
}
