/*
 * Exposes read-only LiveData text. Only the constructor sets it, to an empty string, so any
 * observer receives just that value.
 */
package fab.natureswisdom.ui.pub;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PubViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public PubViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
