/*
 * Holds the about screen's observable text. The constructor seeds it with an empty string, so an
 * observer gets a value as soon as it registers.
 */
package fab.natureswisdom.ui.about;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AboutViewModel extends ViewModel {
    private MutableLiveData<String> mText = new MutableLiveData<>();

    public AboutViewModel() {
        this.mText.setValue("");
    }

    public LiveData<String> getText() {
        return this.mText;
    }
}
