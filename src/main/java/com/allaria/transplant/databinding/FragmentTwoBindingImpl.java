/*
 * Implements the fragment_two binding. It finds 21 views, keeps four untyped tagged views
 * privately, and builds nine OnClickListener wrappers, each carrying a source id from 1 to 9. On a
 * full invalidation, executeBindings attaches those wrappers to nine views. On a click, a wrapper
 * calls _internalCallbackOnClick with its id, and the switch there calls a method on the
 * ClickProxy held at that moment. setClick only sets a dirty bit and notifies observers, because
 * the listeners look up the proxy when the click happens.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.generated.callback.OnClickListener;

public class FragmentTwoBindingImpl extends FragmentTwoBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 0 to 9 are views found by binding tag: the root, the views that receive listeners, and
    // one view (slot 3 holds viewShape, slot 6 holds tvDesc). Slots 10 to 20 are found by id, so
    // mapBindings is asked for 21 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.customToolbar, 10);
    sViewsWithIds.put(R.id.search_container, 11);
    sViewsWithIds.put(R.id.rv_parent, 12);
    sViewsWithIds.put(R.id.rv_child, 13);
    sViewsWithIds.put(R.id.bottom_view, 14);
    sViewsWithIds.put(R.id.dialog_cart, 15);
    sViewsWithIds.put(R.id.rv_cart, 16);
    sViewsWithIds.put(R.id.view_cart, 17);
    sViewsWithIds.put(R.id.tv_cart_count, 18);
    sViewsWithIds.put(R.id.tv_price, 19);
    sViewsWithIds.put(R.id.chat_content, 20);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.TextView mboundView8;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback96;
  @Nullable
  private final android.view.View.OnClickListener mCallback94;
  @Nullable
  private final android.view.View.OnClickListener mCallback92;
  @Nullable
  private final android.view.View.OnClickListener mCallback90;
  @Nullable
  private final android.view.View.OnClickListener mCallback98;
  @Nullable
  private final android.view.View.OnClickListener mCallback97;
  @Nullable
  private final android.view.View.OnClickListener mCallback95;
  @Nullable
  private final android.view.View.OnClickListener mCallback93;
  @Nullable
  private final android.view.View.OnClickListener mCallback91;

  public FragmentTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FragmentTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not slot order: bottomView comes from slot
    // 14, btnCart from slot 5 and viewShape from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[20]
        , (com.allaria.library.widget.toolbar.CustomToolBar) bindings[10]
        , (com.allaria.library.widget.roundview.RoundLinearLayout) bindings[15]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (com.allaria.library.widget.roundview.RoundTextView) bindings[18]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[19]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.view.View) bindings[3]
        );
    // Clearing the binding tags on these tagged views leaves them untagged once they have been
    // mapped.
    this.btnCart.setTag(null);
    this.btnClose.setTag(null);
    this.btnClosePopup.setTag(null);
    this.ivCart.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.tvDesc.setTag(null);
    this.viewShape.setTag(null);
    // Stores this binding on the root so that a later bind on the same view returns it.
    setRootTag(root);
    // listeners
    mCallback96 = new OnClickListener(this, 7);
    mCallback94 = new OnClickListener(this, 5);
    mCallback92 = new OnClickListener(this, 3);
    mCallback90 = new OnClickListener(this, 1);
    mCallback98 = new OnClickListener(this, 9);
    mCallback97 = new OnClickListener(this, 8);
    mCallback95 = new OnClickListener(this, 6);
    mCallback93 = new OnClickListener(this, 4);
    mCallback91 = new OnClickListener(this, 2);
    // Must come after the listeners exist, so that the first executeBindings attaches non-null
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full invalidation and is the only bit that causes listeners to be
        // attached.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one this binding accepts; any other id returns false.
    if (1 == variableId) {
      setClick((com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setClick(@Nullable com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy Click) {
    this.mClick = Click;
    synchronized(this) {
      // Only bit 0x1 is set, so the rebind that follows does not attach the listeners again.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of bindable property id 1 that the click proxy changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads the flags and clears them while holding the lock, so a setClick that arrives during
      // execution sets a new bit instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
    // A full invalidation (0x2) attaches all nine listeners. For example, the constructor's
    // invalidateAll gives 0x2, so the listeners are attached once. A later setClick gives only
    // 0x1, so nothing here runs.
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnCart.setOnClickListener(mCallback94);
      this.btnClose.setOnClickListener(mCallback93);
      this.btnClosePopup.setOnClickListener(mCallback98);
      this.ivCart.setOnClickListener(mCallback96);
      this.mboundView1.setOnClickListener(mCallback90);
      this.mboundView2.setOnClickListener(mCallback91);
      this.mboundView8.setOnClickListener(mCallback97);
      this.tvDesc.setOnClickListener(mCallback95);
      this.viewShape.setOnClickListener(mCallback92);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The sourceId is the id given to the OnClickListener wrapper when it was built in the
    // constructor.
    switch(sourceId) {
      // Id 1 comes from mboundView1 and calls order().
      case 1: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.order();
        }
        break;
      }
      // Id 2 comes from mboundView2 and calls search().
      case 2: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.search();
        }
        break;
      }
      // Id 3 comes from viewShape and calls shape().
      case 3: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.shape();
        }
        break;
      }
      // Id 4 comes from btnClose and calls dismiss().
      case 4: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.dismiss();
        }
        break;
      }
      // Ids 5, 6 and 7 (btnCart, tvDesc and ivCart) all call cart().
      case 5: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.cart();
        }
        break;
      }
      case 6: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.cart();
        }
        break;
      }
      case 7: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.cart();
        }
        break;
      }
      // Id 8 comes from mboundView8 and calls confirm().
      case 8: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.confirm();
        }
        break;
      }
      // Id 9 comes from btnClosePopup and calls close().
      case 9: {
        com.allaria.transplant.ui.fragment.GroupFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


          click.close();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
