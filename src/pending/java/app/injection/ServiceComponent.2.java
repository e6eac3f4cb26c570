package app.injection;

// More of ServiceComponent: its full interface list as the first commit has it. The entries whose types are
// not in the build yet wait here; each moves into ServiceComponent.java as its part comes in.


/**
 * A concrete subclass must implement every method of all seven listed interfaces.
 */
public abstract class ServiceComponent implements

		ef.e_2, lf.a_2 {

}
