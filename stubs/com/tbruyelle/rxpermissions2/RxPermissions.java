// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions; no registry serves it).
// requestEachCombined(...) asks the activity for the permissions when subscribed to (through its
// ActivityResultRegistry, which answers at once when all are already granted) and reports one
// combined Permission to the subscriber. The app only subscribes with a lambda, so the result is a
// small Request type rather than an RxJava Observable.
package com.tbruyelle.rxpermissions2;

import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Request requestEachCombined(String... permissions) {
        return new Request(permissions);
    }

    public interface Subscriber {
        void accept(Permission permission);
    }

    public final class Request {
        private final String[] permissions;

        private Request(String[] permissions) {
            this.permissions = permissions;
        }

        /**
         * Returns nothing, unlike RxPermissions' Observable, whose subscribe gives a Disposable. A
         * request here cannot be cancelled, and the launcher unregisters itself once answered.
         */
        public void subscribe(Subscriber subscriber) {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(
                    "RxPermissions#" + nextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        subscriber.accept(combine(result));
                    });
            launcher[0].launch(permissions);
        }

        private Permission combine(Map<String, Boolean> result) {
            boolean granted = true;
            boolean rationale = false;
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    granted = false;
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            return new Permission(TextUtils.join(", ", permissions), granted, rationale);
        }
    }
}
