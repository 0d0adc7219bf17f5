/*
 * Lets the user pick a recharge plan, a monthly amount and optionally a coupon, shows the
 * resulting price, and returns the choice to the calling screen as an activity result. Regular
 * plans come from viewModel.payMeal and are shown by MyAdapter. Time-limited plans come from
 * getLimitMeal and are shown by LimitMealAdapter. Choosing from either list writes the same shared
 * fields (meal, months, discounts, selectedMealId, mActivityTag, rechargeCount, couponFlag), which
 * allPrice, changePrice and setCouponNum then read together with money to render the price summary
 * and the matching coupon count.
 */
package com.obranix.liangkeshihua.ui.home

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.coorchice.library.SuperTextView
import com.obranix.liangkeshihua.R
import com.obranix.liangkeshihua.common.Status
import com.obranix.liangkeshihua.databinding.AdapterOilPayBinding
import com.obranix.liangkeshihua.net.Constants
import com.obranix.liangkeshihua.net.response.GetCouponNumResponse
import com.obranix.liangkeshihua.net.response.LimitMealBean
import com.obranix.liangkeshihua.net.response.PayMealResponse
import com.obranix.liangkeshihua.ui.BaseActivity
import com.obranix.liangkeshihua.ui.adapter.DataBoundViewHolder
import com.obranix.liangkeshihua.ui.adapter.LimitMealAdapter
import com.obranix.liangkeshihua.ui.pay.SelectCouponActivity
import com.obranix.liangkeshihua.utils.DialogLoginUtils
import com.obranix.liangkeshihua.utils.MealMinuteDialog
import com.obranix.liangkeshihua.utils.SharedPreferencesUtils
import com.obranix.liangkeshihua.utils.ToastUtils
import com.obranix.liangkeshihua.view.MainViewModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class MealOilActivity:BaseActivity(){
    /**
     * The view model is created here, not at declaration, and getPayMeal, getLimitMeal and
     * getCouponAvailable all dereference it with !!, so they depend on this having run before
     * them.
     */
    override fun setContentLayout() {
        setContentView(R.layout.activity_oil_meal)
        viewModel = MainViewModel()
    }

    /**
     * The limited-plan switch callback looks plans up by id in this adapter's rows, so it only
     * finds a match once getPayMeal has delivered them.
     */
    private var adapter: MyAdapter? = null
    private var viewModel:MainViewModel? = null
    private var payId:String? = null
    private var token: String? = null
    /**
     * Original total minus final price, rounded to one decimal; it is written by allPrice and
     * changePrice.
     */
    private var savePrice:Double = 0.0
    /**
     * Index of the selected plan in the plan rows. It starts at 0, so the first delivered plan is
     * selected by default, and it survives reloads in getPayMeal, keeping the same position
     * selected.
     */
    var meal: Int = 0
    /**
     * Month count of the selected plan, as text. It stays null until a plan is loaded or picked,
     * and the pricing, coupon and pay handlers all return early while it is empty.
     */
    var months: String? = null
    var selectedMealId: String? = null
    /**
     * Multiplier applied to the original total in changePrice; for example, 0.95 turns a 1500
     * total into 1425.0.
     */
    var discounts: Double? = null
    /**
     * Monthly amount. It moves in steps of 100 via payAdd and payDel, follows typed input, and for
     * tag "6" or "7" plans is overwritten by the plan's monthAmount in allPrice.
     */
    private var money:Int = 500 //充值的金额
    /**
     * activityTag of the selected plan. Tags "6" and "7" lock the amount steppers and subtract the
     * plan's discountAmount in allPrice.
     */
    var mActivityTag:String? = null
    /**
     * Remaining count of the selected plan; with tag "6", a value of 0 makes the pay button
     * refuse.
     */
    var rechargeCount = 0
    var mealAdapter:LimitMealAdapter? = null
    /**
     * Coupon flag of the selected plan; "N" blocks opening the coupon picker and forces the
     * displayed coupon count to 0.
     */
    var couponFlag:String? = null

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun initData() {
        // An empty result means no stored token; coupon taps then open the login dialog, and
        // onResume skips the coupon fetch.
        token = SharedPreferencesUtils.getString(this, Constants.USER_TOKEN, "")
        findViewById<SuperTextView>(R.id.reciveCard).setOnClickListener {
            startActivity(Intent(this,ReceiveOilActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.payInfoLayout).setOnClickListener {
            if (TextUtils.isEmpty(months)) return@setOnClickListener
            // Builds one dated entry per month of the selected plan, starting from today, for the
            // dialog along with the shown month label and the typed amount.
            listAdd(months!!.toInt(),Date())
            MealMinuteDialog(this,findViewById<TextView>(R.id.payMonth).text.toString(),numList,monthList,findViewById<EditText>(R.id.payMoney).text.toString()).show()
        }
        findViewById<EditText>(R.id.payMoney).addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text keeps the previous monthly amount. This matters while the user clears
                // the field before typing. A typed amount is priced as the steppers price theirs.
                if (TextUtils.isEmpty(s) || s.toString().toInt() == money) return
                // changePrice reads the amount from the EditText rather than from money. It also
                // clears any chosen coupon, because the total it was picked for has changed.
                money = s.toString().toInt()
                changePrice()
                setCouponNum(couponData)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        adapter = MyAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.payRecycler)
        recyclerView.adapter = adapter
        findViewById<TextView>(R.id.payIv).setOnClickListener {

        }
        findViewById<ImageView>(R.id.payAdd).setOnClickListener {
            // Tags "6" and "7" have a fixed monthly amount set from monthAmount, so the steppers
            // do nothing for them.
            if ("6" == mActivityTag) return@setOnClickListener
            if ("7" == mActivityTag) return@setOnClickListener

            // money is updated before setText, so the text watcher then sees an unchanged value
            // and returns, avoiding a second recalculation.
            money += 100
            findViewById<EditText>(R.id.payMoney).setText("$money")
            changePrice()
            setCouponNum(couponData)
        }
        findViewById<ImageView>(R.id.payDel).setOnClickListener {
            if ("6" == mActivityTag) return@setOnClickListener
            if ("7" == mActivityTag) return@setOnClickListener
            // At 100 the decrement is refused with a toast, so this button never takes money below
            // 100.
            if (money <= 100) {
                Toast.makeText(ct,"最少充值100元",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            money -= 100
            findViewById<EditText>(R.id.payMoney).setText("$money")
            changePrice()
            setCouponNum(couponData)
        }
        findViewById<LinearLayout>(R.id.payCouponLayout).setOnClickListener {
            if (TextUtils.isEmpty(token)) {
                DialogLoginUtils().dialogLogin(this)
            }else {
                // The picker receives the plan id and the full total, e.g. 500 × 3 months gives
                // "1500". Its result comes back in onActivityResult under request code 101.
                if ("N" == couponFlag || TextUtils.isEmpty(months)) return@setOnClickListener
                startActivityForResult(Intent(ct,SelectCouponActivity::class.java)
                        .putExtra("id",selectedMealId)
                        .putExtra("price",(money * Integer.parseInt(months)).toString())
                        .putExtra("type",1),101)
            }
        }

        // Loads the plans with no coupon deduction; the success branch selects the row at index
        // meal and prices it.
        getPayMeal(0.0,false)
        //把选中的套餐返回给调用方
        findViewById<TextView>(R.id.pay).setOnClickListener {
            // Paying needs a selected plan. The amount, total and savings are returned as the
            // displayed texts, so the total keeps its ¥ prefix and the savings keep their
            // surrounding label.
            if (TextUtils.isEmpty(months)) {
                Toast.makeText(ct,"请选择套餐",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A tag "6" plan with no remaining count cannot be paid for.
            if ("6" == mActivityTag && rechargeCount == 0) {
                Toast.makeText(ct,"当前套餐已售罄",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("money",findViewById<EditText>(R.id.payMoney).text.toString())
            intent.putExtra("month",months)
            intent.putExtra("allPrice",findViewById<TextView>(R.id.payAllPrice).text.toString())
            intent.putExtra("savePrice",findViewById<TextView>(R.id.paySave).text.toString())
            intent.putExtra("id",selectedMealId)
            intent.putExtra("couponId",couponId)
            intent.putExtra("mActivityTag",mActivityTag)
            this.setResult(Activity.RESULT_OK, intent)
            finish()
        }

        initLimitAdapter()
    }

    /**
     * Connects the time-limited plan list to the regular plan list, so picking a limited plan
     * selects the regular row with the same id.
     */
    private fun initLimitAdapter() {
        mealAdapter = LimitMealAdapter()
        val rvLimitMeal = findViewById<RecyclerView>(R.id.rvLimitMeal)
        rvLimitMeal.adapter = mealAdapter
        mealAdapter!!.setOnSwitchMeal(object: LimitMealAdapter.OnSwitchMeal{
            // If no regular row has the limited plan's id, nothing changes. On a match, the coupon
            // is cleared, the shared state is copied from that row, and the price is redrawn with
            // a coupon amount of 0.0.
            override fun onSwitchMeal(bean: LimitMealBean) {
                val rows = adapter!!.rows
                for (i in rows!!.indices) {
                    if (bean.id == rows[i].id) {
                        couponPrice = ""
                        couponId = ""
                        findViewById<TextView>(R.id.payCouponNum).text = couponPrice
                        meal = i
                        mActivityTag = rows[i].activityTag
                        rechargeCount = rows[i].rechargeCount
                        couponFlag = rows[i].couponFlag
                        // allPrice takes the row's values as arguments, so it can run before
                        // discounts, months and selectedMealId are assigned below.
                        allPrice(rows[meal].discount, rows[meal].months, 0.0,rows[meal])
                        discounts = rows[meal].discount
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

    private fun getLimitMeal() {
        // The limited-plan section is shown only for a non-empty timeLimit list; the adapter is
        // then given the list and an empty current id.
        viewModel!!.getLimitMeal().observe(this, Observer {
            when(it!!.status) {
                Status.SUCCESS -> {
                    if (it.data != null) {
                        val timeLimit = it.data.timeLimit
                        if (timeLimit != null && timeLimit.size > 0)
                            findViewById<LinearLayout>(R.id.layoutLimitMeal).visibility = View.VISIBLE
                        else
                            findViewById<LinearLayout>(R.id.layoutLimitMeal).visibility = View.GONE

                        mealAdapter!!.setNewData(timeLimit)
                        mealAdapter!!.selectCurrentLimitMeal("")
                    }
                }
                Status.ERROR -> {
                    ToastUtils.errMake(this,it.errorCode)
                }
            }
        })
    }

    /**
     * Runs on every resume, including the return from the coupon picker, and only for a logged-in
     * user. The coupon fetch is posted 1200 ms later.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(token)) return
        Handler().postDelayed({
            getCouponAvailable()
        },1200)

    }

    private fun getCouponAvailable() {
        // On success, the fetched coupons are kept in couponData so later amount or plan changes
        // can recount them without another request.
        viewModel!!.getCouponNum("0").observe(this, Observer {
            assert(it != null)
            when(it!!.status) {
                Status.SUCCESS -> {
                    couponData = it.data
                    setCouponNum(couponData)
                }
                Status.ERROR -> {
                    ToastUtils.errMake(this,it.errorCode)
                }
            }
        })
    }

    /**
     * Last fetched coupons. Until the first fetch it is null, and setCouponNum then returns
     * without touching the count text.
     */
    var couponData:List<GetCouponNumResponse>? = null
    private val couponList = ArrayList<Int>()
    /**
     * Counts coupons that fit the current amount and months. useType "1" needs money × months ≥
     * conditionValue (500 × 3 = 1500 meets 1000). Type "0" needs months ≥ conditionValue. Type "2"
     * needs money ≥ monthMoneyValue and months ≥ monthValue. Other types are not counted. With no
     * months selected, the loop stops at the first coupon of these three types, so nothing is
     * counted.
     */
    fun setCouponNum(data: List<GetCouponNumResponse>?) {
        couponList.clear()
        if (data == null) return
        for (i in data.indices) {
            if ("1" == data[i].useType) {
                if (TextUtils.isEmpty(months)) break
                if (money * months!!.toInt() >= data[i].conditionValue) couponList.add(i)
            }else if ("0" == data[i].useType) {
                if (TextUtils.isEmpty(months)) break
                if (months!!.toInt() >= data[i].conditionValue) couponList.add(i)
            }else if ("2" == data[i].useType) {
                if (TextUtils.isEmpty(months)) break
                if (money >= data[i].monthMoneyValue && Integer.parseInt(months) >= data[i].monthValue) couponList.add(i)
            }

        }
        //也就是说 选中了优惠券之后不影响function设置优惠券数量
        if (TextUtils.isEmpty(couponId)) findViewById<TextView>(R.id.payCouponNum).text = String.format("%d张", couponList.size)
        // This runs after the count line, so a "N" plan shows 0 even when a coupon amount was
        // displayed.
        if ("N" == couponFlag) findViewById<TextView>(R.id.payCouponNum).text = String.format("%d张",0)

    }

    /**
     * Chosen coupon id and amount. They are null at start, set to "" by a plan switch or amount
     * change, and while the id is non-empty setCouponNum leaves the shown coupon amount in place.
     */
    private var couponId:String? = null
    private var couponPrice:String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 is the coupon picker. Its amount is shown in yuan, and the plans are
        // reloaded so allPrice subtracts that amount on success.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            couponId = data.getStringExtra("id")
            couponPrice = data.getStringExtra("price")
            findViewById<TextView>(R.id.payCouponNum).text = String.format("%s元",couponPrice)
            getPayMeal(couponPrice!!.toDouble(),true)
        }else  if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            findViewById<LinearLayout>(R.id.selectLinear).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.unSelectLinear).visibility = View.GONE
            val type = data.getStringExtra("type")
            if ("0" == type) findViewById<ImageView>(R.id.selectImg).setImageResource(R.drawable.zsh) else
                findViewById<ImageView>(R.id.selectImg).setImageResource(R.drawable.zsy)
            val cardNumber = data.getStringExtra("num")
            findViewById<TextView>(R.id.selectCard).text = "卡号: $cardNumber"
        }
    }
    /**
     * Shared calendar and formatter; listAdd resets the calendar's time on every iteration, so
     * entries do not accumulate offsets.
     */
    internal var calendar = Calendar.getInstance()
    internal var sdf = SimpleDateFormat("yyyy-MM-dd")
    private val numList = ArrayList<String>()
    private val monthList = ArrayList<String>()
    /**
     * Fills numList with 1..months and monthList with matching dates. A one-month plan gets a
     * single date one month after date. Longer plans start at date itself, e.g. 3 months gives
     * date, +1 month and +2 months.
     */
    internal fun listAdd(months: Int, date: Date) {
        numList.clear()
        monthList.clear()

        for (i in 0 until months) {
            numList.add((i + 1).toString())
            calendar.time = date
            if (months == 1) calendar.add(Calendar.MONTH, i + 1) else calendar.add(Calendar.MONTH, i)
            monthList.add(sdf.format(calendar.time))
        }

    }
    /**
     * The progress bar shows while loading. On success, the row at index meal sets the shared
     * state and is priced with couponPrice (0.0 when no coupon is chosen).
     */
    private fun getPayMeal(couponPrice:Double, isSelect:Boolean) {
        viewModel!!.payMeal(1,10).observe(this, Observer {
            assert(it != null)
            when(it!!.status) {
                Status.LOADING -> {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    val data = it.data ?: return@Observer
                    val rows = data.rows
                    mActivityTag = rows!![meal].activityTag
                    rechargeCount = rows[meal].rechargeCount
                    couponFlag = rows[meal].couponFlag

                    adapter!!.upDate(rows)
                    allPrice(rows[meal].discount, rows[meal].months, couponPrice,rows[meal])

                    discounts = rows[meal].discount
                    months = rows[meal].months
                    selectedMealId = rows[meal].id
                }
                Status.ERROR -> {
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    ToastUtils.errMake(this,it.errorCode)
                }
            }
        })
    }

    /**
     * Prices the given plan. Example: money 500, months "3", discount 0.9, tag "6" with
     * discountAmount 50, coupon 20: the total is 1500, the discounted price 1350, minus 50 gives
     * 1300, minus 20 gives 1280, saving 220. The price summary and the total and savings fields
     * are all rewritten.
     */
    internal fun allPrice(discount: Double?, months: String, couponPrice: Double, data: PayMealResponse.Rows) {
        if (TextUtils.isEmpty(months)) return
        if ("6" == data.activityTag) {
            // money is set before setText, so the text watcher sees an equal value and returns,
            // rather than repricing through changePrice without the discountAmount and clearing
            // the coupon.
            money = data.monthAmount
            findViewById<EditText>(R.id.payMoney).setText(data.monthAmount.toString())
        }
        if ("7" == data.activityTag) {
            money = data.monthAmount
            findViewById<EditText>(R.id.payMoney).setText(data.monthAmount.toString())
        }
        val builder = StringBuffer()
        builder.append("充值")
        builder.append(months)
        builder.append("个月,  ")

        findViewById<TextView>(R.id.payMonth).text = String.format("%s个月",months)
        val moneyAll = money * months.toInt()
        builder.append("原价")
        builder.append(moneyAll)
        builder.append("元,  ")
        var price = moneyAll * discount!!
        builder.append("折扣价")
        // Rounds to one decimal via Math.round(x * 10) / 10, e.g. 1283.45 → 12834.5 → 12835 →
        // 1283.5. Only the text is rounded here; price keeps full precision for the deductions
        // below.
        builder.append(Math.round(price * 10).toDouble() / 10)
        builder.append("元,  ")
        if ("6" == data.activityTag) {
            price -= data.discountAmount!!
            builder.append("特惠套餐优惠")
            builder.append(data.discountAmount!!.toDouble())
            builder.append("元,  ")
        }
        if ("7" == data.activityTag) {
            price -= data.discountAmount!!
            builder.append("新人套餐优惠")
            builder.append(data.discountAmount!!.toDouble())
            builder.append("元,  ")
        }

        if (couponPrice > 0) {
            price -= couponPrice
            builder.append("优惠券")
            builder.append(couponPrice)
            builder.append("元,  ")
        }
        // Savings are computed from this rounded final price, so the shown price and savings add
        // up to the original total up to one-decimal rounding.
        price = Math.round(price * 10).toDouble() / 10
        findViewById<TextView>(R.id.payAllPrice).text = "¥$price"
        savePrice = moneyAll - price
        savePrice = Math.round(savePrice * 10).toDouble() / 10
        findViewById<TextView>(R.id.paySave).text = "(省$savePrice)"
        builder.append("最终售价：")
        builder.append(Math.round(price * 10).toDouble() / 10)
        builder.append("元,  ")
        builder.append("省")
        builder.append(savePrice)
        builder.append("元")

        val builderInfo = SpannableStringBuilder(builder)
        // Each digit and dot, including those in the month count, gets its own one-character color
        // span.
        for (i in 0 until builder.length) {
            if (Character.isDigit(builder[i]) || builder[i] == '.') {
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FA5353"))
                builderInfo.setSpan(foregroundColorSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        findViewById<TextView>(R.id.payPriceInfo).text = builderInfo
    }

    /**
     * Reprices after a typed or stepped amount change. It reads the amount from the EditText and
     * uses discounts, applies no tag deduction or coupon, and clears couponId and couponPrice so
     * the following setCouponNum shows a fresh count.
     */
    internal fun changePrice() {
        if (TextUtils.isEmpty(months)) return
        couponPrice = ""
        couponId = ""

        val builder = StringBuffer()
        builder.append("充值")
        builder.append(months)
        builder.append("个月,  ")

        findViewById<TextView>(R.id.payMonth).text = String.format("%s个月",months)
        val moneyValue = findViewById<EditText>(R.id.payMoney).text.toString()
        // The EditText text is parsed as an integer, e.g. "600" with months "3" gives 1800.
        val moneyAll = moneyValue.toInt() * months!!.toInt()
        builder.append("原价")
        builder.append(moneyAll)
        builder.append("元,  ")
        var price = moneyAll * discounts!!
        builder.append("折扣价")
        // The discounted price is rounded before it is listed, so the listed discount price and
        // the final price match.
        price = (Math.round(price*10)/10.0)
        builder.append(price)
        builder.append("元,  ")


        price = (Math.round(price * 10)/10.0)
        findViewById<TextView>(R.id.payAllPrice).text = "¥$price"
        savePrice = moneyAll - price
        savePrice = (Math.round(savePrice * 10)/10.0)
        findViewById<TextView>(R.id.paySave).text = "(省$savePrice)"
        builder.append("最终售价：")
        builder.append(Math.round(price * 10).toDouble() / 10)
        builder.append("元,  ")
        builder.append("省")
        builder.append(savePrice)
        builder.append("元")

        val builderInfo = SpannableStringBuilder(builder)
        for (i in 0 until builder.length) {
            if (Character.isDigit(builder[i]) || builder[i] == '.') {
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FA5353"))
                builderInfo.setSpan(foregroundColorSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        findViewById<TextView>(R.id.payPriceInfo).text = builderInfo
    }

    override fun onDestroy() {
        // The limited-plan adapter is finished before the activity's own teardown.
        mealAdapter?.finish()
        super.onDestroy()
    }

    /**
     * Renders the plan rows, highlighting the row whose position equals meal. A tap selects that
     * row and reprices through allPrice.
     */
    inner class MyAdapter : RecyclerView.Adapter<DataBoundViewHolder<AdapterOilPayBinding>>() {

        /**
         * Coupon amount passed to allPrice on a tap. The tap handler clears couponPrice first, so
         * it is 0.0 there.
         */
        var couponMoney:Double? = null
        var rows: List<PayMealResponse.Rows>? = null

        fun upDate(rows: List<PayMealResponse.Rows>) {
            this.rows = rows
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DataBoundViewHolder<AdapterOilPayBinding> {
            val binding = DataBindingUtil.inflate<AdapterOilPayBinding>(LayoutInflater.from(viewGroup.context), R.layout.adapter_oil_pay, viewGroup, false)
            return DataBoundViewHolder(binding)
        }

        override fun onBindViewHolder(holder: DataBoundViewHolder<AdapterOilPayBinding>, i: Int) {
            // Only the selected row's texts are enabled and drawn on the card background; other
            // rows are disabled and styled by their tag.
            if (meal == i) {
                holder.binding.payOut.isEnabled = true
                holder.binding.payZhekou.isEnabled = true
                holder.binding.payZhekouDel.isEnabled = true
                holder.binding.line.setBackgroundColor(resources.getColor(R.color.white))
                holder.binding.payBg.setBackgroundResource(R.drawable.bg_mine_card)
                holder.binding.payZhekou.setTextColor(Color.WHITE)
                holder.binding.payZhekou.setTextColor(Color.WHITE)

            } else {
                holder.binding.payOut.isEnabled = false
                holder.binding.payZhekou.isEnabled = false
                holder.binding.payZhekouDel.isEnabled = false
                holder.binding.line.setBackgroundColor(resources.getColor(R.color.main_color))
                if ("6" == rows!![i].activityTag) {
                    holder.binding.payBg.setBackgroundResource(R.drawable.shape_bg_25)
                    holder.binding.payZhekou.setTextColor(Color.WHITE)
                    holder.binding.payOut.setTextColor(Color.WHITE)
                }else if ("7" == rows!![i].activityTag) {
                    holder.binding.payBg.setBackgroundResource(R.drawable.shape_bg_25)
                    holder.binding.payZhekou.setTextColor(Color.WHITE)
                    holder.binding.payOut.setTextColor(Color.WHITE)
                }else {
                    holder.binding.payBg.setBackgroundResource(R.drawable.shape_bg_4)
                    holder.binding.payZhekou.setTextColor(Color.parseColor("#3A3A3A"))
                    holder.binding.payOut.setTextColor(Color.parseColor("#6F6E6E"))
                }
            }

            // Tags "6" and "7" share one badge background; all other tags use another.
            if ("6" == rows!![i].activityTag) {
                holder.binding.payTag.setBackgroundResource(R.drawable.shape_bg_24)
            }else if ("7" == rows!![i].activityTag) {
                holder.binding.payTag.setBackgroundResource(R.drawable.shape_bg_24)
            }else {
                holder.binding.payTag.setBackgroundResource(R.drawable.shape_bg_2)
            }

            // Tag "0" hides the badge, tags "1" to "7" each get their own label, and any other tag
            // also hides it.
            if ("0" == rows!![i].activityTag) holder.binding.payTag.visibility = View.GONE else {
                holder.binding.payTag.visibility = View.VISIBLE
                if ("1" == rows!![i].activityTag) holder.binding.payTag.text = "热销"
                else if ("2" == rows!![i].activityTag) holder.binding.payTag.text = "抢购"
                else if ("3" == rows!![i].activityTag) holder.binding.payTag.text = "专享"
                else if ("4" == rows!![i].activityTag) holder.binding.payTag.text = "超值"
                else if ("5" == rows!![i].activityTag) holder.binding.payTag.text = "限时"
                else if ("6" == rows!![i].activityTag) holder.binding.payTag.text = "限购"
                else if ("7" == rows!![i].activityTag) holder.binding.payTag.text = "新人"
                else holder.binding.payTag.visibility = View.GONE
            }

            //8.5保留一位小数点
            val discount = rows!![i].discount.toString()
            // The discount multiplier is turned into a one-decimal 折 figure: 0.85 × 1000 = 850,
            // rounded by rint, then divided by 100 gives 8.5.
            val oriDiscount = rows!![i].originalDiscount.toString()
            val dis = Math.rint((discount.toFloat() * 1000f).toDouble()) / 100
            val ori = Math.rint((oriDiscount.toFloat() * 1000f).toDouble()) / 100

            holder.binding.payZhekou.text = "${dis}折"
            holder.binding.payOut.text = String.format(rows!![i].months + "个月套餐")
            holder.binding.payZhekouDel.text = "$ori" + "折"
            // Tag "6" rows show the remaining count in place of the original discount. Clearing
            // the paint flags removes the strike-through that other rows get, since recycled
            // holders keep their previous paint flags.
            if ("6" == rows!![i].activityTag) {
                holder.binding.riginalDiscount.text = "剩余数量:"+rows!![i].rechargeCount
                holder.binding.riginalDiscount.paint.flags = 0
                if (meal == i) {
                    holder.binding.riginalDiscount.setTextColor(Color.parseColor("#E22929"))
                }else {
                    holder.binding.riginalDiscount.setTextColor(Color.parseColor("#E22929"))
                }
            }else {
                holder.binding.riginalDiscount.text = "$ori" + "折"
                holder.binding.riginalDiscount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                if (meal == i) {
                    holder.binding.riginalDiscount.setTextColor(Color.WHITE)
                }else {
                    holder.binding.riginalDiscount.setTextColor(Color.parseColor("#3A3A3A"))
                }
            }

            // Clears any coupon, copies this row into the shared state and redraws all rows. The
            // row is then priced with no coupon, the coupons are recounted, and the limited-plan
            // list is told this plan's id.
            holder.itemView.setOnClickListener {
                couponPrice = ""
                couponId = ""
                findViewById<TextView>(R.id.payCouponNum).text = couponPrice
                meal = i
                mActivityTag = rows!![i].activityTag
                rechargeCount = rows!![i].rechargeCount
                couponFlag = rows!![i].couponFlag
                discounts = rows!![i].discount
                months = rows!![i].months
                selectedMealId = rows!![i].id
                notifyDataSetChanged()
                if (TextUtils.isEmpty(couponPrice)) {
                    couponMoney = 0.0
                }else {
                    couponMoney = couponPrice!!.toDouble()
                }
                allPrice(rows!![i].discount, rows!![i].months, couponMoney!!,rows!![i])
                setCouponNum(couponData)
                mealAdapter!!.selectCurrentLimitMeal(rows!![i].id)
            }

        }

        /**
         * Reports zero rows until upDate supplies them.
         */
        override fun getItemCount(): Int {
            return rows?.size ?: 0
        }
    }
}
