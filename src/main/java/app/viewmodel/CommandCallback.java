/*
 * Turns the outcome of a sent command into the confirm dialog's LiveData. Each path first clears
 * loading, then posts either the result or the error code.
 */
package app.viewmodel;

import com.belranix.vyrtrack.viewmodel.ConfirmCommandDialogViewModel;

import app.model.callbacks.DataCallback;

/** Posts the outcome of a sent command to the confirm dialog's view model. */
public final class CommandCallback implements DataCallback {
    private final ConfirmCommandDialogViewModel viewModel;

    public CommandCallback(ConfirmCommandDialogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.loading.postValue(false);
        // The result must be a String; any other type makes this cast throw ClassCastException.
        // postValue lets the callback run on any thread.
        viewModel.result.postValue((String) result);
    }

    @Override
    public void onError(String status) {
        viewModel.loading.postValue(false);
        viewModel.error.postValue(status);
    }
}
