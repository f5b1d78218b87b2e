/*
 * Builds the about screen: it inflates the layout, picks one of two about texts by the Lang field,
 * shows the version name, and opens a store web page from a button. The view model's text is
 * mirrored into the header view.
 */
package fab.natureswisdom.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import fab.natureswisdom.R;

public class AboutFragment extends Fragment {
    public int Lang;
    private AboutViewModel aboutViewModel;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.aboutViewModel = ViewModelProviders.of(this).get(AboutViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.text_about);
        TextView textView2 = inflate.findViewById(R.id.aboutt);
        // Lang is a public field that nothing here assigns, so unless a caller sets it to 1 before
        // the view is created, its default 0 selects about_f.
        if (this.Lang == 1) {
            textView2.setText(getResources().getString(R.string.about_a));
        } else {
            textView2.setText(getResources().getString(R.string.about_f));
        }
        ((TextView) inflate.findViewById(R.id.aboutv)).setText("V" + getResources().getString(R.string.versionName));
        ((Button) inflate.findViewById(R.id.gransoft2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A generic VIEW intent is sent for the URL, so whichever app handles that link
                // opens it.
                AboutFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio#?t=W251bGwsbnVsbCxudWxsLDIxMiwiZmFiLlN0cnVjdHVyZWJhZWwiXQ..")));
            }
        });
        // The observer is tied to the view's lifecycle, so updates stop once the view is
        // destroyed.
        this.aboutViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            public void onChanged(String str) {
                textView.setText(str);
            }
        });
        return inflate;
    }
}
