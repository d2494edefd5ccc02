/*
 * Wires the health-money screen's buttons to a HealthMoneyActivity.ClickProxy. The layout has no
 * data expressions, so nothing is observed and executeBindings only attaches listeners, once, on a
 * full rebind. Four views use OnClickListener callbacks, and tvDate uses a Function0 callback
 * through CustomBindAdapter.setOnClick. Each callback carries a source id that the two
 * _internalCallback methods turn into a proxy call. The proxy is read from mClick when a callback
 * fires, so setClick changes behaviour without a rebind.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.common.core.databinding.bindAdapter.CustomBindAdapter;
import com.allaria.transplant.R;

public class ActivityHealthMoneyBindingImpl extends ActivityHealthMoneyBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener, com.allaria.transplant.generated.callback.Function0.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with an id but no binding expression are found by id and placed in slots 6 to 11 of
    // the bindings array; slots 0 to 5 come from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_top, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.tv_balance, 8);
    sViewsWithIds.put(R.id.tv_balance_ya, 9);
    sViewsWithIds.put(R.id.listSmartRefresh, 10);
    sViewsWithIds.put(R.id.listRecyclerView, 11);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  @NonNull
  private final android.widget.ImageView backButton;


  @NonNull
  private final android.widget.TextView allButton;


  @NonNull
  private final android.widget.TextView descButton;


  /**
   * Source id 1 is backButton, 2 is allButton, 3 is descButton, 4 is btnWithdraw and 5 is tvDate.
   * The matching proxy methods are back, all, showDesc, withdraw and date.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  @Nullable
  private final kotlin.jvm.functions.Function0 mCallback5;

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  // Dirty flag: 0x1 click, 0x2 full rebind
  private  long mDirtyFlags = -1L;

  /**
   * The bindings array has 12 slots, indices 0 to 11, covering the root, the five tagged views and
   * the six id-only views.
   */
  public ActivityHealthMoneyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityHealthMoneyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because the layout reads no observable fields, which is why
    // onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (com.allaria.library.widget.roundview.RoundTextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        );
    // Tags are cleared only on the six views found by tag; this constructor leaves the id-only
    // views' tags unchanged.
    this.btnWithdraw.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backButton = (android.widget.ImageView) bindings[1];
    this.backButton.setTag(null);
    this.allButton = (android.widget.TextView) bindings[2];
    this.allButton.setTag(null);
    this.descButton = (android.widget.TextView) bindings[3];
    this.descButton.setTag(null);
    this.tvDate.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
    mCallback5 = new com.allaria.transplant.generated.callback.Function0(this, 5);
    mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
    // Sets the full-rebind bit so the first pass attaches the callbacks built just above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the only bit executeBindings tests, so setting it is what triggers listener
      // attachment.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Variable id 1 maps to click; any other id returns false and is ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setClick((com.allaria.transplant.ui.activity.HealthMoneyActivity.ClickProxy) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the proxy, sets bit 0x1 and notifies property 1. No executeBindings step depends on
   * 0x1, since the callbacks fetch mClick when they fire.
   */
  @Override
  public void setClick(@Nullable com.allaria.transplant.ui.activity.HealthMoneyActivity.ClickProxy Click) {
    this.mClick = Click;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  /**
   * Clears the flags under the lock, then acts only if the full-rebind bit 0x2 was among them. A
   * pass caused by setClick alone changes no view.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.allaria.transplant.ui.activity.HealthMoneyActivity.ClickProxy click = mClick;

    if ((dirtyFlags & 0x2L) != 0) {
      // api target 1

      this.btnWithdraw.setOnClickListener(mCallback4);
      this.backButton.setOnClickListener(mCallback1);
      this.allButton.setOnClickListener(mCallback2);
      this.descButton.setOnClickListener(mCallback3);
      // mCallback5 is a Function0 built with id 5 for this class, so tvDate's action ends in
      // _internalCallbackInvoke rather than _internalCallbackOnClick.
      CustomBindAdapter.setOnClick(this.tvDate, mCallback5);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // click != null
    boolean clickJavaLangObjectNull = false;
    // click
    com.allaria.transplant.ui.activity.HealthMoneyActivity.ClickProxy click = mClick;

    // A click does nothing while mClick is null. The proxy is copied to a local first so it cannot
    // become null between the check and the call.
    switch(sourceId) {
      case 2: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

          // click.all()

          click.all();
        }
        break;
      }
      case 3: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

          // click.showDesc()

          click.showDesc();
        }
        break;
      }
      case 4: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

          // click.withdraw()

          click.withdraw();
        }
        break;
      }
      case 1: {
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

          // click.back()

          click.back();
        }
        break;
      }
    }
  }
  // callback impls
  public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
    // localize variables for thread safety
    // click
    com.allaria.transplant.ui.activity.HealthMoneyActivity.ClickProxy click = mClick;
    // click != null
    boolean clickJavaLangObjectNull = false;

    // sourceId is not checked because 5 is the only Function0 callback. As with clicks, a null
    // proxy makes this call do nothing.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {

      // click.date()

      click.date();
    }
    return null;
  }
}
