package app.device.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceLocationMapDialogFragment;

import d.k.b.l;
import g.i.b.c_2;

/**
 * Opens the map options dialog over the device location map.
 */
public final class DeviceLocationMapOptionsListener implements View.OnClickListener {

    private final DeviceLocationMapDialogFragment dialog;

    public DeviceLocationMapOptionsListener(DeviceLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        l optionsMapDialogFragment = dialog.optionsMapDialogFragment;
        if (optionsMapDialogFragment == null)
            c_2.j("optionsMapDialogFragment");
        // The tag "OptionsDialog" names this fragment in the dialog's fragment manager.
        optionsMapDialogFragment.S0(dialog.w(), "OptionsDialog");
    }

}
