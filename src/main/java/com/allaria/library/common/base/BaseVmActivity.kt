package com.allaria.library.common.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.allaria.library.common.R
import com.allaria.library.common.ext.dismissLoadingExt
import com.allaria.library.common.ext.setEmptyContent
import com.allaria.library.common.ext.showEmptyCallback
import com.allaria.library.common.ext.showErrorCallback
import com.allaria.library.common.ext.showLoadingCallback
import com.allaria.library.common.ext.showLoadingExt
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.library.widget.toolbar.CustomToolBar
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Base of the MVVM screens: a title bar (mToolbar) above the page, the screen's ViewModel
 * (mViewModel, the VM type argument), and the page states (loading, error, empty) of
 * uiStatusManger. Requests made with rxHttpRequest show their loading dialog or page here, and
 * their failures arrive in onRequestError.
 *
 * Order at creation: initView, then onRequestSuccess (observe the ViewModel), then onBindViewClick.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mToolbar: CustomToolBar

    lateinit var mViewModel: VM

    /** The page's states; a screen may register its own target instead (setUiStatusManger). */
    lateinit var uiStatusManger: LoadService<*>
        /**
         * The accessors get other JVM names so the explicit getUiStatusManger and
         * setUiStatusManger can keep theirs without a signature clash.
         */
        @JvmName("uiStatusMangerValue") get
        @JvmName("uiStatusMangerValue") set

    fun getUiStatusManger(): LoadService<*> = uiStatusManger

    fun setUiStatusManger(loadService: LoadService<*>) {
        uiStatusManger = loadService
    }

    /** The page layout, when the screen has no binding. */
    open fun getLayoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base layout holds the title bar and the content frame that the page goes into.
        setContentView(R.layout.activity_base)
        // The VM class is the first type argument of this screen's superclasses that extends
        // BaseViewModel. ViewModelProvider keeps the same instance across configuration changes.
        mViewModel = ViewModelProvider(this).get(typeArgument(BaseViewModel::class.java) as Class<VM>)
        mToolbar = findViewById(R.id.baseToolBar)
        // The title bar is the action bar, so a screen's options menu shows in it (its own title
        // view shows the title).
        setSupportActionBar(mToolbar.getBaseToolBar())
        // Hides the action bar's own title so it doesn't show beside the title bar's.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mToolbar.visibleOrGone(showToolBar())
        val content = findViewById<FrameLayout>(R.id.baseContentView)
        // A binding's root takes precedence. Without one, getLayoutId() must name a real layout,
        // because the default 0 names none and inflating it fails.
        content.addView(initViewDataBind() ?: layoutInflater.inflate(getLayoutId(), content, false))
        initImmersionBar()
        // Registered after the page is in the frame so that the state pages cover it. It must
        // exist before initView, which may already show a state page.
        uiStatusManger = LoadSir.getDefault().register(getLoadingView() ?: content) { onLoadRetry() }
        initView(savedInstanceState)
        // The observers are attached after initView, so the views exist when a stored value is
        // delivered at once.
        addLoadingUiChange(mViewModel)
        onRequestSuccess()
        onBindViewClick()
    }

    /** The view the page states cover; null: the whole page. */
    open fun getLoadingView(): View? = null

    /** The page's view when it comes from a binding (BaseDbActivity); null inflates getLayoutId(). */
    protected open fun initViewDataBind(): View? = null

    private fun addLoadingUiChange(viewModel: BaseViewModel) {
        viewModel.loadingChange.loading.observe(this) {
            // Type 0 shows nothing. For type 2, isShow false does nothing, because the success or
            // error page replaces the loading page.
            when (it.loadingType) {
                1 -> if (it.isShow) showLoading(it.loadingMessage) else dismissLoading()
                2 -> if (it.isShow) showLoadingUi()
            }
        }
        viewModel.loadingChange.showError.observe(this) {
            // The error page appears only for page-type loads, but onRequestError runs for every
            // failure.
            if (it.loadingType == 2) showErrorUi(it.errorMessage)
            onRequestError(it)
        }
        // Any value, even false, shows the page content.
        viewModel.loadingChange.showSuccess.observe(this) { showSuccessUi() }
    }

    /** Whether the title bar shows. */
    open fun showToolBar(): Boolean = true

    /** Status bar: white title bar, dark status bar text. */
    open fun initImmersionBar() {
        // Without the title bar, the status bar is left to the screen.
        if (showToolBar()) {
            ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(true).init()
        }
    }

    /** Observe the ViewModel's results here. */
    open fun onRequestSuccess() {}

    /** A request made with rxHttpRequest failed. */
    open fun onRequestError(loadStatus: LoadStatusEntity) {}

    /**
     * Shows the empty page; an override can do more or something else.
     */
    open fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        showEmptyUi()
    }

    /** The error page was tapped: load again. */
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

    override fun onDestroy() {
        // loadingDialog is one for the whole app, so this dismisses it whichever screen showed it.
        dismissLoadingExt()
        super.onDestroy()
    }
}
