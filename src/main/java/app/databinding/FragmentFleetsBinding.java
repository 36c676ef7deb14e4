/*
 * Groups the fleet list's views passed to its constructor: the view-map action and a button
 * container besides the list, loader, refresh container and empty text. Nothing is looked up or
 * checked, so nulls stay in the fields.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of the fleet list (layout fragment_fleets); FleetsFragment looks the views up. */
public final class FragmentFleetsBinding {
    public final FrameLayout root;
    public final LinearLayout lyFleetsViewMap;
    public final RelativeLayout rlContainerButtons;
    public final RelativeLayout rlFleetsList;
    public final RelativeLayout rlFleetsLoader;
    public final RecyclerView rvFleetsList;
    public final SwipeRefreshLayout srlFleets;
    public final AppCompatTextView tvNoFleets;

    /**
     * Eight views in a fixed order; three of them are RelativeLayouts, so swapping
     * rlContainerButtons, rlFleetsList and rlFleetsLoader at a call site still compiles and binds
     * the wrong views.
     */
    public FragmentFleetsBinding(FrameLayout root, LinearLayout lyFleetsViewMap, RelativeLayout rlContainerButtons,
                                 RelativeLayout rlFleetsList, RelativeLayout rlFleetsLoader, RecyclerView rvFleetsList,
                                 SwipeRefreshLayout srlFleets, AppCompatTextView tvNoFleets) {
        this.root = root;
        this.lyFleetsViewMap = lyFleetsViewMap;
        this.rlContainerButtons = rlContainerButtons;
        this.rlFleetsList = rlFleetsList;
        this.rlFleetsLoader = rlFleetsLoader;
        this.rvFleetsList = rvFleetsList;
        this.srlFleets = srlFleets;
        this.tvNoFleets = tvNoFleets;
    }
}
