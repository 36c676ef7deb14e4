package app.device.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

import app.data.model.DeviceCommandsData;
import app.data.service.CommandErrorListener;
import app.data.service.CommandSuccessListener;
import app.data.service.CommandsService;
import app.data.service.SendCommandRequest;
import app.databinding.FragmentConfirmCommandBinding;
import app.viewmodel.CommandCallback;
import app.viewmodel.ConfirmCommandViewModel;
import g.i.b.c_2;

/**
 * Sends one device command and then watches the view model for its outcome.
 */
public final class SendDeviceCommandListener implements View.OnClickListener {

    private final String deviceId;
    private final DeviceCommandsConfirmDialogFragment dialog;
    private final DeviceCommandsData commandsData;

    public SendDeviceCommandListener(DeviceCommandsConfirmDialogFragment dialog, String deviceId, DeviceCommandsData deviceCommandsData) {
        this.dialog = dialog;
        this.deviceId = deviceId;
        this.commandsData = deviceCommandsData;
    }

    @Override
    public final void onClick(View v) {
        String command = commandsData.command;

        FragmentConfirmCommandBinding viewBinding = dialog.viewBinding;
        if (viewBinding == null)
            c_2.j("viewBinding");
        // The progress bar is shown before the request goes out; the loading observer hides it
        // again.
        viewBinding.progressBar.setVisibility(View.VISIBLE);

        ConfirmCommandViewModel confirmViewModel = dialog.confirmViewModel;
        if(confirmViewModel == null)
            c_2.j("viewModel");
        Context context = dialog.appContext;
        if (context == null)
            c_2.j("appContext");

        CommandsService commandsService = confirmViewModel.commandsService;
        CommandCallback callback = new CommandCallback(confirmViewModel);
        // Credentials come from stored preferences on each click, so a changed login takes effect
        // on the next send.
        String account = commandsService.preferences.getString(context, "account");
        String user = commandsService.preferences.getString(context, "user");
        String password = commandsService.preferences.getString(context, "password");
        String url = "https://tracker.example/api/sendCommandVehicle.php";
        Log.d("LOG - CommandsService..", "URL: " + url);
        e.b.b.o requestQueue = d.q.u.b.k(context);
        CommandSuccessListener successListener = new CommandSuccessListener(callback);
        CommandErrorListener errorListener = new CommandErrorListener(callback);
        // Success and error both go to the same callback on the view model, which feeds result,
        // loading and error.
        e.b.b.n<String> request = new SendCommandRequest(account, user, password, deviceId, command, url, successListener, errorListener);
        // 60 s timeout, one retry, no backoff growth
        request.w = new e.b.b.f_2(60000, 1, 1.0F);
        // The request is queued and runs asynchronously; the observers below are attached after
        // queuing.
        requestQueue.a(request);

        confirmViewModel = dialog.confirmViewModel;
        if(confirmViewModel == null)
            c_2.j("viewModel");
        // Observers are bound to the dialog's view lifecycle. Each click adds them again, so
        // repeated sends can register them more than once.
        confirmViewModel.result.d(dialog.R(), dialog.resultObserver);

        confirmViewModel = dialog.confirmViewModel;
        if(confirmViewModel == null)
            c_2.j("viewModel");
        confirmViewModel.loading.d(dialog.R(), dialog.loadingObserver);

        confirmViewModel = dialog.confirmViewModel;
        if(confirmViewModel == null)
            c_2.j("viewModel");
        confirmViewModel.error.d(dialog.R(), dialog.errorObserver);
    }

}
