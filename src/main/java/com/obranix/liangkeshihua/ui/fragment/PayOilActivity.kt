/*
 * Runs a fuel-card recharge screen where the user picks a card, a recharge meal (a discount rate
 * and a month count), a monthly amount and optionally a coupon, then pays through Alipay or WeChat
 * Pay. Meals come from payMeal and from the limited-time list, and selecting either copies the
 * row's fields into shared state (meal, months, discounts, mActivityTag, rechargeCount,
 * couponFlag, selectedMealId) before allPrice rebuilds the totals. The amount steppers and the
 * text field change money and go through changePrice, which drops any chosen coupon, and
 * setCouponNum then recounts usable coupons from the cached couponData. Payment reads the final
 * total back from the payAllPrice label, asks the server for an order, and hands the result to the
 * matching SDK. An Alipay failure or the WeChat event leads to the last unpaid order's detail
 * screen.
 */
package com.obranix.liangkeshihua.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import cn.droidlover.xdroidmvp.mvp.DPresent
import cn.droidlover.xdroidmvp.mvp.IPresent
import cn.droidlover.xdroidmvp.mvp.XActivity

import com.alipay.sdk.app.PayTask
import com.obranix.liangkeshihua.R
import com.obranix.liangkeshihua.common.Resource
import com.obranix.liangkeshihua.common.Status
import com.obranix.liangkeshihua.databinding.AdapterOilPayBinding
import com.obranix.liangkeshihua.event.CleanWechatPayEvent
import com.obranix.liangkeshihua.net.Constants
import com.obranix.liangkeshihua.net.repo.LastUnPayRechargeOrderResponse
import com.obranix.liangkeshihua.net.response.GetCouponNumResponse
import com.obranix.liangkeshihua.net.response.LimitMealBean
import com.obranix.liangkeshihua.net.response.LimitMealDto
import com.obranix.liangkeshihua.net.response.PayMealResponse
import com.obranix.liangkeshihua.net.response.UserCardResponse
import com.obranix.liangkeshihua.net.response.WxPayResponse
import com.obranix.liangkeshihua.ui.adapter.DataBoundViewHolder
import com.obranix.liangkeshihua.ui.adapter.LimitMealAdapter
import com.obranix.liangkeshihua.ui.home.ReceiveOilActivity
import com.obranix.liangkeshihua.ui.pay.AuthResult
import com.obranix.liangkeshihua.ui.pay.PayResult
import com.obranix.liangkeshihua.ui.pay.SelectCouponActivity
import com.obranix.liangkeshihua.ui.pay.SelectOilActivity
import com.obranix.liangkeshihua.ui.user.OrderDetailActivity
import com.obranix.liangkeshihua.utils.AppUtils
import com.obranix.liangkeshihua.utils.DialogLoginUtils
import com.obranix.liangkeshihua.utils.MealMinuteDialog
import com.obranix.liangkeshihua.utils.SharedPreferencesUtils
import com.obranix.liangkeshihua.utils.ToastUtils
import com.obranix.liangkeshihua.view.MainViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_oil_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.annotations.NotNull

/**
 * Its mutable fields are the shared state that the pricing, coupon and payment paths read and
 * write from UI callbacks and LiveData observers.
 */
class PayOilActivity : XActivity<DPresent>() {
    /**
     * Server id of the chosen card, set by getCard from the first card row or by the selector
     * result; pay refuses to continue while it is empty.
     */
    private var cardId: String? = null
    /**
     * Month count of the selected meal as a string; an empty value makes allPrice, changePrice,
     * setCouponNum and the coupon picker return early, and elsewhere it is read with parseInt.
     */
    var months: String? = null
    private var adapter: MyAdapter? = null
    private var token: String? = null
    /**
     * Discount rate of the selected meal, used by changePrice as a multiplier on the base price.
     */
    var discounts: Double? = null
    /**
     * Monthly recharge amount in whole yuan; starts at 500, moves in steps of 100 through the
     * steppers, and is overwritten by the intent price, the text field, or a tag 6/7 meal's
     * monthAmount.
     */
    private var money = 500
    /**
     * Both lists are rebuilt by listAdd just before they are passed to the detail dialog.
     */
    private val numList = ArrayList<String>()//充值月数
    private val monthList = ArrayList<String>()//充值月份
    /**
     * Indices into couponData of the coupons that pass the current amount and month checks; only
     * its size reaches the screen.
     */
    private val couponList = ArrayList<Int>()
    private var viewModel: MainViewModel? = null
    /**
     * Chosen coupon's id, sent with the order; cleared to an empty string whenever the meal or
     * amount changes, so a coupon picked for one total is not sent with another.
     */
    var couponId:String?=null
    /**
     * Coupon value returned by the picker as text; it is parsed to a double when the meals are
     * reloaded.
     */
    var couponPrice:String?=null
    /**
     * Coupon flag of the selected meal; "N" blocks the coupon picker and forces the shown count to
     * 0.
     */
    var couponFlag:String?=null
    /**
     * Remaining count of the selected meal; for tag "6" a value of 0 blocks payment, and the
     * adapter shows it as the remaining quantity.
     */
    var rechargeCount:Int = 0
    /**
     * Activity tag of the selected meal; "6" and "7" lock the monthly amount to monthAmount,
     * disable the steppers and subtract discountAmount in allPrice.
     */
    var mActivityTag:String?=null
    /**
     * Id of the selected meal, sent with the order request and to the coupon picker.
     */
    var selectedMealId:String?=null
    /**
     * Shared by listAdd, which resets its time on every step.
     */
    internal var calendar: Calendar = Calendar.getInstance()
    /**
     * Formats each entry of monthList as year-month-day.
     */
    @NotNull
     internal var sdf:SimpleDateFormat  = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Base price minus final price, rounded to one decimal and shown in paySave.
     */
    private var savePrice:Double = 0.0
    /**
     * Last coupon list from getCouponAvailable, cached so setCouponNum can recount without a new
     * request whenever the amount or meal changes.
     */
    var couponData: List<GetCouponNumResponse>? = null

    /**
     * Brings the Alipay result from the worker thread started in payAli back to the thread that
     * created this handler, where toasts and navigation happen; msg.obj is the map returned by
     * payV2.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String,String>)

                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(this@PayOilActivity, "支付成功", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@PayOilActivity, "支付失败", Toast.LENGTH_SHORT).show()
                        gotoOrderInfoAty()
                    }
                }
                // Auth results only produce a toast and change no state.
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String,String>, true)
                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                        Toast.makeText(this@PayOilActivity,
                                "授权成功", Toast.LENGTH_SHORT).show()
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(this@PayOilActivity,
                                "授权失败", Toast.LENGTH_SHORT).show()

                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * WeChat API handle, created and registered in initData; payWx uses it, so initData must run
     * before any WeChat payment.
     */
    private lateinit var msgApi: IWXAPI
    /**
     * Framework entry point: wires the toolbar back button, creates the view model, then runs the
     * setup overload and loads the user's cards. viewModel must be set before initData() because
     * its requests and listeners use it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
        viewModel = MainViewModel()
        initData()
        getCard()
    }

    /**
     * Supplies the base class with a default presenter; the screen's data work goes through
     * MainViewModel instead.
     */
    override fun newP(): IPresent? {
        return DPresent()
    }
    /**
     * Meal id passed in the intent; getPayMeal selects the row with this id and the limited-meal
     * list highlights it.
     */
    private var mealId:String?=null
    /**
     * Reads the token and intent extras, attaches all click and text listeners, then loads meals
     * and limited meals and registers for EventBus. The intent price is written to payMoney before
     * the TextWatcher is attached, so that setText does not trigger a reprice.
     */
    fun initData(){
        // An empty token marks a guest; login-gated actions then show the login dialog instead of
        // proceeding.
        token = SharedPreferencesUtils.getString(this, Constants.USER_TOKEN, "")
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER")
        // id only decides which card block is visible here; cardId stays empty until getCard or
        // the selector fills it.
        var id = intent.getStringExtra("id")
        mealId = intent.getStringExtra("mealId")
        var price = intent.getStringExtra("price")
        if (!TextUtils.isEmpty(price)){
            // The price extra must be a whole-number string, as parseInt requires.
            money = Integer.parseInt(price)
            payMoney.setText(price)
        }

        if (!TextUtils.isEmpty(id)){
            selectCard.setText("卡号: $id")
            selectLinear.visibility = View.VISIBLE
            unSelectLinear.visibility = View.GONE

        }else{
            selectLinear.visibility = View.GONE
            unSelectLinear.visibility = View.VISIBLE
        }
        // The detail dialog needs a loaded meal; without months the tap does nothing. listAdd
        // fills both lists from today before they are passed in.
        payInfoLayout.setOnClickListener {
            if (TextUtils.isEmpty(months))return@setOnClickListener
            listAdd(Integer.parseInt(months),date = Date())
            MealMinuteDialog(this, payMonth.text.toString(), numList, monthList,payMoney.text.toString()).show()
        }
        // The icon and the card row both open the card selector with request code 100, which
        // onActivityResult handles.
        payIv.setOnClickListener {
            if (TextUtils.isEmpty(token)){
                DialogLoginUtils().dialogLogin(this)
                return@setOnClickListener
            }
            startActivityForResult(Intent(this,SelectOilActivity::class.java),100)
        }

        selectLinear.setOnClickListener {
            if (TextUtils.isEmpty(token)){
                DialogLoginUtils().dialogLogin(this)
                return@setOnClickListener
            }
            startActivityForResult(Intent(this,SelectOilActivity::class.java),100)
        }

        // Keeps money in step with the field. An empty field leaves money at its last value, and a
        // non-integer entry makes parseInt throw. A typed amount is priced as the steppers price
        // theirs.
        payMoney.addTextChangedListener(object :TextWatcher{
            // The equality check keeps a stepper's own setText from repricing twice: after payAdd
            // sets money and then the text, the watcher sees the same value and returns.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s) || money == Integer.parseInt(s.toString()))return
                money = Integer.parseInt(s.toString())
                changePrice()
                setCouponNum(couponData)
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })
        // MyAdapter reads this activity's meal to mark the selected row.
        adapter = MyAdapter()
        payRecycler.adapter = adapter
        payAdd.setOnClickListener {
             // Tag "6" and "7" meals have a fixed monthly amount set in allPrice, so the steppers
             // do nothing for them.
             if ("6" == mActivityTag){
                 return@setOnClickListener
             }
            if ("7" == mActivityTag){
                return@setOnClickListener
            }
            // Each step adds 100 to the monthly amount; e.g. 500 becomes 600, and changePrice
            // rebuilds the summary at the current discount rate.
            money+=100
            payMoney.setText(money.toString())
            changePrice()
            setCouponNum(couponData)
        }
        payDel.setOnClickListener {
            if ("6" == mActivityTag){
                return@setOnClickListener
            }
            if ("7" == mActivityTag){
                return@setOnClickListener
            }
            // The minus step is refused at 100 or below, so the stepper cannot take money under
            // 100; e.g. at 100 the toast appears and the value stays.
            if (money<=100){
                Toast.makeText(this,"最少充值100元",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            money-=100
            payMoney.setText(money.toString())
            changePrice()
            setCouponNum(couponData)

        }
        payCouponLayout.setOnClickListener {
            if (TextUtils.isEmpty(token)){
                DialogLoginUtils().dialogLogin(this)
                return@setOnClickListener
            }

            // The picker is skipped when the meal forbids coupons or no meal is loaded yet.
            if ("N" == couponFlag || TextUtils.isEmpty(months)){
                 return@setOnClickListener
            }
            // The picker receives the full base price, e.g. money 500 and months "3" give "1500",
            // and returns on request code 101.
            startActivityForResult(Intent(this,SelectCouponActivity::class.java).putExtra("id",selectedMealId).putExtra("price",(money*Integer.parseInt(months)).toString()).putExtra("type",1),101)
        }
        // Checks login, then a chosen card, then for tag "6" a remaining count other than 0, in
        // that order, before offering the payment channels.
        pay.setOnClickListener {
            if (TextUtils.isEmpty(token)){
                DialogLoginUtils().dialogLogin(this)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cardId)) {
                Toast.makeText(this, "请选择要充值的油卡", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if ("6" == mActivityTag && rechargeCount == 0){
                Toast.makeText(this, "当前套餐已售罄", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showPayDialog()
        }
        // Loads the meal list with no coupon; with isSelect false it also picks the initial meal.
        getPayMeal(0.0,false)


        startReciveCard.setOnClickListener {
            startActivity(Intent(this,ReceiveOilActivity::class.java))
        }
        // 限时套餐
        initLimitAdapter()
        // wx回调
        EventBus.getDefault().register(this)

    }

    // 限时套餐
    private var mealAdapter: LimitMealAdapter? = null
    /**
     * Links the limited-time list to the main meal list: a tapped limited meal is matched by id
     * against adapter.rows and then selected the same way a tap on a MyAdapter row is.
     * adapter.rows must already be loaded by getPayMeal, and an id missing from rows changes
     * nothing.
     */
    private fun initLimitAdapter() {
        mealAdapter = LimitMealAdapter()
        rvLimitMeal.adapter = mealAdapter
        mealAdapter!!.setOnSwitchMeal(object :LimitMealAdapter.OnSwitchMeal{
            override fun onSwitchMeal(bean: LimitMealBean) {
                val rows = adapter!!.rows!!
                for ((index, row) in rows.withIndex()) {
                    if (bean.id == row.id) {
                        couponPrice = ""
                        couponId = ""
                        payCouponNum.text = couponPrice
                        meal = index
                        mActivityTag = row.activityTag
                        rechargeCount = row.rechargeCount
                        couponFlag = row.couponFlag
                        // allPrice gets 0.0 as the coupon because switching meals discards the
                        // coupon cleared just above.
                        allPrice(rows[meal].discount,rows[meal].months,0.0,row)
                        discounts  =row.discount
                        months = rows[meal].months
                        selectedMealId = rows[meal].id
                        adapter!!.upDate(rows)
                        setCouponNum(couponData)
                        break
                    }
                }
            }
        })
        getLimitMeal()
    }

    // 查询限时套餐
    private fun getLimitMeal() {
        // Shows the limited-meal block only when the list has entries, then highlights the
        // intent's mealId in it; errors only show a toast.
        viewModel!!.getLimitMeal().observe(this,Observer<Resource<LimitMealDto>>{resource ->
            when(resource!!.status){
                Status.SUCCESS -> {
                    resource.data?.let {
                        val limitMeals = it.timeLimit
                        if (limitMeals != null && limitMeals.isNotEmpty()){
                            layoutLimitMeal.visibility = View.VISIBLE
                        }else{
                            layoutLimitMeal.visibility = View.GONE
                        }
                        mealAdapter!!.setNewData(limitMeals)
                        mealAdapter!!.selectCurrentLimitMeal(mealId)
                    }
                }
                Status.ERROR -> ToastUtils.errMake(this,resource.errorCode)
                else -> {}
            }
        })
    }

    /**
     * 弹出支付方式
     */
    private fun showPayDialog() {
        // Each option dismisses the dialog after starting its own order request, channel "0" for
        // Alipay and "1" for WeChat.
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay,null)
        builder.setView(view)
        builder.setMessage("请选择支付方式")
        val dialog = builder.create()
        dialog.show()
        val aliPay = view.findViewById<LinearLayout>(R.id.aliPay)
        val wxPay = view.findViewById<LinearLayout>(R.id.wxPay)
        aliPay.setOnClickListener {
            // 支付宝支付
            payMoneyMeal()
            dialog.dismiss()
        }
        wxPay.setOnClickListener {
            // 微信支付
            wxPayService()
            dialog.dismiss()
        }
    }

    // 微信支付
    private fun wxPayService() {
        // The amount sent is the text after the currency sign in payAllPrice, so allPrice or
        // changePrice must have run; e.g. "¥1330.0" splits into "" and "1330.0", and pays[1] is
        // "1330.0".
        var text = payAllPrice.text.toString()  // 当期支出
        var pays = text.split("¥".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Arguments are the meal id, the final total as text, the monthly amount, the card id, the
        // coupon id (empty when none is chosen) and the channel code.
        viewModel!!.payMoneyMeal(selectedMealId,pays[1], money,cardId,couponId,"1")
            .observe(this,  Observer<Resource<Any>> {resource ->
                assert(resource != null)
                when(resource!!.status){
                    // LOADING shows the spinner; SUCCESS and ERROR both hide it.
                    Status.LOADING -> progress.visibility = View.VISIBLE
                    Status.SUCCESS -> {
                        progress.visibility = View.GONE
                        val data = resource.data
                        if (data==null){
                            Toast.makeText(this,"获取支付wx_orderInfo为null",Toast.LENGTH_SHORT).show()
                            return@Observer
                        }

                        // For the WeChat channel the server data is a map whose keys are copied
                        // one to one into the PayReq fields in payWx.
                        @Suppress("UNCHECKED_CAST")
                        data as Map<String,String>

                        val wxPayResponse = WxPayResponse()
                        wxPayResponse.appid = data["appid"]
                        wxPayResponse.partnerid = data["partnerid"]
                        wxPayResponse.prepayid = data["prepayid"]
                        // The server key "package" is stored as packageValue, which payWx copies
                        // into the request field of the same name.
                        wxPayResponse.packageValue = data["package"]
                        wxPayResponse.noncestr = data["noncestr"]
                        wxPayResponse.timestamp = data["timestamp"]
                        wxPayResponse.sign = data["sign"]
                        // 调用微信支付方法
                        payWx(wxPayResponse)
                    }
                    Status.ERROR -> {
                        progress.visibility = View.GONE
                        ToastUtils.errMake(this, resource.errorCode)
                    }
                }

            })
    }

    /**
     * Requests the user's cards with arguments 1 and 100 and preselects the first one; type "0"
     * picks one brand image and name, any other value the other. An empty list shows the add-card
     * prompt instead, and a card chosen later in the selector overwrites cardId.
     */
    private fun getCard() {
        viewModel!!.getUserCard(1,100).observe(this, Observer<Resource<UserCardResponse>> {resource ->
            assert(resource != null)
            when(resource!!.status){

                Status.SUCCESS -> {
                    var data: UserCardResponse? = resource.data
                    if (data ==null)
                       return@Observer
                    val rows = data.rows
                    if (rows.isNotEmpty()){
                        selectLinear.visibility = View.VISIBLE
                        unSelectLinear.visibility = View.GONE
                        var type = rows[0].type
                        // type is compared through toString, so it matches "0" whatever type the
                        // row uses for it.
                        if ("0" == type.toString()) {
                            selectImg.setImageResource(R.drawable.zsh)
                            selectOilName.text = "中国石化"
                        }else{
                            selectImg.setImageResource(R.drawable.zsy)
                            selectOilName.text = "中国石油"
                        }
                        val cardNo = rows[0].cardNo
                        cardId = rows[0].id
                        selectCard.text = "卡号: $cardNo"
                    }else{
                        selectLinear.visibility = View.GONE
                        unSelectLinear.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Alipay path: the same order request as wxPayService but with channel "0", where the server
     * data is the order string itself and goes straight to payAli.
     */
    private fun payMoneyMeal() {
        var text = payAllPrice.text.toString()  // 当期支出
        var pays = text.split("¥".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()


        viewModel!!.payMoneyMeal(selectedMealId,pays[1], money,cardId,couponId,"0")
            .observe(this,  Observer<Resource<Any>> {resource ->
                assert(resource != null)
                when(resource!!.status){
                    Status.LOADING -> progress.visibility = View.VISIBLE
                    Status.SUCCESS -> {
                        progress.visibility = View.GONE
                        // An empty or null order string stops here, before the SDK is called.
                        var data = resource.data as String?

                        if (TextUtils.isEmpty(data)){
                            Toast.makeText(this,"获取支付orderInfo为null",Toast.LENGTH_SHORT).show()
                            return@Observer
                        }
                        payAli(data!!)
                    }
                    Status.ERROR -> {
                        progress.visibility = View.GONE
                        ToastUtils.errMake(this, resource.errorCode)
                    }
                }

            })
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     *
     */
    private fun payAli(orderInfo:String) {
        // When the Alipay app is missing, the server order already exists but nothing is passed to
        // the SDK.
        if (!AppUtils.checkAliPayInstalled(this)){
            ToastUtils.makeText(this,"手机未安装支付宝")
            return
        }
        // payV2 blocks until the user finishes, so it runs on a new thread and the result map goes
        // back through mHandler for UI work.
        val runnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(this)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo,true)

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(runnable)
        payThread.start()
    }
    /**
     * Copies each server field into a PayReq and hands it to the WeChat app; this method gets no
     * result back, and the page reacts later only to CleanWechatPayEvent.
     */
    private fun payWx(data: WxPayResponse) {
        val request = PayReq()
        request.appId = data.appid
        request.partnerId = data.partnerid
        request.prepayId = data.prepayid
        request.packageValue = data.packageValue
        request.nonceStr = data.noncestr
        request.timeStamp = data.timestamp
        request.sign = data.sign
        msgApi.sendReq(request)
    }
    /**
     * Fills numList with 1..months and monthList with one formatted date per month. The calendar is
     * reset to date on every pass, so each offset counts from date and does not build up. With
     * months 1 the single entry is one month after date. With months 3 the entries are date, date
     * plus 1 month and date plus 2 months.
     */
    internal fun listAdd(months:Int,date: Date){
        numList.clear()
        monthList.clear()
        for (i  in 0 until months){
            numList.add((i+1).toString())
            calendar.time = date
            if (months == 1) {
                calendar.add(Calendar.MONTH, i+1)
            }else{
                calendar.add(Calendar.MONTH, i)
            }
            monthList.add(sdf.format(calendar.time))
        }
    }


    /**
     * Index into the meal rows that MyAdapter highlights and getPayMeal prices; starts at 0.
     */
    var meal: Int = 0
    /**
     * Loads meals with arguments 1 and 10 and reprices the selected one. With isSelect false it
     * picks the initial meal: the row whose id equals the intent mealId, or row 0 when no mealId
     * was given. With isSelect true, as after a coupon pick, it keeps the current index and
     * applies couponPrice. If mealId matches no row, meal keeps its previous value but the tag,
     * count and flag are not copied.
     */
    private fun getPayMeal(couponPrice:Double,isSelect:Boolean) {
        viewModel!!.payMeal(1,10).observe(this,  Observer<Resource<PayMealResponse>> {resource ->
            assert(resource != null)
            when(resource!!.status){
                Status.LOADING -> progress.visibility = View.VISIBLE
                Status.SUCCESS -> {
                    progress.visibility = View.GONE
                    val mealResponse = resource.data
                    if (mealResponse==null){
                        return@Observer
                    }
                    var rows = mealResponse.rows
                    if (!isSelect){
                        if (!TextUtils.isEmpty(mealId)){
                            for (i in rows.indices){
                                if (mealId == rows[i].id){
                                    meal = i
                                    mActivityTag = rows[i].activityTag
                                    rechargeCount = rows[i].rechargeCount
                                    couponFlag = rows[i].couponFlag
                                    break
                                }
                            }
                        }else{
                            if (rows != null && rows.isNotEmpty()){
                                meal = 0
                                mActivityTag = rows[meal].activityTag
                                rechargeCount = rows[meal].rechargeCount
                                couponFlag = rows[meal].couponFlag
                            }
                        }
                    }
                    // Every load re-reads discount, months and id from the row, replacing what the
                    // previous selection left.
                    allPrice(rows[meal].discount,rows[meal].months,couponPrice,rows[meal])
                    discounts = rows[meal].discount
                    months = rows[meal].months
                    selectedMealId = rows[meal].id
                    adapter!!.upDate(rows)
                }
                Status.ERROR -> {
                    progress.visibility = View.GONE
                    ToastUtils.errMake(this, resource.errorCode)
                }
            }

        })
    }

    /**
     * Fetches coupons with "0" and caches them in couponData before counting them.
     */
    private fun getCouponAvailable(){
        viewModel!!.getCouponNum("0").observe(this, Observer<Resource<List<GetCouponNumResponse>>> {resource ->
            assert(resource != null)
            when(resource!!.status){
                Status.SUCCESS -> {
                    progress.visibility = View.GONE
                    couponData = resource.data
                    setCouponNum(couponData)
                }

                Status.ERROR ->{
                    progress.visibility = View.GONE
                    ToastUtils.errMake(this, resource.errorCode)
                }
            }

        })
    }

    /**
     * Guests skip the coupon fetch; for a logged-in user it runs 1200 ms after every resume, so
     * coming back from the coupon picker or another screen refreshes the count.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(token))return
        Handler().postDelayed(object :Runnable{
            override fun run() {
                getCouponAvailable()
            }

        },1200)
    }

    /**
     * Counts coupons usable at the current money and months. useType "1" compares the total base
     * price with conditionValue, "0" compares the month count with conditionValue, and "2" needs
     * money >= monthMoneyValue and months >= monthValue. Example: money 500, months "3": a "1"
     * coupon with conditionValue 1200 counts (1500), while a "0" coupon with conditionValue 6 does
     * not.
     */
    internal fun setCouponNum(data: List<GetCouponNumResponse>?){
        // On a null list the indices are emptied but the label is left as it was.
        couponList.clear()
        if (data == null)return

        for (i in data.indices ){
            if ("1"==data[i].useType){
                // With no meal loaded the loop stops at the first coupon of a known type, leaving
                // couponList empty.
                if (TextUtils.isEmpty(months))break
                if (money*Integer.parseInt(months)>=data[i].conditionValue){
                    couponList.add(i)
                }
            }else if ("0"==data[i].useType){
                if (TextUtils.isEmpty(months))break
                if (Integer.parseInt(months)>=data[i].conditionValue){
                    couponList.add(i)
                }
            }else if ("2"==data[i].useType){
                if (TextUtils.isEmpty(months))break
                if (money>=data[i].monthMoneyValue&& Integer.parseInt(months)>=data[i].monthValue){
                    couponList.add(i)
                }
            }
        }
        // The count replaces the label only while no coupon is chosen, so a chosen coupon's value
        // set in onActivityResult stays on screen.
        if (TextUtils.isEmpty(couponId)){
            payCouponNum.text = String.format("%d张",couponList.size)
        }
        // A meal with flag "N" shows zero, overriding the count written just above.
        if ("N" == couponFlag){
            payCouponNum.text = String.format("%d张",0)

        }
    }
    /**
     * Request 100 returns a card from SelectOilActivity (id, type, num); request 101 returns a
     * coupon from SelectCouponActivity (id, price). Any other request, or a result other than
     * RESULT_OK, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            data?:return
            selectLinear.visibility = View.VISIBLE
            unSelectLinear.visibility = View.GONE
            cardId = data.getStringExtra("id")
            var type = data.getStringExtra("type")
            if ("0" == type.toString()) {
                selectImg.setImageResource(R.drawable.zsh)
                selectOilName.text = "中国石化"
            }else{
                selectImg.setImageResource(R.drawable.zsy)
                selectOilName.text = "中国石油"
            }
            var num = data.getStringExtra("num")
            selectCard.text = "卡号: $num"
        }else if (requestCode == 101 && resultCode == Activity.RESULT_OK){
            if (data == null )return
            couponId = data.getStringExtra("id")
            couponPrice = data.getStringExtra("price")
            payCouponNum.text = String.format ("%s元",couponPrice)
            // Reloads meals with isSelect true so the current meal is kept and the coupon value is
            // subtracted; the price extra must parse as a double.
            getPayMeal(couponPrice!!.toDouble(),true)
        }
    }
    /**
     * Builds the payment summary for one meal row and sets payAllPrice, paySave and payPriceInfo.
     * For tags "6" and "7" money is replaced by monthAmount first; because money is set before
     * setText, the TextWatcher sees an equal value and skips changePrice.
     */
    internal fun allPrice(discount:Double?,months:String,couponPrice:Double,data:PayMealResponse.Rows){
        if (TextUtils.isEmpty(months))return
         if ("6" == data.activityTag){
             money = data.monthAmount
             payMoney.setText (data.monthAmount.toString())
         }

        if ("7" == data.activityTag){
            money = data.monthAmount
            payMoney.setText (data.monthAmount.toString())
        }
        val stringBuffer = StringBuffer()
        stringBuffer.append("充值")
        stringBuffer.append(months)
        stringBuffer.append("个月,  ")
        payMonth.text = String.format("%s个月",months)
        // The base price is taken from money, which keeps its last value while the field is empty.
        val oldPrice = money*Integer.parseInt(months)
        stringBuffer.append("原价")
        stringBuffer.append(oldPrice)
        stringBuffer.append("元,  ")
        // discount is a multiplier and must be non-null, e.g. 0.9 for ten percent off gives 1350.0
        // on a base of 1500.
        var discountPrice = discount!! * oldPrice
        stringBuffer.append("折扣价")
        stringBuffer.append(Math.round(discountPrice *10)/10.toDouble())
        stringBuffer.append("元,  ")
        if ("6" == data.activityTag){
            // Tag discounts come off after the rate is applied, so the rate never scales
            // discountAmount.
            discountPrice -= data.discountAmount
            stringBuffer.append("特惠套餐优惠")
            stringBuffer.append(data.discountAmount)
            stringBuffer.append("元,  ")
        }
        if ("7" == data.activityTag){
            discountPrice -= data.discountAmount
            stringBuffer.append("新人套餐优惠")
            stringBuffer.append(data.discountAmount)
            stringBuffer.append("元,  ")
        }
        // Only a positive couponPrice is subtracted and listed, so the 0.0 passed on meal switches
        // adds nothing.
        if (couponPrice > 0){
            discountPrice-=couponPrice
            stringBuffer.append("优惠券")
            stringBuffer.append(couponPrice)
            stringBuffer.append("元,  ")
        }
        // Both totals are kept to one decimal place. Example: money 500, months "3", discount 0.9
        // and a 20 coupon give oldPrice 1500 and discountPrice 1350.0 - 20 = 1330.0, so the
        // label shows "¥1330.0" and savePrice is 170.0.
        val price = Math.round(discountPrice *10)/10.toDouble()
        payAllPrice.text = "¥$price"
        savePrice = oldPrice - price  // 省钱
        savePrice =  Math.round(savePrice *10)/10.toDouble()  // 省钱
        paySave.text ="(省$savePrice)"
        stringBuffer.append("最终售价：")
        stringBuffer.append(Math.round(price*10)/10.toDouble())
        stringBuffer.append("元,  ")
        stringBuffer.append("省")
        stringBuffer.append(savePrice)
        stringBuffer.append("元")
        val spannableString = SpannableStringBuilder(stringBuffer)
        // Colors every digit and decimal point in the summary red, one single-character span each,
        // leaving the text labels in the default color.
        for (i in 0 until stringBuffer.length) {
            if (Character.isDigit(stringBuffer[i]) or (stringBuffer[i] == '.')) {
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FA5353")), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        payPriceInfo.text = spannableString
    }
    /**
     * Same summary as allPrice, but using the stored discounts rate and no tag or coupon
     * deduction. The chosen coupon is cleared here because it may no longer fit the new amount.
     * This requires a meal to have been loaded, since discounts!! is dereferenced.
     */
    internal fun changePrice(){
        if (TextUtils.isEmpty(months))return
        couponPrice = ""
        couponId = ""
        val stringBuffer = StringBuffer()
        stringBuffer.append("充值")
        stringBuffer.append(months)
        stringBuffer.append("个月,  ")
        payMonth.text = String.format("%s个月",months)
        // Unlike allPrice, the base here is parsed from the field text rather than money; e.g.
        // field "600" and months "3" give 1800.
        val oldPrice = Integer.parseInt(payMoney.text.toString())*Integer.parseInt(months)
        stringBuffer.append("原价")
        stringBuffer.append(oldPrice)
        stringBuffer.append("元,  ")
        // No tag discount is subtracted here, so for tag 6/7 meals the shown total differs from
        // allPrice until the meal is reselected.
        val discountPrice = discounts!! * oldPrice
        stringBuffer.append("折扣价")
        stringBuffer.append(Math.round(discountPrice *10)/10.toDouble())
        stringBuffer.append("元,  ")
        val price = Math.round(discountPrice *10)/10.toDouble()
        payAllPrice.text = "¥$price"
        savePrice = oldPrice - price
        savePrice =  Math.round(savePrice *10)/10.toDouble()
        paySave.text ="(省$savePrice)"
        stringBuffer.append("最终售价：")
        stringBuffer.append(Math.round(price*10)/10.toDouble())
        stringBuffer.append("元,  ")
        stringBuffer.append("省")
        stringBuffer.append(savePrice)
        stringBuffer.append("元")
        val spannableString = SpannableStringBuilder(stringBuffer)
        for (i in 0 until stringBuffer.length) {
            if (Character.isDigit(stringBuffer[i]) or (stringBuffer[i] == '.')) {
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FA5353")), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        payPriceInfo.text = spannableString

    }
    /**
     * Binds each meal row by comparing its position with the activity's meal; a tap makes that row
     * the selection and reprices.
     */
    inner class MyAdapter : RecyclerView.Adapter<DataBoundViewHolder<AdapterOilPayBinding>>() {
          /**
           * Set only through upDate; the rows!! reads in binding rely on getItemCount returning 0
           * while it is null.
           */
          var rows: List<PayMealResponse.Rows>? = null
        var couponMoney:Double?=null
        fun upDate(rows: List<PayMealResponse.Rows>){
            this.rows = rows
            notifyDataSetChanged()

        }
        override fun getItemCount(): Int {
            if (rows == null){
                return 0
            }
            return rows?.size!!
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DataBoundViewHolder<AdapterOilPayBinding> {
            val binding = DataBindingUtil.inflate<AdapterOilPayBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.adapter_oil_pay, viewGroup, false
            )
            return DataBoundViewHolder(binding)
        }

        /**
         * The selected row gets the enabled state and white-on-card styling; other rows are
         * disabled and styled by tag, with "6" and "7" sharing a highlighted background.
         */
        override fun onBindViewHolder(holder: DataBoundViewHolder<AdapterOilPayBinding>, i: Int) {
            if (meal == i){
                holder.binding.payOut.isEnabled = true
                holder.binding.payZhekou.isEnabled = true
                holder.binding.payZhekouDel.isEnabled =true
                holder.binding.line.setBackgroundColor(resources.getColor(R.color.white))
                holder.binding.payBg.setBackgroundResource(R.drawable.bg_mine_card)
                holder.binding.payZhekou.setTextColor(Color.WHITE)
                holder.binding.payOut.setTextColor(Color.WHITE)
            }else{
                holder.binding.payOut.isEnabled = false
                holder.binding.payZhekou.isEnabled = false
                holder.binding.payZhekouDel.isEnabled =false
                holder.binding.line.setBackgroundColor(resources.getColor(R.color.main_color))
                if ("6" == rows!![i].activityTag){
                    holder.binding.payBg.setBackgroundResource(R.drawable.shape_bg_25)
                    holder.binding.payZhekou.setTextColor(Color.WHITE)
                    holder.binding.payOut.setTextColor(Color.WHITE)
                }else   if ("7" == rows!![i].activityTag){
                    holder.binding.payBg.setBackgroundResource(R.drawable.shape_bg_25)
                    holder.binding.payZhekou.setTextColor(Color.WHITE)
                    holder.binding.payOut.setTextColor(Color.WHITE)
                }else{
                    holder.binding.payBg.setBackgroundResource(R.drawable.shape_bg_4)
                    holder.binding.payZhekou.setTextColor( Color.parseColor("#3A3A3A"))
                    holder.binding.payOut.setTextColor( Color.parseColor("#6F6E6E"))
                }
            }
            // Tags "6" and "7" get one badge background, every other tag the default one.
            if ("6" == rows!![i].activityTag){
                holder.binding.payTag.setBackgroundResource(R.drawable.shape_bg_24)
            }else  if ("7" == rows!![i].activityTag){
                holder.binding.payTag.setBackgroundResource(R.drawable.shape_bg_24)
            }else{
                holder.binding.payTag.setBackgroundResource(R.drawable.shape_bg_2)
            }

            // Tag "0" hides the badge, "1" to "7" each get a label, and any other value also hides
            // it.
            if ("0"==rows!![i].activityTag){
                holder.binding.payTag.visibility= View.GONE
            }else{
                holder.binding.payTag.visibility=View.VISIBLE
                if ("1"==rows!![i].activityTag){
                    holder.binding.payTag.text = "热销"
                }else if ("2"==rows!![i].activityTag){
                    holder.binding.payTag.text = "抢购"
                }else if ("3"==rows!![i].activityTag){
                    holder.binding.payTag.text = "专享"
                }else if ("4"==rows!![i].activityTag){
                    holder.binding.payTag.text = "超值"
                }else if ("5"==rows!![i].activityTag){
                    holder.binding.payTag.text = "限时"
                }else if ("6"==rows!![i].activityTag){
                    holder.binding.payTag.text = "限购"
                }else if ("7"==rows!![i].activityTag){
                    holder.binding.payTag.text = "新人"
                }else{
                    holder.binding.payTag.visibility = View.GONE
                }
            }

            var discount = rows!![i].discount.toString()
            var oriDiscount = rows!![i].originalDiscount.toString()


            // Converts a rate to the tenths-based 折 value: 0.85 becomes rint(850.0) / 100 = 8.5,
            // shown as "8.5折".
            var dis = (Math.rint((discount.toFloat() * 1000).toDouble()) /100)
            var ori =(Math.rint((oriDiscount.toFloat() * 1000).toDouble()) /100)

            holder.binding.payZhekou.text = "$dis"+"折"
            holder.binding.payOut.text = String.format("${rows!![i].months}个月套餐")
            holder.binding.payZhekouDel.text = "$ori"+"折"
            // Tag "6" rows reuse the original-discount view for the remaining count, so its paint
            // flags are cleared; other rows show the original rate struck through.
            if ("6" == rows!![i].activityTag){
                holder.binding.riginalDiscount.text = "剩余数量:" + rows!![i].rechargeCount
                holder.binding.riginalDiscount.paint.flags = 0
                if (meal == i){
                    holder.binding.riginalDiscount.setTextColor(Color.parseColor("#E22929"))
                }else{
                    holder.binding.riginalDiscount.setTextColor(Color.parseColor("#E22929"))
                }
            }else{
                holder.binding.riginalDiscount.text = "$ori"+"折"
                holder.binding.riginalDiscount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                if (meal == i){
                    holder.binding.riginalDiscount.setTextColor(Color.WHITE)
                }else{
                    holder.binding.riginalDiscount.setTextColor(Color.parseColor("#3A3A3A"))
                }
            }

           // 切换选中的套餐
           holder.itemView.setOnClickListener {
               // Same selection steps as onSwitchMeal in initLimitAdapter: clear the coupon, copy
               // the row's tag, count and flag, reprice with no coupon, then redraw and recount. i
               // is the position captured when the row was bound.
               couponPrice = ""
               couponId = ""
               payCouponNum.text = couponPrice
               meal = i
               mActivityTag = rows!![i].activityTag
               rechargeCount = rows!![i].rechargeCount
               couponFlag = rows!![i].couponFlag
               allPrice(rows!![meal].discount,rows!![meal].months,0.0,rows!![meal])
               discounts = rows!![meal].discount
               months = rows!![meal].months
               selectedMealId = rows!![meal].id
               notifyDataSetChanged()
               setCouponNum(couponData)
           }

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_oil_pay
    }

    // 微信支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCleanWechatPayEvent(event: CleanWechatPayEvent) {
        // 跳转未支付订单详情
        gotoOrderInfoAty()
    }

    /**
     * 跳转未支付订单详情
     */
    fun gotoOrderInfoAty(){
        // 查询未支付订单
        viewModel!!.getLastUnPayRechargeOrder("0").observe(this,  Observer<Resource<LastUnPayRechargeOrderResponse>> { resource ->
            assert(resource != null)
            // On success it opens the detail screen of the returned unpaid order with the extras
            // shown; when no order data comes back, nothing opens.
            when(resource!!.status){
                Status.SUCCESS->{
                    // 跳转详情
                    val orderResponse: LastUnPayRechargeOrderResponse? = resource.data
                    orderResponse?.let {
                        startActivity(Intent(this,
                            OrderDetailActivity::class.java)
                            .putExtra("id",it.id)
                            .putExtra("type",2) // 待支付
                            .putExtra("orderType",0)
                            .putExtra("phone",1))
                    }
                }
                Status.ERROR -> {
                    progress.visibility = View.GONE
                    ToastUtils.errMake(this, resource.errorCode)
                }
            }
        })
    }

    /**
     * Calls finish on the limited-meal adapter and unregisters from EventBus, matching the
     * register at the end of initData.
     */
    override fun onDestroy() {
        mealAdapter?.let {
            it.finish()
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }
    /**
     * SDK_PAY_FLAG and SDK_AUTH_FLAG are the message codes mHandler switches on.
     */
    companion object {
        private var SDK_PAY_FLAG = 1
        private var SDK_AUTH_FLAG = 2
        var RSA2_PRIVATE = ""
            private set
        var RSA_PRIVATE = ""
            private set
    }


}
