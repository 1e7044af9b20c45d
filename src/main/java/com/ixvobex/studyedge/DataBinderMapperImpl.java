/*
 * Connects Android data binding to the binding classes of this package's layouts. A layout
 * resource id from R.layout is first turned into a small internal id from 1 to 62 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks that the root view has a tag, picks one of
 * two switch methods from the internal id, and compares the tag string to choose the binding class
 * for the matching resource-qualifier version of that layout. getLayoutId goes the other way, from
 * a tag string back to the layout resource id, and convertBrIdToString turns a numeric
 * binding-variable id into its name. The tag strings in the switch methods and in
 * InnerLayoutIdLookup have to be spelled identically, since both directions rely on them.
 */
package com.ixvobex.studyedge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvobex.studyedge.databinding.ActivityDrawerBindingImpl;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingSw400dpImpl;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingSw400dpV21Impl;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingSw600dpImpl;
import com.ixvobex.studyedge.databinding.ActivityDrawerBindingV21Impl;
import com.ixvobex.studyedge.databinding.ActivityExoplayerBindingImpl;
import com.ixvobex.studyedge.databinding.ActivityImageViewerBindingImpl;
import com.ixvobex.studyedge.databinding.ActivityLoginBindingImpl;
import com.ixvobex.studyedge.databinding.ActivityLoginBindingSw360dpImpl;
import com.ixvobex.studyedge.databinding.ActivityLoginSeBindingImpl;
import com.ixvobex.studyedge.databinding.ActivityLoginSeBindingSw360dpImpl;
import com.ixvobex.studyedge.databinding.ActivityMyAccountBindingImpl;
import com.ixvobex.studyedge.databinding.ActivityNewPostBindingImpl;
import com.ixvobex.studyedge.databinding.ActivityQuickCheckInBindingImpl;
import com.ixvobex.studyedge.databinding.ActivitySavedVideosBindingImpl;
import com.ixvobex.studyedge.databinding.ActivitySplashBindingImpl;
import com.ixvobex.studyedge.databinding.ActivityWebViewBindingImpl;
import com.ixvobex.studyedge.databinding.AddCommentLayoutBindingImpl;
import com.ixvobex.studyedge.databinding.ContentActivityDrawerBindingImpl;
import com.ixvobex.studyedge.databinding.ContentLeaderBoardBindingImpl;
import com.ixvobex.studyedge.databinding.ContentTokensBindingImpl;
import com.ixvobex.studyedge.databinding.DialogBasicAuthBindingImpl;
import com.ixvobex.studyedge.databinding.DialogFragmentAvatarBindingImpl;
import com.ixvobex.studyedge.databinding.DialogFragmentTutorsBindingImpl;
import com.ixvobex.studyedge.databinding.DialogMessagePermissionBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentAnnouncementBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentCarouselBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentChildVideosBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentLeaderBoardBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentLeaderBoardBindingV21Impl;
import com.ixvobex.studyedge.databinding.FragmentLeaderBoardByAllBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentLeaderBoardByMonthBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentLoginBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentPostDetailBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentReviewScheduleBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentSchoolListBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentSchoolSearchBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentSpecialCharsBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentStateListBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentStateListBindingSw600dpImpl;
import com.ixvobex.studyedge.databinding.FragmentVideosBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentVideosSearchBindingImpl;
import com.ixvobex.studyedge.databinding.FragmentWallBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemCommentBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemDetailOpenStaxBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemDialogAvatarBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemDialogFolderTutorBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemDialogTutorsBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemDrawerBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemLeaderBoardBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemNotificationBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemOpenStaxBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemProfessorBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemRecentCoursesBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemSavedVideosBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemSchoolBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemSearchableVideoBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemSessionBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemSessionBindingSw400dpImpl;
import com.ixvobex.studyedge.databinding.ListItemStateBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemStateBindingSw600dpImpl;
import com.ixvobex.studyedge.databinding.ListItemTeacherDrawerBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemTutorBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemVideoBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemVideoChildBindingImpl;
import com.ixvobex.studyedge.databinding.ListItemWallBindingImpl;
import com.ixvobex.studyedge.databinding.NavHeaderBaseBindingImpl;
import com.ixvobex.studyedge.databinding.PartSubjectListsBindingImpl;
import com.ixvobex.studyedge.databinding.ReviewScheduleHeaderBindingImpl;
import com.ixvobex.studyedge.databinding.SavedVideosHeaderBindingImpl;
import com.ixvobex.studyedge.databinding.SimpleSpinnerDropdownItemBindingImpl;
import com.ixvobex.studyedge.databinding.SimpleSpinnerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. Every method reads only the static tables of this class, so results
 * never depend on earlier calls or on the order in which the methods are called.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not bind. The ids then run without gaps up
   * to 62, one per entry in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ACTIVITYDRAWER = 1;

  /**
   * Each constant is used only inside this class, as a value in the lookup and as a case label.
   * Its value also decides which switch method handles it, through (id - 1) / 50 in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYEXOPLAYER = 2;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWER = 3;

  /**
   * activity_login has two binding classes, one for the sw360dp qualifier and one for the default
   * folder, yet it gets a single internal id. The tag string on the view tells the two apart
   * later.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYLOGINSE = 5;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYNEWPOST = 7;

  private static final int LAYOUT_ACTIVITYQUICKCHECKIN = 8;

  private static final int LAYOUT_ACTIVITYSAVEDVIDEOS = 9;

  private static final int LAYOUT_ACTIVITYSPLASH = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  private static final int LAYOUT_ADDCOMMENTLAYOUT = 12;

  private static final int LAYOUT_CONTENTACTIVITYDRAWER = 13;

  private static final int LAYOUT_CONTENTLEADERBOARD = 14;

  private static final int LAYOUT_CONTENTTOKENS = 15;

  private static final int LAYOUT_DIALOGBASICAUTH = 16;

  private static final int LAYOUT_DIALOGFRAGMENTAVATAR = 17;

  private static final int LAYOUT_DIALOGFRAGMENTTUTORS = 18;

  private static final int LAYOUT_DIALOGMESSAGEPERMISSION = 19;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENT = 20;

  private static final int LAYOUT_FRAGMENTCAROUSEL = 21;

  private static final int LAYOUT_FRAGMENTCHILDVIDEOS = 22;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 23;

  /**
   * fragment_leader_board_by_all and fragment_leader_board_by_month get their own ids, separate
   * from fragment_leader_board at 23. Each of them has only one version.
   */
  private static final int LAYOUT_FRAGMENTLEADERBOARDBYALL = 24;

  private static final int LAYOUT_FRAGMENTLEADERBOARDBYMONTH = 25;

  private static final int LAYOUT_FRAGMENTLOGIN = 26;

  private static final int LAYOUT_FRAGMENTPOSTDETAIL = 27;

  private static final int LAYOUT_FRAGMENTREVIEWSCHEDULE = 28;

  private static final int LAYOUT_FRAGMENTSCHOOLLIST = 29;

  private static final int LAYOUT_FRAGMENTSCHOOLSEARCH = 30;

  private static final int LAYOUT_FRAGMENTSPECIALCHARS = 31;

  private static final int LAYOUT_FRAGMENTSTATELIST = 32;

  private static final int LAYOUT_FRAGMENTVIDEOS = 33;

  private static final int LAYOUT_FRAGMENTVIDEOSSEARCH = 34;

  /**
   * Every value here is also a case label in one switch method. Two constants with the same value
   * would be duplicate case labels in one switch, which Java rejects at compile time.
   */
  private static final int LAYOUT_FRAGMENTWALL = 35;

  private static final int LAYOUT_LISTITEMCOMMENT = 36;

  private static final int LAYOUT_LISTITEMDETAILOPENSTAX = 37;

  private static final int LAYOUT_LISTITEMDIALOGAVATAR = 38;

  private static final int LAYOUT_LISTITEMDIALOGFOLDERTUTOR = 39;

  private static final int LAYOUT_LISTITEMDIALOGTUTORS = 40;

  private static final int LAYOUT_LISTITEMDRAWER = 41;

  private static final int LAYOUT_LISTITEMLEADERBOARD = 42;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 43;

  private static final int LAYOUT_LISTITEMOPENSTAX = 44;

  private static final int LAYOUT_LISTITEMPROFESSOR = 45;

  private static final int LAYOUT_LISTITEMRECENTCOURSES = 46;

  private static final int LAYOUT_LISTITEMSAVEDVIDEOS = 47;

  private static final int LAYOUT_LISTITEMSCHOOL = 48;

  private static final int LAYOUT_LISTITEMSEARCHABLEVIDEO = 49;

  /**
   * 50 is the last id that getDataBinder sends to internalGetViewDataBinding0, because (50 - 1) /
   * 50 = 0.
   */
  private static final int LAYOUT_LISTITEMSESSION = 50;

  /**
   * 51 is the first id sent to internalGetViewDataBinding1, because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LISTITEMSTATE = 51;

  private static final int LAYOUT_LISTITEMTEACHERDRAWER = 52;

  private static final int LAYOUT_LISTITEMTUTOR = 53;

  private static final int LAYOUT_LISTITEMVIDEO = 54;

  private static final int LAYOUT_LISTITEMVIDEOCHILD = 55;

  private static final int LAYOUT_LISTITEMWALL = 56;

  private static final int LAYOUT_NAVHEADERBASE = 57;

  private static final int LAYOUT_PARTSUBJECTLISTS = 58;

  private static final int LAYOUT_REVIEWSCHEDULEHEADER = 59;

  private static final int LAYOUT_SAVEDVIDEOSHEADER = 60;

  private static final int LAYOUT_SIMPLESPINNERDROPDOWNITEM = 61;

  /**
   * This is the highest internal id. A new layout would take 63, which still lands in the second
   * switch method since (63 - 1) / 50 = 1. Ids of 101 and above would give switchIndex 2, which
   * getDataBinder has no case for, so they would return null.
   */
  private static final int LAYOUT_SIMPLESPINNERITEM = 62;

  /**
   * Maps an R.layout resource id to an internal id above. The initial capacity of 62 equals the
   * number of puts in the static block, so the array need not grow while it is filled. A resource
   * id that isn't a key reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Every layout that has a binding class must be put here. A layout left out reads back as 0,
    // and getDataBinder then returns null for it even though a case for it exists in a switch
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drawer, LAYOUT_ACTIVITYDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exoplayer, LAYOUT_ACTIVITYEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_viewer, LAYOUT_ACTIVITYIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_se, LAYOUT_ACTIVITYLOGINSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_post, LAYOUT_ACTIVITYNEWPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_check_in, LAYOUT_ACTIVITYQUICKCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_videos, LAYOUT_ACTIVITYSAVEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_comment_layout, LAYOUT_ADDCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_activity_drawer, LAYOUT_CONTENTACTIVITYDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_leader_board, LAYOUT_CONTENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_tokens, LAYOUT_CONTENTTOKENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_basic_auth, LAYOUT_DIALOGBASICAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_avatar, LAYOUT_DIALOGFRAGMENTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_tutors, LAYOUT_DIALOGFRAGMENTTUTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_permission, LAYOUT_DIALOGMESSAGEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcement, LAYOUT_FRAGMENTANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carousel, LAYOUT_FRAGMENTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_videos, LAYOUT_FRAGMENTCHILDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leader_board, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leader_board_by_all, LAYOUT_FRAGMENTLEADERBOARDBYALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leader_board_by_month, LAYOUT_FRAGMENTLEADERBOARDBYMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_detail, LAYOUT_FRAGMENTPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_schedule, LAYOUT_FRAGMENTREVIEWSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_list, LAYOUT_FRAGMENTSCHOOLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_search, LAYOUT_FRAGMENTSCHOOLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_chars, LAYOUT_FRAGMENTSPECIALCHARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_state_list, LAYOUT_FRAGMENTSTATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos, LAYOUT_FRAGMENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos_search, LAYOUT_FRAGMENTVIDEOSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wall, LAYOUT_FRAGMENTWALL);
    // Each layout gets exactly one key here, its single resource id, however many qualified
    // versions it has. The versions are separated only by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_comment, LAYOUT_LISTITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_detail_open_stax, LAYOUT_LISTITEMDETAILOPENSTAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dialog_avatar, LAYOUT_LISTITEMDIALOGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dialog_folder_tutor, LAYOUT_LISTITEMDIALOGFOLDERTUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dialog_tutors, LAYOUT_LISTITEMDIALOGTUTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_drawer, LAYOUT_LISTITEMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_leader_board, LAYOUT_LISTITEMLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_open_stax, LAYOUT_LISTITEMOPENSTAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_professor, LAYOUT_LISTITEMPROFESSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recent_courses, LAYOUT_LISTITEMRECENTCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_saved_videos, LAYOUT_LISTITEMSAVEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_school, LAYOUT_LISTITEMSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_searchable_video, LAYOUT_LISTITEMSEARCHABLEVIDEO);
    // The puts follow internal id order for readability only. The lookup depends on the key-value
    // pairs, not on the order they were added.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_session, LAYOUT_LISTITEMSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_state, LAYOUT_LISTITEMSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_teacher_drawer, LAYOUT_LISTITEMTEACHERDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tutor, LAYOUT_LISTITEMTUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_video_child, LAYOUT_LISTITEMVIDEOCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_wall, LAYOUT_LISTITEMWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_base, LAYOUT_NAVHEADERBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_subject_lists, LAYOUT_PARTSUBJECTLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_schedule_header, LAYOUT_REVIEWSCHEDULEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.saved_videos_header, LAYOUT_SAVEDVIDEOSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_spinner_dropdown_item, LAYOUT_SIMPLESPINNERDROPDOWNITEM);
    // Last of the 62 puts. A layout added later needs a line here, a constant, a case in the right
    // switch method and its tags in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_spinner_item, LAYOUT_SIMPLESPINNERITEM);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For a layout with several resource-qualified
   * versions, the tag picks the class. For example, a view tagged
   * "layout-sw600dp/activity_drawer_0" gets ActivityDrawerBindingSw600dpImpl, and one tagged
   * "layout/activity_drawer_0" gets ActivityDrawerBindingImpl.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // tag is never null here because getDataBinder checks it first. The literal-first equals calls
    // also return false for a tag that isn't a String, so such a tag falls through to the
    // exception of its case.
    switch(internalId) {
      case  LAYOUT_ACTIVITYDRAWER: {
        // Five versions of activity_drawer share internal id 1. The checks are exact string
        // matches, so their order doesn't change which class is chosen. A tag that matches none of
        // them, such as the tag of a different layout, reaches the exception below.
        if ("layout-sw600dp/activity_drawer_0".equals(tag)) {
          // Each binding constructor gets the same component and view that reached getDataBinder.
          // Nothing else is passed in.
          return new ActivityDrawerBindingSw600dpImpl(component, view);
        }
        if ("layout-sw400dp-v21/activity_drawer_0".equals(tag)) {
          return new ActivityDrawerBindingSw400dpV21Impl(component, view);
        }
        if ("layout/activity_drawer_0".equals(tag)) {
          return new ActivityDrawerBindingImpl(component, view);
        }
        if ("layout-sw400dp/activity_drawer_0".equals(tag)) {
          return new ActivityDrawerBindingSw400dpImpl(component, view);
        }
        if ("layout-v21/activity_drawer_0".equals(tag)) {
          return new ActivityDrawerBindingV21Impl(component, view);
        }
        // Reaching this line means the layout id and the view's tag don't agree. The message
        // includes the received tag as it was.
        throw new IllegalArgumentException("The tag for activity_drawer is invalid. Received: " + tag);
      }
      // Most layouts have a single version, so their case accepts exactly one tag and throws for
      // any other value.
      case  LAYOUT_ACTIVITYEXOPLAYER: {
        if ("layout/activity_exoplayer_0".equals(tag)) {
          return new ActivityExoplayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exoplayer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEVIEWER: {
        if ("layout/activity_image_viewer_0".equals(tag)) {
          return new ActivityImageViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_viewer is invalid. Received: " + tag);
      }
      // Two versions of activity_login. The sw360dp tag yields ActivityLoginBindingSw360dpImpl,
      // and "layout/activity_login_0" yields ActivityLoginBindingImpl.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout-sw360dp/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingSw360dpImpl(component, view);
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Same pattern as activity_login: an sw360dp version and a default version under one
      // internal id.
      case  LAYOUT_ACTIVITYLOGINSE: {
        if ("layout-sw360dp/activity_login_se_0".equals(tag)) {
          return new ActivityLoginSeBindingSw360dpImpl(component, view);
        }
        if ("layout/activity_login_se_0".equals(tag)) {
          return new ActivityLoginSeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_se is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYACCOUNT: {
        if ("layout/activity_my_account_0".equals(tag)) {
          return new ActivityMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWPOST: {
        if ("layout/activity_new_post_0".equals(tag)) {
          return new ActivityNewPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUICKCHECKIN: {
        if ("layout/activity_quick_check_in_0".equals(tag)) {
          return new ActivityQuickCheckInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_check_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVEDVIDEOS: {
        if ("layout/activity_saved_videos_0".equals(tag)) {
          return new ActivitySavedVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_saved_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDCOMMENTLAYOUT: {
        if ("layout/add_comment_layout_0".equals(tag)) {
          return new AddCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_comment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTACTIVITYDRAWER: {
        if ("layout/content_activity_drawer_0".equals(tag)) {
          return new ContentActivityDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_activity_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLEADERBOARD: {
        if ("layout/content_leader_board_0".equals(tag)) {
          return new ContentLeaderBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_leader_board is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTOKENS: {
        if ("layout/content_tokens_0".equals(tag)) {
          return new ContentTokensBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_tokens is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASICAUTH: {
        if ("layout/dialog_basic_auth_0".equals(tag)) {
          return new DialogBasicAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_basic_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTAVATAR: {
        if ("layout/dialog_fragment_avatar_0".equals(tag)) {
          return new DialogFragmentAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTTUTORS: {
        if ("layout/dialog_fragment_tutors_0".equals(tag)) {
          return new DialogFragmentTutorsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_tutors is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGEPERMISSION: {
        if ("layout/dialog_message_permission_0".equals(tag)) {
          return new DialogMessagePermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANNOUNCEMENT: {
        if ("layout/fragment_announcement_0".equals(tag)) {
          return new FragmentAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAROUSEL: {
        if ("layout/fragment_carousel_0".equals(tag)) {
          return new FragmentCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHILDVIDEOS: {
        if ("layout/fragment_child_videos_0".equals(tag)) {
          return new FragmentChildVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_videos is invalid. Received: " + tag);
      }
      // fragment_leader_board has a v21 version and a default one. Both are accepted under
      // internal id 23, each with its own binding class.
      case  LAYOUT_FRAGMENTLEADERBOARD: {
        if ("layout-v21/fragment_leader_board_0".equals(tag)) {
          return new FragmentLeaderBoardBindingV21Impl(component, view);
        }
        if ("layout/fragment_leader_board_0".equals(tag)) {
          return new FragmentLeaderBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_board is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEADERBOARDBYALL: {
        if ("layout/fragment_leader_board_by_all_0".equals(tag)) {
          return new FragmentLeaderBoardByAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_board_by_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEADERBOARDBYMONTH: {
        if ("layout/fragment_leader_board_by_month_0".equals(tag)) {
          return new FragmentLeaderBoardByMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_board_by_month is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSTDETAIL: {
        if ("layout/fragment_post_detail_0".equals(tag)) {
          return new FragmentPostDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWSCHEDULE: {
        if ("layout/fragment_review_schedule_0".equals(tag)) {
          return new FragmentReviewScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHOOLLIST: {
        if ("layout/fragment_school_list_0".equals(tag)) {
          return new FragmentSchoolListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHOOLSEARCH: {
        if ("layout/fragment_school_search_0".equals(tag)) {
          return new FragmentSchoolSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALCHARS: {
        if ("layout/fragment_special_chars_0".equals(tag)) {
          return new FragmentSpecialCharsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_chars is invalid. Received: " + tag);
      }
      // Here the default tag is tested before the sw600dp one. Because each test is an exact
      // match, this order carries no meaning.
      case  LAYOUT_FRAGMENTSTATELIST: {
        if ("layout/fragment_state_list_0".equals(tag)) {
          return new FragmentStateListBindingImpl(component, view);
        }
        if ("layout-sw600dp/fragment_state_list_0".equals(tag)) {
          return new FragmentStateListBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_state_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOS: {
        if ("layout/fragment_videos_0".equals(tag)) {
          return new FragmentVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOSSEARCH: {
        if ("layout/fragment_videos_search_0".equals(tag)) {
          return new FragmentVideosSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_videos_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALL: {
        if ("layout/fragment_wall_0".equals(tag)) {
          return new FragmentWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wall is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCOMMENT: {
        if ("layout/list_item_comment_0".equals(tag)) {
          return new ListItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDETAILOPENSTAX: {
        if ("layout/list_item_detail_open_stax_0".equals(tag)) {
          return new ListItemDetailOpenStaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_detail_open_stax is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDIALOGAVATAR: {
        if ("layout/list_item_dialog_avatar_0".equals(tag)) {
          return new ListItemDialogAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dialog_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDIALOGFOLDERTUTOR: {
        if ("layout/list_item_dialog_folder_tutor_0".equals(tag)) {
          return new ListItemDialogFolderTutorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dialog_folder_tutor is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDIALOGTUTORS: {
        if ("layout/list_item_dialog_tutors_0".equals(tag)) {
          return new ListItemDialogTutorsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dialog_tutors is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDRAWER: {
        if ("layout/list_item_drawer_0".equals(tag)) {
          return new ListItemDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLEADERBOARD: {
        if ("layout/list_item_leader_board_0".equals(tag)) {
          return new ListItemLeaderBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_leader_board is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTIFICATION: {
        if ("layout/list_item_notification_0".equals(tag)) {
          return new ListItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMOPENSTAX: {
        if ("layout/list_item_open_stax_0".equals(tag)) {
          return new ListItemOpenStaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_open_stax is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPROFESSOR: {
        if ("layout/list_item_professor_0".equals(tag)) {
          return new ListItemProfessorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_professor is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRECENTCOURSES: {
        if ("layout/list_item_recent_courses_0".equals(tag)) {
          return new ListItemRecentCoursesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recent_courses is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSAVEDVIDEOS: {
        if ("layout/list_item_saved_videos_0".equals(tag)) {
          return new ListItemSavedVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_saved_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHOOL: {
        if ("layout/list_item_school_0".equals(tag)) {
          return new ListItemSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_school is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEARCHABLEVIDEO: {
        if ("layout/list_item_searchable_video_0".equals(tag)) {
          return new ListItemSearchableVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_searchable_video is invalid. Received: " + tag);
      }
      // Last case of this method, id 50. The sw400dp tag gives ListItemSessionBindingSw400dpImpl,
      // and the default tag gives ListItemSessionBindingImpl.
      case  LAYOUT_LISTITEMSESSION: {
        if ("layout-sw400dp/list_item_session_0".equals(tag)) {
          return new ListItemSessionBindingSw400dpImpl(component, view);
        }
        if ("layout/list_item_session_0".equals(tag)) {
          return new ListItemSessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_session is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case here, that is, one outside 1 to 50. getDataBinder
    // never passes such an id, so each call from it either returns a binding or throws.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 62, the ids for which (id - 1) / 50 is 1. Matching
   * works the same way as in internalGetViewDataBinding0: an exact tag comparison per version, and
   * an IllegalArgumentException when no tag matches.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this method, id 51. list_item_state has an sw600dp version and a default
      // one.
      case  LAYOUT_LISTITEMSTATE: {
        if ("layout-sw600dp/list_item_state_0".equals(tag)) {
          return new ListItemStateBindingSw600dpImpl(component, view);
        }
        if ("layout/list_item_state_0".equals(tag)) {
          return new ListItemStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTEACHERDRAWER: {
        if ("layout/list_item_teacher_drawer_0".equals(tag)) {
          return new ListItemTeacherDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_teacher_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTUTOR: {
        if ("layout/list_item_tutor_0".equals(tag)) {
          return new ListItemTutorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tutor is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMVIDEO: {
        if ("layout/list_item_video_0".equals(tag)) {
          return new ListItemVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMVIDEOCHILD: {
        if ("layout/list_item_video_child_0".equals(tag)) {
          return new ListItemVideoChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_video_child is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMWALL: {
        if ("layout/list_item_wall_0".equals(tag)) {
          return new ListItemWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_wall is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVHEADERBASE: {
        if ("layout/nav_header_base_0".equals(tag)) {
          return new NavHeaderBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_header_base is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTSUBJECTLISTS: {
        if ("layout/part_subject_lists_0".equals(tag)) {
          return new PartSubjectListsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_subject_lists is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSCHEDULEHEADER: {
        if ("layout/review_schedule_header_0".equals(tag)) {
          return new ReviewScheduleHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_schedule_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SAVEDVIDEOSHEADER: {
        if ("layout/saved_videos_header_0".equals(tag)) {
          return new SavedVideosHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for saved_videos_header is invalid. Received: " + tag);
      }
      // The two spinner layouts at ids 61 and 62 are separate layouts with separate binding
      // classes. They are not versions of one layout.
      case  LAYOUT_SIMPLESPINNERDROPDOWNITEM: {
        if ("layout/simple_spinner_dropdown_item_0".equals(tag)) {
          return new SimpleSpinnerDropdownItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_spinner_dropdown_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLESPINNERITEM: {
        if ("layout/simple_spinner_item_0".equals(tag)) {
          return new SimpleSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_spinner_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 62, which getDataBinder never sends here.
    return null;
  }

  /**
   * Entry point for a layout with one root view. For example, R.layout.list_item_state gives
   * internal id 51, switchIndex (51 - 1) / 50 = 1, and a tag of "layout/list_item_state_0" returns
   * a new ListItemStateBindingImpl. A layoutId this mapper doesn't know returns null without
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 means the layout is not one of this mapper's. Only positive values go on to the tag check.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag names the layout version, and the right class can't be chosen without it. So a
      // null tag on a known layout is an error here, not a null result.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the ids into groups of 50: ids 1 to 50 give 0, and ids 51 to 100 give 1.
      // Subtracting 1 first keeps id 50 in group 0, since 50 / 50 alone would be 1.
      int switchIndex = (internalId - 1) / 50;
      // With ids up to 62, only groups 0 and 1 occur. Any other index would leave the switch and
      // fall to the null return.
      switch(switchIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Returned for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, and for a switchIndex without a
    // case.
    return null;
  }

  /**
   * Variant for a layout bound from several root views. A null or empty array returns null before
   * any lookup, so an empty array never reaches views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only views[0] is read for a tag. The other views in the array are not looked at here.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For a known layout id, a tag on the first view always leads to
      // the null return below, and only a null tag changes the outcome, by throwing.
      switch(internalId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag matching in the switch methods. It turns a tag such as
   * "layout-v21/activity_drawer_0" into R.layout.activity_drawer. Several tags can give the same
   * id, because every version of a layout shares one resource id. A null tag and an unknown tag
   * both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here first loads that nested class and runs its static
    // block. So the map is built on the first call to this method, not when DataBinderMapperImpl
    // itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers and returns null for a missing key. That null is turned into 0
    // here instead of being unboxed, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. For example, 17 gives "mItem" and 0 gives "_all".
   * An id outside 0 to 33 returns null, because SparseArray.get yields null for a missing key and
   * the value is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list with one other mapper, the base-adapters mapper of the AndroidX data binding
   * library. It is a new instance on every call, and so is the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable names by numeric id, from 0 to 33 without gaps. The capacity of 34 equals the
   * number of entries. As a nested static class it is loaded only when convertBrIdToString first
   * reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Id 0 holds "_all". The named variables follow from 1 in alphabetical order, with upper
      // case sorting before lower case.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "handler");
      sKeys.put(3, "host");
      sKeys.put(4, "isHeader");
      sKeys.put(5, "isOx");
      // isSE and isSe are two distinct names with ids 6 and 7. Lookups are exact, so neither id
      // stands for the other.
      sKeys.put(6, "isSE");
      sKeys.put(7, "isSe");
      sKeys.put(8, "mAnnouncementFragment");
      sKeys.put(9, "mAvatar");
      sKeys.put(10, "mChild");
      sKeys.put(11, "mClickListener");
      sKeys.put(12, "mEvent");
      sKeys.put(13, "mFolder");
      sKeys.put(14, "mFragment");
      sKeys.put(15, "mHandler");
      sKeys.put(16, "mHeader");
      sKeys.put(17, "mItem");
      sKeys.put(18, "mLongClickListener");
      sKeys.put(19, "mMemberInfo");
      sKeys.put(20, "mNotificationOptions");
      sKeys.put(21, "mPost");
      sKeys.put(22, "mProfessor");
      sKeys.put(23, "mRecentCourseName");
      sKeys.put(24, "mSavedVideo");
      sKeys.put(25, "mSchool");
      sKeys.put(26, "mState");
      sKeys.put(27, "mSubjects");
      sKeys.put(28, "mTeacher");
      sKeys.put(29, "mTutor");
      sKeys.put(30, "mUrlName");
      sKeys.put(31, "mUser");
      sKeys.put(32, "mViewModel");
      sKeys.put(33, "showOptionsMenu");
    }
  }

  /**
   * Maps a tag string to a layout resource id: 72 entries for 62 layouts. activity_drawer adds 4
   * extra versions, and activity_login, activity_login_se, fragment_leader_board,
   * fragment_state_list, list_item_session and list_item_state add 1 each, so 4 + 6 = 10. With
   * HashMap's default load factor of 0.75, a capacity of 72 rounds up to a 128-slot table that
   * holds up to 96 entries, so filling it never resizes.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // The five activity_drawer tags all map to the same R.layout.activity_drawer. Each one must
      // match, letter for letter, a tag tested in internalGetViewDataBinding0, or getLayoutId
      // would accept a tag that getDataBinder rejects.
      sKeys.put("layout-sw600dp/activity_drawer_0", com.ixvobex.studyedge.R.layout.activity_drawer);
      sKeys.put("layout-sw400dp-v21/activity_drawer_0", com.ixvobex.studyedge.R.layout.activity_drawer);
      sKeys.put("layout/activity_drawer_0", com.ixvobex.studyedge.R.layout.activity_drawer);
      sKeys.put("layout-sw400dp/activity_drawer_0", com.ixvobex.studyedge.R.layout.activity_drawer);
      sKeys.put("layout-v21/activity_drawer_0", com.ixvobex.studyedge.R.layout.activity_drawer);
      sKeys.put("layout/activity_exoplayer_0", com.ixvobex.studyedge.R.layout.activity_exoplayer);
      sKeys.put("layout/activity_image_viewer_0", com.ixvobex.studyedge.R.layout.activity_image_viewer);
      sKeys.put("layout-sw360dp/activity_login_0", com.ixvobex.studyedge.R.layout.activity_login);
      sKeys.put("layout/activity_login_0", com.ixvobex.studyedge.R.layout.activity_login);
      sKeys.put("layout-sw360dp/activity_login_se_0", com.ixvobex.studyedge.R.layout.activity_login_se);
      sKeys.put("layout/activity_login_se_0", com.ixvobex.studyedge.R.layout.activity_login_se);
      sKeys.put("layout/activity_my_account_0", com.ixvobex.studyedge.R.layout.activity_my_account);
      sKeys.put("layout/activity_new_post_0", com.ixvobex.studyedge.R.layout.activity_new_post);
      sKeys.put("layout/activity_quick_check_in_0", com.ixvobex.studyedge.R.layout.activity_quick_check_in);
      sKeys.put("layout/activity_saved_videos_0", com.ixvobex.studyedge.R.layout.activity_saved_videos);
      sKeys.put("layout/activity_splash_0", com.ixvobex.studyedge.R.layout.activity_splash);
      sKeys.put("layout/activity_web_view_0", com.ixvobex.studyedge.R.layout.activity_web_view);
      sKeys.put("layout/add_comment_layout_0", com.ixvobex.studyedge.R.layout.add_comment_layout);
      sKeys.put("layout/content_activity_drawer_0", com.ixvobex.studyedge.R.layout.content_activity_drawer);
      sKeys.put("layout/content_leader_board_0", com.ixvobex.studyedge.R.layout.content_leader_board);
      sKeys.put("layout/content_tokens_0", com.ixvobex.studyedge.R.layout.content_tokens);
      sKeys.put("layout/dialog_basic_auth_0", com.ixvobex.studyedge.R.layout.dialog_basic_auth);
      sKeys.put("layout/dialog_fragment_avatar_0", com.ixvobex.studyedge.R.layout.dialog_fragment_avatar);
      sKeys.put("layout/dialog_fragment_tutors_0", com.ixvobex.studyedge.R.layout.dialog_fragment_tutors);
      sKeys.put("layout/dialog_message_permission_0", com.ixvobex.studyedge.R.layout.dialog_message_permission);
      sKeys.put("layout/fragment_announcement_0", com.ixvobex.studyedge.R.layout.fragment_announcement);
      sKeys.put("layout/fragment_carousel_0", com.ixvobex.studyedge.R.layout.fragment_carousel);
      sKeys.put("layout/fragment_child_videos_0", com.ixvobex.studyedge.R.layout.fragment_child_videos);
      // Both fragment_leader_board tags give the same resource id, so getLayoutId cannot tell the
      // v21 version from the default one. Only getDataBinder separates them.
      sKeys.put("layout-v21/fragment_leader_board_0", com.ixvobex.studyedge.R.layout.fragment_leader_board);
      sKeys.put("layout/fragment_leader_board_0", com.ixvobex.studyedge.R.layout.fragment_leader_board);
      sKeys.put("layout/fragment_leader_board_by_all_0", com.ixvobex.studyedge.R.layout.fragment_leader_board_by_all);
      sKeys.put("layout/fragment_leader_board_by_month_0", com.ixvobex.studyedge.R.layout.fragment_leader_board_by_month);
      sKeys.put("layout/fragment_login_0", com.ixvobex.studyedge.R.layout.fragment_login);
      sKeys.put("layout/fragment_post_detail_0", com.ixvobex.studyedge.R.layout.fragment_post_detail);
      sKeys.put("layout/fragment_review_schedule_0", com.ixvobex.studyedge.R.layout.fragment_review_schedule);
      sKeys.put("layout/fragment_school_list_0", com.ixvobex.studyedge.R.layout.fragment_school_list);
      sKeys.put("layout/fragment_school_search_0", com.ixvobex.studyedge.R.layout.fragment_school_search);
      sKeys.put("layout/fragment_special_chars_0", com.ixvobex.studyedge.R.layout.fragment_special_chars);
      sKeys.put("layout/fragment_state_list_0", com.ixvobex.studyedge.R.layout.fragment_state_list);
      sKeys.put("layout-sw600dp/fragment_state_list_0", com.ixvobex.studyedge.R.layout.fragment_state_list);
      sKeys.put("layout/fragment_videos_0", com.ixvobex.studyedge.R.layout.fragment_videos);
      sKeys.put("layout/fragment_videos_search_0", com.ixvobex.studyedge.R.layout.fragment_videos_search);
      sKeys.put("layout/fragment_wall_0", com.ixvobex.studyedge.R.layout.fragment_wall);
      sKeys.put("layout/list_item_comment_0", com.ixvobex.studyedge.R.layout.list_item_comment);
      sKeys.put("layout/list_item_detail_open_stax_0", com.ixvobex.studyedge.R.layout.list_item_detail_open_stax);
      sKeys.put("layout/list_item_dialog_avatar_0", com.ixvobex.studyedge.R.layout.list_item_dialog_avatar);
      sKeys.put("layout/list_item_dialog_folder_tutor_0", com.ixvobex.studyedge.R.layout.list_item_dialog_folder_tutor);
      sKeys.put("layout/list_item_dialog_tutors_0", com.ixvobex.studyedge.R.layout.list_item_dialog_tutors);
      sKeys.put("layout/list_item_drawer_0", com.ixvobex.studyedge.R.layout.list_item_drawer);
      sKeys.put("layout/list_item_leader_board_0", com.ixvobex.studyedge.R.layout.list_item_leader_board);
      sKeys.put("layout/list_item_notification_0", com.ixvobex.studyedge.R.layout.list_item_notification);
      sKeys.put("layout/list_item_open_stax_0", com.ixvobex.studyedge.R.layout.list_item_open_stax);
      sKeys.put("layout/list_item_professor_0", com.ixvobex.studyedge.R.layout.list_item_professor);
      sKeys.put("layout/list_item_recent_courses_0", com.ixvobex.studyedge.R.layout.list_item_recent_courses);
      sKeys.put("layout/list_item_saved_videos_0", com.ixvobex.studyedge.R.layout.list_item_saved_videos);
      sKeys.put("layout/list_item_school_0", com.ixvobex.studyedge.R.layout.list_item_school);
      sKeys.put("layout/list_item_searchable_video_0", com.ixvobex.studyedge.R.layout.list_item_searchable_video);
      // The sw400dp and default list_item_session tags map to one id here, matching the two-way
      // check in the last case of internalGetViewDataBinding0.
      sKeys.put("layout-sw400dp/list_item_session_0", com.ixvobex.studyedge.R.layout.list_item_session);
      sKeys.put("layout/list_item_session_0", com.ixvobex.studyedge.R.layout.list_item_session);
      sKeys.put("layout-sw600dp/list_item_state_0", com.ixvobex.studyedge.R.layout.list_item_state);
      sKeys.put("layout/list_item_state_0", com.ixvobex.studyedge.R.layout.list_item_state);
      sKeys.put("layout/list_item_teacher_drawer_0", com.ixvobex.studyedge.R.layout.list_item_teacher_drawer);
      sKeys.put("layout/list_item_tutor_0", com.ixvobex.studyedge.R.layout.list_item_tutor);
      sKeys.put("layout/list_item_video_0", com.ixvobex.studyedge.R.layout.list_item_video);
      sKeys.put("layout/list_item_video_child_0", com.ixvobex.studyedge.R.layout.list_item_video_child);
      sKeys.put("layout/list_item_wall_0", com.ixvobex.studyedge.R.layout.list_item_wall);
      sKeys.put("layout/nav_header_base_0", com.ixvobex.studyedge.R.layout.nav_header_base);
      sKeys.put("layout/part_subject_lists_0", com.ixvobex.studyedge.R.layout.part_subject_lists);
      sKeys.put("layout/review_schedule_header_0", com.ixvobex.studyedge.R.layout.review_schedule_header);
      sKeys.put("layout/saved_videos_header_0", com.ixvobex.studyedge.R.layout.saved_videos_header);
      sKeys.put("layout/simple_spinner_dropdown_item_0", com.ixvobex.studyedge.R.layout.simple_spinner_dropdown_item);
      // Last entry. A new layout version needs its tag here as well as in a switch case, or
      // getLayoutId returns 0 for it.
      sKeys.put("layout/simple_spinner_item_0", com.ixvobex.studyedge.R.layout.simple_spinner_item);
    }
  }
}
