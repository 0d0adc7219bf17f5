/*
 * Builds the home screen: it sizes a status bar spacer, wires a shortcut grid, a shop list, a meal
 * list, a banner and several buttons, then starts requests through a MainViewModel and observes
 * each result with this fragment as lifecycle owner. Every observer branches on Status: SUCCESS
 * fills part of the layout and ERROR shows an error toast, while other statuses are ignored. The
 * banner request fills images and links index by index, and the banner click listener later reads
 * links by position. The promotion block reloads on each onResume, while the other requests start
 * once in initData.
 */
package com.obranix.liangkeshihua.ui.fragment

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter.ViewHolder
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.mvp.DPresent
import cn.droidlover.xdroidmvp.mvp.IPresent
import cn.droidlover.xdroidmvp.mvp.XFragment
import cn.droidlover.xrecyclerview.XRecyclerAdapter
import cn.droidlover.xrecyclerview.XRecyclerView
import com.blankj.utilcode.util.BarUtils
import com.obranix.liangkeshihua.R
import com.obranix.liangkeshihua.common.Resource
import com.obranix.liangkeshihua.common.Status
import com.obranix.liangkeshihua.net.response.GetHomeMealNewResponse
import com.obranix.liangkeshihua.net.response.HomeActivityBean
import com.obranix.liangkeshihua.net.response.IndexResponse
import com.obranix.liangkeshihua.net.response.QuestionResponse
import com.obranix.liangkeshihua.net.response.SlideNoticeResponse
import com.obranix.liangkeshihua.net.response.StartupPageResponse
import com.obranix.liangkeshihua.ui.adapter.HomeMealAdapter
import com.obranix.liangkeshihua.ui.adapter.ShoppingTitleAdapter
import com.obranix.liangkeshihua.ui.find.ActiveListActivity
import com.obranix.liangkeshihua.ui.find.CommuniqueListActivity
import com.obranix.liangkeshihua.ui.home.BannerShareActivity
import com.obranix.liangkeshihua.ui.home.BannerViewActivity
import com.obranix.liangkeshihua.ui.home.DirectPayActivity
import com.obranix.liangkeshihua.ui.home.HomeMsgDialog
import com.obranix.liangkeshihua.ui.home.InformationActivity
import com.obranix.liangkeshihua.ui.home.ReceiveOilActivity
import com.obranix.liangkeshihua.ui.home.WebNewsActivity
import com.obranix.liangkeshihua.utils.GlideImageLoader
import com.obranix.liangkeshihua.utils.MessageSkipUtils
import com.obranix.liangkeshihua.utils.SharedPreferencesUtils
import com.obranix.liangkeshihua.utils.ToastUtils
import com.obranix.liangkeshihua.view.MainViewModel
import com.sunfusheng.marqueeview.MarqueeView
import com.youth.banner.Banner

class HomeFragment : XFragment<DPresent>() {

    /**
     * Banner cover addresses, index-aligned with links. initViewPager appends to it on each
     * successful delivery and nothing here clears it.
     */
    private val images = ArrayList<String>()
    /**
     * Per banner position, either "share", "security" or a page address that is opened in
     * WebNewsActivity.
     */
    private val links = ArrayList<String>()
    private lateinit var viewModel: MainViewModel
    /**
     * Created in initData before getHomeMeal runs, so the observer's non-null assertion on it
     * holds.
     */
    private var mealAdapter: HomeMealAdapter? = null
    private var shoppingAdapter: ShoppingTitleAdapter? = null

    /**
     * icons and name are parallel arrays. Index i pairs an icon with its label and with the click
     * target at position i in MyAdapter, so all three must keep the same length and order.
     */
    private val icons = intArrayOf(R.drawable.take_oil_card, R.drawable.oil_straght_charge, R.drawable.shop, R.drawable.oil_package)
    private val name = arrayOf("油卡套餐", "油卡直充", "领取油卡", "官方公告")
    /**
     * Pixel width of the default display, read once in initData.
     */
    internal var widths: Int = 0
    private val stringList = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_page
    }

    override fun newP(): IPresent? {
        return DPresent()
    }

    /**
     * The order of steps matters: viewModel must be assigned before initViewPager and the later
     * requests, because it is lateinit, and mealAdapter must exist before getHomeMeal delivers
     * rows.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // From API 24 on, the spacer view is given the status bar height. On older versions it
        // keeps the height set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val params = view!!.findViewById<View>(R.id.viewStatusBar).layoutParams as LinearLayout.LayoutParams
            params.height = BarUtils.getStatusBarHeight()
            view!!.findViewById<View>(R.id.viewStatusBar).layoutParams = params
        }
        // A plain instance is created on every initData call, so request state is not shared with
        // other screens through this field.
        viewModel = MainViewModel()
        val wm = requireActivity().windowManager
        widths = wm.defaultDisplay.width
        initViewPager()

        view!!.findViewById<RecyclerView>(R.id.homeRecycler).adapter = MyAdapter(requireContext())
        shoppingAdapter = ShoppingTitleAdapter(requireActivity())
        shoppingAdapter!!.isHomePage = true
        view!!.findViewById<RecyclerView>(R.id.homeShoppingRecycler).adapter = shoppingAdapter

        mealAdapter = HomeMealAdapter(requireActivity())
        // The meal list takes the meal adapter wrapped in XRecyclerAdapter, and the two divider
        // calls then set white gaps sized by g5 and g6.
        view!!.findViewById<XRecyclerView>(R.id.homeMealRec).adapter = XRecyclerAdapter(mealAdapter)
        view!!.findViewById<XRecyclerView>(R.id.homeMealRec).verticalDivider(R.color.white, R.dimen.g5)
        view!!.findViewById<XRecyclerView>(R.id.homeMealRec).horizontalDivider(R.color.white, R.dimen.g6)
        // The banner position indexes links, which relies on images and links staying the same
        // length. For example, with links ["share", a page address], position 0 opens
        // BannerShareActivity and position 1 opens WebNewsActivity with that address.
        view!!.findViewById<Banner>(R.id.banner).setOnBannerListener { position ->
            if ("share" == links[position]) {
                startActivity(Intent(requireActivity(), BannerShareActivity::class.java))
            } else if ("security" == links[position]) {
                // The security entry shows a local drawable, passed by resource id, rather than
                // any fetched content.
                startActivity(Intent(requireActivity(), BannerViewActivity::class.java).putExtra("imageId", R.drawable.banner_long))
            } else {
                startActivity(Intent(requireActivity(), WebNewsActivity::class.java).putExtra("url", links[position]).putExtra("title", "详情"))

            }

        }

        // The assignment sets the paint flags to strike-through alone, clearing any other flags
        // previously set on that paint.
        view!!.findViewById<TextView>(R.id.tvLimitMealOriginalCost).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线

        view!!.findViewById<ImageView>(R.id.btnMoreSystemMsg).setOnClickListener { startActivity(Intent(requireActivity(), CommuniqueListActivity::class.java)) }
        view!!.findViewById<ImageView>(R.id.btnInformation).setOnClickListener { startActivity(Intent(requireActivity(), InformationActivity::class.java)) }
        view!!.findViewById<ImageView>(R.id.btnMoreActive).setOnClickListener { startActivity(Intent(requireActivity(), ActiveListActivity::class.java)) }
        // Opens a fixed web page in WebNewsActivity under the same title used for banner pages.
        view!!.findViewById<ImageView>(R.id.btnXSGL).setOnClickListener { startActivity(Intent(requireActivity(), WebNewsActivity::class.java).putExtra("url", "http://wap.oilcard.example/#/noviceStrategy").putExtra("title", "详情")) }
        // These three requests run once per initData. The promotion request is left to onResume.
        getHomeMeal()
        getMarquee()
        showMsgDialog()
    }

    /**
     * Each resume calls getWonderfulActivity again, which attaches a new observer to whatever
     * getHomeActivity returns, so the promotion block is refilled on every return to this screen.
     */
    override fun onResume() {
        super.onResume()
        getWonderfulActivity()
    }


    /**
     * Turns each notice into its noticeContent text, keeping the order, and restarts the marquee
     * with that list. Null data leaves the marquee unchanged.
     */
    fun getMarquee() {
        viewModel.slideshow().observe(this, Observer<Resource<List<SlideNoticeResponse>>?> { resource ->
            Log.e("ss", resource.toString())
            when (resource!!.status) {
                Status.SUCCESS -> {
                    val list = resource.data
                    if (list != null) {
                        val listT = ArrayList<String>()
                        for (item in list) {
                            listT.add(item.noticeContent)
                        }
                        view!!.findViewById<MarqueeView>(R.id.homeMarquee).startWithList(listT)
                    }
                }

                // The server's error code is handed to ToastUtils.errMake, which produces the
                // message.
                Status.ERROR -> ToastUtils.errMake(requireActivity(), resource.errorCode)
            }
        }
        )
    }

    private fun getQuestionList() {
        viewModel.question(1, 2).observe(this, Observer<Resource<QuestionResponse>?> { resource ->
            assert(resource != null)
            // Kotlin's assert is only checked when JVM assertions are enabled, so on a null
            // resource it is the non-null assertion here that throws.
            when (resource!!.status) {
                Status.SUCCESS -> {
                    val result = resource.data
                    if (result != null) {
                        val rows = result.rows
                    }
                }

                Status.ERROR -> ToastUtils.errMake(requireActivity(), resource.errorCode)
            }
        })
    }

    /**
     * Hides the progress bar on both SUCCESS and ERROR, so it stays visible only until a result
     * arrives. Null data on success leaves the meal list as it was.
     */
    private fun getHomeMeal() {
        viewModel.getHomeMealNew().observe(this, Observer<Resource<List<GetHomeMealNewResponse>>?> { resource ->
            assert(resource != null)
            when (resource!!.status) {
                Status.SUCCESS -> {
                    view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    val rows = resource.data
                    if (rows != null) {
                        mealAdapter!!.upDate(rows)
                    }
                }

                Status.ERROR -> {
                    view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    ToastUtils.errMake(requireActivity(), resource.errorCode)
                }
            }
        })
    }

    /**
     * On success it copies each row's cover into images and its link into links at the same index,
     * then starts the banner. For example, three rows add three entries to each list, so banner
     * positions 0 to 2 map to links 0 to 2. Null data skips both steps.
     */
    private fun initViewPager() {
        viewModel.index(1, 5).observe(this, Observer<Resource<IndexResponse>?> { resource ->
            assert(resource != null)
            when (resource!!.status) {
                Status.SUCCESS -> {
                    val result = resource.data
                    if (result != null) {
                        val size = result.rows.size
                        for (i in 0 until size) {
                            images.add(result.rows[i].cover)
                            links.add(result.rows[i].link)
                        }
                        showViewpage()
                    }
                }

                Status.ERROR -> ToastUtils.errMake(requireActivity(), resource.errorCode)
            }
        })
    }

    /**
     * The delay of 3000 ms between pages, the image list and the Glide loader are set first, and
     * start is called last so the banner begins with that configuration.
     */
    private fun showViewpage() {
        view!!.findViewById<Banner>(R.id.banner).setDelayTime(3000)
        view!!.findViewById<Banner>(R.id.banner).setImages(images)
        view!!.findViewById<Banner>(R.id.banner).setImageLoader(GlideImageLoader())

        view!!.findViewById<Banner>(R.id.banner).start()
    }

    /**
     * Asks for the startup page with type 1 when SharedPreferencesUtils reports no login and type
     * 2 when it does.
     */
    private fun showMsgDialog() {
        var type = 1
        if (SharedPreferencesUtils.isLogin()) {
            type = 2
        }
        viewModel.getStartupPage(type).observe(this, Observer<Resource<StartupPageResponse>?> { resource ->
            assert(resource != null)
            when (resource!!.status) {
                Status.SUCCESS -> {
                    val data = resource.data
                    if (data != null) {
                        // Each successful, non-null result shows a new HomeMsgDialog on the child
                        // fragment manager under the tag "HomeMsgDialog", posted to the UI thread.
                        requireActivity().runOnUiThread { HomeMsgDialog.newInstance(data).show(childFragmentManager, "HomeMsgDialog") }
                    }
                }

                Status.ERROR -> ToastUtils.errMake(requireActivity(), resource.errorCode)
            }

        })

    }

    /**
     * Fills four independent sections from one response: the featured activity image, the first
     * flash-sale entry, the advertising pair and the first-purchase offer. They all sit in one try
     * block with an empty catch, so an exception in any section skips the sections after it, and
     * nothing is shown or logged.
     */
    private fun getWonderfulActivity() {
        viewModel.getHomeActivity().observe(this, Observer<Resource<HomeActivityBean>?> { resource ->
            assert(resource != null)
            when (resource!!.status) {
                Status.SUCCESS -> {
                    val data = resource.data
                    if (data != null) {
                        try {
                            if (data.splendidActivity != null) {
                                // The image view is made visible only when an image path exists.
                                // Otherwise its visibility stays as the layout set it.
                                if (!TextUtils.isEmpty(data.splendidActivity.imgPath)) {
                                    view!!.findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
                                    ILFactory.getLoader().loadNet(view!!.findViewById<ImageView>(R.id.imageView), data.splendidActivity.imgPath)
                                }
                                // A click handler is attached only when a target path exists.
                                // MessageSkipUtils.messageSkil decides where that path leads.
                                if (!TextUtils.isEmpty(data.splendidActivity.urlPath)) view!!.findViewById<ImageView>(R.id.imageView).setOnClickListener { MessageSkipUtils.messageSkil(activity, data.splendidActivity.urlPath) }
                            }
                            // Only the first flash-sale entry is shown. A null or empty list
                            // leaves layout_limit in its current state rather than hiding it.
                            if (data.seckill != null && data.seckill.size > 0) {
                                view!!.findViewById<LinearLayout>(R.id.layout_limit).visibility = View.VISIBLE
                                val entry = data.seckill[0]

                                // Each value is embedded in fixed text. For example, rechargeCount
                                // 5 gives "剩余数量：5个" and discount 8.5 gives "8.5折".
                                view!!.findViewById<TextView>(R.id.tvLimitMealCount).text = "剩余数量：" + entry.rechargeCount + "个"
                                view!!.findViewById<TextView>(R.id.tvLimitMealTitle).text = entry.title + "套餐"
                                view!!.findViewById<TextView>(R.id.tvLimitMealMonthAmount).text = entry.monthAmount.toString() + "元/月"
                                view!!.findViewById<TextView>(R.id.tvLimitMealDiscount).text = entry.discount.toString() + "折"
                                view!!.findViewById<TextView>(R.id.tvLimitMealOriginalCost).text = "原价" + entry.originalCost.toString() + "元"
                                view!!.findViewById<TextView>(R.id.tvLimitMealShaJia).text = "优惠价：" + entry.shaJia.toString() + "元"
                                view!!.findViewById<LinearLayout>(R.id.layout_limit).setOnClickListener {
                                    // Opens the payment screen with the entry's id as mealId and
                                    // its monthAmount as price.
                                    startActivity(Intent(requireActivity(), PayOilActivity::class.java).putExtra("mealId", entry.id).putExtra("price", entry.monthAmount))
                                }
                            }
                            // The advertising row is hidden only when both slots are null. If just
                            // one slot is null, its image view keeps its layout state and gets no
                            // click handler.
                            if (data.advertisingOne == null && data.advertisingTwo == null) {
                                view!!.findViewById<LinearLayout>(R.id.layoutAdvertising).visibility = View.GONE
                            } else {
                                view!!.findViewById<LinearLayout>(R.id.layoutAdvertising).visibility = View.VISIBLE
                                val advertisingOne = data.advertisingOne
                                if (advertisingOne != null) {
                                    ILFactory.getLoader().loadNet(view!!.findViewById<ImageView>(R.id.advertisingOne), advertisingOne.imgPath)
                                    view!!.findViewById<ImageView>(R.id.advertisingOne).setOnClickListener { MessageSkipUtils.messageSkil(activity, advertisingOne.urlPath) }
                                }
                                val advertisingTwo = data.advertisingTwo
                                if (advertisingTwo != null) {
                                    ILFactory.getLoader().loadNet(view!!.findViewById<ImageView>(R.id.advertisingTwo), advertisingTwo.imgPath)
                                    view!!.findViewById<ImageView>(R.id.advertisingTwo).setOnClickListener { MessageSkipUtils.messageSkil(activity, advertisingTwo.urlPath) }
                                }
                            }
                            val exclusive = data.exclusive
                            // The offer is shown unless purchasedFlag equals "Y". For example, a
                            // flag of "N" shows it and "Y" hides it, as does a null exclusive.
                            if (exclusive != null
                                    && !exclusive.purchasedFlag.equals("Y")) {
                                view!!.findViewById<LinearLayout>(R.id.layout_first).visibility = View.VISIBLE
                                // The title shows the total oil cost, the second line shows the
                                // amount actually paid (shaJia) and the third shows the monthly
                                // credited amount.
                                view!!.findViewById<TextView>(R.id.tvFirstMealTitle).text = exclusive.oilCostTotal.toString() + "油费"
                                view!!.findViewById<TextView>(R.id.tvFirstMealMonthAmount).text = "实付" + exclusive.shaJia.toString() + "元"
                                view!!.findViewById<TextView>(R.id.tvFirstMealOriginalCost).text = "每月到账" + exclusive.monthAmount.toString() + "元"
                                view!!.findViewById<LinearLayout>(R.id.layout_first).setOnClickListener {
                                    // Like the flash-sale entry, this passes the offer's id and
                                    // monthAmount to the payment screen.
                                    startActivity(Intent(requireActivity(), PayOilActivity::class.java).putExtra("mealId", exclusive.id).putExtra("price", exclusive.monthAmount))
                                }
                            } else {
                                view!!.findViewById<LinearLayout>(R.id.layout_first).visibility = View.GONE
                            }
                        } catch (e: Exception) {
                        }

                    }
                }

                // Failures only show a toast, so any promotion views filled earlier keep their
                // previous content.
                Status.ERROR -> ToastUtils.errMake(requireActivity(), resource.errorCode)
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * The grid has four fixed shortcut entries, one per item in icons. The position decides both
     * the icon and label and the screen opened on click.
     */
    inner class MyAdapter(var context: Context) : SimpleRecAdapter<String, ViewHolder>(context) {


        /**
         * Each of the four grid cells inflates this layout, which must contain the homePay image
         * and the homeName text.
         */
        override fun getLayoutId(): Int {
            return R.layout.adapter_vip_pay
        }

        /**
         * The item count comes from icons while labels come from name, so name must be at least as
         * long as icons.
         */
        override fun getItemCount(): Int {
            return icons.size
        }

        override fun newViewHolder(itemView: View): ViewHolder {
            return ViewHolder(itemView)
        }

        /**
         * The click handler captures the bind position i, so a cell opens the screen for the
         * position it was last bound at.
         */
        override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            val itemView = holder.itemView
            // The icon and the label are taken from icons and name at the same index, which keeps
            // each cell's picture, text and click target matched.
            itemView.findViewById<ImageView>(R.id.homePay).setImageResource(icons[i])
            itemView.findViewById<TextView>(R.id.homeName).text = name[i]
            itemView.setOnClickListener {
                // Positions 0 to 3 must follow the order of icons and name. Any other position
                // opens nothing.
                when (i) {
                    0 ->
                        startActivity(Intent(requireActivity(), PayOilActivity::class.java))
                    1 ->
                        startActivity(Intent(requireActivity(), DirectPayActivity::class.java))
                    2 ->
                        startActivity(Intent(requireActivity(), ReceiveOilActivity::class.java))
                    3 ->
                        startActivity(Intent(requireActivity(), CommuniqueListActivity::class.java))
                }
            }
        }
    }
}
