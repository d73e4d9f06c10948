/* Stand-in for RxPermissions (not served by any registry here): only what the app calls. */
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
import io.reactivex.subjects.ReplaySubject;

/**
 * Asks the user for permissions through a headless fragment of the activity and emits what was
 * granted, denied, or denied for good.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /** One Boolean: whether every permission was granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    public Observable<Permission> requestEach(String... permissions) {
        return ask(permissions);
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return ask(permissions).toList().toObservable().map(list -> {
            boolean granted = true;
            boolean rationale = false;
            StringBuilder names = new StringBuilder();
            for (Permission p : list) {
                granted &= p.granted;
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
                names.append(names.length() == 0 ? "" : ", ").append(p.name);
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    /**
     * Given no permissions, this completes with nothing, so requestEachCombined and request report
     * a grant; RxPermissions throws IllegalArgumentException for an empty request instead.
     */
    private Observable<Permission> ask(String... permissions) {
        List<String> missing = new ArrayList<>();
        List<Observable<Permission>> answers = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(name, true, false)));
            } else {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            answers.add(fragment().request(missing.toArray(new String[0])));
        }
        return Observable.concat(answers);
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        private final List<ReplaySubject<Permission>> mPending = new ArrayList<>();
        private final List<String> mNames = new ArrayList<>();

        /**
         * Each call adds a new subject and asks the system again, even for a permission that is
         * still pending; RxPermissions reuses the pending subject and asks only for permissions
         * not already requested.
         */
        Observable<Permission> request(String[] names) {
            List<Observable<Permission>> answers = new ArrayList<>();
            for (String name : names) {
                ReplaySubject<Permission> subject = ReplaySubject.create();
                mPending.add(subject);
                mNames.add(name);
                answers.add(subject);
            }
            requestPermissions(names, 42);
            return Observable.concat(answers);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            for (int i = 0; i < names.length; i++) {
                int index = mNames.indexOf(names[i]);
                if (index < 0) {
                    continue;
                }
                boolean granted = results[i] == PackageManager.PERMISSION_GRANTED;
                ReplaySubject<Permission> subject = mPending.remove(index);
                mNames.remove(index);
                subject.onNext(new Permission(names[i], granted, shouldShowRequestPermissionRationale(names[i])));
                subject.onComplete();
            }
        }
    }
}
