/*
 * Hosts LoginFragment in R.id.fragment_container. The start overloads open it with or without a
 * phone number, and onCreate hands that number to the fragment as its PHONE argument.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * SMS-code login; the PHONE extra, when given, is filled in.
 */
public class LoginActivity extends BaseActivity {

    private LoginFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void start(Context context, String phone) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("PHONE", phone));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate, so the base class already sees it while its own
        // onCreate runs.
        setDefaultSetupEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // On recreation, the restored fragment is attached during super.onCreate and
        // onAttachFragment stores it. The field is then set, so no second LoginFragment is added.
        if (fragment == null) {
            fragment = LoginFragment.newInstance(getIntent().getStringExtra("PHONE"));
            addFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            this.fragment = (LoginFragment) fragment;
        }
    }
}
