package com.peldato.pplus2.login.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.peldato.pplus2.login.viewmodel.ChangePasswordViewModel;
import com.peldato.pplus2.migrated.R;

import app.di.BaseActivity2;
import app.ui.binding.ChangePasswordBinding;
import unnamed.ChangePasswordClickListener;

/**
 * Change password: the current password, the new one twice. The checks and the change are the
 * view model's; once the server has the change date the screen ends with RESULT_OK, and when it
 * hasn't, the user may send it again or leave it to the next sync.
 */
public class ChangePasswordActivity extends BaseActivity2 {
    public static final int REQUEST_CODE = 1999;

    public ChangePasswordBinding binding;
    public ChangePasswordViewModel viewModel;

    public ChangePasswordViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.change_password);
        viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);

        showError(viewModel.currentPasswordError, binding.tilCurrentPassword);
        showError(viewModel.newPasswordError, binding.tilNewPassword);
        showError(viewModel.confirmPasswordError, binding.tilConfirmPassword);
        viewModel.generalError.observe(this, message -> {
            if (message != null) {
                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, null).show();
            }
        });
        viewModel.isLoading.observe(this, loading -> {
            binding.bConfirm.setEnabled(!loading);
            binding.bClear.setEnabled(!loading);
        });
        viewModel.changeSynced.observe(this, synced -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
            if (synced) {
                builder.setMessage(R.string.password_changed)
                        .setPositiveButton(R.string.ok, new PasswordChangeDoneListener(this));
            } else {
                builder.setMessage(R.string.password_change_not_sent)
                        .setPositiveButton(R.string.resend, new ChangePasswordClickListener(1, this))
                        .setNegativeButton(R.string.close, new ChangePasswordClickListener(0, this));
            }
            builder.show();
        });

        binding.bClear.setOnClickListener(view -> {
            binding.etCurrentPassword.setText(null);
            binding.etNewPassword.setText(null);
            binding.etConfirmPassword.setText(null);
        });
        binding.bConfirm.setOnClickListener(view -> viewModel.changePassword(
                String.valueOf(binding.etCurrentPassword.getText()),
                String.valueOf(binding.etNewPassword.getText()),
                String.valueOf(binding.etConfirmPassword.getText())));
    }

    private void showError(androidx.lifecycle.LiveData<String> error, TextInputLayout layout) {
        error.observe(this, layout::setError);
    }
}
