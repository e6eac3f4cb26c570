/*
 * Common supertype for the changes the virtual background screen's streams emit.
 */
package app.ui.virtualbackground

abstract class VirtualBackgroundChange
