// Stand-in for com.github.tbruyelle:rxpermissions, RxJava 3 line (not served by any registry):
// the headless fragment that asks the system for permissions and hands each answer back.
package com.tbruyelle.rxpermissions3;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RxPermissionsFragment extends Fragment {
    // One answer per permission still waiting for the system dialog.
    private final Map<String, SingleSubject<Boolean>> pending = new HashMap<>();
    // Permissions waiting for the dialog currently shown to close (one dialog at a time).
    private final Set<String> queued = new LinkedHashSet<>();
    private String[] inFlight;

    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    /** Main thread only. Emits true when every permission ends up granted. */
    Single<Boolean> request(String[] permissions) {
        List<Single<Boolean>> answers = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            SingleSubject<Boolean> answer = pending.get(permission);
            if (answer == null) {
                if (RxPermissions.isGranted(requireContext(), permission)) {
                    answers.add(Single.just(Boolean.TRUE));
                    continue;
                }
                answer = SingleSubject.create();
                pending.put(permission, answer);
                queued.add(permission);
            }
            answers.add(answer);
        }
        if (inFlight == null) {
            launchQueued();
        }
        return Single.zip(answers, results -> {
            for (Object granted : results) {
                if (!Boolean.TRUE.equals(granted)) {
                    return Boolean.FALSE;
                }
            }
            return Boolean.TRUE;
        });
    }

    private void launchQueued() {
        if (queued.isEmpty()) {
            return;
        }
        inFlight = queued.toArray(new String[0]);
        queued.clear();
        launcher.launch(inFlight);
    }

    private void onResult(Map<String, Boolean> result) {
        String[] batch = inFlight;
        inFlight = null;
        if (batch != null) {
            for (String permission : batch) {
                SingleSubject<Boolean> answer = pending.remove(permission);
                if (answer != null) {
                    // An interrupted dialog gives an empty map; the current grant state decides then.
                    boolean granted = Boolean.TRUE.equals(result.get(permission))
                            || RxPermissions.isGranted(requireContext(), permission);
                    answer.onSuccess(granted);
                }
            }
        }
        launchQueued();
    }
}
