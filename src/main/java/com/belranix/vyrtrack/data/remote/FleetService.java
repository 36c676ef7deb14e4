package com.belranix.vyrtrack.data.remote;

import app.helpers.AppHelper;

/** The fleet list service: its preferences hold the stored account, user and password. */
public final class FleetService {
    /**
     * Its keys are those LoginActivity writes: account, user and password.
     */
    public final AppHelper preferences = new AppHelper();
}
