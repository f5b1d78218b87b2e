/*
 * Builds the other-apps screen. It reads the saved language from the activity's preferences and
 * sets the heading and four promo captions in one of two languages. Each promo button opens the
 * link stored in a string resource, and a fifth button opens the developer's store page. The view
 * model's text is observed last, so any value it emits replaces the localized heading;
 * GransoftViewModel starts with no value, so the heading stays until one is set.
 */
package fab.natureswisdom.ui.gransoft;

import android.content.Intent;
import android.content.SharedPreferences;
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

import fab.natureswisdom.NatureActivity;
import fab.natureswisdom.R;

public class GransoftFragment extends Fragment {
    private GransoftViewModel gransoftViewModel;
    /**
     * This is a separately constructed NatureActivity, not the host activity, and it serves here
     * only as a holder for the Lang value.
     */
    NatureActivity mainactivity = new NatureActivity();

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.gransoftViewModel = ViewModelProviders.of(this).get(GransoftViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_gransoft, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.autre);
        // This makes the same getPreferences call with mode 1984 that HomeFragment uses, so it
        // reads the language stored under the host activity's preferences.
        SharedPreferences preferences = getActivity().getPreferences(1984);
        // When the Lang key is missing it defaults to 2, which, like any value other than 1, picks
        // the _f strings below.
        mainactivity.Lang = preferences.getInt("Lang", 2);
        if (mainactivity.Lang == 1) {
            textView.setText(R.string.others);
        } else {
            textView.setText(R.string.autres);
        }
        ((Button) inflate.findViewById(R.id.gransoft)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GransoftFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio#?t=W251bGwsbnVsbCxudWxsLDIxMiwiZmFiLlN0cnVjdHVyZWJhZWwiXQ..")));
            }
        });
        // Each of the four promo blocks follows one pattern: a button with an app image as its
        // background, a click that opens the URL from that app's _l string, and a caption chosen
        // by Lang between _a and _f.
        Button button = inflate.findViewById(R.id.pubb1);
        button.setBackgroundResource(R.drawable.nubian);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read from resources at click time through the fragment's getString,
                // so the fragment must still be attached when the button is tapped.
                GransoftFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(GransoftFragment.this.getString(R.string.Nubian_l))));
            }
        });
        TextView textView2 = inflate.findViewById(R.id.pub1);
        if (mainactivity.Lang == 1) {
            textView2.setText(R.string.Nubian_a);
        } else {
            textView2.setText(R.string.Nubian_f);
        }
        Button button2 = inflate.findViewById(R.id.pubb2);
        button2.setBackgroundResource(R.drawable.nature);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GransoftFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(GransoftFragment.this.getString(R.string.Nature_l))));
            }
        });
        TextView textView3 = inflate.findViewById(R.id.pub2);
        if (mainactivity.Lang == 1) {
            textView3.setText(R.string.Nature_a);
        } else {
            textView3.setText(R.string.Nature_f);
        }
        Button button3 = inflate.findViewById(R.id.pubb3);
        button3.setBackgroundResource(R.drawable.steelcombo);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GransoftFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(GransoftFragment.this.getString(R.string.steelcombo_l))));
            }
        });
        TextView textView4 = inflate.findViewById(R.id.pub3);
        if (mainactivity.Lang == 1) {
            textView4.setText(R.string.steelcombo_a);
        } else {
            textView4.setText(R.string.steelcombo_f);
        }
        Button button4 = inflate.findViewById(R.id.pubb4);
        button4.setBackgroundResource(R.drawable.velosslimit);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GransoftFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(GransoftFragment.this.getString(R.string.velosslimit_l))));
            }
        });
        TextView textView5 = inflate.findViewById(R.id.pub4);
        if (mainactivity.Lang == 1) {
            textView5.setText(R.string.velosslimit_a);
        } else {
            textView5.setText(R.string.velosslimit_f);
        }
        // This is registered after the heading is set, so a value emitted later overrides it; the
        // view lifecycle owner stops updates once the view is destroyed.
        this.gransoftViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            public void onChanged(String str) {
                textView.setText(str);
            }
        });
        return inflate;
    }
}
