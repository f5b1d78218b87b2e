/*
 * Shows the daily message screen. onCreateView loads saved counters from the activity preferences
 * into a NatureActivity instance used as shared state, arms the reminder on first use, and
 * advances the message index when the stored day differs from today's. It then picks the language
 * arrays and shows the current message. Two buttons share the message or save it with a timestamp
 * to the database, and Sauvegarde writes the counters back on pause, on destroy and after each
 * save.
 */
package fab.natureswisdom.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import fab.natureswisdom.AlarmNature;
import fab.natureswisdom.DBHelper;
import fab.natureswisdom.NatureActivity;
import fab.natureswisdom.R;
import fab.natureswisdom.ui.MyDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeFragment extends Fragment {
    /**
     * This is passed as the mode to getPreferences for both loading and saving, so both touch the
     * same preferences.
     */
    public static final int MODE_PRIVATE = 1984;
    int Max;
    String[] P;
    String[] Tar;
    TextView Today;
    FloatingActionButton fab1;
    FloatingActionButton fab2;
    private HomeViewModel homeViewModel;
    TextView Message;
    private ListView obj;
    NatureActivity mainactivity = new NatureActivity();
    MyDialogFragment Messagebox = new MyDialogFragment();
    DBHelper mydb;

    private void Toast1(String s) {
        Toast.makeText(getActivity().getBaseContext(), s, Toast.LENGTH_SHORT).show();
    }

    private void Toast2(String s) {
        Toast.makeText(getActivity().getBaseContext(), s, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows P at index i and keeps that text in ms, which Share later uses as the chooser title; P
     * must already have been filled by Langue.
     */
    private void Msg() {
        this.Message.setText(this.P[this.mainactivity.i]);
        this.mainactivity.ms = this.P[this.mainactivity.i];
    }

    /**
     * Parses the day-of-month string s, treating unparseable text as day 0, and sets maj1 to 1 on
     * any day below 25.
     */
    private void DemandeMAJ() {
        int day;
        try {
            day = Integer.parseInt(this.mainactivity.s);
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
            day = 0;
        }
        if (25 > day && this.mainactivity.maj1 != 1) {
            this.mainactivity.maj1 = 1;
        }
        getResources().getString(R.string.app_name);
        int i = this.mainactivity.Lang;
    }

    /**
     * Lang 1 selects the _a message and lesson arrays with an English heading; any other value,
     * including the default 2, selects the _f arrays with a French heading.
     */
    private void Langue() {
        if (this.mainactivity.Lang == 1) {
            this.P = getResources().getStringArray(R.array.Paroles_a);
            this.Today.setText("Today you have to know that ...");
            this.Tar = getResources().getStringArray(R.array.Lesson_a);
            return;
        }
        this.P = getResources().getStringArray(R.array.Paroles_f);
        this.Today.setText("Aujourd'hui tu dois savoir que...");
        this.Tar = getResources().getStringArray(R.array.Lesson_f);
    }

    /**
     * Arms the reminder at the stored h and m and sets use to 1; the flag reaches storage when
     * Sauvegarde next runs.
     */
    private void firstuse() {
        AlarmNature alarmNature = new AlarmNature();
        alarmNature.SetAlarm(getActivity().getBaseContext(), this.mainactivity.h, this.mainactivity.m);
        this.mainactivity.use = 1;
        if (this.mainactivity.Lang == 1) {
            Toast2("You will have the next message at 8h45 am");
        } else {
            Toast2("Vous recevrez votre prochain massage à 8h45");
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        this.homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        // Max bounds the message index, and i wraps to 0 on reaching it.
        this.Max = 384;
        Date date = new Date();
        // Only the two-digit day of the month is kept, e.g. "07", and it serves as today's key for
        // comparison with j and js.
        this.mainactivity.s = new SimpleDateFormat("dd").format(date);
        SharedPreferences preferences = getActivity().getPreferences(MODE_PRIVATE);
        this.mainactivity.UseLang = preferences.getInt("USELang", 0);
        this.mainactivity.use = preferences.getInt("USE", 0);
        this.mainactivity.i = preferences.getInt("I", 0);
        // With no stored J, j defaults to today, so a first launch does not advance the index.
        this.mainactivity.j = preferences.getString("J", this.mainactivity.s);
        this.mainactivity.Plaf = preferences.getInt("PLAF", 0);
        this.mainactivity.maj1 = preferences.getInt("MAJ1", 0);
        this.mainactivity.maj2 = preferences.getInt("MAJ2", 0);
        this.mainactivity.js = preferences.getString("JS", "0");
        this.mainactivity.mssaved = preferences.getString("ENREGIS", " ");
        this.mainactivity.im = preferences.getInt("Im", 1);
        this.mainactivity.Lang = preferences.getInt("Lang", 2);
        this.mainactivity.savf = preferences.getInt("Savf", 0);
        if (bundle != null) {
            bundle.getString("Message");
        }
        // A stored use of 0 marks the first launch, which is when the reminder gets armed.
        if (this.mainactivity.use == 0) {
            firstuse();
        }
        TextView textView = inflate.findViewById(R.id.text_home);
        this.Message = inflate.findViewById(R.id.message);
        this.Today = inflate.findViewById(R.id.today);
        // A new day has started: move on to the next message
        if (Integer.valueOf(this.mainactivity.j).intValue() != Integer.valueOf(this.mainactivity.s).intValue()) {
            // Worked example: with Max 384 and i at 383 on a new day, i becomes 384 and reaches
            // Max, so Plaf takes 384 and i wraps to 0. Plaf lifts i only when it lies strictly
            // between i and Max.
            if (this.Max > this.mainactivity.Plaf && this.mainactivity.Plaf > this.mainactivity.i) {
                this.mainactivity.i = this.mainactivity.Plaf;
            }
            this.mainactivity.i++;
            this.mainactivity.im++;
            // im cycles from 1 to 7: from 7 it steps to 8 and is reset to 1.
            if (this.mainactivity.im == 8) {
                this.mainactivity.im = 1;
            }
            if (this.mainactivity.i >= this.Max) {
                this.mainactivity.Plaf = this.mainactivity.i;
                this.mainactivity.i = 0;
            }
            // Recording today in j makes the advance happen once per day.
            this.mainactivity.j = this.mainactivity.s;
        }
        this.fab2 = inflate.findViewById(R.id.fab);
        this.fab2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Snackbar.make(view, "Share/Send-Envoie/Partage", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                HomeFragment.this.Share();
            }
        });
        this.fab1 = inflate.findViewById(R.id.fab1);
        // js holds the day of the last save; if it equals today the save button starts hidden.
        if (Integer.valueOf(this.mainactivity.j).intValue() == Integer.valueOf(this.mainactivity.js).intValue()) {
            this.fab1.setVisibility(View.INVISIBLE);
        }
        this.fab1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Snackbar.make(view, "Note/Save-Note/Sauvegarde", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                HomeFragment.this.Save();
                HomeFragment.this.fab1.setVisibility(View.INVISIBLE);
            }
        });
        // Langue must run before Msg, since Msg indexes P.
        Langue();
        Msg();
        this.homeViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            public void onChanged(String str) {
                textView.setText(str);
            }
        });
        return inflate;
    }

    /**
     * Writes the counters and day keys back with commit, which writes synchronously before
     * returning.
     */
    protected void Sauvegarde() {
        SharedPreferences.Editor edit = getActivity().getPreferences(MODE_PRIVATE).edit();
        edit.putInt("USELang", this.mainactivity.UseLang);
        edit.putInt("USE", this.mainactivity.use);
        edit.putInt("I", this.mainactivity.i);
        edit.putInt("PLAF", this.mainactivity.Plaf);
        edit.putString("J", this.mainactivity.j);
        edit.putString("JS", this.mainactivity.js);
        edit.putInt("MAJ1", this.mainactivity.maj1);
        edit.putInt("MAJ2", this.mainactivity.maj2);
        edit.putString("ENREGIS", this.mainactivity.mssaved);
        edit.putInt("Im", this.mainactivity.im);
        edit.putInt("Savf", this.mainactivity.savf);
        edit.commit();
    }

    /**
     * Saving on pause persists the advanced index and day keys even if onDestroy never runs.
     */
    public void onPause() {
        super.onPause();
        Sauvegarde();
    }


    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("Message", this.mainactivity.ms);
        bundle.putString("J", this.mainactivity.j);
        bundle.putString("JS", this.mainactivity.js);
    }

    public void onDestroy() {
        super.onDestroy();
        Sauvegarde();
    }


    private void MsgBox(String str, String str2) {
        this.Messagebox.show(getFragmentManager(), str, str2);
    }

    /**
     * Saving sets js to j, so a second tap in the same session takes the "Already added" branch.
     * On a new save, a row with a timestamp and the current message is inserted, and a dialog
     * confirms in the chosen language; the "Saved" toast shows only if the insert reports success.
     */
    private void Save() {
        if (this.mainactivity.js != this.mainactivity.j) {
            this.mainactivity.js = this.mainactivity.j;
            this.mydb = new DBHelper(getActivity().getBaseContext());
            Date date = new Date();
            // Produces text in the form dd/MM/yyyy followed by " Time " and HH:mm:ss; the quoted
            // slashes and word are literal.
            String format = new SimpleDateFormat("dd'/'MM'/'yyyy' Time 'HH':'mm':'ss").format(date);
            if (this.mydb.insertItem(format, this.P[this.mainactivity.i], " ", " ")) {
                Toast1("Saved");
            }
            if (this.mainactivity.Lang == 1) {
                MsgBox("Saved", "Added to your list");
            } else {
                MsgBox("Enregistré", "Ajouté à votre liste");
            }
        } else if (this.mainactivity.Lang == 1) {
            Toast2("Already added");
        } else {
            Toast2("Déjà ajouté");
        }
        // Persists js at once, so the saved state holds even before the next pause.
        Sauvegarde();
    }

    /**
     * Sends the current message plus a fixed footer as plain text through a chooser titled with
     * ms, the text last shown by Msg.
     */
    private void Share() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", this.P[this.mainactivity.i] + "\n\n\n \n Nature's Wisdom\n Sagesse de la nature.\nhttps://play.google.com/store/apps/details?id=fab.natureswisdom");
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, this.mainactivity.ms));
    }
}
