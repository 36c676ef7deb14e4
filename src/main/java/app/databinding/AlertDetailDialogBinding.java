/*
 * Looks up the alert detail dialog's views once from the inflated root, so a fragment can reach
 * the subject, message, date-time and navigate views through fields instead of repeated lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of layout alert_detail_dialog_fragment. */
public final class AlertDetailDialogBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final TextView subjectText;
    public final TextView messageText;
    public final TextView datetimeText;
    public final TextView navigateButton;

    private AlertDetailDialogBinding(View root) {
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        this.root = (LinearLayout) root;
        // The layout must contain the toolbar include; otherwise the lookup yields null and
        // ToolbarBinding.bind fails on it.
        toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        subjectText = root.findViewById(R.id.tv_alert_detail_subject);
        messageText = root.findViewById(R.id.tv_alert_detail_message);
        datetimeText = root.findViewById(R.id.tv_alert_detail_datetime);
        navigateButton = root.findViewById(R.id.tv_alert_detail_navigate);
    }

    public static AlertDetailDialogBinding bind(View view) {
        return new AlertDetailDialogBinding(view);
    }
}
