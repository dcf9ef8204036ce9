// Stand-in for MVVMHabit (me.goldze.mvvmhabit): a small replacement written from this app's calls.
package me.goldze.mvvmhabit.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** A view model that can ask its screen to close: finish() posts the request (no screen of this app observes it). */
public class BaseViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
    }

    public void finish() {
        finishEvent.postValue(Boolean.TRUE);
    }
}
