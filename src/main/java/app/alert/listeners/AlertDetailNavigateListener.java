/*
 * Click handler that leaves the alert detail dialog for the alert location map destination,
 * passing the dialog's current alert data along as a navigation argument.
 */
package app.alert.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.alert.AlertDetailDialogFragment;

import app.data.AlertData;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AlertDetailNavigateListener implements View.OnClickListener {

    private final AlertDetailDialogFragment dialog;

    public AlertDetailNavigateListener(AlertDetailDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertData alertData = dialog.alertData;
        // If alertData is null, this throws UninitializedPropertyAccessException, so the click
        // fails before any navigation is attempted.
        if (alertData == null)
            Intrinsics.throwUninitializedPropertyAccessException("alertData");
        // The destination has to read the argument under this same "alertData" key.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("alertData", alertData));
        NavController controller = NavHostFragment.findNavController(dialog);
        controller.navigate(R.id.navigation_alert_location_map, bundle, null);
    }

}
