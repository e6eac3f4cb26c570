package app.injection;

// More of AppGraphComponent: its full interface list as the first commit has it. The entries whose types are
// not in the build yet wait here; each moves into AppGraphComponent.java as its part comes in.

import app.addscene.BackgroundColorInjector;
import app.addscene2.BackgroundImageInjector;
import app.lut.LutFragmentInjector;
import app.main.MainScreenInjector;
import app.processing.ProcessingFragmentInjector;
import app.fenvotra.FenvoTraComponent;
import app.trim.TrimFragmentInjector;

/**
 * Abstract and empty, so every abstract method of every listed interface becomes an obligation of
 * the concrete subclass. Adding an interface to this list adds methods that subclass must
 * implement, and removing one drops them. If two listed interfaces declare the same method
 * signature, one implementation serves both. The same name with incompatible return types stops
 * compilation of this class. Like the other components here, it also implements lf.a_2, with
 * ef.c_2 appearing only here. It mixes interfaces named Injector, Component, Binder and Injection,
 * so a name search on one suffix misses some of them.
 */
public abstract class AppGraphComponent implements BackgroundColorInjector, BackgroundImageInjector,
        LutFragmentInjector, MainScreenInjector,
        ProcessingFragmentInjector,
        FenvoTraComponent,
        TrimFragmentInjector,
        ef.c_2, jf.j_2.c_2, lf.a_2 {
}
