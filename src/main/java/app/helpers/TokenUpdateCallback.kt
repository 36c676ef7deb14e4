package app.helpers

import android.util.Log
import app.model.callbacks.DataCallback

// The response of the update request is not used beyond the log
class TokenUpdateCallback : DataCallback {
    override fun onSuccess(result: Any) {
        // result goes in through a string template, so its toString decides what is logged.
        Log.d("FCMService", "Token updated: $result")
    }

    override fun onError(status: String) {
        Log.d("FCMService", "Token update failed: $status")
    }

}
