package app.model.callbacks

/** The answer of an ApiClient request: the server's JSON answer, or an error code. */
interface DataCallback {
    /**
     * ApiClient passes the whole JSONObject answer; implementations cast it themselves.
     */
    fun onSuccess(result: Any)

    fun onError(status: String)
}
