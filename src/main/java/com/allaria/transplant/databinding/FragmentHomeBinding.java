/*
 * Abstract binding for fragment_home that holds thirty-seven final view references: three
 * BannerViewPager, five ImageView, one FrameLayout, one RecyclerView, one SmartRefreshLayout and
 * twenty-six TextView. A subclass passes them in through the protected constructor. The static
 * inflate and bind methods create or attach an instance. The overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated ones, which hand the layout id
 * to the base class.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for R.layout.fragment_home: the views with ids the screen reaches.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Filled from slot 4 of the concrete binding's array; in field order the three banners take
   * slots 4, 6 and 5.
   */
  @NonNull
  public final BannerViewPager bannerNewsHot;

  @NonNull
  public final BannerViewPager bannerNewsRec;

  @NonNull
  public final BannerViewPager bannerQa;

  /**
   * Typed TextView; it comes from slot 37, the highest slot, which is why the concrete array needs
   * length 38.
   */
  @NonNull
  public final TextView btnPrice;

  /**
   * Comes from slot 30 of the concrete binding's array.
   */
  @NonNull
  public final FrameLayout flNotice;

  /**
   * In declaration order, the five ImageView fields come from slots 12, 29, 28, 13 and 7.
   */
  @NonNull
  public final ImageView ivHomeQuestion;

  @NonNull
  public final ImageView ivHomeScan;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final ImageView ivMineAvatar;

  @NonNull
  public final ImageView ivNewMsg;

  /**
   * Slot 3; the refresh layout below is slot 1, the first id in the map.
   */
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final TextView tvAllIntroduction;

  @NonNull
  public final TextView tvCount;

  /**
   * The four tvDocrtor fields take slots 16, 15, 14 and 31; the first three are mapped next to
   * each other.
   */
  @NonNull
  public final TextView tvDocrtorIntroduce;

  @NonNull
  public final TextView tvDocrtorJob;

  @NonNull
  public final TextView tvDocrtorName;

  @NonNull
  public final TextView tvDocrtorRcode;

  @NonNull
  public final TextView tvHomeAllQa;

  /**
   * Slot 8, with tvHomeYestodayVisitNum, tvHomeDrugAdjustmenNum and tvHomeDiagnosisNum following
   * at slots 9, 10 and 11.
   */
  @NonNull
  public final TextView tvHomeAllVisitNum;

  @NonNull
  public final TextView tvHomeCalendar;

  @NonNull
  public final TextView tvHomeDiagnosisNum;

  @NonNull
  public final TextView tvHomeDonorEvaluation;

  @NonNull
  public final TextView tvHomeDrugAdjustmenNum;

  @NonNull
  public final TextView tvHomeHealthConsultant;

  @NonNull
  public final TextView tvHomeLive;

  @NonNull
  public final TextView tvHomeMed;

  @NonNull
  public final TextView tvHomeMyPatient;

  @NonNull
  public final TextView tvHomeMyarticle;

  @NonNull
  public final TextView tvHomeMycourse;

  @NonNull
  public final TextView tvHomeMydata;

  /**
   * Slot 2: it is mapped right after the refresh layout, so it comes early in the map though late
   * in field order.
   */
  @NonNull
  public final TextView tvHomeMylive;

  @NonNull
  public final TextView tvHomeMyqa;

  @NonNull
  public final TextView tvHomeOutpatientManagement;

  @NonNull
  public final TextView tvHomePregnancy;

  @NonNull
  public final TextView tvHomeQuestion;

  /**
   * Slot 9, and the last argument the concrete constructor passes.
   */
  @NonNull
  public final TextView tvHomeYestodayVisitNum;

  /**
   * Thirty-seven view parameters in field-name order. Most neighbours are TextView, so swapping
   * two of them still compiles and casts without error, yet binds the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerNewsHot,
      BannerViewPager bannerNewsRec,
      BannerViewPager bannerQa,
      TextView btnPrice,
      FrameLayout flNotice,
      ImageView ivHomeQuestion,
      ImageView ivHomeScan,
      ImageView ivHomeSearch,
      ImageView ivMineAvatar,
      ImageView ivNewMsg,
      RecyclerView listRecyclerView,
      SmartRefreshLayout listSmartRefresh,
      TextView tvAllIntroduction,
      TextView tvCount,
      TextView tvDocrtorIntroduce,
      TextView tvDocrtorJob,
      TextView tvDocrtorName,
      TextView tvDocrtorRcode,
      TextView tvHomeAllQa,
      TextView tvHomeAllVisitNum,
      TextView tvHomeCalendar,
      TextView tvHomeDiagnosisNum,
      TextView tvHomeDonorEvaluation,
      TextView tvHomeDrugAdjustmenNum,
      TextView tvHomeHealthConsultant,
      TextView tvHomeLive,
      TextView tvHomeMed,
      TextView tvHomeMyPatient,
      TextView tvHomeMyarticle,
      TextView tvHomeMycourse,
      TextView tvHomeMydata,
      TextView tvHomeMylive,
      TextView tvHomeMyqa,
      TextView tvHomeOutpatientManagement,
      TextView tvHomePregnancy,
      TextView tvHomeQuestion,
      TextView tvHomeYestodayVisitNum) {
    // _localFieldCount goes to the base class as the number of observed fields; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerNewsHot = bannerNewsHot;
    this.bannerNewsRec = bannerNewsRec;
    this.bannerQa = bannerQa;
    this.btnPrice = btnPrice;
    this.flNotice = flNotice;
    this.ivHomeQuestion = ivHomeQuestion;
    this.ivHomeScan = ivHomeScan;
    this.ivHomeSearch = ivHomeSearch;
    this.ivMineAvatar = ivMineAvatar;
    this.ivNewMsg = ivNewMsg;
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
    this.tvAllIntroduction = tvAllIntroduction;
    this.tvCount = tvCount;
    this.tvDocrtorIntroduce = tvDocrtorIntroduce;
    this.tvDocrtorJob = tvDocrtorJob;
    this.tvDocrtorName = tvDocrtorName;
    this.tvDocrtorRcode = tvDocrtorRcode;
    this.tvHomeAllQa = tvHomeAllQa;
    this.tvHomeAllVisitNum = tvHomeAllVisitNum;
    this.tvHomeCalendar = tvHomeCalendar;
    this.tvHomeDiagnosisNum = tvHomeDiagnosisNum;
    this.tvHomeDonorEvaluation = tvHomeDonorEvaluation;
    this.tvHomeDrugAdjustmenNum = tvHomeDrugAdjustmenNum;
    this.tvHomeHealthConsultant = tvHomeHealthConsultant;
    this.tvHomeLive = tvHomeLive;
    this.tvHomeMed = tvHomeMed;
    this.tvHomeMyPatient = tvHomeMyPatient;
    this.tvHomeMyarticle = tvHomeMyarticle;
    this.tvHomeMycourse = tvHomeMycourse;
    this.tvHomeMydata = tvHomeMydata;
    this.tvHomeMylive = tvHomeMylive;
    this.tvHomeMyqa = tvHomeMyqa;
    this.tvHomeOutpatientManagement = tvHomeOutpatientManagement;
    this.tvHomePregnancy = tvHomePregnancy;
    this.tvHomeQuestion = tvHomeQuestion;
    this.tvHomeYestodayVisitNum = tvHomeYestodayVisitNum;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot acts as in LayoutInflater: true adds the tree to root, false uses root only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no container layout params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for this already inflated view.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
