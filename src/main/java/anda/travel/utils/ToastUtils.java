/*
 * One shared instance shows short toasts. It uses the application context from AppContextHolder,
 * so no activity is needed.
 */
package anda.travel.utils;

import anda.travel.base.AppContextHolder;

import android.widget.Toast;

public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(String msg) {
        Toast.makeText(AppContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
