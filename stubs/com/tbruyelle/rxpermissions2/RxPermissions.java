// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): asks Android through a headless
// fragment and emits the answers on the served rxjava 2.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return ask(permissions).all(p -> p.granted).toObservable();
    }

    public Observable<Permission> requestEach(String... permissions) {
        return ask(permissions);
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return ask(permissions).toList().toObservable().map(list -> {
            boolean granted = true;
            for (Permission p : list) granted &= p.granted;
            return new Permission(String.join(", ", permissions), granted);
        });
    }

    private Observable<Permission> ask(String... permissions) {
        List<Permission> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                // When any permission is missing, the whole list goes to Android again. The
                // library instead emits the granted ones at once and asks only for the rest.
                return fragment().ask(permissions);
            }
            granted.add(new Permission(permission, true));
        }
        return Observable.fromIterable(granted);
    }

    private AskFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        AskFragment fragment = (AskFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AskFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class AskFragment extends Fragment {
        private PublishSubject<Permission> answers;

        Observable<Permission> ask(String[] permissions) {
            answers = PublishSubject.create();
            requestPermissions(permissions, 42);
            return answers;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (answers == null) return;
            for (int i = 0; i < permissions.length; i++) {
                answers.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            answers.onComplete();
        }
    }
}
