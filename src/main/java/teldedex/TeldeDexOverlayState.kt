/*
 * Dialog action carrying only a TeldeDexOverlay, without scene or inputs.
 */
package teldedex

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay

class TeldeDexOverlayState(val teldeDexOverlay: TeldeDexOverlay) :
    TeldeDexEditDialogAction()
