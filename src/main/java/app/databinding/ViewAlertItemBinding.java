/*
 * Inflates one alert row and caches its device, date-time and subject texts, so a row can be
 * filled without new lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of layout view_alert_item, whose root is the row rlViewAlertItem. */
public final class ViewAlertItemBinding {
    public final RelativeLayout root;
    public final RelativeLayout rlViewAlertItem;
    public final TextView tvViewAlertDevice;
    public final TextView tvViewAlertDatetime;
    public final TextView tvViewAlertSubject;

    private ViewAlertItemBinding(View root) {
        this.root = (RelativeLayout) root;
        // Alias of root, not a child: a listener or visibility change on rlViewAlertItem acts on
        // the whole row.
        rlViewAlertItem = this.root;
        tvViewAlertDevice = root.findViewById(R.id.tv_view_alert_device);
        tvViewAlertDatetime = root.findViewById(R.id.tv_view_alert_datetime);
        tvViewAlertSubject = root.findViewById(R.id.tv_view_alert_subject);
    }

    public static ViewAlertItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true and a non-null parent, LayoutInflater.inflate returns the parent, and
        // the RelativeLayout cast applies to that parent; a RecyclerView row needs false.
        return new ViewAlertItemBinding(inflater.inflate(R.layout.view_alert_item, parent, attach));
    }
}
