/*
 * Sealed root of every change the input dialog's reducer accepts.
 */
package app.inputdialog

sealed class InputChange
