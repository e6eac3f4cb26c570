/*
 * Declares the project editor's inputs as separate streams. Every member returns Observable<Any>,
 * so the type does not say what a stream emits, and a subscriber has to cast each item itself. The
 * interface holds no state and sets no call order. When each stream emits, and on which thread,
 * depends entirely on the implementing class.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

/** The project editor's view inputs under their own names, as the editor's references call them. */
interface ProjectViewModel {
    fun onAddBackgroundColor(): Observable<Any>

    fun onAddBackgroundImage(): Observable<Any>

    fun onAddBackgroundVideo(): Observable<Any>

    fun onAddNewBlankScene(): Observable<Any>

    fun onAddNewScene(): Observable<Any>

    fun onAddUsersClick(): Observable<Any>

    fun onAdjustClick(): Observable<Any>

    fun onAssetRecovery(): Observable<Any>

    fun onAudioRecordingClick(): Observable<Any>

    fun onAudioRecordingEnable(): Observable<Any>

    fun onConsentClick(): Observable<Any>

    fun onConsentOptionsClick(): Observable<Any>

    fun onCopyScene(): Observable<Any>

    fun onDeleteConsent(): Observable<Any>

    fun onDeleteOptionClick(): Observable<Any>

    fun onDeleteScene(): Observable<Any>

    fun onDeleteSceneCanceled(): Observable<Any>

    fun onDontShowAgainClick(): Observable<Any>

    fun onEnableDisableLogo(): Observable<Any>

    fun onImportImage(): Observable<Any>

    fun onImportVideo(): Observable<Any>

    fun onMuteUnmuteScene(): Observable<Any>

    fun onOpenerCloserClick(): Observable<Any>

    fun onOpenerCloserOptionsClick(): Observable<Any>

    fun onPreviewFromArgs(): Observable<Any>

    fun onProjectsFromArgs(): Observable<Any>

    /**
     * This stream is separate from onStartRearange below, and the interface does not link their
     * emissions.
     */
    fun onReArrangeScenesClick(): Observable<Any>

    fun onRecordGdpr(): Observable<Any>

    fun onRemoveBRole(): Observable<Any>

    fun onRenameProject(): Observable<Any>

    fun onRenameProjectClick(): Observable<Any>

    fun onRenameScene(): Observable<Any>

    fun onRenameSceneClick(): Observable<Any>

    fun onRenderClick(): Observable<Any>

    fun onSaveCollaborativeProjectClick(): Observable<Any>

    fun onSceneActionClick(): Observable<Any>

    fun onSceneClick(): Observable<Any>

    fun onSceneOptionsClick(): Observable<Any>

    fun onSettingsClick(): Observable<Any>

    fun onSkipClick(): Observable<Any>

    fun onStartRearange(): Observable<Any>

    fun onTextOverlayClick(): Observable<Any>

    fun onUploadClick(): Observable<Any>

    fun onUsersClick(): Observable<Any>

}
