package fab.natureswisdom.ui.gransoft;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text for the other-apps screen; starts empty so the first onChanged call clears the
 * label.
 */
public class GransoftViewModel extends ViewModel {
    private MutableLiveData<String> mText = new MutableLiveData<>();

    public GransoftViewModel() {
        this.mText.setValue("");
    }

    public LiveData<String> getText() {
        return this.mText;
    }
}
