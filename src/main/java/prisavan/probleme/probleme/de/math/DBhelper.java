package prisavan.probleme.probleme.de.math;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores one score per problem in a single table; each method opens its own database handle.
 */
public class DBhelper extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "gameinfo";
    // Scores table name
    private static final String TABLE_NAME = "infoo";
    // Scores Table Columns names
    private static final String KEY_ID = "id";
    private static final String SCORE = "score";

    public DBhelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // INTEGER PRIMARY KEY makes id the rowid, so SQLite assigns it when an insert leaves it
        // out.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + SCORE + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }


    /**
     * insert a new row with the Score
     *
     * @param score
     */
    public void addScore(int score) {

        // Each insert gets the next id, which is 1 for the first row of an empty table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(SCORE, score);
        // Inserting Row
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    /**
     * pass the index and updat the Score
     *
     * @param index
     * @param score
     * @return int
     */
    public int updateScore(int score, int index) {
        // Returns the number of rows changed, which is 0 when no row has an id equal to index.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(SCORE, score); // update

        // updating row
        return db.update(TABLE_NAME, values, KEY_ID + " = ?",
                new String[]{String.valueOf(index)});
    }


    /**
     * Getting All Scores
     */
    public ArrayList<Integer> getAllScore() {
        // List position i holds the score of the i-th returned row; an empty table gives an empty
        // list.
        ArrayList<Integer> scoreList = new ArrayList<Integer>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Column 1 is score, because the table is created as (id, score) and SELECT *
                // keeps that order.
                scoreList.add(cursor.getInt(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return score list
        return scoreList;
    }


    /**
     * Get line count
     * @return sum of lines
     * */
    public int getScoreCount() {
        // Rows are counted by stepping through the cursor, so an empty table returns 0.
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int i = 0;
        // looping through all rows and counting them
        if (cursor.moveToFirst()) {
            do {
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return count
        return i;
    }

}
