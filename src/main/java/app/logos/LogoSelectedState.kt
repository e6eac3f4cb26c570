/*
 * ViewStateBase subtype carrying the single LogoModel that is selected.
 */
package app.logos

import app.events6.LogoModel

class LogoSelectedState(val logoModel : LogoModel) : ViewStateBase()
