/*
 * Click handler that closes the alert detail dialog it was built with; each click calls dismiss on
 * that one fragment and does nothing else.
 */
package app.alert.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertDetailDialogFragment;

public final class AlertDetailCloseListener implements View.OnClickListener {

    private final AlertDetailDialogFragment dialog;

    public AlertDetailCloseListener(AlertDetailDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
