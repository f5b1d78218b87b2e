package fab.natureswisdom.ui.gransoft;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text for the other-apps screen; it starts with no value, so the observer keeps the
 * localized heading until a text is set.
 */
public class GransoftViewModel extends ViewModel {
    private MutableLiveData<String> mText = new MutableLiveData<>();

    public LiveData<String> getText() {
        return this.mText;
    }
}
