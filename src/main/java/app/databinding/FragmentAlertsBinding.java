/*
 * Inflates the alerts list layout and caches its loader, swipe-to-refresh container, list and
 * empty-state text in one step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belranix.samagps.R;

/**
 * Binding of layout fragment_alerts. progressBar and placeholderView are both the loader, under the
 * names the loading and error observers read.
 */
public final class FragmentAlertsBinding {
    public final FrameLayout root;
    public final RelativeLayout progressBar;
    public final RelativeLayout placeholderView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvAlertsList;
    public final TextView tvNoAlerts;

    private FragmentAlertsBinding(View root) {
        this.root = (FrameLayout) root;
        progressBar = root.findViewById(R.id.rl_alerts_loader);
        // Same object as progressBar, not a second view: a visibility change through either field
        // affects both, so whichever observer sets it last wins.
        placeholderView = progressBar;
        swipeRefresh = root.findViewById(R.id.srl_alerts);
        rvAlertsList = root.findViewById(R.id.rv_alerts_list);
        tvNoAlerts = root.findViewById(R.id.tv_no_alerts);
    }

    public static FragmentAlertsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true and parent is non-null, LayoutInflater.inflate returns the parent,
        // so the FrameLayout cast then applies to the parent; with false it returns the
        // fragment_alerts root itself.
        return new FragmentAlertsBinding(inflater.inflate(R.layout.fragment_alerts, parent, attach));
    }
}
