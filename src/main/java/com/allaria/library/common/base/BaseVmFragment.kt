package com.allaria.library.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.allaria.library.common.ext.dismissLoadingExt
import com.allaria.library.common.ext.setEmptyContent
import com.allaria.library.common.ext.showEmptyCallback
import com.allaria.library.common.ext.showErrorCallback
import com.allaria.library.common.ext.showLoadingCallback
import com.allaria.library.common.ext.showLoadingExt
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Base of the MVVM fragments: the fragment's ViewModel (mViewModel), its host (mActivity) and
 * the page states of uiStatusManger, as in BaseVmActivity. lazyLoadData runs once, when the
 * fragment is first resumed.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mActivity: AppCompatActivity

    /** The fragment's own ViewModel store: the ViewModel exists from construction, so a host can hand a new page its search before the page is attached. */
    private val viewModels = ViewModelStore()

    /**
     * NewInstanceFactory needs a public no-argument constructor on the VM. It is created on first
     * access, which can be before onAttach.
     */
    val mViewModel: VM by lazy {
        ViewModelProvider(viewModels, ViewModelProvider.NewInstanceFactory()).get(typeArgument(BaseViewModel::class.java) as Class<VM>)
    }

    lateinit var uiStatusManger: LoadService<*>
        @JvmName("uiStatusMangerValue") get
        @JvmName("uiStatusMangerValue") set

    fun getUiStatusManger(): LoadService<*> = uiStatusManger

    fun setUiStatusManger(loadService: LoadService<*>) {
        uiStatusManger = loadService
    }

    private var isFirst = true

    /** The page layout, when the fragment has no binding. */
    open fun getLayoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity, or this cast throws.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset for each new view, so after the view is recreated the next resume calls
        // lazyLoadData again.
        isFirst = true
        // container only supplies layout params; the page is not attached, because the holder adds
        // it.
        val page = initViewDataBind(inflater, container) ?: inflater.inflate(getLayoutId(), container, false)
        // The page sits in a holder so that the state pages can take its place.
        val holder = FrameLayout(inflater.context)
        holder.addView(page)
        return holder
    }

    protected open fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first child is the page added in onCreateView, so the state pages replace it inside
        // the holder.
        uiStatusManger = LoadSir.getDefault().register((view as ViewGroup).getChildAt(0)) { onLoadRetry() }
        initView(savedInstanceState)
        // As in BaseVmActivity, initView runs before the observers, so the views exist when the
        // first value arrives.
        addLoadingUiChange(mViewModel)
        onRequestSuccess()
        onBindViewClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModels live as long as the fragment, not its view. clear() runs their onCleared.
        viewModels.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs lazyLoadData only on the first resume of each view.
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }

    private fun addLoadingUiChange(viewModel: BaseViewModel) {
        // Tied to the view's lifecycle, so a recreated view doesn't keep the observers of the
        // previous one.
        viewModel.loadingChange.loading.observe(viewLifecycleOwner) {
            when (it.loadingType) {
                1 -> if (it.isShow) showLoading(it.loadingMessage) else dismissLoading()
                2 -> if (it.isShow) showLoadingUi()
            }
        }
        viewModel.loadingChange.showError.observe(viewLifecycleOwner) {
            if (it.loadingType == 2) showErrorUi(it.errorMessage)
            onRequestError(it)
        }
        viewModel.loadingChange.showSuccess.observe(viewLifecycleOwner) { showSuccessUi() }
    }

    /** First load of the fragment's data, when it is first shown. */
    open fun lazyLoadData() {}

    open fun onRequestSuccess() {}

    open fun onRequestError(loadStatus: LoadStatusEntity) {}

    open fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        showEmptyUi()
    }

    open fun onLoadRetry() {}

    open fun onBindViewClick() {}

    open fun showLoadingUi() {
        uiStatusManger.showLoadingCallback()
    }

    open fun showErrorUi(errMessage: String) {
        uiStatusManger.showErrorCallback(errMessage)
    }

    open fun showEmptyUi() {
        uiStatusManger.showEmptyCallback()
    }

    /** The empty page's picture and, when given, its text. */
    fun showEmptyImageRes(imageRes: Int, message: String? = null) {
        uiStatusManger.setEmptyContent(imageRes, message)
    }

    /** The empty page's text. */
    fun showEmptyTextView(message: String) {
        uiStatusManger.setEmptyContent(null, message)
    }

    open fun showSuccessUi() {
        uiStatusManger.showSuccess()
    }

    open fun showLoading(message: String = "请求网络中...") {
        showLoadingExt(message)
    }

    open fun dismissLoading() {
        dismissLoadingExt()
    }
}
