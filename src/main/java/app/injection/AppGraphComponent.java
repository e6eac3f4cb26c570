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
        app.splash.SplashInjector, login.LoginFragmentBinder, app.nav.auth.MagicLinkFragmentInjector, app.auth.MagicLinkSentViewInjector,
        app.forgotpassword.ForgotPasswordInjector, app.forgotpassword2.ForgotPasswordSentInjector,
        app.scene.add.BlankSceneComponent,
        app.project.actions.ProjectFragmentInjector,
        app.inputdialog.InputDialogInjector, app.nav.approval.ApprovalSummaryFragmentInjector,
        app.videofullscreen.VideoFullScreenInjector, app.projects.ProjectsFragmentInjector,
        app.addscene.BackgroundColorInjector,
        app.addscene2.BackgroundImageInjector, app.scene.backgroundvideo.BackgroundVideoFragmentInjector,
        app.newproject.NewProjectDialogInjector, main.SettingsFragmentInjector,
        app.collaboration.UsersFragmentInjector, app.collaboration.sceneselect.SceneSelectFragmentInjector, app.invite.InviteFragmentInjector,
        app.camera.verify.VerifyCameraInjector, app.facedetect.FaceDetectedFragmentInjector, app.recording.state.FinishedRecordingFragmentInjector,
        app.ui.virtualbackground.VirtualBackgroundInjector, app.audiorecording.AudioRecordingFragmentInjector, app.camera3.CameraInjector,
        app.videos.VideoFragmentInjector, app.options.OptionsDialogFragmentComponent, video.share.ShareDialogInjector,
        videopreview.VideoPreviewDialogFragmentInjector, app.approval.state.RequestApprovalInjector,
        app.approvals.AddApproversFragmentInjector, app.bottomsheet.BottomSheetOptionsInjector,
        app.trim.TrimFragmentInjector, app.fenvotra.FenvoTraComponent, app.lut.LutFragmentInjector,
        app.sso.SsoFragmentInjector,
        app.main.nav.MainFragmentInjector, app.maintab.MainTabInjector,
        app.preview.RenderPreviewInjector, app.preview2.PreviewFullScreenInjection,
        app.evvodex.EvvoDexInjector,
        editor.scene.OverlayFragmentInjector, teldedex.TeldeDexEditDialogInjector,
        app.projectsettings.ProjectSettingsFragmentInjector, app.music.SelectMusicInjector,
        app.disclaimer2.DisclaimerDialogFragmentInjector, logos.LogoFragmentInjector, app.viewstate.openercloser.OpenerCloserFragmentInjector,
        app.transition.select.TransitionsFragmentInjector, app.addscene3.RecoveryFragmentInjector, importmedia.ImportMediaInjector {
}
