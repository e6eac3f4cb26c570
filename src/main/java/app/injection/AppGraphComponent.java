package app.injection;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import navigation.ActionTemplatesDirections;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Abstract and empty, so every abstract method of every listed interface becomes an obligation of
 * the concrete subclass. Adding an interface to this list adds methods that subclass must
 * implement, and removing one drops them. The injectors of screens not in the build yet are listed
 * in AppGraphComponent.2.java.
 */
public abstract class AppGraphComponent implements ActionTemplatesDirections, dagger.hilt.android.components.FragmentComponent,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
        // start part
        app.splash.SplashInjector, login.LoginFragmentBinder, app.nav.auth.MagicLinkFragmentInjector, app.auth.MagicLinkSentViewInjector,
        app.forgotpassword.ForgotPasswordInjector, app.forgotpassword2.ForgotPasswordSentInjector,
        // scene part
        app.scene.add.BlankSceneComponent,
        // editor part
        app.project.actions.ProjectFragmentInjector,
        // tabs part
        app.inputdialog.InputDialogInjector, app.nav.approval.ApprovalSummaryFragmentInjector,
        app.videofullscreen.VideoFullScreenInjector, app.projects.ProjectsFragmentInjector,
        // scene part
        app.addscene.BackgroundColorInjector,
        app.addscene2.BackgroundImageInjector, app.scene.backgroundvideo.BackgroundVideoFragmentInjector,
        // maintab part
        app.newproject.NewProjectDialogInjector, main.SettingsFragmentInjector,
        // camera part
        app.collaboration.UsersFragmentInjector, app.collaboration.sceneselect.SceneSelectFragmentInjector, app.invite.InviteFragmentInjector,
        app.camera.verify.VerifyCameraInjector, app.facedetect.FaceDetectedFragmentInjector, app.recording.state.FinishedRecordingFragmentInjector,
        app.ui.virtualbackground.VirtualBackgroundInjector, app.audiorecording.AudioRecordingFragmentInjector, app.camera3.CameraInjector,
        // videos part
        app.videos.VideoFragmentInjector, app.options.OptionsDialogFragmentComponent, video.share.ShareDialogInjector,
        videopreview.VideoPreviewDialogFragmentInjector, app.approval.state.RequestApprovalInjector,
        app.approvals.AddApproversFragmentInjector, app.bottomsheet.BottomSheetOptionsInjector,
        // sceneeditor part
        app.trim.TrimFragmentInjector, app.fenvotra.FenvoTraComponent, app.lut.LutFragmentInjector,
        // collab part
        app.sso.SsoFragmentInjector,
        // mainhost part
        app.main.nav.MainFragmentInjector, app.maintab.MainTabInjector,
        // render part
        app.preview.RenderPreviewInjector, app.preview2.PreviewFullScreenInjection,
        // templates part
        app.evvodex.EvvoDexInjector,
        // overlays part
        editor.scene.OverlayFragmentInjector, teldedex.TeldeDexEditDialogInjector,
        // projectscreens part
        app.projectsettings.ProjectSettingsFragmentInjector, app.music.SelectMusicInjector,
        app.disclaimer2.DisclaimerDialogFragmentInjector, logos.LogoFragmentInjector, app.viewstate.openercloser.OpenerCloserFragmentInjector,
        // addscene part
        app.transition.select.TransitionsFragmentInjector, app.addscene3.RecoveryFragmentInjector, importmedia.ImportMediaInjector {
}
