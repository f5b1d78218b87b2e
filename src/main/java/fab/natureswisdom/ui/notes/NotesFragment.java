/*
 * Shows every row that DBHelper.getAllItem returns as a one-line list, and opens Displaydata for
 * the row the user taps. Before the list is built, it reads the stored language and theme codes
 * from the activity's preferences into a NatureActivity holder. Both codes default to 2. It then
 * passes them to the detail screen with the record id, so that screen uses the same settings. The
 * header TextView shows the NotesViewModel text.
 */
package fab.natureswisdom.ui.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import fab.natureswisdom.DBHelper;
import fab.natureswisdom.Displaydata;
import fab.natureswisdom.NatureActivity;
import fab.natureswisdom.R;

import java.util.ArrayList;

public class NotesFragment extends Fragment {

    private NotesViewModel noteViewModel;
    DBHelper mydb;
    private ListView listView;
    /**
     * Used only as a holder for the language and theme codes that onCreateView reads and the click
     * listener sends on.
     */
    NatureActivity mainactivity = new NatureActivity();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        noteViewModel =
                ViewModelProviders.of(this).get(NotesViewModel.class);
        View root = inflater.inflate(R.layout.fragment_notes, container, false);
        final TextView textView = root.findViewById(R.id.text_notes);

        mydb = new DBHelper(getActivity().getBaseContext());
        // The keys "Lang" and "Them" match those that ToolsFragment.Sauvegarde writes. They are
        // read again each time the view is created, so a changed setting shows up the next time
        // this list is built.
        mainactivity.Lang = getActivity().getPreferences(1984).getInt("Lang", 2);
        mainactivity.Them = getActivity().getPreferences(1984).getInt("Them", 2);

        ArrayList array_list = mydb.getAllItem();
        mydb.getAllItem2();
        // simple_list_item_1 shows each item's toString() in a single TextView, in the order
        // getAllItem returned.
        ArrayAdapter arrayAdapter=new ArrayAdapter(getActivity().getBaseContext(),android.R.layout.simple_list_item_1, array_list);

        listView = (ListView)root.findViewById(R.id.listview);
        listView.setAdapter(arrayAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long id) {
                // Only the id identifies the record. Position 0 becomes id 1 and position 4
                // becomes id 5, so the right record opens only while getAllItem lists rows in id
                // order with no gaps.
                Bundle dataBundle = new Bundle();

                // Database ids start at 1, list positions at 0
                dataBundle.putInt("id", position+1);

                Intent intent = new Intent(getActivity().getBaseContext(), Displaydata.class);

                intent.putExtras(dataBundle);
                // These are the values read in onCreateView, not values read again when the row is
                // tapped. The extra keys "Langue" and "Theme" differ from the preference keys.
                intent.putExtra("Langue",mainactivity.Lang);
                intent.putExtra("Theme",mainactivity.Them);
                startActivity(intent);

            }
        });

        // The observer is bound to the view's lifecycle, so updates stop once this view is
        // destroyed.
        noteViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                textView.setText(s);
            }
        });
        return root;
    }
}
