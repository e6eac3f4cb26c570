/*
 * Each setter assigns one field of the given service to the value passed, with no null or repeat
 * checks, so a later call replaces an earlier one and the calls can come in any order.
 */
package app.project;

import app.download.auth.HttpInterceptors;
import app.project.data.ProjectReader;
import app.repository.routing.CollaborationFactory;
import app.sync.RealmClient;
import app.data.userinfo.UserInfoRepository;

import blog.selmetec.android.service.collaboration.CollaborationService;

/**
 * Static setters that inject dependencies into a {@link CollaborationService} by writing its
 * fields directly.
 */
public abstract class CollaborationWiring {

    public static void setCollabRepository(CollaborationService service,
                                           CollaborationFactory repository) {

        service.collaborationFactory = repository;
    }

    public static void setCollabSession(CollaborationService service,
                                        HttpInterceptors interceptor) {

        service.interceptor = interceptor;
    }

    /**
     * Despite the notifier name, this sets the service's projectContentResolver field.
     */
    public static void setCollabNotifier(CollaborationService service,
                                         ProjectReader projectContentResolver) {

        service.projectContentResolver = projectContentResolver;
    }

    /**
     * The queue setter stores the RealmClient in realmClient.
     */
    public static void setCollabQueue(CollaborationService service,
                                      RealmClient realmClient) {

        service.realmClient = realmClient;
    }

    /**
     * The tracker setter stores a UserInfoRepository in the session field.
     */
    public static void setCollabTracker(CollaborationService service,
                                        UserInfoRepository session) {

        service.session = session;
    }
}
