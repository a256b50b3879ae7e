/*
 * Keeps the multi-select toggle in step with MultiSelectSetting: enable and disable write to the
 * setting, and observeToggle feeds the setting's distinct values back into toggleState. The early
 * returns in enable and disable read toggleState, so they can skip a write only after
 * observeToggle has delivered a value.
 */
package app.share.toggle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.multiselect.MultiSelectSetting;
import app.rateapp.BaseViewModel;

import io.reactivex.disposables.Disposable;

public class AppBarViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> toggleState = new MutableLiveData<>();
    public final MutableLiveData<String> toggleText = new MutableLiveData<>();
    public final MultiSelectSetting toggleRepo;

    public AppBarViewModel(MultiSelectSetting documentRepository) {
        this.toggleRepo = documentRepository;
    }

    public void enable() {
        // Before any value arrives, toggleState is null and the write always happens; once true
        // has been observed, enable writes nothing.
        if (toggleState.getValue() != null && toggleState.getValue()) {
            return;
        }
        toggleRepo.setMultiSelect(true);
    }

    public void disable() {
        if (toggleState.getValue() != null && !toggleState.getValue()) {
            return;
        }
        toggleRepo.setMultiSelect(false);
    }

    public LiveData<Boolean> getToggleState() {
        return toggleState;
    }

    public void setToggleText(String text) {
        this.toggleText.setValue(text);
    }

    /**
     * Each call adds another subscription, so calling it twice sets toggleState from two streams;
     * errors go to onError3.
     */
    public LiveData<Boolean> observeToggle() {
        Disposable disposable = toggleRepo.observeMultiSelect()
                .distinctUntilChanged()
                .compose(getRxTransformers().applySchedulers(io.reactivex.schedulers.Schedulers.computation()))
                .subscribe(toggleState::setValue, this::onError3);

        getRxTransformers().add(disposable);
        return toggleState;
    }

    public LiveData<String> getToggleText() {
        return this.toggleText;
    }
}
