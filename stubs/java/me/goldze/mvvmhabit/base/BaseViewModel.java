// Stand-in for MVVMHabit (me.goldze.mvvmhabit): a small replacement written from this app's calls.
package me.goldze.mvvmhabit.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** A view model that can ask its screen to close: finish() posts to getFinishEvent(). */
public class BaseViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
    }

    public void finish() {
        finishEvent.postValue(Boolean.TRUE);
    }

    /** The screen hosting this view model observes this and finishes when it fires. */
    public MutableLiveData<Boolean> getFinishEvent() {
        return finishEvent;
    }
}
