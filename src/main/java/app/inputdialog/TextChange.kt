/*
 * Change that replaces only the dialog's text with a new string.
 */
package app.inputdialog

class TextChange(
    val text: String
) : InputChange()
