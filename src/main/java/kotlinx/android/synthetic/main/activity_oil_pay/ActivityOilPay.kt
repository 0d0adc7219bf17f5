// Stands in for the Kotlin Android Extensions' generated properties of layout/activity_oil_pay.xml.
package kotlinx.android.synthetic.main.activity_oil_pay

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.obranix.liangkeshihua.R

/**
 * Each property calls findViewById on every read, so nothing is cached and each repeated read
 * searches the view tree again. They extend any Activity, so the !! throws NullPointerException on
 * a screen whose layout lacks the id, and also before setContentView has run.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.selectLinear: LinearLayout get() = findViewById<LinearLayout>(R.id.selectLinear)!!
val Activity.selectImg: ImageView get() = findViewById<ImageView>(R.id.selectImg)!!
val Activity.selectOilName: TextView get() = findViewById<TextView>(R.id.selectOilName)!!
val Activity.selectCard: TextView get() = findViewById<TextView>(R.id.selectCard)!!
val Activity.unSelectLinear: RelativeLayout get() = findViewById<RelativeLayout>(R.id.unSelectLinear)!!
val Activity.payIv: TextView get() = findViewById<TextView>(R.id.payIv)!!
val Activity.startReciveCard: TextView get() = findViewById<TextView>(R.id.startReciveCard)!!
val Activity.layoutLimitMeal: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutLimitMeal)!!
val Activity.rvLimitMeal: RecyclerView get() = findViewById<RecyclerView>(R.id.rvLimitMeal)!!
val Activity.payRecycler: RecyclerView get() = findViewById<RecyclerView>(R.id.payRecycler)!!
val Activity.payDel: ImageView get() = findViewById<ImageView>(R.id.payDel)!!
/**
 * Holds the amount as text: HomeFragmentTest expects 600 here after opening the six-month meal
 * priced 600 from the home page.
 */
val Activity.payMoney: EditText get() = findViewById<EditText>(R.id.payMoney)!!
val Activity.payAdd: ImageView get() = findViewById<ImageView>(R.id.payAdd)!!
val Activity.payInfoLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.payInfoLayout)!!
/**
 * HomeFragmentTest waits for this label to show the chosen meal's month count, six months for meal
 * m2.
 */
val Activity.payMonth: TextView get() = findViewById<TextView>(R.id.payMonth)!!
val Activity.payCouponLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.payCouponLayout)!!
val Activity.payCouponNum: TextView get() = findViewById<TextView>(R.id.payCouponNum)!!
val Activity.payPriceInfo: TextView get() = findViewById<TextView>(R.id.payPriceInfo)!!
/**
 * R.id.progress is also looked up in the home page's layout by HomeFragmentTest, so on
 * MainActivity this property would read that view.
 */
val Activity.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)!!
val Activity.payAllPrice: TextView get() = findViewById<TextView>(R.id.payAllPrice)!!
val Activity.paySave: TextView get() = findViewById<TextView>(R.id.paySave)!!
val Activity.pay: TextView get() = findViewById<TextView>(R.id.pay)!!
