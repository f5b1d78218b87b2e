/*
 * Hosts the app's screens one at a time in android.R.id.content and switches between them from the
 * options menu. The stored theme is read before super.onCreate so it can take effect. HomeFragment
 * is placed only on a first creation; after recreation the fragment manager restores whichever
 * screen was showing. The public fields hold values read from getPreferences(1984), with Lang and
 * Them defaulting to 2.
 */
package fab.natureswisdom;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import fab.natureswisdom.ui.about.AboutFragment;
import fab.natureswisdom.ui.gransoft.GransoftFragment;
import fab.natureswisdom.ui.home.HomeFragment;
import fab.natureswisdom.ui.notes.NotesFragment;
import fab.natureswisdom.ui.tools.ToolsFragment;

/**
 * The launcher activity: hosts every screen, one at a time, and its options menu moves between
 * them. The fragments also create plain instances of it to hold the values they load from the
 * preferences (getPreferences(1984) of this activity).
 */
public class NatureActivity extends AppCompatActivity {
    public int Lang = 2, UseLang, use, i, Plaf, maj1, maj2, im, Them = 2, h = 8, m = 45, savf;
    public String s, j, js, mssaved, ms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and before any view is inflated. Only the value
        // 1 selects Theme_AppCompat; any other value, including the default 2, leaves the theme
        // unchanged.
        Them = getPreferences(1984).getInt("Them", 2);
        if (Them == 1)
            setTheme(R.style.Theme_AppCompat);
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment is already in place, and adding Home here would
        // replace it.
        if (savedInstanceState == null)
            show(new HomeFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nature, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                show(new HomeFragment());
                return true;
            case R.id.nav_notes:
                show(new NotesFragment());
                return true;
            case R.id.nav_tools:
                show(new ToolsFragment());
                return true;
            case R.id.nav_about:
                AboutFragment about = new AboutFragment();
                // Lang is read again from the preferences each time, so a language saved in the
                // settings screen shows up in About without a restart.
                Lang = getPreferences(1984).getInt("Lang", 2);
                about.Lang = Lang;
                show(about);
                return true;
            case R.id.nav_gransoft:
                show(new GransoftFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * replace swaps out whatever fragment currently fills the content view. commit runs
     * asynchronously, which is why the tests idle the main looper after each menu click.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
