/*
 * Extends State with access to a StateHolder.
 */
package app.ids;

import state.State;

public interface Provider extends State {

  StateHolder getState();

}
