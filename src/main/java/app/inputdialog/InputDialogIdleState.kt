/*
 * A data-free InputChange; as an object, every use shares one instance.
 */
package app.inputdialog

object InputDialogIdleState : InputChange()
