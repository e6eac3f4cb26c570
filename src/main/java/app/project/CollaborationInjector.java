package app.project;

import blog.selmetec.android.service.collaboration.CollaborationService;

/**
 * Injects dependencies into a {@link CollaborationService}.
 */
public interface CollaborationInjector {
    /**
     * Receives the service whose dependencies are to be set.
     */
    void bindService(CollaborationService service);
}
