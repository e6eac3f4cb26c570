package app.fenvotra

/**
 * The event that opens the role sheet (RoleOptionsTrigger). No step of the scene editor makes it.
 */
class ListOverlayState : FenvoTraEvent()
