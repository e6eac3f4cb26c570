/*
 * Creates a Monitor for a MonitorSubject, taking a boolean debugMonitor flag.
 */
package app.monitoring;

import subjects.MonitorSubject;

public interface MonitorFactory {
    Monitor createMonitor(MonitorSubject subject, boolean debugMonitor);
}
