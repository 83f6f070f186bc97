package co.brivedex.shoppingapp.Core.saveData.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;

import java.util.List;

/**
 * Queries of the local basket table. A product that is not in the basket has count 0.
 */
@Dao
public interface CartDao {

    @Query("SELECT * FROM basket")
    List<BasketEntry> getAll();

    @Query("SELECT count FROM basket WHERE productId = :productId")
    double getCount(int productId);

    @Query("SELECT * FROM basket WHERE productId = :productId")
    BasketEntry getCartItem(int productId);

    /** Adds the entry, or replaces the one with the same product. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BasketEntry entry);

    @Query("UPDATE basket SET count = :count WHERE productId = :productId")
    void updateCount(int productId, double count);

    @Delete
    void delete(BasketEntry entry);

    @Query("DELETE FROM basket WHERE productId = :productId")
    void deleteByProductId(int productId);

    @Query("DELETE FROM basket")
    void deleteAll();
}
