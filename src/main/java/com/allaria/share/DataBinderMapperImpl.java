/*
 * Turns Android data-binding requests for this module's layouts into binding objects.
 * getDataBinder looks up a layout resource id in INTERNAL_LAYOUT_ID_LOOKUP to get a small local
 * number. It then switches on that number, checks the root view's tag against the one string
 * expected for that layout, and constructs the matching binding class. getLayoutId works the other
 * way, from a tag string to a layout resource id, through the map in InnerLayoutIdLookup, and
 * convertBrIdToString answers from InnerBrLookup. The lookup table, the switch and the tag map
 * must list the same layouts with the same tag strings, or a request yields null, 0 or an
 * exception instead of a binding. collectDependencies returns three further mappers for the caller
 * to consult as well.
 */
package com.allaria.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.databinding.ActivityArticleForwardActviityBindingImpl;
import com.allaria.share.databinding.ReviewActivityArticleInfoBindingImpl;
import com.allaria.share.databinding.ShareActivityAddPersonInfoBindingImpl;
import com.allaria.share.databinding.ShareActivityArticleInfoBindingImpl;
import com.allaria.share.databinding.ShareActivityCourseCasherBindingImpl;
import com.allaria.share.databinding.ShareActivityCourseInfoBindingImpl;
import com.allaria.share.databinding.ShareActivityCoursePayResultBindingImpl;
import com.allaria.share.databinding.ShareActivityCoursePlayBindingImpl;
import com.allaria.share.databinding.ShareActivityLiveMoreBindingImpl;
import com.allaria.share.databinding.ShareActivityMsgArticleListBindingImpl;
import com.allaria.share.databinding.ShareActivityMsgAttentionListBindingImpl;
import com.allaria.share.databinding.ShareActivityMsgCenterBindingImpl;
import com.allaria.share.databinding.ShareActivityMsgCommentListBindingImpl;
import com.allaria.share.databinding.ShareActivityMsgQaListBindingImpl;
import com.allaria.share.databinding.ShareActivityMsgSupportListBindingImpl;
import com.allaria.share.databinding.ShareActivityPatientSearchBindingImpl;
import com.allaria.share.databinding.ShareActivityPersenalHomeBindingImpl;
import com.allaria.share.databinding.ShareActivityPicBindingImpl;
import com.allaria.share.databinding.ShareActivityPublishArticleSuccessBindingImpl;
import com.allaria.share.databinding.ShareActivityQAInfoBindingImpl;
import com.allaria.share.databinding.ShareActivitySendArticleBindingImpl;
import com.allaria.share.databinding.ShareActivitySendCourseBindingImpl;
import com.allaria.share.databinding.ShareActivitySendQABindingImpl;
import com.allaria.share.databinding.ShareActivitySendTrendsBindingImpl;
import com.allaria.share.databinding.ShareActivityTrendInfoBindingImpl;
import com.allaria.share.databinding.ShareCourseBuyFragmentBindingImpl;
import com.allaria.share.databinding.ShareCourseBuyHealthToStudyFragmentBindingImpl;
import com.allaria.share.databinding.ShareCourseFragmentBindingImpl;
import com.allaria.share.databinding.ShareCourseNoBuyFragmentBindingImpl;
import com.allaria.share.databinding.ShareCourseNoBuyHealthFragmentBindingImpl;
import com.allaria.share.databinding.ShareCourseNoBuyNoHealthFragmentBindingImpl;
import com.allaria.share.databinding.ShareDialogCourseCasherBindingImpl;
import com.allaria.share.databinding.ShareDialogCourseSelectBindingImpl;
import com.allaria.share.databinding.ShareHomeFragment1BindingImpl;
import com.allaria.share.databinding.ShareHomeFragmentBindingImpl;
import com.allaria.share.databinding.SharePersonalAllFragmentBindingImpl;
import com.allaria.share.databinding.SharePersonalArticleFragmentBindingImpl;
import com.allaria.share.databinding.SharePersonalCourseFragmentBindingImpl;
import com.allaria.share.databinding.SharePersonalQaFragmentBindingImpl;
import com.allaria.share.databinding.SharePersonalTrendFragmentBindingImpl;
import com.allaria.share.databinding.ShareQaFragmentBindingImpl;
import com.allaria.share.databinding.ShareRecommendFragmentBindingImpl;
import com.allaria.share.databinding.ShareSearchPatientAllFragmentBindingImpl;
import com.allaria.share.databinding.ShareSearchPatientFragmentBindingImpl;
import com.allaria.share.databinding.ShareVideoFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the data-binding mapper contract for this module, with each public method answering
 * one kind of query: layout id to binding, tag to layout id, BR id to name, or dependent mappers.
 * It answers from static tables that only the static initializers fill.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 45 with no gaps or repeats, in the alphabetical order of
   * the resource names. 0 is left unused because SparseIntArray.get returns 0 for an absent key. A
   * new layout therefore needs four things: the next free positive number, a put in the static
   * block below, a case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYARTICLEFORWARDACTVIITY = 1;

  private static final int LAYOUT_REVIEWACTIVITYARTICLEINFO = 2;

  private static final int LAYOUT_SHAREACTIVITYADDPERSONINFO = 3;

  private static final int LAYOUT_SHAREACTIVITYARTICLEINFO = 4;

  private static final int LAYOUT_SHAREACTIVITYCOURSECASHER = 5;

  private static final int LAYOUT_SHAREACTIVITYCOURSEINFO = 6;

  private static final int LAYOUT_SHAREACTIVITYCOURSEPAYRESULT = 7;

  private static final int LAYOUT_SHAREACTIVITYCOURSEPLAY = 8;

  private static final int LAYOUT_SHAREACTIVITYLIVEMORE = 9;

  private static final int LAYOUT_SHAREACTIVITYMSGARTICLELIST = 10;

  private static final int LAYOUT_SHAREACTIVITYMSGATTENTIONLIST = 11;

  private static final int LAYOUT_SHAREACTIVITYMSGCENTER = 12;

  private static final int LAYOUT_SHAREACTIVITYMSGCOMMENTLIST = 13;

  private static final int LAYOUT_SHAREACTIVITYMSGQALIST = 14;

  private static final int LAYOUT_SHAREACTIVITYMSGSUPPORTLIST = 15;

  private static final int LAYOUT_SHAREACTIVITYPATIENTSEARCH = 16;

  private static final int LAYOUT_SHAREACTIVITYPERSENALHOME = 17;

  private static final int LAYOUT_SHAREACTIVITYPIC = 18;

  private static final int LAYOUT_SHAREACTIVITYPUBLISHARTICLESUCCESS = 19;

  private static final int LAYOUT_SHAREACTIVITYQAINFO = 20;

  private static final int LAYOUT_SHAREACTIVITYSENDARTICLE = 21;

  private static final int LAYOUT_SHAREACTIVITYSENDCOURSE = 22;

  private static final int LAYOUT_SHAREACTIVITYSENDQA = 23;

  private static final int LAYOUT_SHAREACTIVITYSENDTRENDS = 24;

  private static final int LAYOUT_SHAREACTIVITYTRENDINFO = 25;

  private static final int LAYOUT_SHARECOURSEBUYFRAGMENT = 26;

  private static final int LAYOUT_SHARECOURSEBUYHEALTHTOSTUDYFRAGMENT = 27;

  private static final int LAYOUT_SHARECOURSEFRAGMENT = 28;

  private static final int LAYOUT_SHARECOURSENOBUYFRAGMENT = 29;

  private static final int LAYOUT_SHARECOURSENOBUYHEALTHFRAGMENT = 30;

  private static final int LAYOUT_SHARECOURSENOBUYNOHEALTHFRAGMENT = 31;

  private static final int LAYOUT_SHAREDIALOGCOURSECASHER = 32;

  private static final int LAYOUT_SHAREDIALOGCOURSESELECT = 33;

  private static final int LAYOUT_SHAREHOMEFRAGMENT = 34;

  private static final int LAYOUT_SHAREHOMEFRAGMENT1 = 35;

  private static final int LAYOUT_SHAREPERSONALALLFRAGMENT = 36;

  private static final int LAYOUT_SHAREPERSONALARTICLEFRAGMENT = 37;

  private static final int LAYOUT_SHAREPERSONALCOURSEFRAGMENT = 38;

  private static final int LAYOUT_SHAREPERSONALQAFRAGMENT = 39;

  private static final int LAYOUT_SHAREPERSONALTRENDFRAGMENT = 40;

  private static final int LAYOUT_SHAREQAFRAGMENT = 41;

  private static final int LAYOUT_SHARERECOMMENDFRAGMENT = 42;

  private static final int LAYOUT_SHARESEARCHPATIENTALLFRAGMENT = 43;

  private static final int LAYOUT_SHARESEARCHPATIENTFRAGMENT = 44;

  private static final int LAYOUT_SHAREVIDEOFRAGMENT = 45;

  /**
   * Maps R.layout resource ids to the dense local numbers above, so getDataBinder can switch on
   * the constant labels those numbers provide. The capacity of 45 equals the number of puts in the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put pairs one layout resource with its local number. A layout left out here makes
    // getDataBinder return null for it even if a case exists below, because the lookup then yields
    // 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_forward_actviity, LAYOUT_ACTIVITYARTICLEFORWARDACTVIITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_activity_article_info, LAYOUT_REVIEWACTIVITYARTICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_add_person_info, LAYOUT_SHAREACTIVITYADDPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_article_info, LAYOUT_SHAREACTIVITYARTICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_course_casher, LAYOUT_SHAREACTIVITYCOURSECASHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_course_info, LAYOUT_SHAREACTIVITYCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_course_pay_result, LAYOUT_SHAREACTIVITYCOURSEPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_course_play, LAYOUT_SHAREACTIVITYCOURSEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_live_more, LAYOUT_SHAREACTIVITYLIVEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_msg_article_list, LAYOUT_SHAREACTIVITYMSGARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_msg_attention_list, LAYOUT_SHAREACTIVITYMSGATTENTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_msg_center, LAYOUT_SHAREACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_msg_comment_list, LAYOUT_SHAREACTIVITYMSGCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_msg_qa_list, LAYOUT_SHAREACTIVITYMSGQALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_msg_support_list, LAYOUT_SHAREACTIVITYMSGSUPPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_patient_search, LAYOUT_SHAREACTIVITYPATIENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_persenal_home, LAYOUT_SHAREACTIVITYPERSENALHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_pic, LAYOUT_SHAREACTIVITYPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_publish_article_success, LAYOUT_SHAREACTIVITYPUBLISHARTICLESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_q_a_info, LAYOUT_SHAREACTIVITYQAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_send_article, LAYOUT_SHAREACTIVITYSENDARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_send_course, LAYOUT_SHAREACTIVITYSENDCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_send_q_a, LAYOUT_SHAREACTIVITYSENDQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_send_trends, LAYOUT_SHAREACTIVITYSENDTRENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_activity_trend_info, LAYOUT_SHAREACTIVITYTRENDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_course_buy_fragment, LAYOUT_SHARECOURSEBUYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_course_buy_health_to_study_fragment, LAYOUT_SHARECOURSEBUYHEALTHTOSTUDYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_course_fragment, LAYOUT_SHARECOURSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_course_no_buy_fragment, LAYOUT_SHARECOURSENOBUYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_course_no_buy_health_fragment, LAYOUT_SHARECOURSENOBUYHEALTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_course_no_buy_no_health_fragment, LAYOUT_SHARECOURSENOBUYNOHEALTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_dialog_course_casher, LAYOUT_SHAREDIALOGCOURSECASHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_dialog_course_select, LAYOUT_SHAREDIALOGCOURSESELECT);
    // share_home_fragment and share_home_fragment1 are two distinct resources, with separate
    // numbers (34 and 35) and separate binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_home_fragment, LAYOUT_SHAREHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_home_fragment1, LAYOUT_SHAREHOMEFRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_personal_all_fragment, LAYOUT_SHAREPERSONALALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_personal_article_fragment, LAYOUT_SHAREPERSONALARTICLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_personal_course_fragment, LAYOUT_SHAREPERSONALCOURSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_personal_qa_fragment, LAYOUT_SHAREPERSONALQAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_personal_trend_fragment, LAYOUT_SHAREPERSONALTRENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_qa_fragment, LAYOUT_SHAREQAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_recommend_fragment, LAYOUT_SHARERECOMMENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_search_patient_all_fragment, LAYOUT_SHARESEARCHPATIENTALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_search_patient_fragment, LAYOUT_SHARESEARCHPATIENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_video_fragment, LAYOUT_SHAREVIDEOFRAGMENT);
  }

  /**
   * Returns a new binding for a single-root view of a known layout, or null when layoutId is not
   * one of this module's 45 layouts. Example: for R.layout.share_activity_pic the lookup yields
   * 18, so the switch reaches the LAYOUT_SHAREACTIVITYPIC case. A root tagged exactly
   * "layout/share_activity_pic_0" then produces a ShareActivityPicBindingImpl built from component
   * and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0, the SparseIntArray default, which the next test treats
    // as absent.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive means the layout belongs to this module. A 0 from the lookup sends control straight
    // to the final return null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is only read for known layouts, so an untagged view of an unknown layout still
      // gets null rather than an exception. For a known layout, view must be non-null, since
      // getTag is called on it.
      final Object tag = view.getTag();
      // A null tag cannot match any expected string, so this fails with a plain RuntimeException
      // before the switch is entered.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It calls equals on a single string literal, so a tag that
      // is not a String simply fails the match. When the tag differs, it throws
      // IllegalArgumentException quoting the received tag. No case falls through, because each one
      // either returns or throws.
      switch(localizedLayoutId) {
        // The case order follows the local numbering from 1 to 45, though the switch itself does
        // not depend on that order.
        case  LAYOUT_ACTIVITYARTICLEFORWARDACTVIITY: {
          if ("layout/activity_article_forward_actviity_0".equals(tag)) {
            return new ActivityArticleForwardActviityBindingImpl(component, view);
          }
          // The message names the layout and shows the tag that was found. For example, a view
          // tagged "layout/share_activity_pic_0" while layoutId names
          // activity_article_forward_actviity lands here instead of being bound to the wrong
          // class.
          throw new IllegalArgumentException("The tag for activity_article_forward_actviity is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWACTIVITYARTICLEINFO: {
          if ("layout/review_activity_article_info_0".equals(tag)) {
            return new ReviewActivityArticleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for review_activity_article_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYADDPERSONINFO: {
          if ("layout/share_activity_add_person_info_0".equals(tag)) {
            return new ShareActivityAddPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_add_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYARTICLEINFO: {
          if ("layout/share_activity_article_info_0".equals(tag)) {
            return new ShareActivityArticleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_article_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYCOURSECASHER: {
          if ("layout/share_activity_course_casher_0".equals(tag)) {
            return new ShareActivityCourseCasherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_course_casher is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYCOURSEINFO: {
          if ("layout/share_activity_course_info_0".equals(tag)) {
            return new ShareActivityCourseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_course_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYCOURSEPAYRESULT: {
          if ("layout/share_activity_course_pay_result_0".equals(tag)) {
            return new ShareActivityCoursePayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_course_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYCOURSEPLAY: {
          if ("layout/share_activity_course_play_0".equals(tag)) {
            return new ShareActivityCoursePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_course_play is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYLIVEMORE: {
          if ("layout/share_activity_live_more_0".equals(tag)) {
            return new ShareActivityLiveMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_live_more is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYMSGARTICLELIST: {
          if ("layout/share_activity_msg_article_list_0".equals(tag)) {
            return new ShareActivityMsgArticleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_msg_article_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYMSGATTENTIONLIST: {
          if ("layout/share_activity_msg_attention_list_0".equals(tag)) {
            return new ShareActivityMsgAttentionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_msg_attention_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYMSGCENTER: {
          if ("layout/share_activity_msg_center_0".equals(tag)) {
            return new ShareActivityMsgCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_msg_center is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYMSGCOMMENTLIST: {
          if ("layout/share_activity_msg_comment_list_0".equals(tag)) {
            return new ShareActivityMsgCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_msg_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYMSGQALIST: {
          if ("layout/share_activity_msg_qa_list_0".equals(tag)) {
            return new ShareActivityMsgQaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_msg_qa_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYMSGSUPPORTLIST: {
          if ("layout/share_activity_msg_support_list_0".equals(tag)) {
            return new ShareActivityMsgSupportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_msg_support_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYPATIENTSEARCH: {
          if ("layout/share_activity_patient_search_0".equals(tag)) {
            return new ShareActivityPatientSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_patient_search is invalid. Received: " + tag);
        }
        // The tag literal and message follow the resource name share_activity_persenal_home
        // exactly as written. Renaming that resource needs this string, the lookup put and the
        // InnerLayoutIdLookup key changed together.
        case  LAYOUT_SHAREACTIVITYPERSENALHOME: {
          if ("layout/share_activity_persenal_home_0".equals(tag)) {
            return new ShareActivityPersenalHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_persenal_home is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYPIC: {
          if ("layout/share_activity_pic_0".equals(tag)) {
            return new ShareActivityPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYPUBLISHARTICLESUCCESS: {
          if ("layout/share_activity_publish_article_success_0".equals(tag)) {
            return new ShareActivityPublishArticleSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_publish_article_success is invalid. Received: " + tag);
        }
        // The resource is share_activity_q_a_info while the binding class is
        // ShareActivityQAInfoBindingImpl. The tag must match the resource name, not the class
        // name.
        case  LAYOUT_SHAREACTIVITYQAINFO: {
          if ("layout/share_activity_q_a_info_0".equals(tag)) {
            return new ShareActivityQAInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_q_a_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYSENDARTICLE: {
          if ("layout/share_activity_send_article_0".equals(tag)) {
            return new ShareActivitySendArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_send_article is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYSENDCOURSE: {
          if ("layout/share_activity_send_course_0".equals(tag)) {
            return new ShareActivitySendCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_send_course is invalid. Received: " + tag);
        }
        // As above, the tag follows the resource name share_activity_send_q_a rather than the
        // binding class name ShareActivitySendQABindingImpl.
        case  LAYOUT_SHAREACTIVITYSENDQA: {
          if ("layout/share_activity_send_q_a_0".equals(tag)) {
            return new ShareActivitySendQABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_send_q_a is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYSENDTRENDS: {
          if ("layout/share_activity_send_trends_0".equals(tag)) {
            return new ShareActivitySendTrendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_send_trends is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYTRENDINFO: {
          if ("layout/share_activity_trend_info_0".equals(tag)) {
            return new ShareActivityTrendInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_trend_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSEBUYFRAGMENT: {
          if ("layout/share_course_buy_fragment_0".equals(tag)) {
            return new ShareCourseBuyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_buy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSEBUYHEALTHTOSTUDYFRAGMENT: {
          if ("layout/share_course_buy_health_to_study_fragment_0".equals(tag)) {
            return new ShareCourseBuyHealthToStudyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_buy_health_to_study_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSEFRAGMENT: {
          if ("layout/share_course_fragment_0".equals(tag)) {
            return new ShareCourseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSENOBUYFRAGMENT: {
          if ("layout/share_course_no_buy_fragment_0".equals(tag)) {
            return new ShareCourseNoBuyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_no_buy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSENOBUYHEALTHFRAGMENT: {
          if ("layout/share_course_no_buy_health_fragment_0".equals(tag)) {
            return new ShareCourseNoBuyHealthFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_no_buy_health_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSENOBUYNOHEALTHFRAGMENT: {
          if ("layout/share_course_no_buy_no_health_fragment_0".equals(tag)) {
            return new ShareCourseNoBuyNoHealthFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_no_buy_no_health_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDIALOGCOURSECASHER: {
          if ("layout/share_dialog_course_casher_0".equals(tag)) {
            return new ShareDialogCourseCasherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_dialog_course_casher is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDIALOGCOURSESELECT: {
          if ("layout/share_dialog_course_select_0".equals(tag)) {
            return new ShareDialogCourseSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_dialog_course_select is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREHOMEFRAGMENT: {
          if ("layout/share_home_fragment_0".equals(tag)) {
            return new ShareHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_home_fragment is invalid. Received: " + tag);
        }
        // The tags here and in the share_home_fragment case differ only by the 1 before _0.
        // Because equals compares them in full, neither root can be bound as the other.
        case  LAYOUT_SHAREHOMEFRAGMENT1: {
          if ("layout/share_home_fragment1_0".equals(tag)) {
            return new ShareHomeFragment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_home_fragment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPERSONALALLFRAGMENT: {
          if ("layout/share_personal_all_fragment_0".equals(tag)) {
            return new SharePersonalAllFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_personal_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPERSONALARTICLEFRAGMENT: {
          if ("layout/share_personal_article_fragment_0".equals(tag)) {
            return new SharePersonalArticleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_personal_article_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPERSONALCOURSEFRAGMENT: {
          if ("layout/share_personal_course_fragment_0".equals(tag)) {
            return new SharePersonalCourseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_personal_course_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPERSONALQAFRAGMENT: {
          if ("layout/share_personal_qa_fragment_0".equals(tag)) {
            return new SharePersonalQaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_personal_qa_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREPERSONALTRENDFRAGMENT: {
          if ("layout/share_personal_trend_fragment_0".equals(tag)) {
            return new SharePersonalTrendFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_personal_trend_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREQAFRAGMENT: {
          if ("layout/share_qa_fragment_0".equals(tag)) {
            return new ShareQaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_qa_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARERECOMMENDFRAGMENT: {
          if ("layout/share_recommend_fragment_0".equals(tag)) {
            return new ShareRecommendFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_recommend_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARESEARCHPATIENTALLFRAGMENT: {
          if ("layout/share_search_patient_all_fragment_0".equals(tag)) {
            return new ShareSearchPatientAllFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_search_patient_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARESEARCHPATIENTFRAGMENT: {
          if ("layout/share_search_patient_fragment_0".equals(tag)) {
            return new ShareSearchPatientFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_search_patient_fragment is invalid. Received: " + tag);
        }
        // This is the last case, number 45. A local number with no matching case would leave the
        // switch without returning and reach the null at the end.
        case  LAYOUT_SHAREVIDEOFRAGMENT: {
          if ("layout/share_video_fragment_0".equals(tag)) {
            return new ShareVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_video_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is unknown, since every case for a known layout returns or
    // throws.
    return null;
  }

  /**
   * Handles layouts whose bindings span several root views. None of this module's layouts has a
   * case here, so the result is null for every input. The only effect is the check that views[0]
   * carries a tag when layoutId is known.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so an unknown layout skips the tag check and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the rest of the array is not read. For a known
      // layout, views[0] must be non-null, since getTag is called on it.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known and unknown layouts alike once the tag check passes.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, using the same strings getDataBinder
   * compares against. A null tag and an unknown tag both return 0, so callers can treat 0 as not
   * found. For "layout/share_video_fragment_0" the result is R.layout.share_video_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early here also means a null tag never causes InnerLayoutIdLookup to be loaded.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer. The 45 entries are
    // therefore built on the first non-null query, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is checked before unboxing, because returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR field id into its name through InnerBrLookup. Only id 0 is known, and it gives
   * "_all". Any other id returns null, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the three other mappers this one depends on, in a fixed order, so the caller can also
   * ask them about layouts and ids this class does not know. Each call builds new mapper instances
   * and a new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the data-binding library's base adapters mapper. The other two are the
    // DataBinderMapperImpl classes of two further packages this module imports from.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.allaria.library.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id to name table in its own nested class, so the table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0, mapped to "_all", is the only entry, and the capacity of 1 matches.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag to layout id table used by getLayoutId. Java runs its static block on first
   * access, which keeps the 45 string keys out of memory until a tag is looked up.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag literals used in getDataBinder, and values are the same R.layout ids
     * that key INTERNAL_LAYOUT_ID_LOOKUP. Passing the result of getLayoutId to getDataBinder
     * therefore leads back to the matching binding class.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key must stay identical to its literal in getDataBinder. A mismatch would let
      // getLayoutId return an id whose getDataBinder case then rejects that same tag.
      sKeys.put("layout/activity_article_forward_actviity_0", R.layout.activity_article_forward_actviity);
      sKeys.put("layout/review_activity_article_info_0", R.layout.review_activity_article_info);
      sKeys.put("layout/share_activity_add_person_info_0", R.layout.share_activity_add_person_info);
      sKeys.put("layout/share_activity_article_info_0", R.layout.share_activity_article_info);
      sKeys.put("layout/share_activity_course_casher_0", R.layout.share_activity_course_casher);
      sKeys.put("layout/share_activity_course_info_0", R.layout.share_activity_course_info);
      sKeys.put("layout/share_activity_course_pay_result_0", R.layout.share_activity_course_pay_result);
      sKeys.put("layout/share_activity_course_play_0", R.layout.share_activity_course_play);
      sKeys.put("layout/share_activity_live_more_0", R.layout.share_activity_live_more);
      sKeys.put("layout/share_activity_msg_article_list_0", R.layout.share_activity_msg_article_list);
      sKeys.put("layout/share_activity_msg_attention_list_0", R.layout.share_activity_msg_attention_list);
      sKeys.put("layout/share_activity_msg_center_0", R.layout.share_activity_msg_center);
      sKeys.put("layout/share_activity_msg_comment_list_0", R.layout.share_activity_msg_comment_list);
      sKeys.put("layout/share_activity_msg_qa_list_0", R.layout.share_activity_msg_qa_list);
      sKeys.put("layout/share_activity_msg_support_list_0", R.layout.share_activity_msg_support_list);
      sKeys.put("layout/share_activity_patient_search_0", R.layout.share_activity_patient_search);
      sKeys.put("layout/share_activity_persenal_home_0", R.layout.share_activity_persenal_home);
      sKeys.put("layout/share_activity_pic_0", R.layout.share_activity_pic);
      sKeys.put("layout/share_activity_publish_article_success_0", R.layout.share_activity_publish_article_success);
      sKeys.put("layout/share_activity_q_a_info_0", R.layout.share_activity_q_a_info);
      sKeys.put("layout/share_activity_send_article_0", R.layout.share_activity_send_article);
      sKeys.put("layout/share_activity_send_course_0", R.layout.share_activity_send_course);
      sKeys.put("layout/share_activity_send_q_a_0", R.layout.share_activity_send_q_a);
      sKeys.put("layout/share_activity_send_trends_0", R.layout.share_activity_send_trends);
      sKeys.put("layout/share_activity_trend_info_0", R.layout.share_activity_trend_info);
      sKeys.put("layout/share_course_buy_fragment_0", R.layout.share_course_buy_fragment);
      sKeys.put("layout/share_course_buy_health_to_study_fragment_0", R.layout.share_course_buy_health_to_study_fragment);
      sKeys.put("layout/share_course_fragment_0", R.layout.share_course_fragment);
      sKeys.put("layout/share_course_no_buy_fragment_0", R.layout.share_course_no_buy_fragment);
      sKeys.put("layout/share_course_no_buy_health_fragment_0", R.layout.share_course_no_buy_health_fragment);
      sKeys.put("layout/share_course_no_buy_no_health_fragment_0", R.layout.share_course_no_buy_no_health_fragment);
      sKeys.put("layout/share_dialog_course_casher_0", R.layout.share_dialog_course_casher);
      sKeys.put("layout/share_dialog_course_select_0", R.layout.share_dialog_course_select);
      sKeys.put("layout/share_home_fragment_0", R.layout.share_home_fragment);
      sKeys.put("layout/share_home_fragment1_0", R.layout.share_home_fragment1);
      sKeys.put("layout/share_personal_all_fragment_0", R.layout.share_personal_all_fragment);
      sKeys.put("layout/share_personal_article_fragment_0", R.layout.share_personal_article_fragment);
      sKeys.put("layout/share_personal_course_fragment_0", R.layout.share_personal_course_fragment);
      sKeys.put("layout/share_personal_qa_fragment_0", R.layout.share_personal_qa_fragment);
      sKeys.put("layout/share_personal_trend_fragment_0", R.layout.share_personal_trend_fragment);
      sKeys.put("layout/share_qa_fragment_0", R.layout.share_qa_fragment);
      sKeys.put("layout/share_recommend_fragment_0", R.layout.share_recommend_fragment);
      sKeys.put("layout/share_search_patient_all_fragment_0", R.layout.share_search_patient_all_fragment);
      sKeys.put("layout/share_search_patient_fragment_0", R.layout.share_search_patient_fragment);
      // This is the last of the 45 entries, matching LAYOUT_SHAREVIDEOFRAGMENT, number 45, in the
      // outer lookup.
      sKeys.put("layout/share_video_fragment_0", R.layout.share_video_fragment);
    }
  }
}
