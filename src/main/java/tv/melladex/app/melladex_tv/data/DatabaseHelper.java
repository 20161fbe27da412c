/*
 * Stores favourite channels and per-channel programme titles in a local SQLite database made of
 * two FTS4 virtual tables, created at schema version 1 and dropped and rebuilt whenever the
 * version changes. Callers normally reach it through getInstance, which keeps one helper bound to
 * the application context. Favourites are written in one batch by insertFavourites and read back
 * newest first by getResult, while getFavouriteCount and deleteItem find rows by channel_id.
 * Programme titles are written per channel by insertEpg, read by getEpgResult, and removed
 * together with the favourite in deleteItem.
 */
package tv.melladex.app.melladex_tv.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import tv.melladex.app.melladex_tv.models.EpgModel;
import tv.melladex.app.melladex_tv.models.FavouriteModel;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME="MELLADEX_TV_FAVOURITE";
    private static final int SCHEMA=1;

    /**
     * One shared helper per process; volatile together with the synchronized getInstance makes a
     * helper created on one thread visible to the others.
     */
    private static volatile DatabaseHelper SINGLETON = null;
    /**
     * Writable handle filled lazily by getDb and used by the two insert methods; the read methods
     * and deleteItem ask for their own handle instead.
     */
    private SQLiteDatabase db =null;

    /**
     * Uses the application context so the singleton holds no activity; once the helper exists, the
     * context passed on later calls is ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (SINGLETON == null) {
            SINGLETON = new DatabaseHelper(context.getApplicationContext());
        }
        return(SINGLETON);
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // order=ASC is an FTS4 option that keeps rowids in ascending order, and getResult and
        // getEpgResult sort on that rowid.
        database.execSQL("CREATE VIRTUAL TABLE favourite_list USING fts4(id INTEGER PRIMARY KEY,channel_id INTEGER ,channel_url TEXT , channel_logo TEXT, channel_name TEXT,channel_category TEXT, order=ASC);");
        database.execSQL("CREATE VIRTUAL TABLE epg_list USING fts4(id INTEGER PRIMARY KEY,channel_id TEXT,epgTitle TEXT) ;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any schema change discards all stored favourites and programme titles, then recreates
        // empty tables.
        database.execSQL("DROP TABLE IF EXISTS favourite_list");
        database.execSQL("DROP TABLE IF EXISTS epg_list");
        onCreate(database);
    }



    public List<FavouriteModel> getResult() {

        Cursor cursor;
        SQLiteDatabase db = getWritableDatabase();
        // Sorting by rowid descending returns the last inserted row first: inserting A and then B
        // gives B, A.
        cursor = db.rawQuery("SELECT * FROM favourite_list ORDER BY rowid DESC", null);

        List<FavouriteModel> favouriteList = new ArrayList<>();

        while (cursor.moveToNext()) {
            FavouriteModel favourite = new FavouriteModel();
            // The model id is filled from channel_id, not the row id. It is the same value
            // insertFavourites writes and deleteItem and getFavouriteCount match on.
            favourite.setId(cursor.getInt(cursor.getColumnIndex("channel_id")));
            favourite.setUrl(cursor.getString(cursor.getColumnIndex("channel_url")));
            favourite.setLogo(cursor.getString(cursor.getColumnIndex("channel_logo")));
            favourite.setName(cursor.getString(cursor.getColumnIndex("channel_name")));
            favourite.setCategory(cursor.getString(cursor.getColumnIndex("channel_category")));
            favouriteList.add(favourite);
        }
        cursor.close();

        return favouriteList;
    }


    public void insertFavourites(Context context, List<FavouriteModel> favouriteModelList) {

        // Takes the singleton's writable handle, cached in db after the first call.
        SQLiteDatabase db = this.getDb(context);

        // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the whole batch back. An empty list commits nothing.
        db.beginTransaction();

        try {
            for (FavouriteModel favouriteModel : favouriteModelList) {

                ContentValues values = new ContentValues();

                values.put("channel_id", favouriteModel.getId());
                values.put("channel_url", favouriteModel.channel_url);
                values.put("channel_logo", favouriteModel.getLogo());
                values.put("channel_name", favouriteModel.channel_name);
                values.put("channel_category", favouriteModel.channel_category);

                // CONFLICT_REPLACE asks SQLite to replace a row that clashes on a constraint
                // instead of failing the insert.
                db.insertWithOnConflict("favourite_list", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    public void insertEpg(Context context, List<EpgModel> epgModelList,String chId) {

        SQLiteDatabase db = this.getDb(context);

        db.beginTransaction();

        try {
            for (EpgModel epgModel : epgModelList) {

                ContentValues values = new ContentValues();

                // Every title in the batch is tagged with the same chId string, which is the key
                // getEpgResult and deleteItem match on.
                values.put("channel_id", chId);
                values.put("epgTitle", epgModel.getEpgTitle());

                db.insertWithOnConflict("epg_list", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<EpgModel> getEpgResult(String ch_id) {

        Cursor cursor;
        SQLiteDatabase db = getWritableDatabase();
        // The id is bound as a parameter, so the text is matched literally; the most recently
        // inserted titles come first.
        cursor = db.rawQuery("SELECT * FROM epg_list where channel_id=? ORDER BY rowid DESC", new String[]{String.valueOf(ch_id)});

        List<EpgModel> epgList = new ArrayList<>();

        while (cursor.moveToNext()) {
            EpgModel epg = new EpgModel();
            epg.setEpgTitle(cursor.getString(cursor.getColumnIndex("epgTitle")));
            epgList.add(epg);
        }
        cursor.close();

        return epgList;
    }


    /**
     * Returns how many favourite rows carry channel id i, so 0 means the channel is not stored;
     * the int row count is widened to long.
     */
    public long getFavouriteCount(int i){

        String countQuery = "SELECT  * FROM favourite_list where channel_id= "+i;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;

    }


    public void deleteItem(int i) {

        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("DELETE FROM favourite_list WHERE channel_id="+i);
        // The epg table holds channel_id as the text written by insertEpg, so the int is bound in
        // its string form: 42 becomes "42".
        db.execSQL("DELETE FROM epg_list WHERE channel_id=?", new Object[]{String.valueOf(i)});
    }

    /**
     * Opens the writable database only on first use and reuses it after that.
     */
    private SQLiteDatabase getDb(Context context) {
        if (db == null) {
            db = DatabaseHelper.getInstance(context).getWritableDatabase();
        }

        return db;
    }


}
