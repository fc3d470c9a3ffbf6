/*
 * Draws a row of rounded boxes, one per digit, and fills them from key events, showing either the
 * digits or a placeholder symbol in cipher mode. Attributes read in init fix the digit count,
 * colors and cipher mode. onMeasure then sizes the boxes, and onDraw paints the boxes first and
 * the digits over them. The key listener writes into the password array at currentInputPosition,
 * moves that index, requests a redraw and notifies the OperationListener. Tapping the view focuses
 * it and shows the soft keyboard, and losing window focus hides the keyboard again.
 */
package com.zalroria.sukimapad.view.passwordedit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import com.zalroria.sukimapad.MyApp
import com.zalroria.sukimapad.R

/**
 * 描述: 自定义密码输入控件
 *
 */
class PasswordEditText(context: Context, attributeSet: AttributeSet? = null):View(context,attributeSet,0) {

    /**
     * 密码位数
     */
    private var passwordLength:Int = 4

    /**
     * 密码字体大小
     */
    private var mTextSize = 40f

    /**
     * 密码字体颜色
     */
    private var mTextColor: Int = 0

    /**
     * 密码背景框间距
     */
    private var itemPadding = dip2px( 15f)
    /**
     * Side length in pixels of each square box. The default is used when the width is not exact,
     * and onMeasure replaces it when the width is exact.
     */
    private var itemWidth = 50

    /**
     * 密码背景框颜色
     */
    private var bgItemColor: Int = 0
    //密码模式下替换输入内容的占位符号
    private var cipherString = "•"
    /**
     * 是否是password模式
     */
    private var isCipherEnable: Boolean = false

    /**
     * 密码文本和输入框背景资源
     */
    private var password = arrayOfNulls<String>(passwordLength)
    private var bgItemBackgroundResource: Drawable? = null

    private val mPaintBg = Paint()
    private val mPaintTv = Paint()
    private val rectTv = Rect()
    private var operationListener: OperationListener? = null
    private val inputManager: InputMethodManager by lazy { context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * Number of digits entered so far, kept between 0 and passwordLength. It is also the index of
     * the next free slot, and only the slots below it are non-null.
     */
    private var currentInputPosition = 0

    private val mKeyListener = OnKeyListener { _, keyCode, event: KeyEvent ->
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Deletion always clears the last filled slot, so the entries stay a contiguous
                // prefix. With nothing entered, the key is consumed and nothing changes.
                if (currentInputPosition == 0) {
                    return@OnKeyListener true
                }
                password[currentInputPosition-1] = null
                currentInputPosition--
                postInvalidate()
                if (operationListener != null)
                    operationListener?.deleteOperationCallBack()
                return@OnKeyListener true
            } else if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                // 数字键 0-9
                if (currentInputPosition == passwordLength){
                    // Once every slot is full, a further digit is not stored. It is treated like
                    // Enter and fires the completion callback instead.
                    operationListener?.completeOperationCallBack()
                    return@OnKeyListener true
                }
                // Key codes 0 to 9 are consecutive, so subtracting KEYCODE_0 gives the digit; for
                // example, KEYCODE_7 minus KEYCODE_0 is 7.
                password[currentInputPosition] = (keyCode - KeyEvent.KEYCODE_0).toString()
                currentInputPosition++
                postInvalidate()
                if (operationListener != null)
                    operationListener?.inputOperationCallBack()
                return@OnKeyListener true
            }else if (keyCode == KeyEvent.KEYCODE_ENTER){
                operationListener?.completeOperationCallBack()
                return@OnKeyListener true
            }
        }
        // Other keys, and all key-up events, return false so the view's default key handling still
        // receives them.
        return@OnKeyListener false
    }

    constructor(context: Context) : this(context,null)

    init {
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.CustomPasswordEditText,
            0, 0
        )
        passwordLength = typedArray.getInt(R.styleable.CustomPasswordEditText_et_number, 4)
        // The array is rebuilt because the field initializer sized it with the default of 4 before
        // the attribute was read. A negative attribute value gives an empty array.
        password = arrayOfNulls(passwordLength.coerceAtLeast(0))
        mTextColor = typedArray.getInt(
            R.styleable.CustomPasswordEditText_et_text_color,
            Color.parseColor("#3E3E3E")
        )
        bgItemColor = typedArray.getInt(R.styleable.CustomPasswordEditText_et_bg_item_color, Color.parseColor("#FFFFFF"))
        bgItemBackgroundResource =  typedArray.getDrawable(R.styleable.CustomPasswordEditText_et_bg_item_background)
        if (bgItemBackgroundResource == null){
            bgItemBackgroundResource = AppCompatResources.getDrawable(context,R.drawable.shape_password_bg)
        }
        isCipherEnable = typedArray.getBoolean(R.styleable.CustomPasswordEditText_et_cipher,false)
        typedArray.recycle()

        this.mPaintBg.isAntiAlias = true
        this.mPaintBg.style = Paint.Style.FILL
        this.mPaintBg.color = bgItemColor
        this.mPaintTv.isAntiAlias = true
        this.mPaintTv.style = Paint.Style.FILL
        this.mPaintTv.color = mTextColor
        this.mPaintTv.textSize = mTextSize
        mPaintTv.textAlign = Paint.Align.CENTER
        setOnKeyListener(mKeyListener)
        // Lets requestFocus in onTouchEvent give this view focus, so key events are routed to the
        // key listener.
        isFocusableInTouchMode = true
    }

    fun clearText(){
        // Walks back from the last filled slot to the first and nulls each one, without calling
        // any listener callback.
        while (currentInputPosition != 0){
            password[currentInputPosition-1] = null
            currentInputPosition--
            postInvalidate()
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureWidth =
            when (val widthMode = MeasureSpec.getMode(widthMeasureSpec)) {
                MeasureSpec.EXACTLY -> {
                    var widthSize = MeasureSpec.getSize(widthMeasureSpec)
                    // Each box gets an even share of the width left after the gaps. For example, a
                    // width of 600 with 4 digits and a 30 px gap gives (600 - 90) / 4 = 127 under
                    // integer division.
                    widthSize =
                        (widthSize - itemPadding * (passwordLength - 1)) / passwordLength
                    itemWidth = widthSize
                    MeasureSpec.getSize(widthMeasureSpec)
                }

                MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST -> itemWidth * passwordLength + itemPadding * (passwordLength - 1)
                else -> 0
            }
        // The height equals itemWidth, so each box is square and the view is exactly one box tall.
        setMeasuredDimension(measureWidth, itemWidth)
    }

    override fun onDraw(canvas: Canvas) {
        drawBgItems(canvas)
        drawPasswordNumber(canvas)
        super.onDraw(canvas)
    }

    private fun drawBgItems(canvas: Canvas){
        // Box i starts at paddingLeft + i * (itemWidth + itemPadding) and runs itemWidth pixels. A
        // box is drawn for every array slot, filled or not.
        password.forEachIndexed { index, _ ->
            canvas.drawRoundRect(RectF(
                (paddingLeft+ ((itemWidth * index) + (index * itemPadding))).toFloat(), 0f,
                (paddingLeft+ (((index + 1) * itemWidth + (index * itemPadding)))).toFloat(), itemWidth.toFloat()), 5f,5f, mPaintBg
            )
        }
    }

    private fun drawPasswordNumber(canvas: Canvas) {
        password.forEachIndexed { index, s ->
            if (s != null) {
                val textNumber = if (isCipherEnable) {
                    cipherString
                } else {
                    s
                }
                // The x coordinate is the box center under center alignment. Subtracting the
                // midpoint of the glyph bounds from the box center centers the glyph vertically;
                // for example, bounds top -28 and bottom 0 give -14, so the baseline sits 14 px
                // below the center.
                mPaintTv.getTextBounds(textNumber, 0, textNumber.length, rectTv)
                val baseline =
                    (rectTv.top + rectTv.bottom) / 2

                canvas.drawText(
                    textNumber,
                    (paddingLeft+(itemWidth*index + itemPadding*index + (itemWidth / 2))).toFloat(),
                    paddingTop + (itemWidth / 2).toFloat() - baseline,
                    mPaintTv
                )
            }
        }
    }

    //加入 键盘呼出事件
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            // Focus is taken before the keyboard is shown, so the typed keys reach this view's key
            // listener.
            inputManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
            return true
        }
        return super.onTouchEvent(event)
    }

    //控制输入键盘 关闭输入键盘
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            inputManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Asks the input method for a numeric keyboard.
        outAttrs.inputType = EditorInfo.TYPE_CLASS_NUMBER
        return super.onCreateInputConnection(outAttrs)

    }

    fun getTextContent(): String {
        val builder = StringBuilder()
        // Joins the non-null slots in order. Since they form a prefix, the result is the typed
        // digits, or an empty string when nothing has been entered.
        password.forEach {
            if (it != null )
                builder.append(it)
        }
        return builder.toString()
    }
    /**
     * 操作事件回调
     */
    interface OperationListener {
        fun deleteOperationCallBack() //删除操作事件回调
        fun inputOperationCallBack() //添加操作事件回调
        fun completeOperationCallBack() //完成输入事件回调
    }
    fun setOperationListener(listener: OperationListener){
        this.operationListener = listener
    }
    private fun dip2px(dpValue: Float): Int {
        val scale = MyApp.getInstance().resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 15 dp at density
        // 2 gives 30.5, which becomes 30.
        return (dpValue * scale + 0.5f).toInt()
    }
}
