/*
 * Opens one Room database file, basket.db, holding the basket table, and returns that same
 * instance on every later call.
 */
package co.brivedex.shoppingapp.Core.saveData.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import co.brivedex.shoppingapp.Models.BaseModel.BasketEntry;

/**
 * The app's local database, which holds the basket. The screens query it on the UI thread.
 */
@Database(entities = {BasketEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract CartDao cartDao();

    // Synchronized so that two first calls can't build two instances. The application context
    // keeps the instance from holding an activity, and allowMainThreadQueries stops Room throwing
    // when it is queried on the UI thread.
    public static synchronized AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "basket.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
