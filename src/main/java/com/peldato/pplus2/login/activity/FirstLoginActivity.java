package com.peldato.pplus2.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.peldato.pplus2.login.util.PasswordValidator;
import com.peldato.pplus2.migrated.R;

/**
 * First login: the server asks for a new password. The one typed here, once it passes the
 * password rules, goes back to the login screen as "firstLoginResult".
 */
public class FirstLoginActivity extends AppCompatActivity {
    public TextInputLayout newPasswordLayout;
    public EditText newPasswordField, confirmPasswordField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login);
        newPasswordLayout = findViewById(R.id.tilNewPassword);
        newPasswordField = findViewById(R.id.etNewPassword);
        confirmPasswordField = findViewById(R.id.etConfirmPassword);
        Button confirmButton = findViewById(R.id.bConfirm);
        confirmButton.setOnClickListener(view -> confirm());
    }

    public void confirm() {
        String password = newPasswordField.getText().toString();
        try {
            PasswordValidator.validate(password, confirmPasswordField.getText().toString());
        } catch (Exception e) {
            newPasswordLayout.setError(e.getMessage());
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("firstLoginResult", password));
        finish();
    }
}
