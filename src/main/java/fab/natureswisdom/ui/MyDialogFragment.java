/*
 * A message box with a title, a text and an OK button. The title and text are stored in the
 * fragment's arguments before it is shown under the tag "MsgBox", and onCreateDialog reads them
 * back from there, so a recreated dialog keeps its title and text.
 */
package fab.natureswisdom.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A message box with a title, a text and an OK button.
 */
public class MyDialogFragment extends DialogFragment {

    public void show(FragmentManager manager, String title, String text) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("text", text);
        setArguments(arguments);
        show(manager, "MsgBox");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Depends on the arguments set by the three-argument show.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("text"))
                .setPositiveButton("OK", null)
                .create();
    }
}
