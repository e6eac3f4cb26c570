package app.injection;

import app.project.CollaborationInjector;
import app.services.ServiceInjector;
import render.RenderServiceInjector;

/**
 * A concrete subclass must implement all methods of the five listed interfaces.
 */
public abstract class ViewModelComponent
        implements CollaborationInjector, ServiceInjector, RenderServiceInjector
        , ef.d_2, lf.a_2 {

}
