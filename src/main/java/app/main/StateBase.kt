/*
 * An empty sealed base class; it declares no members of its own.
 */
package app.main

sealed class StateBase
