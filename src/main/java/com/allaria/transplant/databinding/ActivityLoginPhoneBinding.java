/*
 * Declares the binding for the activity_login_phone layout: one view field, tvCount, and four
 * bindable variables (view model, NetUrl, view and click proxy) whose getters return the stored
 * value while a concrete subclass supplies the setters. Static factories inflate that layout or
 * bind an existing view tree of it and return this type.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.net.api.NetUrl;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.login.LoginPhoneActivity;
import com.allaria.transplant.ui.viewmodel.LoginViewModel;

public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {


    /**
     * Handed in through the constructor from the inflated layout.
     */
    public final TextView tvCount;

    @Bindable
    protected LoginViewModel mViewModel;

    @Bindable
    protected NetUrl mNet;

    @Bindable
    protected View mView;

    @Bindable
    protected LoginPhoneActivity.LoginPhoneClickProxy mClick;

    /**
     * bindingIndex is forwarded to ViewDataBinding as its count of observable local fields.
     */
    protected ActivityLoginPhoneBinding(Object root, View view, int bindingIndex
            , TextView tvCount) {
        super(root,
                view,
                bindingIndex);
        this.tvCount = tvCount;

    }

    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    public NetUrl getNet() {
        return mNet;
    }

    public abstract void setNet(NetUrl Net);

    public View getView() {
        return mView;
    }

    public abstract void setView(View View);

    public LoginPhoneActivity.LoginPhoneClickProxy getClick() {
        return mClick;
    }

    public abstract void setClick(LoginPhoneActivity.LoginPhoneClickProxy Click);

    public static ActivityLoginPhoneBinding inflate(
            LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginPhoneBinding inflate(
            LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // Inflates activity_login_phone under root, attaching it only when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_login_phone, root, attachToRoot, component);
    }

    public static ActivityLoginPhoneBinding inflate(LayoutInflater view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginPhoneBinding inflate(LayoutInflater cooperate,
                                                    Object component) {
        // No parent is given, so the layout is inflated unattached.
        return ViewDataBinding.inflateInternal(cooperate, R.layout.activity_login_phone,
                null, false, component);
    }

    public static ActivityLoginPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginPhoneBinding bind(View cooperate, Object component) {
        // Binds an existing view tree that was inflated from activity_login_phone.
        return (ActivityLoginPhoneBinding) bind(component,
                cooperate, R.layout.activity_login_phone);
    }
}
