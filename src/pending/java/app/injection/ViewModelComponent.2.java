package app.injection;

// More of ViewModelComponent: its full interface list as the first commit has it. The entries whose types are
// not in the build yet wait here; each moves into ViewModelComponent.java as its part comes in.

import app.services.ServiceInjector;
import render.RenderServiceInjector;

/**
 * A concrete subclass must implement all methods of the five listed interfaces.
 */
public abstract class ViewModelComponent
        implements ServiceInjector, RenderServiceInjector
        , ef.d_2, lf.a_2 {

}
