package app.data.service;

import app.helpers.AppHelper;

/** Where a command send reads the stored login data from. */
public final class CommandsService {
    /**
     * Each CommandsService creates its own AppHelper when constructed.
     */
    public final AppHelper preferences = new AppHelper();
}
