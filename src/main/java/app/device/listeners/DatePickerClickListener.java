/*
 * Click handler on the history dialog that opens a date picker for the end of the range. The
 * fragment itself is passed as the DatePickerDialog's date-set callback, so the chosen date is
 * delivered back to it.
 */
package app.device.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceHistoryDialogFragment;

public final class DatePickerClickListener implements View.OnClickListener {
    public final DeviceHistoryDialogFragment fragment;

    public DatePickerClickListener(DeviceHistoryDialogFragment deviceHistoryDialogFragment) {
        this.fragment = deviceHistoryDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceHistoryDialogFragment deviceHistoryDialogFragment = this.fragment;
        int i = DeviceHistoryDialogFragment.DEFAULT_VALUE;
        // pickerTarget is set to "end_date" before the dialog opens, and captureCurrentTime runs
        // before currentYear, currentMonth and currentDay are read, so the picker starts on
        // whatever values that call leaves.
        deviceHistoryDialogFragment.pickerTarget = "end_date";
        deviceHistoryDialogFragment.captureCurrentTime();
        Context context = deviceHistoryDialogFragment.appContext;
        if (context != null) {
            new DatePickerDialog(context, deviceHistoryDialogFragment, deviceHistoryDialogFragment.currentYear, deviceHistoryDialogFragment.currentMonth, deviceHistoryDialogFragment.currentDay).show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }
}
