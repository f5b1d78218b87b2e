/*
 * Holds the articles screen's observable text. The constructor seeds it with an empty string, so
 * an observer gets a value as soon as it registers.
 */
package fab.natureswisdom.ui.articles;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ArticlesViewModel extends ViewModel {
    private MutableLiveData<String> mText = new MutableLiveData<>();

    public ArticlesViewModel() {
        this.mText.setValue("");
    }

    public LiveData<String> getText() {
        return this.mText;
    }
}
