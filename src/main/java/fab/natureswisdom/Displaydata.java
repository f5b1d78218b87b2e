package fab.natureswisdom;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one saved message: the row "id", in the language "Langue" and the theme "Theme" handed
 * on by NotesFragment.
 */
public class Displaydata extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // extras must be present, since getExtras returns null without them. The theme is set
        // before super.onCreate so the views are built with it.
        if (extras.getInt("Theme") == 1)
            setTheme(R.style.Theme_AppCompat);
        super.onCreate(savedInstanceState);
        // 1 means English. Any other value means French.
        setTitle(extras.getInt("Langue") == 1 ? "Saved message" : "Message enregistré");
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(20);
        Cursor cursor = new DBHelper(this).getData(extras.getInt("id"));
        // With no row for that id, the text stays empty.
        if (cursor.moveToFirst())
            text.setText(cursor.getString(0) + "\n\n" + cursor.getString(1));
        cursor.close();
        setContentView(text);
    }
}
