/*
 * Reads the three login fields when the button is pressed and refuses the input if any field is
 * empty after trimming. Otherwise it stores the values with isActive set to true, opens the main
 * screen and closes itself.
 */
package com.belranix.vyrtrack.view.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppHelper
import com.belranix.samagps.R

/**
 * The login screen: account, user and password are kept in the LOGIN_DATA preferences, with
 * isActive true, and the main screen opens. An empty field is refused with a message.
 */
class LoginActivity : AppCompatActivity() {
    private val sessionManager: AppHelper = AppHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The !! makes a missing view in the layout throw at once in onCreate rather than later on
        // a click.
        val account = findViewById<EditText>(R.id.et_login_account)!!
        val user = findViewById<EditText>(R.id.et_login_user)!!
        val password = findViewById<EditText>(R.id.et_login_password)!!
        findViewById<Button>(R.id.btn_login)!!.setOnClickListener {
            // Trimming first means a field of only spaces counts as empty, and the stored values
            // carry no outer spaces.
            val values = listOf(account, user, password).map { it.text.toString().trim() }
            if (values.any { it.isEmpty() }) {
                Toast.makeText(this, R.string.login_empty_field, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The indexes follow the list order: 0 is account, 1 is user and 2 is password.
            // ApiClient later reads these same three keys.
            sessionManager.putPreference(this, "string", "account", values[0])
            sessionManager.putPreference(this, "string", "user", values[1])
            sessionManager.putPreference(this, "string", "password", values[2])
            sessionManager.putPreference(this, "boolean", "isActive", true)
            startActivity(Intent(this, MainActivity::class.java))
            // finish removes the login screen, so Back from the main screen does not return to it.
            finish()
        }
    }
}
