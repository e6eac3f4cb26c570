package app.injection;

import dagger.hilt.internal.GeneratedComponent;
import messaging.FcmInjector;

/**
 * A concrete subclass must implement all methods of the listed interfaces (the service injectors
 * still pending are listed in ViewModelComponent.2.java).
 */
public abstract class ViewModelComponent
        implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent,
        app.project.CollaborationInjector,
        render.ProcessingInjector,
        FcmInjector {

}
