/*
 * Runs a settings screen for language, theme and notification time. onCreateView loads stored
 * preferences into a NatureActivity holder and shows language and theme in the radio buttons and
 * labels. The floating button copies the chosen options and the picker time back into the holder,
 * schedules AlarmNature, then saves. Sauvegarde writes hour, minute, language and theme, and it
 * also runs on pause and on destroy.
 */
package fab.natureswisdom.ui.tools;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fab.natureswisdom.AlarmNature;
import fab.natureswisdom.NatureActivity;
import fab.natureswisdom.R;

public class ToolsFragment extends Fragment {

    private ToolsViewModel toolsViewModel;
    RadioButton Ang;
    RadioButton Fra;
    RadioButton Whi;
    RadioButton Bla;
    /**
     * Plain holder for the loaded settings. Sauvegarde writes its h, m, Lang and Them fields, so
     * load and click are the only places those values change.
     */
    NatureActivity mainactivity = new NatureActivity();
    TimePicker TimePicker1;
    /**
     * Passed as the mode to every getPreferences call here. NotesFragment passes the same literal
     * value.
     */
    public static final int MODE_PRIVATE = 1984;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        toolsViewModel =
                ViewModelProviders.of(this).get(ToolsViewModel.class);

        View root = inflater.inflate(R.layout.fragment_tools, container, false);
        final TextView textView = root.findViewById(R.id.text_tools);

        SharedPreferences settings = getActivity().getPreferences(MODE_PRIVATE);

        // A missing key falls back to its default. On a first run this gives language 2 (French
        // labels), theme 2 (white checked) and a time of 8:45.
        mainactivity.UseLang = settings.getInt("USELang", 0);
        mainactivity.use = settings.getInt("USE",0);
        mainactivity.i = settings.getInt("I",0);
        mainactivity.j = settings.getString("J",mainactivity.s);
        mainactivity.Plaf = settings.getInt("PLAF",0);
        mainactivity.maj1 = settings.getInt("MAJ1",0);
        mainactivity.maj2 = settings.getInt("MAJ2",0);
        mainactivity.js = settings.getString("JS", "0");
        mainactivity.mssaved = settings.getString("ENREGIS", " ");
        mainactivity.im = settings.getInt("Im",1);
        mainactivity.Lang = settings.getInt("Lang",2);
        mainactivity.Them = settings.getInt("Them",2);
        mainactivity.h = settings.getInt("H",8);
        mainactivity.m = settings.getInt("M",45);
        mainactivity.savf = settings.getInt("Savf",0);

        Ang = root.findViewById(R.id.ang);
        Fra = root.findViewById(R.id.fra);
        Whi = root.findViewById(R.id.whi);
        Bla = root.findViewById(R.id.bla);

        final TextView t1 = root.findViewById(R.id.language);
        final TextView t2 = root.findViewById(R.id.theme);
        final TextView t3 = root.findViewById(R.id.alarmtime);
        final TextView t4 = root.findViewById(R.id.timeset);

        FloatingActionButton fab = root.findViewById(R.id.fab);

        TimePicker1 = root.findViewById(R.id.timePicker1);
        TimePicker1.is24HourView();
        // The picker shows 24-hour time, matching the h:mm label below.
        TimePicker1.setIs24HourView(true);

        // Any language code other than 1 is treated as French, and further down any theme other
        // than 1 is treated as white. This matches the click handler, which stores only 1 or 2.
        if(mainactivity.Lang == 1){
            Whi.setText("White");
            Bla.setText("Black");
            Ang.setChecked(true);

        }
        else{
            Whi.setText("Blanc");
            Bla.setText("Noir");

            Fra.setChecked(true);

        }
        if(mainactivity.Them == 1)
            Bla.setChecked(true);
        else
            Whi.setChecked(true);

        if(mainactivity.Lang == 1){
            // Minutes are zero-padded and hours are not. For example, h=8 and m=5 give "Time set :
            // 8:05".
            t4.setText("Time set : "+mainactivity.h+":"+String.format("%02d", mainactivity.m));
            t3.setText("Notification's time");
        }
        else{
            t4.setText("Réglé à : "+mainactivity.h+":"+String.format("%02d", mainactivity.m));
            t3.setText("Temps de notification");

        }

        // The radio states become codes: English gives 1, otherwise 2, and black gives 1,
        // otherwise 2. The picker supplies the time, the alarm is set, and only then are the
        // values saved.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Ang.isChecked())
                    mainactivity.Lang = 1;
                else
                    mainactivity.Lang = 2;
                if(Bla.isChecked())
                    mainactivity.Them = 1;
                else
                    mainactivity.Them = 2;

                mainactivity.h = TimePicker1.getCurrentHour();
                mainactivity.m = TimePicker1.getCurrentMinute();

                AlarmNature alnt = new AlarmNature();
                alnt.SetAlarm(getActivity().getBaseContext(), mainactivity.h,mainactivity.m);

                Sauvegarde();
            }
        });
        // The observer is tied to the view lifecycle, so it is detached when the view goes away.
        toolsViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);
            }
        });
        return root;
    }
    /**
     * Writes only H, M, Lang and Them, using keys that must match those read in onCreateView and
     * by NotesFragment. commit() writes synchronously, so the values are stored before this call
     * returns.
     */
    protected void Sauvegarde()
    {
        SharedPreferences settings = getActivity().getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("H",mainactivity.h);
        editor.putInt("M",mainactivity.m);
        editor.putInt("Lang",mainactivity.Lang);
        editor.putInt("Them",mainactivity.Them);

        editor.commit();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Saving here keeps the holder values when the user leaves without tapping the button.
        // Those values come from the last load or click, not from radio or picker changes that
        // were never submitted.
        Sauvegarde();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the same holder values once more as the fragment is destroyed.
        Sauvegarde();

    }

}
