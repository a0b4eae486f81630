/*
 * Hosts password login: start launches the screen from any Context, and onCreate places one
 * PwdLoginFragment in fragment_container of activity_login.
 */
package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PwdLoginActivity extends BaseActivity {


    private PwdLoginFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, PwdLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDefaultSetupEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After recreation, the restored fragment reaches onAttachFragment during super.onCreate,
        // so the field is already set and a second copy is not added.
        if (fragment == null) {
            fragment = PwdLoginFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }

    /**
     * Keeps the field pointing at whichever PwdLoginFragment attaches, including one the system
     * restores.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PwdLoginFragment) {
            this.fragment = (PwdLoginFragment) fragment;
        }
    }
}
