/*
 * Resolves the generated data-binding object for an inflated layout. getDataBinder receives a
 * layout resource id and translates it through a static SparseIntArray, filled once in the static
 * initializer, into a local index between 1 and 109. That index picks the binding class to
 * construct around the view. Indices up to 50 are matched in getDataBinder's own switch, and
 * integer division passes 51 to 100 to bindFirstGroup and 101 to 109 to bindSecondGroup. Before
 * building anything, each case compares the root view's tag with the expected "layout/<name>_0"
 * string and throws when it differs; the View[] overload of getDataBinder never returns a binding,
 * and collectDependencies adds one androidx base-adapters mapper alongside this one.
 */
package blog.selmetec.android;

import app.databinding.SsoLicenceDialogBinding;
import app.databinding.ForgotPasswordSentBindingImpl;
import app.databinding.FragmentMagicLinkSentBinding;
import app.databinding.ForgotPasswordBinding;
import app.databinding.MagicLinkBinding;
import app.databinding.LoginBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ToolbarFragmentBinding;
import app.databinding.SplashFragmentBindingImpl;
import app.databinding.FragmentContainerBinding;

import app.databinding.InputBottomSheetBindingImpl;
import app.databinding.ApprovalStatusBinding;
import app.databinding.ApprovalSummaryBindingImpl;
import app.databinding.ProjectsBindingImpl;
import app.databinding.ProjectCardBindingImpl;
import app.databinding.PlayerBinding;
import app.injection.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper that the data-binding runtime asks for a binding when
 * a layout is inflated or bound through it. A result has one of three forms: a new binding object
 * for a recognised layout whose tag matches, an exception for a recognised layout whose tag is
 * missing or unexpected, or null when the layout id is not in this mapper's table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 and follow the alphabetical order of layout names. Zero is left free
   * because SparseIntArray.get returns 0 for an absent key, and getDataBinder treats any value not
   * above 0 as an unknown layout. The numeric value also decides which switch builds the binding,
   * so renumbering a constant can move its case out of reach.
   */
  private static final int LAYOUT_ADDAPPROVERSITEM = 1;

  /**
   * Index 2 sits in the direct range, so approval_summary_item is built in getDataBinder's own
   * switch even though its key is registered in the middle of the static block.
   */
  private static final int LAYOUT_APPROVALSUMMARYITEM = 2;

  private static final int LAYOUT_BACKGROUNDCOLORLISTITEM = 3;

  private static final int LAYOUT_BACKGROUNDIMAGELISTITEM = 4;

  private static final int LAYOUT_BACKGROUNDVIDEOLISTITEM = 5;

  private static final int LAYOUT_BOTTOMSHEETOPTIONSDIALOG = 6;

  private static final int LAYOUT_BOTTOMSHEETSHAREDIALOG = 7;

  /**
   * Index 8 is the only layout here whose case accepts two tags, one for the default resource
   * folder and one for the landscape folder, and each tag builds a different binding class.
   */
  private static final int LAYOUT_CAMERAFRAGMENT = 8;

  private static final int LAYOUT_CIRCULARPROGRESSFAB = 9;

  private static final int LAYOUT_CLOSERITEM = 10;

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

  private static final int LAYOUT_FRAGMENTLOGIN = 40;

  private static final int LAYOUT_FRAGMENTLOWERTHIRDEDITDIALOG = 41;

  private static final int LAYOUT_FRAGMENTMAGICLINK = 42;

  private static final int LAYOUT_FRAGMENTMAGICLINKSENT = 43;

  private static final int LAYOUT_FRAGMENTMAIN = 44;

  private static final int LAYOUT_FRAGMENTMAINV2 = 45;

  private static final int LAYOUT_FRAGMENTNEWBLANKSCENE = 46;

  private static final int LAYOUT_FRAGMENTOPENERCLOSERBOTTOMSHEETDIALOG = 47;

  private static final int LAYOUT_FRAGMENTOVERLAY = 48;

  private static final int LAYOUT_FRAGMENTPREVIEW = 49;

  /**
   * Last index handled directly by the switch in getDataBinder, since (50 - 1) / 50 = 0. An index
   * in 1..50 with no case there falls through to group 0 and yields null rather than reaching a
   * helper.
   */
  private static final int LAYOUT_FRAGMENTPREVIEWFULLSCREEN = 50;

  /**
   * First index of the bindFirstGroup range 51..100; for it the dispatch computes (51 - 1) / 50 =
   * 1.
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

  /**
   * main_activity is keyed near the top of the static block, yet its index of 86 puts its case in
   * bindFirstGroup. The order of the puts and the placement of the cases are independent; only the
   * number matters.
   */
  private static final int LAYOUT_MAINACTIVITY = 86;

  private static final int LAYOUT_MUSICITEM = 87;

  private static final int LAYOUT_MUSICOPTIONSDIALOG = 88;

  private static final int LAYOUT_NEWPROJECTDIALOG = 89;

  private static final int LAYOUT_OPENERCLOSERVIDEOLISTITEM = 90;

  private static final int LAYOUT_OPENERITEM = 91;

  private static final int LAYOUT_OPTIONSDIALOG = 92;

  private static final int LAYOUT_PRIVATESCENEITEM = 93;

  private static final int LAYOUT_RECOVERYIMAGELISTITEM = 94;

  private static final int LAYOUT_RECOVERYVIDEOLISTITEM = 95;

  private static final int LAYOUT_REQUESTAPPROVALITEM = 96;

  private static final int LAYOUT_SCENEACTIONITEM = 97;

  private static final int LAYOUT_SCENESTEPS = 98;

  private static final int LAYOUT_SCENEVIDEOITEM = 99;

  /**
   * Still in the first helper's range, since (100 - 1) / 50 = 1. Dividing the raw index instead of
   * the index minus one would give 2 for 100 and 1 for 50, pushing both boundary layouts into the
   * wrong helper.
   */
  private static final int LAYOUT_SELECTIONLISTITEM = 100;

  /**
   * First index of the bindSecondGroup range, since (101 - 1) / 50 = 2.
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
   * Highest index in use, and also the initial capacity passed to the lookup array. That capacity
   * is only a sizing hint, since SparseIntArray grows as keys are added. A layout numbered above
   * 150 would compute group 3 in getDataBinder, which has no helper and returns null.
   */
  private static final int LAYOUT_VIRTUALBACKGROUNDITEM = 109;

  // Maps layout resource ids to the local indices used by the binders below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

  static {
    // Keys are int layout ids and values are the local indices above. A key must equal the
    // layoutId the runtime passes in, or get returns 0 and the layout is reported as unknown.
    // Insertion order does not matter for lookup, because SparseIntArray keeps its keys sorted and
    // finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_auth, LAYOUT_FRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.main_activity, LAYOUT_MAINACTIVITY);
    // dialog_sso_licence gets index 17, so although it is registered among the first entries, its
    // binding is built in the direct switch, the same as any other index up to 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.dialog_sso_licence, LAYOUT_DIALOGSSOLICENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_check_email, LAYOUT_FRAGMENTCHECKEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_magic_link_sent, LAYOUT_FRAGMENTMAGICLINKSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_magic_link, LAYOUT_FRAGMENTMAGICLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_new_blank_scene, LAYOUT_FRAGMENTNEWBLANKSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_project, LAYOUT_FRAGMENTPROJECT);
    // From here the keys come straight from the app's R.layout class instead of StringIds. Both
    // sources feed one int key space, so the value of the field, not where it is declared, decides
    // which entry a lookup hits.
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.fragment_lower_third_edit_dialog, LAYOUT_FRAGMENTLOWERTHIRDEDITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.color_item, LAYOUT_COLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.font_family_item, LAYOUT_FONTFAMILYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.font_size_item, LAYOUT_FONTSIZEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.fragment_overlay, LAYOUT_FRAGMENTOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.lower_third_item, LAYOUT_LOWERTHIRDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.lower_third_timeline_item, LAYOUT_LOWERTHIRDTIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.symbol_item, LAYOUT_SYMBOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.symbol_timeline_item, LAYOUT_SYMBOLTIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.text_alignment_item, LAYOUT_TEXTALIGNMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.text_timeline_item, LAYOUT_TEXTTIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.fragment_trim_video, LAYOUT_FRAGMENTTRIMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.fragment_scene_details, LAYOUT_FRAGMENTSCENEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.scene_video_item, LAYOUT_SCENEVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.lut_fragment, LAYOUT_LUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.lut_item, LAYOUT_LUTITEM);
    // Keys come from StringIds again. Each field here must hold the same int the runtime will pass
    // for that layout, since nothing in this class checks that StringIds and R.layout agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_scene, LAYOUT_ITEMSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.default_scene_item, LAYOUT_DEFAULTSCENEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.input_bottom_sheet_dialog, LAYOUT_INPUTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.approval_summary_item, LAYOUT_APPROVALSUMMARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_approval_summary, LAYOUT_FRAGMENTAPPROVALSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_projects, LAYOUT_FRAGMENTPROJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_project, LAYOUT_ITEMPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_video_fullscreen, LAYOUT_FRAGMENTVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_background_color, LAYOUT_FRAGMENTBACKGROUNDCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.background_color_list_item, LAYOUT_BACKGROUNDCOLORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_background_image, LAYOUT_FRAGMENTBACKGROUNDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.background_image_list_item, LAYOUT_BACKGROUNDIMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_background_video, LAYOUT_FRAGMENTBACKGROUNDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.background_video_list_item, LAYOUT_BACKGROUNDVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.new_project_dialog, LAYOUT_NEWPROJECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_templates, LAYOUT_FRAGMENTTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_smart_template, LAYOUT_ITEMSMARTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_smart_template_section, LAYOUT_ITEMSMARTTEMPLATESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_standard_template, LAYOUT_ITEMSTANDARDTEMPLATE);
    // The in-app banner and the collaboration screens
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.in_app_notification_item, LAYOUT_INAPPNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_collaborators, LAYOUT_FRAGMENTCOLLABORATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.collaborator_item, LAYOUT_COLLABORATORITEM);
    // The key field is named fragmentSceneSelect, while the index and its tag check use
    // fragment_collaboration_scene_select. Only the int value links them, so the key's field name
    // plays no part at run time.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragmentSceneSelect, LAYOUT_FRAGMENTCOLLABORATIONSCENESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.collaboration_select_scene, LAYOUT_COLLABORATIONSELECTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_creator_invite, LAYOUT_FRAGMENTCREATORINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.fragment_checking_camera, LAYOUT_FRAGMENTCHECKINGCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.face_detected_layout, LAYOUT_FACEDETECTEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.fragment_finished_recording_dialog, LAYOUT_FRAGMENTFINISHEDRECORDINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.dialog_virtual_backgrounds, LAYOUT_DIALOGVIRTUALBACKGROUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.virtual_background_item, LAYOUT_VIRTUALBACKGROUNDITEM);
    // Key micSceneItem maps to the item_audio index. The tag later compared for this index is
    // "layout/item_audio_0", which comes from the layout file, not from the key's field name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.micSceneItem, LAYOUT_ITEMAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(blog.selmetec.android.R.layout.fragment_audio_recording_v2, LAYOUT_FRAGMENTAUDIORECORDINGV2);
    // cameraFragment is the key for camera_fragment, the layout whose case accepts both a default
    // and a landscape tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.cameraFragment, LAYOUT_CAMERAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_videos_new, LAYOUT_FRAGMENTVIDEOSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_video_remote, LAYOUT_ITEMVIDEOREMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.dialog_options, LAYOUT_DIALOGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.view_list_element_in_dialog, LAYOUT_VIEWLISTELEMENTINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.view_list_element_in_dialog_with_section, LAYOUT_VIEWLISTELEMENTINDIALOGWITHSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.video_preview_sheet, LAYOUT_VIDEOPREVIEWSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.bottom_sheet_share_dialog, LAYOUT_BOTTOMSHEETSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_request_approval, LAYOUT_FRAGMENTREQUESTAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.request_approval_item, LAYOUT_REQUESTAPPROVALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_add_approvers, LAYOUT_FRAGMENTADDAPPROVERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.add_approvers_item, LAYOUT_ADDAPPROVERSITEM);
    // bottom_sheet_options_dialog is keyed last in this stretch but has index 6, so its case lives
    // in the direct switch of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.bottom_sheet_options_dialog, LAYOUT_BOTTOMSHEETOPTIONSDIALOG);
    // SSO company search and its dropdown rows
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_sso, LAYOUT_FRAGMENTSSO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.header_item_view, LAYOUT_HEADERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.item_view, LAYOUT_ITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_project_settings, LAYOUT_FRAGMENTPROJECTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.music_item, LAYOUT_MUSICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.music_options_dialog, LAYOUT_MUSICOPTIONSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.disclaimer_dialog, LAYOUT_DISCLAIMERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_select_logo, LAYOUT_FRAGMENTSELECTLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.logo_item, LAYOUT_LOGOITEM);
    // SparseIntArray.put on a key that is already present replaces its value, so when a key is put
    // more than once, the last put decides its index. Both puts for this key carry index 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_preview_full_screen, LAYOUT_FRAGMENTPREVIEWFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_opener_closer_bottomsheet_dialog, LAYOUT_FRAGMENTOPENERCLOSERBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.opener_closer_video_list_item, LAYOUT_OPENERCLOSERVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.opener_item, LAYOUT_OPENERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.closer_item, LAYOUT_CLOSERITEM);
    // fragment_main and fragment_main_v2 are separate keys with separate indices, 44 and 45, and
    // each one builds its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_main_v2, LAYOUT_FRAGMENTMAINV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.scene_steps, LAYOUT_SCENESTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.circular_progress_fab, LAYOUT_CIRCULARPROGRESSFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_preview_full_screen, LAYOUT_FRAGMENTPREVIEWFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_transition, LAYOUT_FRAGMENTTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.transition_item, LAYOUT_TRANSITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_recovery, LAYOUT_FRAGMENTRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.fragment_import_media, LAYOUT_FRAGMENTIMPORTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.recovery_image_list_item, LAYOUT_RECOVERYIMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.recovery_video_list_item, LAYOUT_RECOVERYVIDEOLISTITEM);
    // The initializer runs once when the class is initialised, before any method of the class can
    // read the table. Nothing in this class writes to the array afterwards, so every lookup sees
    // the same complete mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(StringIds.scene_action_item, LAYOUT_SCENEACTIONITEM);
  }

  /**
   * Returns the mappers this one depends on, so the runtime can consult them as well; here that is
   * a single fresh instance of the androidx base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added. The list is built anew on every call, so a caller
    // that changes it does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a new binding on each call and caches nothing, so two calls with the same view produce
   * two binding objects. The component argument is passed unchanged to the binding constructor,
   * and layoutId must be a raw layout resource id as keyed in the static table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id absent from the table, such as a layout handled by another mapper, get returns 0.
    // The check below then sends the call straight to the final return null without touching the
    // view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before dispatch, so one null check covers the switch below and both group
      // helpers. The helpers receive this same object and do not check it again.
      final Object tag = view.getTag();
      if(tag == null) {
        // A recognised layout with no tag is treated as an error rather than as unknown. The
        // exception stops the call instead of returning null as an unmapped layout would.
        throw new RuntimeException("view must have a tag");
      }
      // Only indices 1..50 have cases here, and any other value skips the whole switch and
      // continues to the group dispatch. A case that matches always ends in either a return or a
      // throw, so no case falls through into the next.
      switch(localizedLayoutId) {
      // Every case has the same shape. Calling equals on the string literal means that a tag which
      // is not a String, or is a different string, simply fails the comparison. On success the
      // listed binding class is constructed on the view; otherwise an IllegalArgumentException
      // reports the layout name and the tag actually received.
      case  LAYOUT_FRAGMENTLOWERTHIRDEDITDIALOG: {
        if ("layout/fragment_lower_third_edit_dialog_0".equals(tag)) {
          // The concrete class built for each layout is decided only by the constructor call in
          // its case. Changing which binding a layout gets, or renaming that class, means editing
          // the matching case.
          return new app.databinding.TeldeDexEditDialogBindingImpl(component, view);
        }
        // The message embeds the received tag through string concatenation. A non-String tag
        // therefore shows its toString value, and a wrong folder or name shows the full tag text,
        // which points straight at the mismatch between the inflated file and the expected layout.
        throw new IllegalArgumentException("The tag for fragment_lower_third_edit_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COLORITEM: {
        if ("layout/color_item_0".equals(tag)) {
          return new app.databinding.AvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for color_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FONTFAMILYITEM: {
        if ("layout/font_family_item_0".equals(tag)) {
          return new app.databinding.FontItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for font_family_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FONTSIZEITEM: {
        if ("layout/font_size_item_0".equals(tag)) {
          return new app.databinding.ItemCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for font_size_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOVERLAY: {
        if ("layout/fragment_overlay_0".equals(tag)) {
          return new app.databinding.OverlayFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_overlay is invalid. Received: " + tag);
      }
        // The order of cases inside a switch has no effect on which one runs; selection is by the
        // index value alone. Each index appears in at most one case across this method and the two
        // helpers.
        case  LAYOUT_DIALOGSSOLICENCE: {
          if ("layout/dialog_sso_licence_0".equals(tag)) {
            return new SsoLicenceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sso_licence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKEMAIL: {
          if ("layout/fragment_check_email_0".equals(tag)) {
            // fragment_check_email builds ForgotPasswordSentBindingImpl. The class is chosen by
            // this case and not by any matching of names, so a layout name and its binding class
            // name need not correspond.
            return new ForgotPasswordSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGICLINKSENT: {
          if ("layout/fragment_magic_link_sent_0".equals(tag)) {
            return new FragmentMagicLinkSentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magic_link_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAGICLINK: {
          if ("layout/fragment_magic_link_0".equals(tag)) {
            return new MagicLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magic_link is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETOPTIONSDIALOG: {
          if ("layout/bottom_sheet_options_dialog_0".equals(tag)) {
            return new app.databinding.BottomSheetOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_options_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDAPPROVERS: {
          if ("layout/fragment_add_approvers_0".equals(tag)) {
            return new app.databinding.FragmentAddApproversBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_approvers is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDAPPROVERSITEM: {
          if ("layout/add_approvers_item_0".equals(tag)) {
            return new app.databinding.ImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_approvers_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSHAREDIALOG: {
          if ("layout/bottom_sheet_share_dialog_0".equals(tag)) {
            return new app.databinding.ShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPTIONS: {
          if ("layout/dialog_options_0".equals(tag)) {
            return new app.databinding.OptionsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPROVALSUMMARY: {
          if ("layout/fragment_approval_summary_0".equals(tag)) {
            // The imported short names and the fully qualified app.databinding names used in other
            // cases refer to the same package, so the form a case uses has no effect on the
            // result.
            return new ApprovalSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_approval_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_APPROVALSUMMARYITEM: {
          if ("layout/approval_summary_item_0".equals(tag)) {
            return new ApprovalStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for approval_summary_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTH: {
          if ("layout/fragment_auth_0".equals(tag)) {
            return new ToolbarFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTMEDIA: {
          if ("layout/fragment_import_media_0".equals(tag)) {
            return new app.databinding.ImportMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWBLANKSCENE: {
          if ("layout/fragment_new_blank_scene_0".equals(tag)) {
            return new app.databinding.BlankSceneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_blank_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTSCENEITEM: {
          if ("layout/default_scene_item_0".equals(tag)) {
            return new app.databinding.SceneDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for default_scene_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGROUNDCOLOR: {
          if ("layout/fragment_background_color_0".equals(tag)) {
            return new app.databinding.BackgroundColorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_color is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDCOLORLISTITEM: {
          if ("layout/background_color_list_item_0".equals(tag)) {
            return new app.databinding.ThumbnailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for background_color_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGROUNDIMAGE: {
          if ("layout/fragment_background_image_0".equals(tag)) {
            return new app.databinding.FragmentBackgroundImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDIMAGELISTITEM: {
          if ("layout/background_image_list_item_0".equals(tag)) {
            return new app.databinding.BackgroundImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for background_image_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKGROUNDVIDEO: {
          if ("layout/fragment_background_video_0".equals(tag)) {
            return new app.databinding.BackgroundVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_background_video is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDVIDEOLISTITEM: {
          if ("layout/background_video_list_item_0".equals(tag)) {
            return new app.databinding.BackgroundVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for background_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLABORATORS: {
          if ("layout/fragment_collaborators_0".equals(tag)) {
            return new app.databinding.UsersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collaborators is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABORATORITEM: {
          if ("layout/collaborator_item_0".equals(tag)) {
            return new app.databinding.CollaboratorRoleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for collaborator_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLABORATIONSCENESELECT: {
          if ("layout/fragment_collaboration_scene_select_0".equals(tag)) {
            return new app.databinding.SceneSelectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collaboration_scene_select is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLABORATIONSELECTSCENE: {
          if ("layout/collaboration_select_scene_0".equals(tag)) {
            return new app.databinding.CollaborationSelectSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collaboration_select_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATORINVITE: {
          if ("layout/fragment_creator_invite_0".equals(tag)) {
            return new app.databinding.InviteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creator_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKINGCAMERA: {
          if ("layout/fragment_checking_camera_0".equals(tag)) {
            return new app.databinding.VerifyCameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checking_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIORECORDINGV2: {
          if ("layout/fragment_audio_recording_v2_0".equals(tag)) {
            return new app.databinding.AudioRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_recording_v2 is invalid. Received: " + tag);
        }
        // This is the only case with two accepted tags. The tag records the resource folder the
        // inflated file came from: a landscape inflation carries "layout-land/camera_fragment_0"
        // and gets CameraScreenBindingLandImpl, while a default one gets CameraScreenBindingImpl.
        // Both are returned as ViewDataBinding, so callers see only the common base type.
        case  LAYOUT_CAMERAFRAGMENT: {
          if ("layout/camera_fragment_0".equals(tag)) {
            return new app.databinding.CameraScreenBindingImpl(component, view);
          }
          if ("layout-land/camera_fragment_0".equals(tag)) {
            return new app.databinding.CameraScreenBindingLandImpl(component, view);
          }
          // A camera_fragment view tagged from any other folder, or with any other text, reaches
          // this throw, because only the two exact strings above are accepted.
          throw new IllegalArgumentException("The tag for camera_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FACEDETECTEDLAYOUT: {
          if ("layout/face_detected_layout_0".equals(tag)) {
            return new app.databinding.FaceDetectedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for face_detected_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINISHEDRECORDINGDIALOG: {
          if ("layout/fragment_finished_recording_dialog_0".equals(tag)) {
            return new app.databinding.FinishedRecordingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finished_recording_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIRTUALBACKGROUNDS: {
          if ("layout/dialog_virtual_backgrounds_0".equals(tag)) {
            return new app.databinding.VirtualBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_virtual_backgrounds is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCLAIMERDIALOG: {
          if ("layout/disclaimer_dialog_0".equals(tag)) {
            return new app.databinding.DisclaimerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for disclaimer_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSERITEM: {
          if ("layout/closer_item_0".equals(tag)) {
            return new app.databinding.CloserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for closer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENERCLOSERBOTTOMSHEETDIALOG: {
          if ("layout/fragment_opener_closer_bottomsheet_dialog_0".equals(tag)) {
            return new app.databinding.OpenerCloserBottomsheetDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opener_closer_bottomsheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new app.databinding.MainTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINV2: {
          if ("layout/fragment_main_v2_0".equals(tag)) {
            return new app.databinding.MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEW: {
          if ("layout/fragment_preview_0".equals(tag)) {
            return new app.databinding.RenderPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
        }
        // Index 50 is the top of the direct range. A layout numbered 51 or above must get its case
        // in bindFirstGroup instead of here.
        case  LAYOUT_FRAGMENTPREVIEWFULLSCREEN: {
          if ("layout/fragment_preview_full_screen_0".equals(tag)) {
            return new app.databinding.PreviewFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_CIRCULARPROGRESSFAB: {
          if ("layout/circular_progress_fab_0".equals(tag)) {
            return new app.databinding.FabProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for circular_progress_fab is invalid. Received: " + tag);
        }
      }
      // Layouts past the first fifty are bound by the group helpers below.
      int group = (localizedLayoutId - 1) / 50;
      // Example: fragment_sso has index 60 and matches no case above, so (60 - 1) / 50 = 1 sends
      // it to bindFirstGroup. symbol_item has index 101, and (101 - 1) / 50 = 2 sends it to
      // bindSecondGroup. The tag passed on has already passed the null check.
      if(group == 1) {
        return bindFirstGroup(component, view, localizedLayoutId, tag);
      }
      if(group == 2) {
        return bindSecondGroup(component, view, localizedLayoutId, tag);
      }
      // Reached for an index of at most 50 that has no case in the switch (group 0), or for one
      // above 150 (group 3 and up). Either way the caller gets the same null as for an unmapped
      // layout.
      return null;
    }
    // Unmapped layout id: the view is never read and no exception is raised.
    return null;
  }

  /**
   * Variant the runtime calls with several root views. It rejects a null or empty array and, for a
   * recognised layout, reads the tag of the first view and throws if that tag is missing. Every
   * other path ends in null, so this method constructs no binding for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early here also guarantees that views[0] exists when the tag is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. An unknown id gives 0 and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached alike for an unknown layout and for a recognised layout whose first view is tagged.
    return null;
  }

  /**
   * Builds bindings for indices 51..100. It is called only from getDataBinder, after the tag has
   * been found non-null and the direct switch has found no case. It applies the same tag
   * comparison and the same exception text format.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Any index outside the cases below, including one from 51..100 that has no case, leaves the
    // switch and returns null.
    switch(localizedLayoutId) {
      // Unlike the camera case in getDataBinder, every case in this helper accepts only the
      // default-folder tag "layout/<name>_0". Adding a qualified variant of one of these layouts,
      // such as a landscape file, needs a second comparison here, or binding that variant throws.
      case  LAYOUT_OPENERITEM: {
        if ("layout/opener_item_0".equals(tag)) {
          return new app.databinding.SceneItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for opener_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OPENERCLOSERVIDEOLISTITEM: {
        if ("layout/opener_closer_video_list_item_0".equals(tag)) {
          return new app.databinding.ItemThumbnailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for opener_closer_video_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGOITEM: {
        if ("layout/logo_item_0".equals(tag)) {
          return new app.databinding.AssetDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for logo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTLOGO: {
        if ("layout/fragment_select_logo_0".equals(tag)) {
          return new app.databinding.LogoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_logo is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICOPTIONSDIALOG: {
        if ("layout/music_options_dialog_0".equals(tag)) {
          return new app.databinding.SelectMusicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for music_options_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICITEM: {
        if ("layout/music_item_0".equals(tag)) {
          return new app.databinding.MusicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for music_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTSETTINGS: {
        if ("layout/fragment_project_settings_0".equals(tag)) {
          return new app.databinding.ProjectSettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_LOWERTHIRDITEM: {
        if ("layout/lower_third_item_0".equals(tag)) {
          return new app.databinding.DownloadProgressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lower_third_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOWERTHIRDTIMELINEITEM: {
        if ("layout/lower_third_timeline_item_0".equals(tag)) {
          return new app.databinding.TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lower_third_timeline_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDIO: {
        if ("layout/item_audio_0".equals(tag)) {
          return new app.databinding.VolumeToggleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_INAPPNOTIFICATIONITEM: {
        if ("layout/in_app_notification_item_0".equals(tag)) {
          return new app.databinding.TextIconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for in_app_notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSSO: {
        if ("layout/fragment_sso_0".equals(tag)) {
          return new app.databinding.SsoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sso is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERITEMVIEW: {
        if ("layout/header_item_view_0".equals(tag)) {
          return new app.databinding.TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEW: {
        if ("layout/item_view_0".equals(tag)) {
          return new app.databinding.SubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTAPPROVAL: {
        if ("layout/fragment_request_approval_0".equals(tag)) {
          return new app.databinding.RequestApprovalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_approval is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTAPPROVALITEM: {
        if ("layout/request_approval_item_0".equals(tag)) {
          return new app.databinding.CaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_approval_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOSNEW: {
        if ("layout/fragment_videos_new_0".equals(tag)) {
          return new app.databinding.VideoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_videos_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOREMOTE: {
        if ("layout/item_video_remote_0".equals(tag)) {
          return new app.databinding.MediaCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_remote is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOFULLSCREEN: {
        if ("layout/fragment_video_fullscreen_0".equals(tag)) {
          return new PlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_fullscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROJECT: {
        if ("layout/item_project_0".equals(tag)) {
          return new ProjectCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTS: {
        if ("layout/fragment_projects_0".equals(tag)) {
          return new ProjectsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_projects is invalid. Received: " + tag);
      }
      case  LAYOUT_INPUTBOTTOMSHEETDIALOG: {
        if ("layout/input_bottom_sheet_dialog_0".equals(tag)) {
          return new InputBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for input_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new SplashFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          // The top-level layout main_activity goes through the same tag rule as every other
          // layout, so its root view must carry "layout/main_activity_0".
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWPROJECTDIALOG: {
        if ("layout/new_project_dialog_0".equals(tag)) {
          return new app.databinding.NewProjectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_project_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new app.databinding.SettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATES: {
        if ("layout/fragment_templates_0".equals(tag)) {
          return new app.databinding.TemplatesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_templates is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTTEMPLATE: {
        if ("layout/item_smart_template_0".equals(tag)) {
          return new app.databinding.ProjectSceneItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTTEMPLATESECTION: {
        if ("layout/item_smart_template_section_0".equals(tag)) {
          return new app.databinding.ImageIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_template_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTANDARDTEMPLATE: {
        if ("layout/item_standard_template_0".equals(tag)) {
          return new app.databinding.TemplateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_standard_template is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIMVIDEO: {
        if ("layout/fragment_trim_video_0".equals(tag)) {
          return new app.databinding.TrimFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trim_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCENEDETAILS: {
        if ("layout/fragment_scene_details_0".equals(tag)) {
          return new app.databinding.FragmentFenvoTraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LUTFRAGMENT: {
        if ("layout/lut_fragment_0".equals(tag)) {
          return new app.databinding.LutFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lut_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LUTITEM: {
        if ("layout/lut_item_0".equals(tag)) {
          return new app.databinding.AssetThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lut_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEVIDEOITEM: {
        if ("layout/scene_video_item_0".equals(tag)) {
          return new app.databinding.TextCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECT: {
        if ("layout/fragment_project_0".equals(tag)) {
          return new app.databinding.ProjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENE: {
        if ("layout/item_scene_0".equals(tag)) {
          return new app.databinding.ItemSceneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scene is invalid. Received: " + tag);
      }
      // The main host's toolbar controls
      case  LAYOUT_SCENESTEPS: {
        if ("layout/scene_steps_0".equals(tag)) {
          return new app.databinding.FilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_steps is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSITION: {
        if ("layout/fragment_transition_0".equals(tag)) {
          return new app.databinding.TransitionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOVERY: {
        if ("layout/fragment_recovery_0".equals(tag)) {
          return new app.databinding.RecoveryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recovery is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOVERYIMAGELISTITEM: {
        if ("layout/recovery_image_list_item_0".equals(tag)) {
          return new app.databinding.AssetCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recovery_image_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOVERYVIDEOLISTITEM: {
        if ("layout/recovery_video_list_item_0".equals(tag)) {
          return new app.databinding.AssetCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recovery_video_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCENEACTIONITEM: {
        if ("layout/scene_action_item_0".equals(tag)) {
          return new app.databinding.SceneCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scene_action_item is invalid. Received: " + tag);
      }
    }
    // Returned when the index is in this helper's range but has no case; getDataBinder passes this
    // null straight back to its caller.
    return null;
  }

  /**
   * Builds bindings for indices 101..109 under the same rules as bindFirstGroup. Any index from
   * 110 to 150 would also be routed here by the division in getDataBinder and would end in the
   * null below.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_SYMBOLITEM: {
        if ("layout/symbol_item_0".equals(tag)) {
          return new app.databinding.ImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for symbol_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SYMBOLTIMELINEITEM: {
        if ("layout/symbol_timeline_item_0".equals(tag)) {
          return new app.databinding.SymbolOverlayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for symbol_timeline_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTALIGNMENTITEM: {
        if ("layout/text_alignment_item_0".equals(tag)) {
          return new app.databinding.LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_alignment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTTIMELINEITEM: {
        if ("layout/text_timeline_item_0".equals(tag)) {
          return new app.databinding.OverlayTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_timeline_item is invalid. Received: " + tag);
      }
      // virtual_background_item has index 109, the highest in the table, yet it sits before
      // 105..108 in this switch; the order of the cases carries no meaning.
      case  LAYOUT_VIRTUALBACKGROUNDITEM: {
        if ("layout/virtual_background_item_0".equals(tag)) {
          return new app.databinding.VirtualBackgroundItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for virtual_background_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPREVIEWSHEET: {
        if ("layout/video_preview_sheet_0".equals(tag)) {
          return new app.databinding.VideoPreviewDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_preview_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTELEMENTINDIALOG: {
        if ("layout/view_list_element_in_dialog_0".equals(tag)) {
          return new app.databinding.SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_element_in_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLISTELEMENTINDIALOGWITHSECTION: {
        if ("layout/view_list_element_in_dialog_with_section_0".equals(tag)) {
          // view_list_element_in_dialog_with_section (108) and view_list_element_in_dialog (107)
          // are separate layouts with separate keys and indices, each bound to its own class.
          return new app.databinding.ProgressRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_list_element_in_dialog_with_section is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSITIONITEM: {
        if ("layout/transition_item_0".equals(tag)) {
          return new app.databinding.AssetProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transition_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an index in this helper's range with no case. Like the other null paths, it
    // tells the runtime that this mapper built nothing.
    return null;
  }
}
