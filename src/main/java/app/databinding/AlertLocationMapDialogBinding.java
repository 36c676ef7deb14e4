/*
 * Finds the alert map dialog's toolbar, footer and action view on the inflated root, casting the
 * root to RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of layout alert_location_map_dialog_fragment (the map itself is a child fragment). */
public final class AlertLocationMapDialogBinding {
    public final RelativeLayout root;
    public final ToolbarBinding toolbar;
    public final LinearLayout footer;
    public final TextView actionButton;

    private AlertLocationMapDialogBinding(View root) {
        this.root = (RelativeLayout) root;
        toolbar = ToolbarBinding.bind(root.findViewById(R.id.toolbar));
        // This footer id is the same one AlertMarkerClickListener looks up to show the footer
        // again after a marker tap, so renaming it affects both.
        footer = root.findViewById(R.id.ly_alert_map_footer);
        actionButton = root.findViewById(R.id.tv_alert_map_action);
    }

    public static AlertLocationMapDialogBinding bind(View view) {
        return new AlertLocationMapDialogBinding(view);
    }
}
