/*
 * Turns a layout resource id and the root view inflated from it into the matching generated
 * ViewDataBinding for the data binding runtime. A static SparseIntArray is filled once when the
 * class loads and is only read afterwards. It translates each registered layout id into a small
 * local index. getDataBinder looks that index up, requires the view to carry a tag, and switches
 * on the index: indices up to 49 are handled inline, and higher ones go through arithmetic that
 * picks bindFirstGroup or bindSecondGroup. A tag that does not match the expected string throws,
 * and an unregistered id yields null.
 */
package blog.selmetec.android;

// The full mapper as the first commit has it (109 layouts). src/main/java/.../DataBinderMapperImpl.java
// holds the entries of the layouts in the build; the others wait here and move in with their screens.

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AvatarBindingImpl;
import app.databinding.ApprovalSummaryBindingImpl;
import app.databinding.ImportMediaBindingImpl;
import app.databinding.VideoFragmentBinding;
import app.databinding.MediaCardBindingImpl;
import app.databinding.OverlayTextBinding;
import app.databinding.ImageTextBindingImpl;
import app.databinding.DownloadItemBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.ProjectsBindingImpl;
import app.databinding.TitleBinding;
import app.databinding.SubtitleBinding;
import app.databinding.TimelineListBinding;
import app.databinding.ApprovalStatusBinding;
import app.databinding.AssetProgressBinding;
import app.databinding.SceneDetailBinding;
import app.databinding.ToolbarFragmentBinding;
import app.databinding.TeldeDexEditDialogBindingImpl;
import app.databinding.RecoveryFragmentBindingImpl;
import app.databinding.TextIconItemBindingImpl;
import app.databinding.TextItemBindingImpl;
import app.databinding.CardItemBindingImpl;
import app.databinding.VideoPreviewDialogBinding;
import app.databinding.OptionsDialogBinding;
import app.databinding.BackgroundColorBinding;
import app.databinding.MagicLinkBinding;
import app.databinding.RequestApprovalBinding;
import app.databinding.InputBottomSheetBindingImpl;
import app.databinding.AssetCardBinding;
import app.databinding.BackgroundImageItemBinding;
import app.databinding.SelectableItemBinding;
import app.databinding.SsoLicenceDialogBinding;
import app.databinding.FragmentBackgroundImageBinding;
import app.databinding.FragmentMagicLinkSentBinding;
import app.databinding.FragmentFenvoTraBinding;
import app.databinding.VolumeToggleItemBindingImpl;
import app.databinding.DownloadProgressItemBindingImpl;
import app.databinding.AssetCardItemBindingImpl;
import app.databinding.BackgroundVideoItemBindingImpl;
import app.databinding.ProgressRowBinding;
import app.databinding.BackgroundVideoBinding;
import app.databinding.EmptyListBinding;
import app.databinding.TextItemBinding;
import app.databinding.CaptionBinding;
import app.databinding.VirtualBackgroundItemBinding;
import app.databinding.BottomSheetOptionsBindingImpl;
import app.databinding.ForgotPasswordSentBindingImpl;
import app.databinding.SettingsFragmentBinding;
import app.databinding.ProjectCardBindingImpl;
import app.databinding.LutFragmentBinding;
import app.databinding.SceneCardBinding;
import app.databinding.ShareDialogBindingImpl;
import app.databinding.LinearLayoutBinding;
import app.databinding.VerifyCameraBinding;
import app.databinding.BlankSceneFragmentBindingImpl;
import app.databinding.SplashFragmentBindingImpl;
import app.databinding.ItemSceneBRoleBinding;
import app.databinding.AssetThumbnailBinding;
import app.databinding.CameraScreenBindingImpl;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SceneSelectFragmentBindingImpl;
import app.databinding.SsoFragmentBindingImpl;
import app.databinding.ItemSceneBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.TextCardBindingImpl;
import app.databinding.CameraScreenBindingLandImpl;
import app.databinding.FaceDetectedFragmentBindingImpl;
import app.databinding.UsersFragmentBindingImpl;
import app.databinding.OverlayFragmentBindingImpl;
import app.databinding.TemplatesFragmentBindingImpl;
import app.databinding.ProjectSceneItemBinding;
import app.databinding.LogoPositionItemBinding2;
import app.databinding.FontItemBinding;
import app.databinding.InviteFragmentBindingImpl;
import app.databinding.RenderPreviewBinding;
import app.databinding.TransitionsBinding;
import app.databinding.ImageIconBinding;
import app.databinding.ImageLayoutBindingImpl;
import app.databinding.ItemCountBindingImpl;
import app.databinding.FinishedRecordingDialogBindingImpl;
import app.databinding.TrimFragmentBindingImpl;
import app.databinding.TemplateItemBindingImpl;
import app.databinding.NewProjectDialogBindingImpl;
import app.databinding.SymbolOverlayItemBinding;
import app.databinding.CollaborationSelectSceneBindingImpl;
import app.databinding.FragmentAddApproversBindingImpl;
import app.databinding.ForgotPasswordBinding;
import app.databinding.ProjectBinding;
import app.databinding.PlayerBinding;
import app.databinding.IconBinding;
import app.databinding.LabelBinding;
import app.databinding.CollaboratorRoleBinding;
import app.databinding.ThumbnailBindingImpl;
import app.databinding.VirtualBackgroundBinding;

import app.injection.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields. Every method reads only the static lookup and its own arguments, so
 * one instance can answer any number of calls, from any caller, without setup or call order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * put. getDataBinder reads 0 as "layout not registered", so an index of 0 could not be told
   * apart from a missing layout.
   */
  private static final int LAYOUT_ADDAPPROVERSITEM = 1;

  private static final int LAYOUT_APPROVALSUMMARYITEM = 2;

  private static final int LAYOUT_BACKGROUNDCOLORLISTITEM = 3;

  private static final int LAYOUT_BACKGROUNDIMAGELISTITEM = 4;

  private static final int LAYOUT_BACKGROUNDVIDEOLISTITEM = 5;

  private static final int LAYOUT_BOTTOMSHEETOPTIONSDIALOG = 6;

  private static final int LAYOUT_BOTTOMSHEETSHAREDIALOG = 7;

  /**
   * Index 8 serves both the default and the landscape camera layout. Only the view's tag tells
   * them apart in the switch below.
   */
  private static final int LAYOUT_CAMERAFRAGMENT = 8;

  private static final int LAYOUT_CIRCULARPROGRESSFAB = 9;


  /**
   * No constant holds 10, so the indices are not dense. The switches and the group arithmetic
   * depend only on each constant's own value, so a gap changes nothing as long as every put and
   * its case agree on the value.
   */
  private static final int LAYOUT_COLLABORATIONSELECTSCENE = 11;

  private static final int LAYOUT_COLLABORATORITEM = 12;

  private static final int LAYOUT_COLORITEM = 13;

  private static final int LAYOUT_CONSENTITEM = 14;

  private static final int LAYOUT_DEFAULTSCENEITEM = 15;

  private static final int LAYOUT_DIALOGOPTIONS = 16;

  private static final int LAYOUT_DIALOGSSOLICENCE = 17;

  private static final int LAYOUT_DIALOGVIRTUALBACKGROUNDS = 18;

  private static final int LAYOUT_DISCLAIMERDIALOG = 19;

  private static final int LAYOUT_EMPTYCLOSERITEM = 20;

  private static final int LAYOUT_EMPTYOPENERITEM = 21;

  private static final int LAYOUT_FACEDETECTEDLAYOUT = 22;

  private static final int LAYOUT_FONTFAMILYITEM = 23;

  private static final int LAYOUT_FONTSIZEITEM = 24;

  private static final int LAYOUT_FRAGMENTADDAPPROVERS = 25;

  private static final int LAYOUT_FRAGMENTAPPROVALSUMMARY = 26;

  private static final int LAYOUT_FRAGMENTAUDIORECORDINGV2 = 27;

  private static final int LAYOUT_FRAGMENTAUTH = 28;

  private static final int LAYOUT_FRAGMENTBACKGROUNDCOLOR = 29;

  private static final int LAYOUT_FRAGMENTBACKGROUNDIMAGE = 30;

  private static final int LAYOUT_FRAGMENTBACKGROUNDVIDEO = 31;

  private static final int LAYOUT_FRAGMENTCHECKEMAIL = 32;

  private static final int LAYOUT_FRAGMENTCHECKINGCAMERA = 33;

  private static final int LAYOUT_FRAGMENTCOLLABORATIONSCENESELECT = 34;

  private static final int LAYOUT_FRAGMENTCOLLABORATORS = 35;

  private static final int LAYOUT_FRAGMENTCREATORINVITE = 36;

  private static final int LAYOUT_FRAGMENTFINISHEDRECORDINGDIALOG = 37;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 38;

  private static final int LAYOUT_FRAGMENTIMPORTMEDIA = 39;

  /**
   * Worked example: fragment_login is put with index 40. 40 is at most 49, so the inline switch in
   * getDataBinder handles it and returns LoginBindingImpl when the tag is
   * "layout/fragment_login_0".
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 40;

  private static final int LAYOUT_FRAGMENTLOWERTHIRDEDITDIALOG = 41;

  private static final int LAYOUT_FRAGMENTMAGICLINK = 42;

  private static final int LAYOUT_FRAGMENTMAGICLINKSENT = 43;

  private static final int LAYOUT_FRAGMENTMAIN = 44;

  private static final int LAYOUT_FRAGMENTMAINV2 = 45;

  /**
   * The next constant holds 48, so 47 is another gap in the numbering.
   */
  private static final int LAYOUT_FRAGMENTNEWBLANKSCENE = 46;


  /**
   * Index 48 still falls in the inline switch, since only values up to 49 have cases there.
   */
  private static final int LAYOUT_FRAGMENTOVERLAY = 48;

  /**
   * Index 49 is the highest value with a case in getDataBinder's inline switch. If a new index
   * lands above it, its case belongs in one of the group helpers instead.
   */
  private static final int LAYOUT_FRAGMENTPREVIEW = 49;

  private static final int LAYOUT_FRAGMENTPREVIEWFULLSCREEN = 50;

  /**
   * Index 51 is the first value routed to bindFirstGroup: (51 − 1) / 50 = 1 with integer division.
   */
  private static final int LAYOUT_FRAGMENTPROJECT = 51;

  private static final int LAYOUT_FRAGMENTPROJECTSETTINGS = 52;

  private static final int LAYOUT_FRAGMENTPROJECTS = 53;

  private static final int LAYOUT_FRAGMENTRECOVERY = 54;

  private static final int LAYOUT_FRAGMENTREQUESTAPPROVAL = 55;

  private static final int LAYOUT_FRAGMENTSCENEDETAILS = 56;

  private static final int LAYOUT_FRAGMENTSELECTLOGO = 57;

  private static final int LAYOUT_FRAGMENTSETTINGS = 58;

  private static final int LAYOUT_FRAGMENTSPLASH = 59;

  private static final int LAYOUT_FRAGMENTSSO = 60;

  private static final int LAYOUT_FRAGMENTTEMPLATES = 61;

  private static final int LAYOUT_FRAGMENTTRANSITION = 62;

  private static final int LAYOUT_FRAGMENTTRIMVIDEO = 63;

  private static final int LAYOUT_FRAGMENTVIDEOFULLSCREEN = 64;

  private static final int LAYOUT_FRAGMENTVIDEOSNEW = 65;

  private static final int LAYOUT_HEADERITEMVIEW = 66;

  private static final int LAYOUT_INAPPNOTIFICATIONITEM = 67;

  private static final int LAYOUT_INPUTBOTTOMSHEETDIALOG = 68;

  private static final int LAYOUT_ITEMAUDIO = 69;

  /**
   * This index (70) belongs to item_consent, a different resource from consent_item at index 14.
   * Each has its own put, case and binding class, so similar names must not be merged.
   */
  private static final int LAYOUT_ITEMCONSENT = 70;

  private static final int LAYOUT_ITEMPROJECT = 71;

  private static final int LAYOUT_ITEMSCENE = 72;

  private static final int LAYOUT_ITEMSCENEBROLE = 73;

  private static final int LAYOUT_ITEMSMARTTEMPLATE = 74;

  private static final int LAYOUT_ITEMSMARTTEMPLATESECTION = 75;

  private static final int LAYOUT_ITEMSTANDARDTEMPLATE = 76;

  private static final int LAYOUT_ITEMTEXT = 77;

  private static final int LAYOUT_ITEMVIDEOREMOTE = 78;

  private static final int LAYOUT_ITEMVIEW = 79;

  private static final int LAYOUT_LISTITEM = 80;

  private static final int LAYOUT_LOGOITEM = 81;

  private static final int LAYOUT_LOWERTHIRDITEM = 82;

  private static final int LAYOUT_LOWERTHIRDTIMELINEITEM = 83;

  private static final int LAYOUT_LUTFRAGMENT = 84;

  private static final int LAYOUT_LUTITEM = 85;

  private static final int LAYOUT_MAINACTIVITY = 86;

  private static final int LAYOUT_MUSICITEM = 87;

  private static final int LAYOUT_MUSICOPTIONSDIALOG = 88;

  private static final int LAYOUT_NEWPROJECTDIALOG = 89;



  /**
   * The numbering jumps from 89 to 92; no constant holds 90 or 91.
   */
  private static final int LAYOUT_OPTIONSDIALOG = 92;

  private static final int LAYOUT_PRIVATESCENEITEM = 93;

  private static final int LAYOUT_RECOVERYIMAGELISTITEM = 94;

  private static final int LAYOUT_RECOVERYVIDEOLISTITEM = 95;

  private static final int LAYOUT_REQUESTAPPROVALITEM = 96;

  private static final int LAYOUT_SCENEACTIONITEM = 97;

  private static final int LAYOUT_SCENESTEPS = 98;

  private static final int LAYOUT_SCENEVIDEOITEM = 99;

  /**
   * Index 100 is the last value that computes to group 1: (100 − 1) / 50 = 1. It is bound in
   * bindFirstGroup.
   */
  private static final int LAYOUT_SELECTIONLISTITEM = 100;

  /**
   * Index 101 is the first value of group 2: (101 − 1) / 50 = 2. It is bound in bindSecondGroup.
   */
  private static final int LAYOUT_SYMBOLITEM = 101;

  private static final int LAYOUT_SYMBOLTIMELINEITEM = 102;

  private static final int LAYOUT_TEXTALIGNMENTITEM = 103;

  private static final int LAYOUT_TEXTTIMELINEITEM = 104;

  private static final int LAYOUT_TRANSITIONITEM = 105;

  private static final int LAYOUT_VIDEOPREVIEWSHEET = 106;

  private static final int LAYOUT_VIEWLISTELEMENTINDIALOG = 107;

  private static final int LAYOUT_VIEWLISTELEMENTINDIALOGWITHSECTION = 108;

  /**
   * Index 109 is the highest value and still computes to group 2: 108 / 50 = 2. It equals the
   * lookup's initial capacity of 109, which only sizes the array; more puts would still fit.
   */
  private static final int LAYOUT_VIRTUALBACKGROUNDITEM = 109;

  // Maps layout resource ids to the local indices used by the binders below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

  static {
    // Each put pairs a layout resource id with its local index. Binding a new layout takes both a
    // put here and a case for its index in the switch that its group reaches. Without the put,
    // getDataBinder returns null for that layout. Without the case, the matching switch falls
    // through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.add_approvers_item, LAYOUT_ADDAPPROVERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.background_color_list_item, LAYOUT_BACKGROUNDCOLORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.background_image_list_item, LAYOUT_BACKGROUNDIMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.background_video_list_item, LAYOUT_BACKGROUNDVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.bottom_sheet_options_dialog, LAYOUT_BOTTOMSHEETOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.bottom_sheet_share_dialog, LAYOUT_BOTTOMSHEETSHAREDIALOG);
    // One resource id covers both camera_fragment variants. Both map to index 8, and the tag picks
    // the binding class later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.camera_fragment, LAYOUT_CAMERAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.color_item, LAYOUT_COLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.consent_item, LAYOUT_CONSENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.default_scene_item, LAYOUT_DEFAULTSCENEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.dialog_options, LAYOUT_DIALOGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.dialog_sso_licence, LAYOUT_DIALOGSSOLICENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.empty_closer_item, LAYOUT_EMPTYCLOSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.empty_opener_item, LAYOUT_EMPTYOPENERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.font_family_item, LAYOUT_FONTFAMILYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.font_size_item, LAYOUT_FONTSIZEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_add_approvers, LAYOUT_FRAGMENTADDAPPROVERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_auth, LAYOUT_FRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_background_color, LAYOUT_FRAGMENTBACKGROUNDCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_background_image, LAYOUT_FRAGMENTBACKGROUNDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_background_video, LAYOUT_FRAGMENTBACKGROUNDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_check_email, LAYOUT_FRAGMENTCHECKEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_import_media, LAYOUT_FRAGMENTIMPORTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_lower_third_edit_dialog, LAYOUT_FRAGMENTLOWERTHIRDEDITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_magic_link, LAYOUT_FRAGMENTMAGICLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_magic_link_sent, LAYOUT_FRAGMENTMAGICLINKSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_new_blank_scene, LAYOUT_FRAGMENTNEWBLANKSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_overlay, LAYOUT_FRAGMENTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_project, LAYOUT_FRAGMENTPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_recovery, LAYOUT_FRAGMENTRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_request_approval, LAYOUT_FRAGMENTREQUESTAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_scene_details, LAYOUT_FRAGMENTSCENEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_sso, LAYOUT_FRAGMENTSSO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_templates, LAYOUT_FRAGMENTTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_transition, LAYOUT_FRAGMENTTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_trim_video, LAYOUT_FRAGMENTTRIMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_videos_new, LAYOUT_FRAGMENTVIDEOSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.header_item_view, LAYOUT_HEADERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_audio, LAYOUT_ITEMAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_consent, LAYOUT_ITEMCONSENT);
    // item_scene and item_scene_b_role are separate keys with separate indices (72 and 73), so a
    // view from one layout can never be bound with the other's class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_scene, LAYOUT_ITEMSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_scene_b_role, LAYOUT_ITEMSCENEBROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_smart_template, LAYOUT_ITEMSMARTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_smart_template_section, LAYOUT_ITEMSMARTTEMPLATESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_standard_template, LAYOUT_ITEMSTANDARDTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_text, LAYOUT_ITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_video_remote, LAYOUT_ITEMVIDEOREMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_view, LAYOUT_ITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.list_item, LAYOUT_LISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.lower_third_item, LAYOUT_LOWERTHIRDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.lower_third_timeline_item, LAYOUT_LOWERTHIRDTIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.lut_fragment, LAYOUT_LUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.lut_item, LAYOUT_LUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.new_project_dialog, LAYOUT_NEWPROJECTDIALOG);
    // options_dialog (index 92) and dialog_options (index 16) are distinct resources. One goes to
    // bindFirstGroup and the other is handled inline, so each needs its own entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.options_dialog, LAYOUT_OPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.private_scene_item, LAYOUT_PRIVATESCENEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.recovery_image_list_item, LAYOUT_RECOVERYIMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.recovery_video_list_item, LAYOUT_RECOVERYVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.request_approval_item, LAYOUT_REQUESTAPPROVALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.scene_action_item, LAYOUT_SCENEACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.scene_video_item, LAYOUT_SCENEVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.selection_list_item, LAYOUT_SELECTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.symbol_item, LAYOUT_SYMBOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.symbol_timeline_item, LAYOUT_SYMBOLTIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.text_alignment_item, LAYOUT_TEXTALIGNMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.text_timeline_item, LAYOUT_TEXTTIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.transition_item, LAYOUT_TRANSITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.video_preview_sheet, LAYOUT_VIDEOPREVIEWSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.view_list_element_in_dialog, LAYOUT_VIEWLISTELEMENTINDIALOG);
    // This is the last put of the block. Java runs the static initializer completely before the
    // class can be used, so the lookup is full before any getDataBinder call reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.view_list_element_in_dialog_with_section, LAYOUT_VIEWLISTELEMENTINDIALOGWITHSECTION);
  }

  /**
   * Returns a new list on every call, holding one new mapper from the androidx baseAdapters
   * package; the capacity of 1 matches that single entry. The runtime can then also consult that
   * library's mapper for what this class does not resolve.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Worked example: the resource id put for fragment_trim_video looks up to index 63. The tag
   * check passes, no inline case matches, and (63 − 1) / 50 = 1 sends the call to bindFirstGroup.
   * There a tag of "layout/fragment_trim_video_0" yields TrimFragmentBindingImpl. Any other tag
   * throws IllegalArgumentException, and an unregistered layoutId returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layoutId that was never put. The check on the next line
    // turns that into a null result without reading the view at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be registered. An unregistered id never
      // requires the view to carry a tag.
      final Object tag = view.getTag();
      // A null tag stops the call with a RuntimeException before any case runs, so the cases and
      // the group helpers can all assume a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The inline switch covers indices 1 to 49. A matching case either returns a binding or
      // throws, so the group arithmetic after the switch runs only when no case here matched the
      // index.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDAPPROVERSITEM: {
          // The literal sits on the left of equals, so any tag object can be compared. A tag that
          // is not a String, or a String for another layout, fails the test and reaches the throw.
          if ("layout/add_approvers_item_0".equals(tag)) {
            return new ImageTextBindingImpl(component, view);
          }
          // Every case ends with this pattern. The message names the expected layout and echoes
          // the received tag, so a view inflated from a different layout fails loudly instead of
          // getting a binding class that does not fit it.
          throw new IllegalArgumentException("The tag for add_approvers_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDCOLORLISTITEM: {
          if ("layout/background_color_list_item_0".equals(tag)) {
            return new ThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for background_color_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDIMAGELISTITEM: {
          if ("layout/background_image_list_item_0".equals(tag)) {
            return new BackgroundImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for background_image_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDVIDEOLISTITEM: {
          if ("layout/background_video_list_item_0".equals(tag)) {
            return new BackgroundVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for background_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETOPTIONSDIALOG: {
          if ("layout/bottom_sheet_options_dialog_0".equals(tag)) {
            return new BottomSheetOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_options_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSHAREDIALOG: {
          if ("layout/bottom_sheet_share_dialog_0".equals(tag)) {
            return new ShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_share_dialog is invalid. Received: " + tag);
        }
        // The landscape tag is tested first, but the two strings differ, so the order does not
        // change the outcome. A "layout-land/camera_fragment_0" tag yields the Land binding, and a
        // "layout/camera_fragment_0" tag yields the default one.
        case  LAYOUT_CAMERAFRAGMENT: {
          if ("layout-land/camera_fragment_0".equals(tag)) {
            return new CameraScreenBindingLandImpl(component, view);
          }
          if ("layout/camera_fragment_0".equals(tag)) {
            return new CameraScreenBindingImpl(component, view);
          }
          // The throw is reached only after both camera variants fail to match. A tag from any
          // third configuration of camera_fragment would land here until it gets its own check.
          throw new IllegalArgumentException("The tag for camera_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COLORITEM: {
          if ("layout/color_item_0".equals(tag)) {
            return new AvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for color_item is invalid. Received: " + tag);
        }
        // consent_item (index 14) is bound here with DownloadItemBinding. item_consent is a
        // separate case in bindFirstGroup with its own tag string.
        case  LAYOUT_CONSENTITEM: {
          if ("layout/consent_item_0".equals(tag)) {
            return new DownloadItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for consent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTSCENEITEM: {
          if ("layout/default_scene_item_0".equals(tag)) {
            return new SceneDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for default_scene_item is invalid. Received: " + tag);
        }
        // dialog_options has index 16 and is bound inline. options_dialog has index 92 and is
        // bound in bindFirstGroup with a different class.
        case  LAYOUT_DIALOGOPTIONS: {
          if ("layout/dialog_options_0".equals(tag)) {
            return new OptionsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSSOLICENCE: {
          if ("layout/dialog_sso_licence_0".equals(tag)) {
            return new SsoLicenceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sso_licence is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYCLOSERITEM: {
          if ("layout/empty_closer_item_0".equals(tag)) {
            return new LinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_closer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYOPENERITEM: {
          if ("layout/empty_opener_item_0".equals(tag)) {
            return new SimpleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_opener_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTFAMILYITEM: {
          if ("layout/font_family_item_0".equals(tag)) {
            return new FontItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for font_family_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTSIZEITEM: {
          if ("layout/font_size_item_0".equals(tag)) {
            return new ItemCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for font_size_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDAPPROVERS: {
          if ("layout/fragment_add_approvers_0".equals(tag)) {
            return new FragmentAddApproversBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_approvers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTH: {
          if ("layout/fragment_auth_0".equals(tag)) {
            return new ToolbarFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGROUNDCOLOR: {
          if ("layout/fragment_background_color_0".equals(tag)) {
            return new BackgroundColorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_color is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGROUNDIMAGE: {
          if ("layout/fragment_background_image_0".equals(tag)) {
            return new FragmentBackgroundImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGROUNDVIDEO: {
          if ("layout/fragment_background_video_0".equals(tag)) {
            return new BackgroundVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKEMAIL: {
          if ("layout/fragment_check_email_0".equals(tag)) {
            return new ForgotPasswordSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTMEDIA: {
          if ("layout/fragment_import_media_0".equals(tag)) {
            return new ImportMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOWERTHIRDEDITDIALOG: {
          if ("layout/fragment_lower_third_edit_dialog_0".equals(tag)) {
            return new TeldeDexEditDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lower_third_edit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGICLINK: {
          if ("layout/fragment_magic_link_0".equals(tag)) {
            return new MagicLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magic_link is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGICLINKSENT: {
          if ("layout/fragment_magic_link_sent_0".equals(tag)) {
            return new FragmentMagicLinkSentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magic_link_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWBLANKSCENE: {
          if ("layout/fragment_new_blank_scene_0".equals(tag)) {
            return new BlankSceneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_blank_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERLAY: {
          if ("layout/fragment_overlay_0".equals(tag)) {
            return new OverlayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overlay is invalid. Received: " + tag);
        }
        // This is the last inline case (index 49). Falling out of the switch below it means the
        // index had no inline case.
        case  LAYOUT_FRAGMENTPREVIEW: {
          if ("layout/fragment_preview_0".equals(tag)) {
            return new RenderPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
        }
      }
      // Layouts past the first fifty are bound by the group helpers below.
      int group = (localizedLayoutId - 1) / 50;
      // Integer division groups the indices by fifty: 51 to 100 give 1, and 101 to 109 give 2. For
      // example, transition_item at 105 gives 104 / 50 = 2 and goes to bindSecondGroup. The
      // verified non-null tag is passed along so the helpers do not read it again.
      if(group == 1) {
        return bindFirstGroup(component, view, localizedLayoutId, tag);
      }
      if(group == 2) {
        return bindSecondGroup(component, view, localizedLayoutId, tag);
      }
      // Reached when the index computes to group 0 (a value of 50 or below with no inline case) or
      // to any group other than 1 and 2. The caller then gets null, as for an unregistered layout.
      return null;
    }
    // The layoutId had no put in the lookup, so no tag was read and no binding is built.
    return null;
  }

  /**
   * Returns null on every path. A null or empty array returns before the lookup. For a registered
   * layoutId, the first view's tag is still checked and a missing tag throws RuntimeException, so
   * the tag requirement matches the single-view overload even though no binding is created here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Handles indices 51 to 100 and is reached only from getDataBinder with group 1, after the tag
   * has been checked for null. It returns a binding when the tag matches, throws
   * IllegalArgumentException when it does not, and returns null for an index with no case.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51 is the lowest value this helper can receive, since (51 − 1) / 50 is the first
      // division to yield 1.
      case  LAYOUT_FRAGMENTPROJECT: {
        if ("layout/fragment_project_0".equals(tag)) {
          return new ProjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOVERY: {
        if ("layout/fragment_recovery_0".equals(tag)) {
          return new RecoveryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recovery is invalid. Received: " + tag);
      }
      // fragment_request_approval (index 55) and request_approval_item (index 96) are separate
      // layouts with their own tags. Both happen to fall in this helper.
      case  LAYOUT_FRAGMENTREQUESTAPPROVAL: {
        if ("layout/fragment_request_approval_0".equals(tag)) {
          return new RequestApprovalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_approval is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCENEDETAILS: {
        if ("layout/fragment_scene_details_0".equals(tag)) {
          return new FragmentFenvoTraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new SplashFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSSO: {
        if ("layout/fragment_sso_0".equals(tag)) {
          return new SsoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sso is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATES: {
        if ("layout/fragment_templates_0".equals(tag)) {
          return new TemplatesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_templates is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSITION: {
        if ("layout/fragment_transition_0".equals(tag)) {
          return new TransitionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIMVIDEO: {
        if ("layout/fragment_trim_video_0".equals(tag)) {
          return new TrimFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trim_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOSNEW: {
        if ("layout/fragment_videos_new_0".equals(tag)) {
          return new VideoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_videos_new is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERITEMVIEW: {
        if ("layout/header_item_view_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDIO: {
        if ("layout/item_audio_0".equals(tag)) {
          return new VolumeToggleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
      }
      // item_consent (index 70) yields EmptyListBinding, while consent_item at index 14 is bound
      // inline with DownloadItemBinding. The tag strings differ, so neither case accepts the
      // other's view.
      case  LAYOUT_ITEMCONSENT: {
        if ("layout/item_consent_0".equals(tag)) {
          return new EmptyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENE: {
        if ("layout/item_scene_0".equals(tag)) {
          return new ItemSceneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENEBROLE: {
        if ("layout/item_scene_b_role_0".equals(tag)) {
          return new ItemSceneBRoleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scene_b_role is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTTEMPLATE: {
        if ("layout/item_smart_template_0".equals(tag)) {
          return new ProjectSceneItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTTEMPLATESECTION: {
        if ("layout/item_smart_template_section_0".equals(tag)) {
          return new ImageIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_template_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTANDARDTEMPLATE: {
        if ("layout/item_standard_template_0".equals(tag)) {
          return new TemplateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_standard_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEXT: {
        if ("layout/item_text_0".equals(tag)) {
          return new IconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOREMOTE: {
        if ("layout/item_video_remote_0".equals(tag)) {
          return new MediaCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_remote is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEW: {
        if ("layout/item_view_0".equals(tag)) {
          return new SubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEM: {
        if ("layout/list_item_0".equals(tag)) {
          return new TextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOWERTHIRDITEM: {
        if ("layout/lower_third_item_0".equals(tag)) {
          return new DownloadProgressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lower_third_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOWERTHIRDTIMELINEITEM: {
        if ("layout/lower_third_timeline_item_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lower_third_timeline_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LUTFRAGMENT: {
        if ("layout/lut_fragment_0".equals(tag)) {
          return new LutFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lut_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LUTITEM: {
        if ("layout/lut_item_0".equals(tag)) {
          return new AssetThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lut_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWPROJECTDIALOG: {
        if ("layout/new_project_dialog_0".equals(tag)) {
          return new NewProjectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_project_dialog is invalid. Received: " + tag);
      }
      // options_dialog at index 92 maps to TimelineListBinding. It is reached because (92 − 1) /
      // 50 = 1.
      case  LAYOUT_OPTIONSDIALOG: {
        if ("layout/options_dialog_0".equals(tag)) {
          return new TimelineListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for options_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVATESCENEITEM: {
        if ("layout/private_scene_item_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for private_scene_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOVERYIMAGELISTITEM: {
        if ("layout/recovery_image_list_item_0".equals(tag)) {
          return new AssetCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recovery_image_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOVERYVIDEOLISTITEM: {
        if ("layout/recovery_video_list_item_0".equals(tag)) {
          return new AssetCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recovery_video_list_item is invalid. Received: " + tag);
      }
      // request_approval_item sits at index 96, which computes to group 1 just like
      // fragment_request_approval at 55.
      case  LAYOUT_REQUESTAPPROVALITEM: {
        if ("layout/request_approval_item_0".equals(tag)) {
          return new CaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_approval_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEACTIONITEM: {
        if ("layout/scene_action_item_0".equals(tag)) {
          return new SceneCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEVIDEOITEM: {
        if ("layout/scene_video_item_0".equals(tag)) {
          return new TextCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_video_item is invalid. Received: " + tag);
      }
      // Index 100 is the highest value this helper can receive; 101 already computes to group 2
      // and goes to bindSecondGroup.
      case  LAYOUT_SELECTIONLISTITEM: {
        if ("layout/selection_list_item_0".equals(tag)) {
          return new LogoPositionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_list_item is invalid. Received: " + tag);
      }
    }
    // Null results only when the index computed to group 1 but has no case here, such as a new put
    // in the 51 to 100 range whose case was not added.
    return null;
  }

  /**
   * Handles indices 101 to 109 under the same contract as bindFirstGroup. The caller has already
   * checked that the tag is non-null, a matching tag returns a binding, a wrong tag throws, and an
   * index without a case returns null.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 101 is the lowest value that computes to group 2: (101 − 1) / 50 = 2.
      case  LAYOUT_SYMBOLITEM: {
        if ("layout/symbol_item_0".equals(tag)) {
          return new ImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for symbol_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SYMBOLTIMELINEITEM: {
        if ("layout/symbol_timeline_item_0".equals(tag)) {
          return new SymbolOverlayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for symbol_timeline_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTALIGNMENTITEM: {
        if ("layout/text_alignment_item_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_alignment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTTIMELINEITEM: {
        if ("layout/text_timeline_item_0".equals(tag)) {
          return new OverlayTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_timeline_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITIONITEM: {
        if ("layout/transition_item_0".equals(tag)) {
          return new AssetProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transition_item is invalid. Received: " + tag);
      }
      // video_preview_sheet at index 106 computes to 105 / 50 = 2, so this case is its only
      // binding path.
      case  LAYOUT_VIDEOPREVIEWSHEET: {
        if ("layout/video_preview_sheet_0".equals(tag)) {
          return new VideoPreviewDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_preview_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTELEMENTINDIALOG: {
        if ("layout/view_list_element_in_dialog_0".equals(tag)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_element_in_dialog is invalid. Received: " + tag);
      }
      // Index 108 is the highest value with a case in this helper. A registered index above it
      // would reach the null at the end.
      case  LAYOUT_VIEWLISTELEMENTINDIALOGWITHSECTION: {
        if ("layout/view_list_element_in_dialog_with_section_0".equals(tag)) {
          return new ProgressRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_element_in_dialog_with_section is invalid. Received: " + tag);
      }
    }
    // Reached only when the index computed to group 2 but no case here matched it. getDataBinder
    // then returns that null to its caller.
    return null;
  }
}
