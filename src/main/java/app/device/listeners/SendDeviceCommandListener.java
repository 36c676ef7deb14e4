/*
 * Click handler for the command confirmation dialog that sends the chosen command for one device
 * to the server through Volley and attaches the dialog's observers to the view model's result,
 * loading and error streams. Credentials come from stored login data, and the response flows
 * through success and error listeners into one CommandCallback built on the view model. The
 * progress bar is shown first, and the observers are attached only after the request is queued.
 */
package app.device.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.belranix.vyrtrack.view.ui.fragment.dialog.device.DeviceCommandsConfirmDialogFragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belranix.vyrtrack.model.data.DeviceCommandsData;
import com.belranix.vyrtrack.viewmodel.ConfirmCommandDialogViewModel;

import app.data.service.CommandErrorListener;
import app.data.service.CommandSuccessListener;
import app.data.service.CommandsService;
import app.data.service.SendCommandRequest;
import app.databinding.FragmentConfirmCommandBinding;
import app.viewmodel.CommandCallback;
import app.helpers.AppHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SendDeviceCommandListener implements View.OnClickListener {

    /**
     * Identifier of the target device, passed unchanged into the request.
     */
    private final String deviceId;
    private final DeviceCommandsConfirmDialogFragment dialog;
    /**
     * Source of the command string that is sent to the server.
     */
    private final DeviceCommandsData commandsData;

    public SendDeviceCommandListener(DeviceCommandsConfirmDialogFragment dialog, String deviceId, DeviceCommandsData deviceCommandsData) {
        this.dialog = dialog;
        this.deviceId = deviceId;
        this.commandsData = deviceCommandsData;
    }

    @Override
    public final void onClick(View v) {
        // The command is read once, at click time, and that value is the one placed into the
        // queued request.
        String command = commandsData.command;

        FragmentConfirmCommandBinding viewBinding = dialog.viewBinding;
        if (viewBinding == null)
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        // The spinner becomes visible here, and nothing in this method hides it again, even when a
        // later step throws.
        viewBinding.progressBar.setVisibility(View.VISIBLE);

        ConfirmCommandDialogViewModel confirmViewModel = dialog.confirmViewModel;
        if(confirmViewModel == null)
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        Context context = dialog.appContext;
        if (context == null)
            Intrinsics.throwUninitializedPropertyAccessException("appContext");

        CommandsService commandsService = confirmViewModel.commandsService;
        // The success and error listeners share this one callback, which is constructed from the
        // view model.
        CommandCallback callback = new CommandCallback(confirmViewModel);
        // Account, user and password are read again from stored login data on every click, through
        // the service's preferences helper.
        String account = commandsService.preferences.getLoginData(context, "account");
        String user = commandsService.preferences.getLoginData(context, "user");
        String password = commandsService.preferences.getLoginData(context, "password");
        // The endpoint passes through AppHelper.serverUrl, and the URL that is logged and used is
        // the result of that call.
        String url = AppHelper.serverUrl("https://tracker.example/api/sendCommandVehicle.php");
        Log.d("LOG - CommandsService..", "URL: " + url);
        // Every click creates a new Volley request queue from appContext.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        CommandSuccessListener successListener = new CommandSuccessListener(callback);
        CommandErrorListener errorListener = new CommandErrorListener(callback);
        // The credentials, the device id and the command all travel in a single SendCommandRequest
        // whose response type is String.
        Request<String> request = new SendCommandRequest(account, user, password, deviceId, command, url, successListener, errorListener);
        // 60 s timeout, one retry, no backoff growth
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request to the queue starts it asynchronously, so the observe calls below run
        // before any response arrives.
        requestQueue.add(request);

        confirmViewModel = dialog.confirmViewModel;
        if(confirmViewModel == null)
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        // The observers are bound to the dialog's view lifecycle owner, so they stop receiving
        // values once that view is destroyed; each click calls observe again with the same
        // observer objects.
        confirmViewModel.result.observe(dialog.getViewLifecycleOwner(), dialog.resultObserver);

        confirmViewModel = dialog.confirmViewModel;
        if(confirmViewModel == null)
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        confirmViewModel.loading.observe(dialog.getViewLifecycleOwner(), dialog.loadingObserver);

        confirmViewModel = dialog.confirmViewModel;
        if(confirmViewModel == null)
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        confirmViewModel.error.observe(dialog.getViewLifecycleOwner(), dialog.errorObserver);
    }

}
