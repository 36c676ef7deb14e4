package com.belranix.vyrtrack.viewmodel;

import app.model.callbacks.DataCallback;

import com.belranix.vyrtrack.data.model.FleetData;

import java.util.List;

/** Puts the fleet list answer (the list read by FleetsResponseListener) or its error code into the view model. */
public final class FleetsCallback implements DataCallback {
    private final FleetsViewModel viewModel;

    public FleetsCallback(FleetsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        // The cast is unchecked. Only a list whose elements really are FleetData is safe to read
        // later, and a wrong element type fails where it is read.
        viewModel.fleets.setValue((List<FleetData>) result);
        // setValue here requires the main thread.
        viewModel.loading.setValue(false);
    }

    @Override
    public void onError(String status) {
        viewModel.errorMessage.setValue(status);
        viewModel.loading.setValue(false);
    }
}
