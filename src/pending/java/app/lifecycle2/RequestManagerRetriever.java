/*
 * Caches one request manager per Lifecycle. On the first request for a lifecycle it creates one
 * through the injected factory, with a tracker bound to that lifecycle and a tree node over the
 * given fragment manager. Each new manager's tracker gets a listener that removes the map entry
 * when the lifecycle is destroyed, so the cache shrinks as lifecycles end. Both lookups call
 * Util.assertMainThread before touching the map.
 */
package app.lifecycle2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p_2;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Util;

/** Keeps one request manager per lifecycle. */
final class RequestManagerRetriever {
    /**
     * Request managers keyed by the lifecycle they are bound to.
     */
    final Map<Lifecycle, com.bumptech.glide.l_2> requestManagerByLifecycle = new HashMap<>();

    /**
     * Builds each new manager from the glide instance, its lifecycle tracker, a fragment tree node
     * and the context.
     */
    private final RequestManagerProvider.RequestManagerFactory requestManagerFactory;

    RequestManagerRetriever(RequestManagerProvider.RequestManagerFactory requestManagerFactory) {
        this.requestManagerFactory = requestManagerFactory;
    }

    com.bumptech.glide.l_2 getExistingRequestManager(Lifecycle lifecycle) {
        Util.assertMainThread();
        return requestManagerByLifecycle.get(lifecycle);
    }

    com.bumptech.glide.l_2 getOrCreateRequestManager(
            Context context,
            com.bumptech.glide.c_2 glide,
            Lifecycle lifecycle,
            p_2 fragmentManager,
            boolean isParentVisible) {
        Util.assertMainThread();

        com.bumptech.glide.l_2 requestManager = getExistingRequestManager(lifecycle);
        // An existing manager is returned unchanged; isParentVisible is consulted only when a new
        // one is made.
        if (requestManager == null) {

            LifecycleRequestManagerTracker lifecycleTracker = new LifecycleRequestManagerTracker(lifecycle);

            requestManager = requestManagerFactory.create(glide, lifecycleTracker, new FragmentRequestManagerTreeNode(fragmentManager), context);
            // Stored before the listener is added because addListener replays the current state at
            // once, so a lifecycle that is already DESTROYED removes the fresh entry immediately
            // instead of leaving it cached.
            requestManagerByLifecycle.put(lifecycle, requestManager);
            lifecycleTracker.addListener(new LifecycleListener() {
                @Override
                public void onStart() {
                    // Do nothing.
                }

                @Override
                public void onDestroy() {
                    requestManagerByLifecycle.remove(lifecycle);
                }

                @Override
                public void onStop() {
                    // Do nothing.
                }
            });
            if (isParentVisible) {
                requestManager.a();
            }
        }
        return requestManager;
    }

    private final class FragmentRequestManagerTreeNode implements RequestManagerTreeNode {
        private final p_2 fragmentManager;

        FragmentRequestManagerTreeNode(p_2 fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * Depth-first walk: for each fragment, the manager returned by d4 is visited before that
         * fragment's own request manager is looked up, and fragments without one are skipped.
         */
        private void collectDescendants(p_2 fm, Set<com.bumptech.glide.l_2> descendants) {
            List<Fragment> fragments = fm.v0();
            for (int i = 0, size = fragments.size(); i < size; i++) {
                Fragment fragment = fragments.get(i);
                collectDescendants(fragment.d4(), descendants);
                com.bumptech.glide.l_2 descendant = RequestManagerRetriever.this.getExistingRequestManager(fragment.getLifecycle());
                if (descendant != null) {
                    descendants.add(descendant);
                }
            }
        }

        @Override
        public Set<com.bumptech.glide.l_2> getDescendants() {
            // A new HashSet is built on every call, so duplicates collapse and each caller gets
            // its own result.
            Set<com.bumptech.glide.l_2> result = new HashSet<com.bumptech.glide.l_2>();
            collectDescendants(fragmentManager, result);
            return result;
        }
    }
}
