/*
 * Inflates one fleet row and caches its single description text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.samagps.R;

/** Binding of a fleet row (layout view_fleet_item): the fleet's description. */
public final class ViewFleetItemBinding {
    public final RelativeLayout root;
    public final TextView tvFleetItemDesc;

    private ViewFleetItemBinding(View root) {
        this.root = (RelativeLayout) root;
        tvFleetItemDesc = root.findViewById(R.id.tv_fleet_item_desc);
    }

    public static ViewFleetItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true returns the parent, and a RecyclerView parent then fails the
        // RelativeLayout cast; false returns the row itself.
        return new ViewFleetItemBinding(inflater.inflate(R.layout.view_fleet_item, parent, attachToParent));
    }
}
