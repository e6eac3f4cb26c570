/*
 * A Monitor whose accept returns false for every object and event. Its DefaultMonitorFactory,
 * reached through getFactory, returns the same shared instance for any subject and flag, although
 * the public constructor still allows other instances.
 */
package app.monitoring;

import subjects.MonitorSubject;

public class NoOpMonitor implements Monitor {

    final static NoOpMonitor instance = new NoOpMonitor();
    private static final MonitorFactory factory = new DefaultMonitorFactory();

    public NoOpMonitor() {

    }

    public static MonitorFactory getFactory() {
        return factory;
    }

    @Override
    public boolean accept(Object o, Event event) {
        return false;
    }

    public static class DefaultMonitorFactory implements MonitorFactory {
        @Override
        public Monitor createMonitor(MonitorSubject monitorSubject, boolean debugMode) {
            return instance;
        }
    }
}
