package fab.natureswisdom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved messages: one row each, with the time of saving, the message and two free texts.
 */
public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context context) {
        // Raising the version runs onUpgrade, which deletes every saved message.
        super(context, "Nature.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An integer primary key is assigned automatically, so the first saved row gets id 1.
        db.execSQL("create table items (id integer primary key, date text, message text, title text, note text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists items");
        onCreate(db);
    }

    public boolean insertItem(String date, String message, String title, String note) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("message", message);
        values.put("title", title);
        values.put("note", note);
        // insert returns -1 when the row could not be written.
        return getWritableDatabase().insert("items", null, values) != -1;
    }

    /** The row with that id: date, message, title and note. */
    public Cursor getData(int id) {
        // The caller must close the cursor. Columns come in this order, so index 0 is date and
        // index 1 is message.
        return getReadableDatabase().rawQuery("select date, message, title, note from items where id = ?",
                new String[]{Integer.toString(id)});
    }

    /** Every row's date, in id order. */
    public ArrayList<String> getAllItem() {
        return getColumn("date");
    }

    /** Every row's message, in id order. */
    public ArrayList<String> getAllItem2() {
        return getColumn("message");
    }

    private ArrayList<String> getColumn(String column) {
        ArrayList<String> list = new ArrayList<>();
        // Both lists are ordered by id, so index i in the dates and index i in the messages belong
        // to the same row.
        Cursor cursor = getReadableDatabase().query("items", new String[]{column}, null, null, null, null, "id");
        while (cursor.moveToNext())
            list.add(cursor.getString(0));
        cursor.close();
        return list;
    }
}
