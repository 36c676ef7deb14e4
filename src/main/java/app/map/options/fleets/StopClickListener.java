package app.map.options.fleets;

import android.view.View;

import com.belranix.samagps.R;
import com.belranix.vyrtrack.view.ui.fragment.dialog.fleet.FleetsLocationMapDialogFragment;

/**
 * Turns the 10-second auto-refresh off or on; the button is white while it runs, gray while stopped.
 */
public final class StopClickListener implements View.OnClickListener {
    public final FleetsLocationMapDialogFragment fragment;

    public StopClickListener(FleetsLocationMapDialogFragment fleetsLocationMapDialogFragment) {
        fragment = fleetsLocationMapDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // The flag is flipped and stored first, so the button colour and startRefreshTimer below
        // both follow the new value.
        boolean autoRefresh = !fragment.getAutoRefresh();
        fragment.setAutoRefresh(autoRefresh);
        fragment.viewBinding.rlDevicesFleetsMapStop.setBackgroundResource(autoRefresh ? R.drawable.bg_circle_white : R.drawable.bg_circle_gray);
        // Re-arming after the flag changes: a stopped timer fetches nothing, a resumed one fetches again.
        fragment.startRefreshTimer();
    }
}
