/*
 * Dialog action carrying a single TeldeDexTextInput rather than the full list.
 */
package teldedex

import app.teldedex.TeldeDexTextInput

class TeldeDexTextState(val teldeDexTextInputModel: TeldeDexTextInput) :
    TeldeDexEditDialogAction()
