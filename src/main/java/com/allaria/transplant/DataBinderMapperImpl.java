/*
 * Maps Android layout resource ids and view tags to the matching ViewDataBinding classes of this
 * module, and also supplies its dependency mappers and its binding-variable names. A static
 * SparseIntArray turns each R.layout id into a dense internal number from 1 to 100. getDataBinder
 * checks that the root view carries a tag, uses that number to pick one of two switch methods, and
 * there constructs the binding whose expected tag string matches. getLayoutId works in the other
 * direction, from a tag string to an R.layout id, through a HashMap held in a nested class that
 * loads on first use, while convertBrIdToString reads a five-entry table of variable names. Every
 * lookup table is filled once in a static initializer and only read afterwards, so the constants,
 * the two maps and the switch cases must be kept in step whenever a layout is added or removed.
 */
package com.allaria.transplant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.databinding.ActivityAccountSecurityBindingImpl;
import com.allaria.transplant.databinding.ActivityAddPersonInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityAdvisoryListBindingImpl;
import com.allaria.transplant.databinding.ActivityAllBillsBindingImpl;
import com.allaria.transplant.databinding.ActivityAllJkjBindingImpl;
import com.allaria.transplant.databinding.ActivityAutoSendBindingImpl;
import com.allaria.transplant.databinding.ActivityBankCardManagerBindingImpl;
import com.allaria.transplant.databinding.ActivityBfrSearchBindingImpl;
import com.allaria.transplant.databinding.ActivityBillsInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityBindAlipayBindingImpl;
import com.allaria.transplant.databinding.ActivityBindPhoneBindingImpl;
import com.allaria.transplant.databinding.ActivityCancellationBindingImpl;
import com.allaria.transplant.databinding.ActivityChat1BindingImpl;
import com.allaria.transplant.databinding.ActivityChatMessageSettingBindingImpl;
import com.allaria.transplant.databinding.ActivityChatRecordBindingImpl;
import com.allaria.transplant.databinding.ActivityCollectionBindingImpl;
import com.allaria.transplant.databinding.ActivityConfirmOrderBfrBindingImpl;
import com.allaria.transplant.databinding.ActivityConsulantPaySuccessBindingImpl;
import com.allaria.transplant.databinding.ActivityConsultantIndexBindingImpl;
import com.allaria.transplant.databinding.ActivityCouponBindingImpl;
import com.allaria.transplant.databinding.ActivityCourseChapterInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityDownloadAppBindingImpl;
import com.allaria.transplant.databinding.ActivityEditAutoSendBindingImpl;
import com.allaria.transplant.databinding.ActivityEditBankCardBindingImpl;
import com.allaria.transplant.databinding.ActivityEditPhoneBindingImpl;
import com.allaria.transplant.databinding.ActivityHealthMoneyBindingImpl;
import com.allaria.transplant.databinding.ActivityHealthMoneyDescBindingImpl;
import com.allaria.transplant.databinding.ActivityHealthyAdviserBindingImpl;
import com.allaria.transplant.databinding.ActivityHealthyPregnancyBindingImpl;
import com.allaria.transplant.databinding.ActivityIllAskMoreQaBindingImpl;
import com.allaria.transplant.databinding.ActivityInfoOrderBfrBindingImpl;
import com.allaria.transplant.databinding.ActivityInviteFriendsBindingImpl;
import com.allaria.transplant.databinding.ActivityListBindingImpl;
import com.allaria.transplant.databinding.ActivityListHintBindingImpl;
import com.allaria.transplant.databinding.ActivityLiveRecordingBindingImpl;
import com.allaria.transplant.databinding.ActivityLoginAddBindingImpl;
import com.allaria.transplant.databinding.ActivityLoginBindingImpl;
import com.allaria.transplant.databinding.ActivityLoginPhoneBindingImpl;
import com.allaria.transplant.databinding.ActivityMainBindingImpl;
import com.allaria.transplant.databinding.ActivityMenberBindingImpl;
import com.allaria.transplant.databinding.ActivityMessageSearchBindingImpl;
import com.allaria.transplant.databinding.ActivityMigrateCalendarBindingImpl;
import com.allaria.transplant.databinding.ActivityMigrateCalendarFilterBindingImpl;
import com.allaria.transplant.databinding.ActivityMigrationStrategyBindingImpl;
import com.allaria.transplant.databinding.ActivityMineCourseBindingImpl;
import com.allaria.transplant.databinding.ActivityMoreqaBindingImpl;
import com.allaria.transplant.databinding.ActivityMsgCenterBindingImpl;
import com.allaria.transplant.databinding.ActivityMyArticleBindingImpl;
import com.allaria.transplant.databinding.ActivityMyCommentBindingImpl;
import com.allaria.transplant.databinding.ActivityMyCourseBindingImpl;
import com.allaria.transplant.databinding.ActivityMyDataBindingImpl;
import com.allaria.transplant.databinding.ActivityMyLiveBindingImpl;
import com.allaria.transplant.databinding.ActivityMyQrcodeBindingImpl;
import com.allaria.transplant.databinding.ActivityMyQuestionBindingImpl;
import com.allaria.transplant.databinding.ActivityMyqaBindingImpl;
import com.allaria.transplant.databinding.ActivityOutpatientMangeBindingImpl;
import com.allaria.transplant.databinding.ActivityPublishCourseFirstBindingImpl;
import com.allaria.transplant.databinding.ActivityPublishCourseSecondBindingImpl;
import com.allaria.transplant.databinding.ActivityPublishCourseSuccessBindingImpl;
import com.allaria.transplant.databinding.ActivityPublishOutpatientBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestion1BindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionDataBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityReplyEditBindingImpl;
import com.allaria.transplant.databinding.ActivityReplyManagerBindingImpl;
import com.allaria.transplant.databinding.ActivityScanBindingImpl;
import com.allaria.transplant.databinding.ActivitySearchResultBindingImpl;
import com.allaria.transplant.databinding.ActivitySelectChatBindingImpl;
import com.allaria.transplant.databinding.ActivitySettingBindingImpl;
import com.allaria.transplant.databinding.ActivitySplashBindingImpl;
import com.allaria.transplant.databinding.ActivitySwitchAccountBindingImpl;
import com.allaria.transplant.databinding.ActivityTencentVerifycoderBindingImpl;
import com.allaria.transplant.databinding.ActivityTestBindingImpl;
import com.allaria.transplant.databinding.ActivityVerifiedBindingImpl;
import com.allaria.transplant.databinding.ActivityVerifiedImgBindingImpl;
import com.allaria.transplant.databinding.ActivityVerifiedStateBindingImpl;
import com.allaria.transplant.databinding.ActivityWithdrawBindingImpl;
import com.allaria.transplant.databinding.CourseSuccessFragmentBindingImpl;
import com.allaria.transplant.databinding.FragmentCollectionBindingImpl;
import com.allaria.transplant.databinding.FragmentCouponBindingImpl;
import com.allaria.transplant.databinding.FragmentFollowFriendsBindingImpl;
import com.allaria.transplant.databinding.FragmentHealthyAdviserBindingImpl;
import com.allaria.transplant.databinding.FragmentHlaBindingImpl;
import com.allaria.transplant.databinding.FragmentHomeBindingImpl;
import com.allaria.transplant.databinding.FragmentIllAskMoreBindingImpl;
import com.allaria.transplant.databinding.FragmentLiveRebackBindingImpl;
import com.allaria.transplant.databinding.FragmentMatchTypeBindingImpl;
import com.allaria.transplant.databinding.FragmentMineBindingImpl;
import com.allaria.transplant.databinding.FragmentMyArticleBindingImpl;
import com.allaria.transplant.databinding.FragmentMyCourseBindingImpl;
import com.allaria.transplant.databinding.FragmentMyLiveBindingImpl;
import com.allaria.transplant.databinding.FragmentMyqaBindingImpl;
import com.allaria.transplant.databinding.FragmentOneBindingImpl;
import com.allaria.transplant.databinding.FragmentOrderBindingImpl;
import com.allaria.transplant.databinding.FragmentOutPatientBindingImpl;
import com.allaria.transplant.databinding.FragmentOutPatientRightBindingImpl;
import com.allaria.transplant.databinding.FragmentThreeBindingImpl;
import com.allaria.transplant.databinding.FragmentTransplantBindingImpl;
import com.allaria.transplant.databinding.FragmentTwoBindingImpl;
import com.allaria.transplant.databinding.PannelHomeTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields; all of its state is static, so separate instances answer
 * identically. It holds two inverse mappings: from an R.layout id to a binding object, through
 * INTERNAL_LAYOUT_ID_LOOKUP and the switch methods, and from a tag string to an R.layout id,
 * through InnerLayoutIdLookup. For example, getLayoutId("layout/activity_main_0") returns
 * R.layout.activity_main. Passing that id to getDataBinder together with a view tagged with the
 * same string yields an ActivityMainBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as "layout not handled here". The values 1 to 100 have no
   * gaps. Each value belongs to exactly one constant, one INTERNAL_LAYOUT_ID_LOOKUP entry and one
   * switch case.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 1;

  /**
   * Each constant is one greater than the previous one. The switch and the lookup compare the
   * value, not the name, so two constants sharing a value would make their cases collide and fail
   * to compile as duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYADDPERSONINFO = 2;

  private static final int LAYOUT_ACTIVITYADVISORYLIST = 3;

  private static final int LAYOUT_ACTIVITYALLBILLS = 4;

  private static final int LAYOUT_ACTIVITYALLJKJ = 5;

  private static final int LAYOUT_ACTIVITYAUTOSEND = 6;

  private static final int LAYOUT_ACTIVITYBANKCARDMANAGER = 7;

  private static final int LAYOUT_ACTIVITYBFRSEARCH = 8;

  private static final int LAYOUT_ACTIVITYBILLSINFO = 9;

  private static final int LAYOUT_ACTIVITYBINDALIPAY = 10;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 11;

  private static final int LAYOUT_ACTIVITYCANCELLATION = 12;

  private static final int LAYOUT_ACTIVITYCHAT1 = 13;

  private static final int LAYOUT_ACTIVITYCHATMESSAGESETTING = 14;

  private static final int LAYOUT_ACTIVITYCHATRECORD = 15;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 16;

  private static final int LAYOUT_ACTIVITYCONFIRMORDERBFR = 17;

  private static final int LAYOUT_ACTIVITYCONSULANTPAYSUCCESS = 18;

  private static final int LAYOUT_ACTIVITYCONSULTANTINDEX = 19;

  private static final int LAYOUT_ACTIVITYCOUPON = 20;

  private static final int LAYOUT_ACTIVITYCOURSECHAPTERINFO = 21;

  private static final int LAYOUT_ACTIVITYDOWNLOADAPP = 22;

  private static final int LAYOUT_ACTIVITYEDITAUTOSEND = 23;

  private static final int LAYOUT_ACTIVITYEDITBANKCARD = 24;

  private static final int LAYOUT_ACTIVITYEDITPHONE = 25;

  private static final int LAYOUT_ACTIVITYHEALTHMONEY = 26;

  private static final int LAYOUT_ACTIVITYHEALTHMONEYDESC = 27;

  private static final int LAYOUT_ACTIVITYHEALTHYADVISER = 28;

  private static final int LAYOUT_ACTIVITYHEALTHYPREGNANCY = 29;

  private static final int LAYOUT_ACTIVITYILLASKMOREQA = 30;

  private static final int LAYOUT_ACTIVITYINFOORDERBFR = 31;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 32;

  /**
   * activity_list (33) and activity_list_hint (34) are separate layouts with separate bindings.
   * The shorter name sorts first, which is the ordering the whole sequence follows.
   */
  private static final int LAYOUT_ACTIVITYLIST = 33;

  private static final int LAYOUT_ACTIVITYLISTHINT = 34;

  private static final int LAYOUT_ACTIVITYLIVERECORDING = 35;

  /**
   * activity_login (36) comes before activity_login_add (37) and activity_login_phone (38). The
   * numbers follow the sorted order of the layout names, with a name that is a prefix of another
   * placed first. If that order is kept, inserting a layout renumbers every later constant and can
   * push a layout across the 50 boundary into the other switch method.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 36;

  private static final int LAYOUT_ACTIVITYLOGINADD = 37;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 38;

  private static final int LAYOUT_ACTIVITYMAIN = 39;

  private static final int LAYOUT_ACTIVITYMENBER = 40;

  private static final int LAYOUT_ACTIVITYMESSAGESEARCH = 41;

  private static final int LAYOUT_ACTIVITYMIGRATECALENDAR = 42;

  private static final int LAYOUT_ACTIVITYMIGRATECALENDARFILTER = 43;

  private static final int LAYOUT_ACTIVITYMIGRATIONSTRATEGY = 44;

  private static final int LAYOUT_ACTIVITYMINECOURSE = 45;

  private static final int LAYOUT_ACTIVITYMOREQA = 46;

  private static final int LAYOUT_ACTIVITYMSGCENTER = 47;

  private static final int LAYOUT_ACTIVITYMYARTICLE = 48;

  private static final int LAYOUT_ACTIVITYMYCOMMENT = 49;

  /**
   * This is the highest number handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0. A
   * layout numbered 50 or below must have its case in that method. If it does not, getDataBinder
   * returns null for it without raising an error.
   */
  private static final int LAYOUT_ACTIVITYMYCOURSE = 50;

  /**
   * This is the lowest number handled by internalGetViewDataBinding1, since (51 - 1) / 50 = 1. If
   * one more layout were numbered earlier in the sequence, activity_my_course would become 51 and
   * its case would have to move from the first switch method to the second.
   */
  private static final int LAYOUT_ACTIVITYMYDATA = 51;

  private static final int LAYOUT_ACTIVITYMYLIVE = 52;

  private static final int LAYOUT_ACTIVITYMYQRCODE = 53;

  private static final int LAYOUT_ACTIVITYMYQUESTION = 54;

  /**
   * activity_myqa sorts after activity_my_question because the underscore character sorts before
   * the letter q. That is why 55 follows 54 here, even though the two names look alike.
   */
  private static final int LAYOUT_ACTIVITYMYQA = 55;

  private static final int LAYOUT_ACTIVITYOUTPATIENTMANGE = 56;

  private static final int LAYOUT_ACTIVITYPUBLISHCOURSEFIRST = 57;

  private static final int LAYOUT_ACTIVITYPUBLISHCOURSESECOND = 58;

  private static final int LAYOUT_ACTIVITYPUBLISHCOURSESUCCESS = 59;

  private static final int LAYOUT_ACTIVITYPUBLISHOUTPATIENT = 60;

  private static final int LAYOUT_ACTIVITYQUESTION1 = 61;

  private static final int LAYOUT_ACTIVITYQUESTIONDATA = 62;

  private static final int LAYOUT_ACTIVITYQUESTIONINFO = 63;

  private static final int LAYOUT_ACTIVITYREPLYEDIT = 64;

  private static final int LAYOUT_ACTIVITYREPLYMANAGER = 65;

  private static final int LAYOUT_ACTIVITYSCAN = 66;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 67;

  private static final int LAYOUT_ACTIVITYSELECTCHAT = 68;

  private static final int LAYOUT_ACTIVITYSETTING = 69;

  private static final int LAYOUT_ACTIVITYSPLASH = 70;

  private static final int LAYOUT_ACTIVITYSWITCHACCOUNT = 71;

  private static final int LAYOUT_ACTIVITYTENCENTVERIFYCODER = 72;

  private static final int LAYOUT_ACTIVITYTEST = 73;

  private static final int LAYOUT_ACTIVITYVERIFIED = 74;

  private static final int LAYOUT_ACTIVITYVERIFIEDIMG = 75;

  private static final int LAYOUT_ACTIVITYVERIFIEDSTATE = 76;

  /**
   * This is the last activity_ layout. Numbers 78 to 100 cover the remaining layouts, and 79 to 99
   * of those begin with fragment_.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAW = 77;

  /**
   * The name ends in "fragment" but begins with "course", so this layout sits after every
   * activity_ layout and before every fragment_ layout in the numbering.
   */
  private static final int LAYOUT_COURSESUCCESSFRAGMENT = 78;

  /**
   * activity_collection (16) and fragment_collection (79) are different layouts with different
   * numbers, tags and binding classes, even though they share the middle of the name. The same
   * holds for coupon (20 and 80), healthy_adviser (28 and 82), my_article (48 and 89), my_course
   * (50 and 90), my_live (52 and 91) and myqa (55 and 92).
   */
  private static final int LAYOUT_FRAGMENTCOLLECTION = 79;

  private static final int LAYOUT_FRAGMENTCOUPON = 80;

  private static final int LAYOUT_FRAGMENTFOLLOWFRIENDS = 81;

  private static final int LAYOUT_FRAGMENTHEALTHYADVISER = 82;

  private static final int LAYOUT_FRAGMENTHLA = 83;

  private static final int LAYOUT_FRAGMENTHOME = 84;

  private static final int LAYOUT_FRAGMENTILLASKMORE = 85;

  private static final int LAYOUT_FRAGMENTLIVEREBACK = 86;

  private static final int LAYOUT_FRAGMENTMATCHTYPE = 87;

  private static final int LAYOUT_FRAGMENTMINE = 88;

  private static final int LAYOUT_FRAGMENTMYARTICLE = 89;

  /**
   * activity_my_course (50) is served by the first switch method, while this fragment layout (90)
   * is served by the second. Layouts with similar names can therefore live in different dispatch
   * methods.
   */
  private static final int LAYOUT_FRAGMENTMYCOURSE = 90;

  private static final int LAYOUT_FRAGMENTMYLIVE = 91;

  private static final int LAYOUT_FRAGMENTMYQA = 92;

  /**
   * fragment_one, fragment_three and fragment_two get 93, 97 and 99 from the alphabetical order of
   * their names, not from the number words they contain.
   */
  private static final int LAYOUT_FRAGMENTONE = 93;

  private static final int LAYOUT_FRAGMENTORDER = 94;

  private static final int LAYOUT_FRAGMENTOUTPATIENT = 95;

  private static final int LAYOUT_FRAGMENTOUTPATIENTRIGHT = 96;

  private static final int LAYOUT_FRAGMENTTHREE = 97;

  private static final int LAYOUT_FRAGMENTTRANSPLANT = 98;

  private static final int LAYOUT_FRAGMENTTWO = 99;

  /**
   * This is the highest internal number: (100 - 1) / 50 = 1, so the second switch method serves
   * it. A 101st layout would compute (101 - 1) / 50 = 2, which getDataBinder has no case for. It
   * would return null until a third switch method and a case 2 exist.
   */
  private static final int LAYOUT_PANNELHOMETOP = 100;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The initial capacity
   * of 100 equals the number of entries put in the static block below. The array is written only
   * during class initialization and is read by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(100);

  static {
    // This block runs once, when the class is initialized, before any getDataBinder call can read
    // the array. Each put pairs a layout with its number. A repeated key would overwrite the
    // earlier value. A layout left out here maps to 0 and is treated as unknown, even if a
    // matching case exists in a switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_person_info, LAYOUT_ACTIVITYADDPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advisory_list, LAYOUT_ACTIVITYADVISORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_bills, LAYOUT_ACTIVITYALLBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_jkj, LAYOUT_ACTIVITYALLJKJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auto_send, LAYOUT_ACTIVITYAUTOSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_card_manager, LAYOUT_ACTIVITYBANKCARDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bfr_search, LAYOUT_ACTIVITYBFRSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bills_info, LAYOUT_ACTIVITYBILLSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_alipay, LAYOUT_ACTIVITYBINDALIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation, LAYOUT_ACTIVITYCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat1, LAYOUT_ACTIVITYCHAT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_message_setting, LAYOUT_ACTIVITYCHATMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_record, LAYOUT_ACTIVITYCHATRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order_bfr, LAYOUT_ACTIVITYCONFIRMORDERBFR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consulant_pay_success, LAYOUT_ACTIVITYCONSULANTPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultant_index, LAYOUT_ACTIVITYCONSULTANTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_chapter_info, LAYOUT_ACTIVITYCOURSECHAPTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_app, LAYOUT_ACTIVITYDOWNLOADAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_auto_send, LAYOUT_ACTIVITYEDITAUTOSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_bank_card, LAYOUT_ACTIVITYEDITBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_phone, LAYOUT_ACTIVITYEDITPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_money, LAYOUT_ACTIVITYHEALTHMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_money_desc, LAYOUT_ACTIVITYHEALTHMONEYDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_healthy_adviser, LAYOUT_ACTIVITYHEALTHYADVISER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_healthy_pregnancy, LAYOUT_ACTIVITYHEALTHYPREGNANCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ill_ask_more_qa, LAYOUT_ACTIVITYILLASKMOREQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_order_bfr, LAYOUT_ACTIVITYINFOORDERBFR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends, LAYOUT_ACTIVITYINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_hint, LAYOUT_ACTIVITYLISTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_recording, LAYOUT_ACTIVITYLIVERECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_add, LAYOUT_ACTIVITYLOGINADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menber, LAYOUT_ACTIVITYMENBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_search, LAYOUT_ACTIVITYMESSAGESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_migrate_calendar, LAYOUT_ACTIVITYMIGRATECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_migrate_calendar_filter, LAYOUT_ACTIVITYMIGRATECALENDARFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_migration_strategy, LAYOUT_ACTIVITYMIGRATIONSTRATEGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_course, LAYOUT_ACTIVITYMINECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moreqa, LAYOUT_ACTIVITYMOREQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_article, LAYOUT_ACTIVITYMYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comment, LAYOUT_ACTIVITYMYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_course, LAYOUT_ACTIVITYMYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_data, LAYOUT_ACTIVITYMYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_live, LAYOUT_ACTIVITYMYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_qrcode, LAYOUT_ACTIVITYMYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_question, LAYOUT_ACTIVITYMYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_myqa, LAYOUT_ACTIVITYMYQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_outpatient_mange, LAYOUT_ACTIVITYOUTPATIENTMANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_course_first, LAYOUT_ACTIVITYPUBLISHCOURSEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_course_second, LAYOUT_ACTIVITYPUBLISHCOURSESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_course_success, LAYOUT_ACTIVITYPUBLISHCOURSESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_outpatient, LAYOUT_ACTIVITYPUBLISHOUTPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question1, LAYOUT_ACTIVITYQUESTION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_data, LAYOUT_ACTIVITYQUESTIONDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_info, LAYOUT_ACTIVITYQUESTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_edit, LAYOUT_ACTIVITYREPLYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_manager, LAYOUT_ACTIVITYREPLYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_chat, LAYOUT_ACTIVITYSELECTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_account, LAYOUT_ACTIVITYSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tencent_verifycoder, LAYOUT_ACTIVITYTENCENTVERIFYCODER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verified, LAYOUT_ACTIVITYVERIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verified_img, LAYOUT_ACTIVITYVERIFIEDIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verified_state, LAYOUT_ACTIVITYVERIFIEDSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    // course_success_fragment maps to 78, which lies in 51 to 100, so internalGetViewDataBinding1
    // builds its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_success_fragment, LAYOUT_COURSESUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection, LAYOUT_FRAGMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_friends, LAYOUT_FRAGMENTFOLLOWFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_healthy_adviser, LAYOUT_FRAGMENTHEALTHYADVISER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hla, LAYOUT_FRAGMENTHLA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ill_ask_more, LAYOUT_FRAGMENTILLASKMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_reback, LAYOUT_FRAGMENTLIVEREBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_type, LAYOUT_FRAGMENTMATCHTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_article, LAYOUT_FRAGMENTMYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_course, LAYOUT_FRAGMENTMYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_live, LAYOUT_FRAGMENTMYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myqa, LAYOUT_FRAGMENTMYQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one, LAYOUT_FRAGMENTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_out_patient, LAYOUT_FRAGMENTOUTPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_out_patient_right, LAYOUT_FRAGMENTOUTPATIENTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three, LAYOUT_FRAGMENTTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transplant, LAYOUT_FRAGMENTTRANSPLANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two, LAYOUT_FRAGMENTTWO);
    // This is the last entry. The R.layout constants come from this package's R class, the same
    // class InnerLayoutIdLookup names in fully qualified form, so both maps agree on the id of
    // each layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pannel_home_top, LAYOUT_PANNELHOMETOP);
  }

  /**
   * Builds bindings for internal numbers 1 to 50. getDataBinder has already turned the resource id
   * into internalId and made sure tag is not null. In each case the tag must equal the expected
   * string exactly, or an IllegalArgumentException reports the tag actually received. A number
   * outside 1 to 50 matches no case, and the method returns null. The component argument is passed
   * unchanged to the binding constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case ends by returning or throwing, so no case falls through into the next one.
    switch(internalId) {
      // Every case follows the same pattern: compare the expected tag, construct the binding on a
      // match, throw otherwise. Traced: a view tagged "layout/activity_account_security_0" yields
      // an ActivityAccountSecurityBindingImpl. If the caller passed
      // R.layout.activity_account_security with a view tagged "layout/activity_add_person_info_0",
      // execution still arrives here because dispatch uses only the id, and it throws.
      case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
        // equals is called on the string literal, not on tag, so a tag of any type works without a
        // cast. A tag that is not a String fails the check, as does a String that differs in any
        // character, in letter case or in length.
        if ("layout/activity_account_security_0".equals(tag)) {
          // Each call creates a new binding object; nothing in this class caches or reuses one.
          return new ActivityAccountSecurityBindingImpl(component, view);
        }
        // The message builds the text by string concatenation, so a non-String tag appears as its
        // toString value. Throwing, rather than returning null, makes a mismatch between the
        // requested layout and the view's tag fail at this point instead of producing a binding
        // over the wrong view hierarchy.
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPERSONINFO: {
        if ("layout/activity_add_person_info_0".equals(tag)) {
          return new ActivityAddPersonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_person_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVISORYLIST: {
        if ("layout/activity_advisory_list_0".equals(tag)) {
          return new ActivityAdvisoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advisory_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLBILLS: {
        if ("layout/activity_all_bills_0".equals(tag)) {
          return new ActivityAllBillsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_bills is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLJKJ: {
        if ("layout/activity_all_jkj_0".equals(tag)) {
          return new ActivityAllJkjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_jkj is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTOSEND: {
        if ("layout/activity_auto_send_0".equals(tag)) {
          return new ActivityAutoSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANKCARDMANAGER: {
        if ("layout/activity_bank_card_manager_0".equals(tag)) {
          return new ActivityBankCardManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_card_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBFRSEARCH: {
        if ("layout/activity_bfr_search_0".equals(tag)) {
          return new ActivityBfrSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bfr_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLSINFO: {
        if ("layout/activity_bills_info_0".equals(tag)) {
          return new ActivityBillsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bills_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDALIPAY: {
        if ("layout/activity_bind_alipay_0".equals(tag)) {
          return new ActivityBindAlipayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_alipay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELLATION: {
        if ("layout/activity_cancellation_0".equals(tag)) {
          return new ActivityCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancellation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHAT1: {
        if ("layout/activity_chat1_0".equals(tag)) {
          return new ActivityChat1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATMESSAGESETTING: {
        if ("layout/activity_chat_message_setting_0".equals(tag)) {
          return new ActivityChatMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATRECORD: {
        if ("layout/activity_chat_record_0".equals(tag)) {
          return new ActivityChatRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTION: {
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMORDERBFR: {
        if ("layout/activity_confirm_order_bfr_0".equals(tag)) {
          return new ActivityConfirmOrderBfrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order_bfr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSULANTPAYSUCCESS: {
        if ("layout/activity_consulant_pay_success_0".equals(tag)) {
          return new ActivityConsulantPaySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consulant_pay_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSULTANTINDEX: {
        if ("layout/activity_consultant_index_0".equals(tag)) {
          return new ActivityConsultantIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consultant_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPON: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new ActivityCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSECHAPTERINFO: {
        if ("layout/activity_course_chapter_info_0".equals(tag)) {
          return new ActivityCourseChapterInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_chapter_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADAPP: {
        if ("layout/activity_download_app_0".equals(tag)) {
          return new ActivityDownloadAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITAUTOSEND: {
        if ("layout/activity_edit_auto_send_0".equals(tag)) {
          return new ActivityEditAutoSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_auto_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITBANKCARD: {
        if ("layout/activity_edit_bank_card_0".equals(tag)) {
          return new ActivityEditBankCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_bank_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPHONE: {
        if ("layout/activity_edit_phone_0".equals(tag)) {
          return new ActivityEditPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHMONEY: {
        if ("layout/activity_health_money_0".equals(tag)) {
          return new ActivityHealthMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_money is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHMONEYDESC: {
        if ("layout/activity_health_money_desc_0".equals(tag)) {
          return new ActivityHealthMoneyDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_money_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHYADVISER: {
        if ("layout/activity_healthy_adviser_0".equals(tag)) {
          return new ActivityHealthyAdviserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_healthy_adviser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHYPREGNANCY: {
        if ("layout/activity_healthy_pregnancy_0".equals(tag)) {
          return new ActivityHealthyPregnancyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_healthy_pregnancy is invalid. Received: " + tag);
      }
      // activity_ill_ask_more_qa (30) and fragment_ill_ask_more (85) differ beyond their prefixes,
      // and each tag is compared in full, so neither case accepts the other's view.
      case  LAYOUT_ACTIVITYILLASKMOREQA: {
        if ("layout/activity_ill_ask_more_qa_0".equals(tag)) {
          return new ActivityIllAskMoreQaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ill_ask_more_qa is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFOORDERBFR: {
        if ("layout/activity_info_order_bfr_0".equals(tag)) {
          return new ActivityInfoOrderBfrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_order_bfr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIENDS: {
        if ("layout/activity_invite_friends_0".equals(tag)) {
          return new ActivityInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      // The tag "layout/activity_list_0" is not a prefix match for "layout/activity_list_hint_0",
      // because equals compares whole strings. A view tagged for number 34 is rejected here.
      case  LAYOUT_ACTIVITYLIST: {
        if ("layout/activity_list_0".equals(tag)) {
          return new ActivityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTHINT: {
        if ("layout/activity_list_hint_0".equals(tag)) {
          return new ActivityListHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVERECORDING: {
        if ("layout/activity_live_recording_0".equals(tag)) {
          return new ActivityLiveRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINADD: {
        if ("layout/activity_login_add_0".equals(tag)) {
          return new ActivityLoginAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPHONE: {
        if ("layout/activity_login_phone_0".equals(tag)) {
          return new ActivityLoginPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
      }
      // Worked trace: R.layout.activity_main maps to 39 in INTERNAL_LAYOUT_ID_LOOKUP. (39 - 1) /
      // 50 = 0 sends it to this method, and the tag must then be "layout/activity_main_0".
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMENBER: {
        if ("layout/activity_menber_0".equals(tag)) {
          return new ActivityMenberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menber is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESEARCH: {
        if ("layout/activity_message_search_0".equals(tag)) {
          return new ActivityMessageSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMIGRATECALENDAR: {
        if ("layout/activity_migrate_calendar_0".equals(tag)) {
          return new ActivityMigrateCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_migrate_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMIGRATECALENDARFILTER: {
        if ("layout/activity_migrate_calendar_filter_0".equals(tag)) {
          return new ActivityMigrateCalendarFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_migrate_calendar_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMIGRATIONSTRATEGY: {
        if ("layout/activity_migration_strategy_0".equals(tag)) {
          return new ActivityMigrationStrategyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_migration_strategy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINECOURSE: {
        if ("layout/activity_mine_course_0".equals(tag)) {
          return new ActivityMineCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREQA: {
        if ("layout/activity_moreqa_0".equals(tag)) {
          return new ActivityMoreqaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_moreqa is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGCENTER: {
        if ("layout/activity_msg_center_0".equals(tag)) {
          return new ActivityMsgCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYARTICLE: {
        if ("layout/activity_my_article_0".equals(tag)) {
          return new ActivityMyArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOMMENT: {
        if ("layout/activity_my_comment_0".equals(tag)) {
          return new ActivityMyCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
      }
      // This is the last case of this method. getDataBinder never sends numbers from 51 upward
      // here; if one did arrive, it would drop to the return null below.
      case  LAYOUT_ACTIVITYMYCOURSE: {
        if ("layout/activity_my_course_0".equals(tag)) {
          return new ActivityMyCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_course is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this method, for example 0 or any value above
    // 50. The caller returns this null unchanged.
    return null;
  }

  /**
   * Has the same contract as internalGetViewDataBinding0, for internal numbers 51 to 100. The
   * split point 50 must match the divisor in getDataBinder. If a case moves between the methods
   * without a matching change to that arithmetic, its layout becomes unreachable and getDataBinder
   * returns null for it.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // This is the first case of the second method. activity_my_data is number 51, and (51 - 1) /
      // 50 = 1 routes it here.
      case  LAYOUT_ACTIVITYMYDATA: {
        if ("layout/activity_my_data_0".equals(tag)) {
          return new ActivityMyDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYLIVE: {
        if ("layout/activity_my_live_0".equals(tag)) {
          return new ActivityMyLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYQRCODE: {
        if ("layout/activity_my_qrcode_0".equals(tag)) {
          return new ActivityMyQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYQUESTION: {
        if ("layout/activity_my_question_0".equals(tag)) {
          return new ActivityMyQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_question is invalid. Received: " + tag);
      }
      // The tag "layout/activity_myqa_0" differs from the one for fragment_myqa (number 92). An
      // activity view and a fragment view that share the myqa part of the name therefore cannot
      // pass each other's check.
      case  LAYOUT_ACTIVITYMYQA: {
        if ("layout/activity_myqa_0".equals(tag)) {
          return new ActivityMyqaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myqa is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOUTPATIENTMANGE: {
        if ("layout/activity_outpatient_mange_0".equals(tag)) {
          return new ActivityOutpatientMangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_outpatient_mange is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHCOURSEFIRST: {
        if ("layout/activity_publish_course_first_0".equals(tag)) {
          return new ActivityPublishCourseFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_course_first is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHCOURSESECOND: {
        if ("layout/activity_publish_course_second_0".equals(tag)) {
          return new ActivityPublishCourseSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_course_second is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHCOURSESUCCESS: {
        if ("layout/activity_publish_course_success_0".equals(tag)) {
          return new ActivityPublishCourseSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_course_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHOUTPATIENT: {
        if ("layout/activity_publish_outpatient_0".equals(tag)) {
          return new ActivityPublishOutpatientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_outpatient is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTION1: {
        if ("layout/activity_question1_0".equals(tag)) {
          return new ActivityQuestion1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONDATA: {
        if ("layout/activity_question_data_0".equals(tag)) {
          return new ActivityQuestionDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONINFO: {
        if ("layout/activity_question_info_0".equals(tag)) {
          return new ActivityQuestionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPLYEDIT: {
        if ("layout/activity_reply_edit_0".equals(tag)) {
          return new ActivityReplyEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reply_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPLYMANAGER: {
        if ("layout/activity_reply_manager_0".equals(tag)) {
          return new ActivityReplyManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reply_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ActivityScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHRESULT: {
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCHAT: {
        if ("layout/activity_select_chat_0".equals(tag)) {
          return new ActivitySelectChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWITCHACCOUNT: {
        if ("layout/activity_switch_account_0".equals(tag)) {
          return new ActivitySwitchAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTENCENTVERIFYCODER: {
        if ("layout/activity_tencent_verifycoder_0".equals(tag)) {
          return new ActivityTencentVerifycoderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tencent_verifycoder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFIED: {
        if ("layout/activity_verified_0".equals(tag)) {
          return new ActivityVerifiedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verified is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFIEDIMG: {
        if ("layout/activity_verified_img_0".equals(tag)) {
          return new ActivityVerifiedImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verified_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFIEDSTATE: {
        if ("layout/activity_verified_state_0".equals(tag)) {
          return new ActivityVerifiedStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verified_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      // The binding class name is derived from the whole layout name, so this one begins with
      // CourseSuccess rather than with an Activity or Fragment prefix.
      case  LAYOUT_COURSESUCCESSFRAGMENT: {
        if ("layout/course_success_fragment_0".equals(tag)) {
          return new CourseSuccessFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_success_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTION: {
        if ("layout/fragment_collection_0".equals(tag)) {
          return new FragmentCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPON: {
        if ("layout/fragment_coupon_0".equals(tag)) {
          return new FragmentCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWFRIENDS: {
        if ("layout/fragment_follow_friends_0".equals(tag)) {
          return new FragmentFollowFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHYADVISER: {
        if ("layout/fragment_healthy_adviser_0".equals(tag)) {
          return new FragmentHealthyAdviserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_healthy_adviser is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHLA: {
        if ("layout/fragment_hla_0".equals(tag)) {
          return new FragmentHlaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hla is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTILLASKMORE: {
        if ("layout/fragment_ill_ask_more_0".equals(tag)) {
          return new FragmentIllAskMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ill_ask_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEREBACK: {
        if ("layout/fragment_live_reback_0".equals(tag)) {
          return new FragmentLiveRebackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_reback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHTYPE: {
        if ("layout/fragment_match_type_0".equals(tag)) {
          return new FragmentMatchTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYARTICLE: {
        if ("layout/fragment_my_article_0".equals(tag)) {
          return new FragmentMyArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_article is invalid. Received: " + tag);
      }
      // fragment_my_course is number 90, handled here, while activity_my_course (50) is the last
      // case of the first method. The two tags differ in their prefix, so neither binding accepts
      // the other's view.
      case  LAYOUT_FRAGMENTMYCOURSE: {
        if ("layout/fragment_my_course_0".equals(tag)) {
          return new FragmentMyCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYLIVE: {
        if ("layout/fragment_my_live_0".equals(tag)) {
          return new FragmentMyLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYQA: {
        if ("layout/fragment_myqa_0".equals(tag)) {
          return new FragmentMyqaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myqa is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONE: {
        if ("layout/fragment_one_0".equals(tag)) {
          return new FragmentOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDER: {
        if ("layout/fragment_order_0".equals(tag)) {
          return new FragmentOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOUTPATIENT: {
        if ("layout/fragment_out_patient_0".equals(tag)) {
          return new FragmentOutPatientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_out_patient is invalid. Received: " + tag);
      }
      // fragment_out_patient (95) and fragment_out_patient_right (96) get separate cases. The
      // exact string comparison keeps a view tagged for one from being bound as the other.
      case  LAYOUT_FRAGMENTOUTPATIENTRIGHT: {
        if ("layout/fragment_out_patient_right_0".equals(tag)) {
          return new FragmentOutPatientRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_out_patient_right is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHREE: {
        if ("layout/fragment_three_0".equals(tag)) {
          return new FragmentThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSPLANT: {
        if ("layout/fragment_transplant_0".equals(tag)) {
          return new FragmentTransplantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transplant is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTWO: {
        if ("layout/fragment_two_0".equals(tag)) {
          return new FragmentTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two is invalid. Received: " + tag);
      }
      // This is the highest number, 100, routed here because (100 - 1) / 50 = 1.
      case  LAYOUT_PANNELHOMETOP: {
        if ("layout/pannel_home_top_0".equals(tag)) {
          return new PannelHomeTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pannel_home_top is invalid. Received: " + tag);
      }
    }
    // Reached for internal numbers this method has no case for, such as 1 to 50, which
    // getDataBinder never sends here.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. A resource id that is not in
   * INTERNAL_LAYOUT_ID_LOOKUP gives null rather than an exception. A known id whose view has no
   * tag throws here, and a tag that does not match throws from the switch methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, which the next test treats as not handled. An example is any
    // R.layout id absent from the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value is between 1 and 100, so this test is the same as checking that the id is
    // present in the array.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of layouts this class does not handle
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A null tag is rejected before dispatch. The switch methods rely on this and never receive
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits 1 to 100 into buckets of 50: 1 to 50 give 0, and 51 to 100 give 1. Worked: 39 gives
      // 38 / 50 = 0, 51 gives 50 / 50 = 1, and 100 gives 99 / 50 = 1. Integer division truncates,
      // so subtracting 1 first keeps 50 in bucket 0; without it, 50 / 50 would be 1.
      switch ((localizedLayoutId - 1) / 50) {
        // Bucket 0 covers internal numbers 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Bucket 1 covers internal numbers 51 to 100. Any other bucket value leaves the switch and
        // reaches the null below; the current range of 1 to 100 cannot produce one.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown layout ids. For a known id, the switch returns a binding or a switch
    // method throws.
    return null;
  }

  /**
   * Variant that receives an array of root views. Only views[0] is consulted, and only for the
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot fail with an
    // index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Performs the same resource-id translation as the single-view overload; 0 means the layout is
    // not handled.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Elements after the first are not read. If views[0] is itself null, getTag is called on
      // null and a NullPointerException results.
      final Object tag = views[0].getTag();
      // Applies the same null-tag rule as the single-view overload, to the first view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch ((localizedLayoutId - 1) / 50) {
      }
    }
    // Every path through this method that does not throw ends here, so it returns null for unknown
    // and known layout ids alike.
    return null;
  }

  /**
   * Goes in the opposite direction to getDataBinder: it turns a tag string into the R.layout id of
   * the layout it names, using InnerLayoutIdLookup. The result is a resource id, not an internal
   * number, so it can be passed straight back to getDataBinder. Example: "layout/fragment_home_0"
   * returns R.layout.fragment_home, while "layout/fragment_home", which lacks the suffix, returns
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. HashMap would accept a null key, but none is
    // stored, so the result would be 0 either way. This early return also means a null tag never
    // causes InnerLayoutIdLookup to load.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and runs its
    // static block. The 100-entry map is therefore built on the first call with a non-null tag,
    // not when DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map, which becomes 0; otherwise the Integer is unboxed. 0
    // is thus the "no such layout" value in both directions of this class.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a numeric id from InnerBrLookup; for example, 4 gives
   * "viewModel" and 1 gives "click". Ids outside 0 to 4 return null, because SparseArray.get
   * yields null for a missing key, and no exception is thrown.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call here initializes the nested lookup class, InnerBrLookup in
    // this case.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // A null from the lookup passes straight through to the caller.
    return tmpVal;
  }

  /**
   * Returns a new list of four other mappers on every call; nothing is cached. The list holds the
   * mappers in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below, so the list never resizes while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each entry is a new instance of a DataBinderMapperImpl from another package. These share
    // only the class name and the DataBinderMapper supertype with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.allaria.library.common.DataBinderMapperImpl());
    result.add(new com.allaria.share.DataBinderMapperImpl());
    // The caller receives a mutable ArrayList typed as List.
    return result;
  }

  /**
   * Maps each numeric binding-variable id to its name. The table sits in a nested class, so it is
   * built only when convertBrIdToString first reads it. Keys run from 0 to 4 with no gaps.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Key 0 holds "_all". The other four names follow in alphabetical order: click, net, view,
      // viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "net");
      sKeys.put(3, "view");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of what the switch methods check. Each
   * key is exactly the string a view of that layout must carry to pass the tag test in
   * getDataBinder. The map sits in a nested class, so it is built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 100 is a sizing hint for the 100 entries put below. Keys are unique strings,
     * so no entry overwrites another.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(100);

    static {
      // Keys are the literal tag strings. Values use the fully qualified R class of this package,
      // the same R that INTERNAL_LAYOUT_ID_LOOKUP reads, so each tag and its resource id describe
      // the same layout.
      sKeys.put("layout/activity_account_security_0", com.allaria.transplant.R.layout.activity_account_security);
      sKeys.put("layout/activity_add_person_info_0", com.allaria.transplant.R.layout.activity_add_person_info);
      sKeys.put("layout/activity_advisory_list_0", com.allaria.transplant.R.layout.activity_advisory_list);
      sKeys.put("layout/activity_all_bills_0", com.allaria.transplant.R.layout.activity_all_bills);
      sKeys.put("layout/activity_all_jkj_0", com.allaria.transplant.R.layout.activity_all_jkj);
      sKeys.put("layout/activity_auto_send_0", com.allaria.transplant.R.layout.activity_auto_send);
      sKeys.put("layout/activity_bank_card_manager_0", com.allaria.transplant.R.layout.activity_bank_card_manager);
      sKeys.put("layout/activity_bfr_search_0", com.allaria.transplant.R.layout.activity_bfr_search);
      sKeys.put("layout/activity_bills_info_0", com.allaria.transplant.R.layout.activity_bills_info);
      sKeys.put("layout/activity_bind_alipay_0", com.allaria.transplant.R.layout.activity_bind_alipay);
      sKeys.put("layout/activity_bind_phone_0", com.allaria.transplant.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_cancellation_0", com.allaria.transplant.R.layout.activity_cancellation);
      sKeys.put("layout/activity_chat1_0", com.allaria.transplant.R.layout.activity_chat1);
      sKeys.put("layout/activity_chat_message_setting_0", com.allaria.transplant.R.layout.activity_chat_message_setting);
      sKeys.put("layout/activity_chat_record_0", com.allaria.transplant.R.layout.activity_chat_record);
      sKeys.put("layout/activity_collection_0", com.allaria.transplant.R.layout.activity_collection);
      sKeys.put("layout/activity_confirm_order_bfr_0", com.allaria.transplant.R.layout.activity_confirm_order_bfr);
      sKeys.put("layout/activity_consulant_pay_success_0", com.allaria.transplant.R.layout.activity_consulant_pay_success);
      sKeys.put("layout/activity_consultant_index_0", com.allaria.transplant.R.layout.activity_consultant_index);
      sKeys.put("layout/activity_coupon_0", com.allaria.transplant.R.layout.activity_coupon);
      sKeys.put("layout/activity_course_chapter_info_0", com.allaria.transplant.R.layout.activity_course_chapter_info);
      sKeys.put("layout/activity_download_app_0", com.allaria.transplant.R.layout.activity_download_app);
      sKeys.put("layout/activity_edit_auto_send_0", com.allaria.transplant.R.layout.activity_edit_auto_send);
      sKeys.put("layout/activity_edit_bank_card_0", com.allaria.transplant.R.layout.activity_edit_bank_card);
      sKeys.put("layout/activity_edit_phone_0", com.allaria.transplant.R.layout.activity_edit_phone);
      sKeys.put("layout/activity_health_money_0", com.allaria.transplant.R.layout.activity_health_money);
      sKeys.put("layout/activity_health_money_desc_0", com.allaria.transplant.R.layout.activity_health_money_desc);
      sKeys.put("layout/activity_healthy_adviser_0", com.allaria.transplant.R.layout.activity_healthy_adviser);
      sKeys.put("layout/activity_healthy_pregnancy_0", com.allaria.transplant.R.layout.activity_healthy_pregnancy);
      sKeys.put("layout/activity_ill_ask_more_qa_0", com.allaria.transplant.R.layout.activity_ill_ask_more_qa);
      sKeys.put("layout/activity_info_order_bfr_0", com.allaria.transplant.R.layout.activity_info_order_bfr);
      sKeys.put("layout/activity_invite_friends_0", com.allaria.transplant.R.layout.activity_invite_friends);
      sKeys.put("layout/activity_list_0", com.allaria.transplant.R.layout.activity_list);
      sKeys.put("layout/activity_list_hint_0", com.allaria.transplant.R.layout.activity_list_hint);
      sKeys.put("layout/activity_live_recording_0", com.allaria.transplant.R.layout.activity_live_recording);
      sKeys.put("layout/activity_login_0", com.allaria.transplant.R.layout.activity_login);
      sKeys.put("layout/activity_login_add_0", com.allaria.transplant.R.layout.activity_login_add);
      sKeys.put("layout/activity_login_phone_0", com.allaria.transplant.R.layout.activity_login_phone);
      // Round-trip example: "layout/activity_main_0" maps to R.layout.activity_main.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that id to 39, and the case for 39 checks for this same
      // string.
      sKeys.put("layout/activity_main_0", com.allaria.transplant.R.layout.activity_main);
      sKeys.put("layout/activity_menber_0", com.allaria.transplant.R.layout.activity_menber);
      sKeys.put("layout/activity_message_search_0", com.allaria.transplant.R.layout.activity_message_search);
      sKeys.put("layout/activity_migrate_calendar_0", com.allaria.transplant.R.layout.activity_migrate_calendar);
      sKeys.put("layout/activity_migrate_calendar_filter_0", com.allaria.transplant.R.layout.activity_migrate_calendar_filter);
      sKeys.put("layout/activity_migration_strategy_0", com.allaria.transplant.R.layout.activity_migration_strategy);
      sKeys.put("layout/activity_mine_course_0", com.allaria.transplant.R.layout.activity_mine_course);
      sKeys.put("layout/activity_moreqa_0", com.allaria.transplant.R.layout.activity_moreqa);
      sKeys.put("layout/activity_msg_center_0", com.allaria.transplant.R.layout.activity_msg_center);
      sKeys.put("layout/activity_my_article_0", com.allaria.transplant.R.layout.activity_my_article);
      sKeys.put("layout/activity_my_comment_0", com.allaria.transplant.R.layout.activity_my_comment);
      sKeys.put("layout/activity_my_course_0", com.allaria.transplant.R.layout.activity_my_course);
      sKeys.put("layout/activity_my_data_0", com.allaria.transplant.R.layout.activity_my_data);
      sKeys.put("layout/activity_my_live_0", com.allaria.transplant.R.layout.activity_my_live);
      sKeys.put("layout/activity_my_qrcode_0", com.allaria.transplant.R.layout.activity_my_qrcode);
      sKeys.put("layout/activity_my_question_0", com.allaria.transplant.R.layout.activity_my_question);
      sKeys.put("layout/activity_myqa_0", com.allaria.transplant.R.layout.activity_myqa);
      sKeys.put("layout/activity_outpatient_mange_0", com.allaria.transplant.R.layout.activity_outpatient_mange);
      sKeys.put("layout/activity_publish_course_first_0", com.allaria.transplant.R.layout.activity_publish_course_first);
      sKeys.put("layout/activity_publish_course_second_0", com.allaria.transplant.R.layout.activity_publish_course_second);
      sKeys.put("layout/activity_publish_course_success_0", com.allaria.transplant.R.layout.activity_publish_course_success);
      sKeys.put("layout/activity_publish_outpatient_0", com.allaria.transplant.R.layout.activity_publish_outpatient);
      sKeys.put("layout/activity_question1_0", com.allaria.transplant.R.layout.activity_question1);
      sKeys.put("layout/activity_question_data_0", com.allaria.transplant.R.layout.activity_question_data);
      sKeys.put("layout/activity_question_info_0", com.allaria.transplant.R.layout.activity_question_info);
      sKeys.put("layout/activity_reply_edit_0", com.allaria.transplant.R.layout.activity_reply_edit);
      sKeys.put("layout/activity_reply_manager_0", com.allaria.transplant.R.layout.activity_reply_manager);
      sKeys.put("layout/activity_scan_0", com.allaria.transplant.R.layout.activity_scan);
      sKeys.put("layout/activity_search_result_0", com.allaria.transplant.R.layout.activity_search_result);
      sKeys.put("layout/activity_select_chat_0", com.allaria.transplant.R.layout.activity_select_chat);
      sKeys.put("layout/activity_setting_0", com.allaria.transplant.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", com.allaria.transplant.R.layout.activity_splash);
      sKeys.put("layout/activity_switch_account_0", com.allaria.transplant.R.layout.activity_switch_account);
      sKeys.put("layout/activity_tencent_verifycoder_0", com.allaria.transplant.R.layout.activity_tencent_verifycoder);
      sKeys.put("layout/activity_test_0", com.allaria.transplant.R.layout.activity_test);
      sKeys.put("layout/activity_verified_0", com.allaria.transplant.R.layout.activity_verified);
      sKeys.put("layout/activity_verified_img_0", com.allaria.transplant.R.layout.activity_verified_img);
      sKeys.put("layout/activity_verified_state_0", com.allaria.transplant.R.layout.activity_verified_state);
      sKeys.put("layout/activity_withdraw_0", com.allaria.transplant.R.layout.activity_withdraw);
      sKeys.put("layout/course_success_fragment_0", com.allaria.transplant.R.layout.course_success_fragment);
      sKeys.put("layout/fragment_collection_0", com.allaria.transplant.R.layout.fragment_collection);
      sKeys.put("layout/fragment_coupon_0", com.allaria.transplant.R.layout.fragment_coupon);
      sKeys.put("layout/fragment_follow_friends_0", com.allaria.transplant.R.layout.fragment_follow_friends);
      sKeys.put("layout/fragment_healthy_adviser_0", com.allaria.transplant.R.layout.fragment_healthy_adviser);
      sKeys.put("layout/fragment_hla_0", com.allaria.transplant.R.layout.fragment_hla);
      sKeys.put("layout/fragment_home_0", com.allaria.transplant.R.layout.fragment_home);
      sKeys.put("layout/fragment_ill_ask_more_0", com.allaria.transplant.R.layout.fragment_ill_ask_more);
      sKeys.put("layout/fragment_live_reback_0", com.allaria.transplant.R.layout.fragment_live_reback);
      sKeys.put("layout/fragment_match_type_0", com.allaria.transplant.R.layout.fragment_match_type);
      sKeys.put("layout/fragment_mine_0", com.allaria.transplant.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_article_0", com.allaria.transplant.R.layout.fragment_my_article);
      sKeys.put("layout/fragment_my_course_0", com.allaria.transplant.R.layout.fragment_my_course);
      sKeys.put("layout/fragment_my_live_0", com.allaria.transplant.R.layout.fragment_my_live);
      sKeys.put("layout/fragment_myqa_0", com.allaria.transplant.R.layout.fragment_myqa);
      sKeys.put("layout/fragment_one_0", com.allaria.transplant.R.layout.fragment_one);
      sKeys.put("layout/fragment_order_0", com.allaria.transplant.R.layout.fragment_order);
      sKeys.put("layout/fragment_out_patient_0", com.allaria.transplant.R.layout.fragment_out_patient);
      sKeys.put("layout/fragment_out_patient_right_0", com.allaria.transplant.R.layout.fragment_out_patient_right);
      sKeys.put("layout/fragment_three_0", com.allaria.transplant.R.layout.fragment_three);
      sKeys.put("layout/fragment_transplant_0", com.allaria.transplant.R.layout.fragment_transplant);
      sKeys.put("layout/fragment_two_0", com.allaria.transplant.R.layout.fragment_two);
      // This is the last of 100 entries, matching the count of LAYOUT_ constants,
      // INTERNAL_LAYOUT_ID_LOOKUP puts and switch cases. A layout present in one of these tables
      // but missing from another gets 0 or null from the side that lacks it.
      sKeys.put("layout/pannel_home_top_0", com.allaria.transplant.R.layout.pannel_home_top);
    }
  }
}
