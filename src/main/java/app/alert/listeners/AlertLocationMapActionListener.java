/*
 * Click handler whose only effect is to ask the alert location map dialog to reset its map
 * padding, the same action the map click listener takes.
 */
package app.alert.listeners;

import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertLocationMapDialogFragment;

public final class AlertLocationMapActionListener implements View.OnClickListener {

    private final AlertLocationMapDialogFragment dialog;

    public AlertLocationMapActionListener(AlertLocationMapDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.resetMapPadding();
    }

}
