// Stand-in for com.github.tbruyelle:rxpermissions, RxJava 3 line (not served by any registry):
// runtime permission requests as an Observable<Boolean>, asked through a headless fragment.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits once: true when every permission is granted (right away if they already are,
     * otherwise after the system dialog answers), false when any is denied.
     */
    @NonNull
    public Observable<Boolean> request(@NonNull final String... permissions) {
        return Observable.defer(() -> {
            if (permissions == null || permissions.length == 0) {
                throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
            }
            if (isGranted(context(), permissions)) {
                return Observable.just(Boolean.TRUE);
            }
            Observable<Boolean> asked = Observable.defer(() -> permissionsFragment().request(permissions).toObservable());
            // Fragment transactions and the permission launcher belong to the main thread.
            return Looper.myLooper() == Looper.getMainLooper()
                    ? asked
                    : asked.subscribeOn(AndroidSchedulers.mainThread());
        });
    }

    static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private RxPermissionsFragment permissionsFragment() {
        FragmentManager fm = activity != null
                ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            fm.beginTransaction().add(found, TAG).commitNowAllowingStateLoss();
        }
        return found;
    }
}
