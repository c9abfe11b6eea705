/*
 * Shows a share poster as a three-column image grid whose layout depends on a poster type, and
 * lets the user edit the poster title. The type arrives in the fragment arguments, parseImg reads
 * it, and initView passes it to puzzleVM. puzzleVM's observer then feeds each PosterResult through
 * updateRefreshList into the adapter and on to the onDataChange hook. The isShare flag is set by
 * startShare and cleared by endShare. Each time it changes, all rows are redrawn so the per-image
 * refresh buttons hide or show again.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.dialog.BaseDialog
import com.briralia.handshop.databinding.FragmentPuzzleShareBinding
import com.briralia.handshop.databinding.ItemPosterShareBinding
import com.briralia.handshop.ext.constraintDimensionRatio
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.lazyViewModel
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.poster.PosterData
import com.briralia.handshop.modle.poster.PosterResult
import com.briralia.handshop.modle.poster.PosterType
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MD5Util
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleOwner
import com.briralia.handshop.vm.PosterVM
import com.briralia.handshop.vm.PuzzleShareVM
import com.briralia.handshop.vm.base.BaseLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * 拼图分享基类
 */
open class PuzzleShareFragment : ShareFragment() {

    companion object {
        /**
         * 获取实例
         */
        @JvmStatic
        fun newInstance(type: PosterType?, imgList: ArrayList<String>): ShareFragment {
            // Arguments are stored under the keys "imgList" and "type". parseImg reads "type"
            // back, and a null type just leaves the default in place.
            val fragment = PuzzleShareFragment()
            val args = Bundle()
            args.putSerializable("imgList", imgList)
            args.putSerializable("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    val posterVM: PosterVM by activityViewModels()

    val puzzleVM: PuzzleShareVM by lazyViewModel()

    /**
     * convert reads this flag to hide each item's refresh icon. Only startShare and endShare
     * change it, and each one redraws the list after the change.
     */
    private var isShare = false //是否是分享模式

    /**
     * Stays NOR unless the arguments carry a PosterType. It controls how many images are shown,
     * the grid span sizes and the saved file name.
     */
    private var type = PosterType.NOR

    /**
     * Holds every image from the latest result, and the adapter receives the first part of it. It
     * is cleared and refilled on each update, so it never keeps stale entries.
     */
    val refreshList: ArrayList<PosterData> = arrayListOf()

    val adapter: BaseQuickAdapter<PosterData, MVH> =
        object : BaseQuickAdapter<PosterData, MVH>(R.layout.item_poster_puzzle_new) {
            override fun onCreateDefViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): MVH {
                return MVH(getItemView(R.layout.item_poster_puzzle_new, parent))
            }

            override fun convert(holder: MVH, item: PosterData?) {
                // 获取数据绑定
                holder.binder?.setVm(puzzleVM)
                holder.binder?.setLifecycleOwner(this@PuzzleShareFragment)
                // 去掉头部后的位置
                val pos: Int = holder.adapterPosition - headerLayoutCount
                holder.binder?.image?.let { imgView ->
                    imgView.visibility = View.INVISIBLE
                    val data = puzzleVM.data.images.safeGet(pos)
                    // An image 600 wide and 800 high gives the ratio "600:800". If pos has no
                    // image, safeGet yields null and the ratio is null.
                    var ratio = (data?.let { "${it.width}:${it.height}" })
                    imgView.constraintDimensionRatio(ratio)
                    imgView.requestLayout()
                }
                holder.binder?.imgRefresh?.visibility = if (isShare) View.GONE else View.VISIBLE
                holder.binder?.imgRefresh?.setOnClickListener {
                    item?.let {
                        // The raw adapterPosition is passed to exchangeImg. When the swap
                        // finishes, the header-adjusted pos is redrawn.
                        exchangeImg(holder.adapterPosition) {
                            notifyItemChanged(pos)
                        }
                    }
                }
            }

        }

    inner class MVH(itemView: View) : BaseViewHolder(itemView) {
        var binder: ItemPosterShareBinding? = null

        init {
            // Any failure while looking up layoutImgParent or its binding is swallowed and leaves
            // binder null. That is why every binder access in convert is null-safe.
            try {
                val binder = itemView.findViewById<ConstraintLayout>(R.id.layoutImgParent)
                    .getBinder<ItemPosterShareBinding>()
                binder?.lifecycleOwner = this@PuzzleShareFragment
                this.binder = binder
            } catch (e: Throwable) {
                Log.i("", "")
            }
        }
    }

    override fun parseImg(b: Bundle?) {
        super.parseImg(b)
        // The as? cast means a missing or non-PosterType value keeps the current type.
        type = b?.getSerializable("type") as? PosterType ?: type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup uses the parent fragment when there is one, otherwise the activity. The
        // callback only raises puzzleVM.isNeedLoad, and puzzleVM acts on it later.
        posterVM.needLoad(parentFragment ?: requireActivity()) {
            puzzleVM.isNeedLoad = true
        }
    }

    override fun initView() {
        // The RecyclerView must have its adapter before the observer below can push data into it.
        initRecy()
        val owner = content.lifecycleOwner(this)
        puzzleVM.linkPosterVM(owner, posterVM)
        puzzleVM.type = type
        puzzleVM.bindObserve(requireContext(), owner) {
            updateRefreshList(it)
            onDataChange(it)
        }
        initAfterView(owner)
    }

    open fun initAfterView(viewOwner: BaseLiveData.MLifecycleOwner) {
        val binder = content.getBinder<FragmentPuzzleShareBinding>()
        binder?.vm = puzzleVM
        // The comparison with == true turns a null anywhere in the chain into false.
        binder?.isSeckillProduct = ShareInfo.getInstance()?.goods?.toOnlineProductInfo()?.isSeckillProduct == true
        binder?.lifecycleOwner = viewOwner
    }

    open fun onDataChange(result: PosterResult) {}

    override fun getContent(): View? = null

    /**
     * 单图、默认：展示1张
     * 四宫格：展示4张，不满4张展示全部
     * 九宫格：展示9张，不满9张展示全部
     * 其他：展示全部
     */
    fun updateRefreshList(result: PosterResult) {
        refreshList.clear()
        refreshList.addAll(result.images)
        // For example, FORTH with 6 images shows 4, NINE with 5 images shows all 5, and NOR with
        // no images shows 0.
        val size = when (type) {
            PosterType.SINGLE -> min(1, refreshList.size)
            PosterType.FORTH -> min(4, refreshList.size)
            PosterType.NINE -> min(9, refreshList.size)
            PosterType.NOR -> min(1, refreshList.size)
            else -> refreshList.size
        }
        // The adapter receives a subList view of refreshList, not a separate copy.
        adapter.setNewData(refreshList.subList(0, size))
    }

    override fun changeImgList(): ArrayList<String> {
        // map builds a new list with the same path strings, and that list is then cast to
        // ArrayList.
        return posterVM.netShareList.map { it } as ArrayList<String>
    }

    override fun getMoneyTextView(): TextView? = null

    override fun getTitleTextView(): TextView? = null

    override fun getMoneySize(): Int = 35

    override fun getFileName(): String {
        // The name becomes the parent's file name, then the type's name, then an MD5 of the share
        // id, e.g. base_FORTH_<md5>. Different types or shares therefore get different files.
        var md5 = MD5Util.GetMD5Code("${ShareInfo.getInstance().id}")
        return "${super.getFileName()}_${type}_$md5"
    }

    override fun layoutId(): Int = R.layout.fragment_puzzle_share

    protected fun initRecy() {
        val layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The grid has 3 columns. SINGLE, FORTH and NOR give position 0 the full width and
                // then lay images three per row. LONG makes every item full width. NINE and other
                // types use one column per item.
                override fun getSpanSize(position: Int) = when (type) {
                    PosterType.SINGLE, PosterType.FORTH, PosterType.NOR -> if (position == 0) 3 else 1
                    PosterType.LONG -> 3
                    else -> 1
                }
            }
        }
        content.findViewById<RecyclerView>(R.id.recyContent)?.layoutManager = layoutManager
        content.findViewById<RecyclerView>(R.id.recyContent)?.adapter = adapter
        content.findViewById<RecyclerView>(R.id.recyContent)?.isFocusable = false
        (content.findViewById<RecyclerView>(R.id.recyContent)?.layoutParams as? LinearLayout.LayoutParams)
            ?.let {
                content.findViewById<RecyclerView>(R.id.recyContent)?.let { view ->
                    view.layoutParams = it
                }
            }
    }

    @OnClick(R.id.btnModify)
    fun onViewClicked() {
        object : BaseDialog<String>() {
            var etInput: EditText? = null
            override fun initView() {
                etInput = contentView.findViewById(R.id.etInput)
                etInput?.let { input ->
                    contentView.findViewById<TextView>(R.id.tvTitle)
                        .setText("修改${ShareInfo.getInstance().isShareGoods.judge("商品", "动态")}标题")
                    input.setText(puzzleVM.title)
                    val params = input.layoutParams as ConstraintLayout.LayoutParams
                    // The input box is five text lines tall. For example, a 14px text size gives a
                    // height of 70px.
                    params.height = (input.textSize * 5).toInt()
                    input.layoutParams = params
                    input.gravity = Gravity.TOP or Gravity.START
                    // Places the cursor after the existing title so the user can keep typing at
                    // the end.
                    Selection.setSelection(input.text, input.text.length)
                    val text = "确定"
                    contentView.findViewById<TextView>(R.id.btnOk)
                        .apply {
                            setText(text)
                            setOnClickListener {
                                // Trims whitespace and control characters (anything at or below a
                                // space). A title left empty keeps the dialog open and shows a
                                // toast.
                                val value = input.text.toString().trim { it <= ' ' }
                                if (!TextUtils.isEmpty(value)) {
                                    onObserverDataChange(value)
                                    dismiss()
                                } else ViewUtils.showToast("标题不能为空")
                            }
                        }
                    contentView.findViewById<View>(R.id.btnCancel)
                        .setOnClickListener { dismiss() }
                }
            }

            override fun hideKeyBoard() {
                super.hideKeyBoard()
                // Removes focus from the input before closing the keyboard.
                ViewUtils.disableFocus(etInput)
                KeyBoardUtils.closeKeybord(etInput, context)
            }

            public override fun getLayoutId(): Int = R.layout.dialog_common_input

            override fun getGravity(): Int = Gravity.CENTER

            override fun show() {
                super.show()
                // Opens the keyboard only after super.show(), once the dialog is showing.
                KeyBoardUtils.openKeybord(this@PuzzleShareFragment.activity, etInput)
            }

            override fun isShowAnimation() = false

        }.rxShow().`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<String>() {
                // Receives the accepted title and stores it in puzzleVM. It also updates the
                // parent's title when the parent is a PosterShellFragment. The subscription is
                // bound to this fragment's lifecycle through autoDisposable.
                override fun fire(value: String) {
                    super.fire(value)
                    puzzleVM.title = value
                    (parentFragment as? PosterShellFragment)?.refreshGoodTitle(value)
                }
            })
    }

    override fun getPosterNetPath() = puzzleVM.posterImgPath

    override fun startShare(): Observable<Boolean> = Observable.just(true)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            // Runs on the main thread because it touches the RecyclerView. Redrawing every row
            // makes convert hide all refresh icons.
            isShare = true
            content.findViewById<RecyclerView>(R.id.recyContent)?.adapter?.notifyDataSetChanged()
            true
        }
        .delay(1, TimeUnit.SECONDS)

    override fun endShare() {
        // Redraws every row so the refresh icons come back after sharing.
        isShare = false
        content.findViewById<RecyclerView>(R.id.recyContent)?.adapter?.notifyDataSetChanged()
    }
}
