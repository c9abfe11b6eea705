/*
 * A complaint form fragment that binds ModifyRemarksVM, an image grid, a text box whose stored
 * value is capped at CONTENT_LENGTH_MAX, and a submit button. Tapping the grid's add tile opens
 * the photo picker. onActivityResult turns the picked paths into ImageTextHybrid items and
 * replaces the grid with them. Submit requires more than one grid item, then runs a two-second
 * timer tied to the lifecycle through BaseObserver.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.briralia.handshop.databinding.FragmentComlaintContentBinding
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ImageTextHybrid
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.PhoteUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.ModifyRemarksVM
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ComlaintContentFragment : Fragment() {

    private lateinit var viewDataBinding: FragmentComlaintContentBinding

    private val viewModel: ModifyRemarksVM by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and used by every later method, so they depend on
        // onCreateView having run first.
        viewDataBinding = FragmentComlaintContentBinding.inflate(inflater, container, false)
        viewDataBinding.vm = viewModel
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grid starts with no images.
        viewDataBinding.rvGoodsImg.initData(null, false)

        viewDataBinding.rvGoodsImg.setOnItemClickListener { adapter, view, position ->

            val item = adapter.getItem(position) as ImageTextHybrid

            // An item of type -1 is the add tile. Other items do nothing when tapped.
            if (item.type == -1) {
                //去添加图片
                PhoteUtil.openPhoto(this, 10, 9)
            }

        }

        viewDataBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()

                // The view model gets the text cut to the limit, but the counter uses the full
                // length. For example, with a limit of 200 and 230 characters typed, the model
                // stores 200 characters while the label reads "230/200".
                viewModel.getRemarksContent().value =
                    if (text.length > viewModel.CONTENT_LENGTH_MAX) {
                        text.subSequence(0, viewModel.CONTENT_LENGTH_MAX).toString()
                    } else {
                        text
                    }

                viewDataBinding.tvRemarksLen.text =
                    text.length.toString() + "/" + viewModel.CONTENT_LENGTH_MAX
            }
        })

        viewDataBinding.btnSubmit.setOnClickListener {

            // A grid with one item or none is treated as having no uploaded image, so submission
            // stops with a toast.
            if ((viewDataBinding.rvGoodsImg.adapter?.itemCount ?: 0) <= 1) {
                ViewUtils.showToast("请上传图片证据")
                return@setOnClickListener
            }

            Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : com.briralia.handshop.http.BaseObserver<Long>(activity, true, true) {
                    override fun fire(t: Long?) {

                    }
                })

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only checks that data is non-null; the request and result codes are not examined.
        if (data != null) {

            val pathList = Matisse.obtainPathResult(data)
            if (!DataUtil.listIsNull(pathList)) {
                val list = ArrayList<ImageTextHybrid>()
                for (url in pathList) {
                    val vo = ImageTextHybrid()
                    vo.img = url
                    vo.isNetImage = false
                    // Picked images are marked local (isNetImage false) with type 1, which keeps
                    // them apart from the -1 add tile.
                    vo.type = 1
                    list.add(vo)
                }

                // The new list replaces the grid's contents. The second argument is true only
                // while fewer than 9 images are picked.
                viewDataBinding.rvGoodsImg.initData(list, list.size < 9)
            }
        }
    }
}
