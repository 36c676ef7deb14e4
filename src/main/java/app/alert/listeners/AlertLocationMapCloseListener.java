/*
 * Click handler that dismisses the alert location map dialog it was constructed with; it keeps a
 * final reference to that dialog and does nothing else.
 */
package app.alert.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertLocationMapDialogFragment;

public final class AlertLocationMapCloseListener implements View.OnClickListener {

    private final AlertLocationMapDialogFragment dialog;

    public AlertLocationMapCloseListener(AlertLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
