/*
 * Manages a category list for a category type and optional material type, both read from the
 * attached view. It loads, adds, updates, reorders and deletes categories through the HTTP API.
 * Before each upload, children are renumbered so that each orderBy matches its position counting
 * from 1. After a successful add, update or delete, it tells the view and posts an
 * EditCategoryItem, or null, on the default EventBus. takeView must come before every write call,
 * since they dereference the view with !!.
 */
package com.briralia.handshop.mvp.presenter

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.EditCategoryItem
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.mvp.contract.GoodCategoryManagerContract
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.ViewUtils

import org.greenrobot.eventbus.EventBus

class CategoryManagerPresenter : GoodCategoryManagerContract.Presenter {

    private var view: GoodCategoryManagerContract.View<*>? = null

    override fun takeView(v: ListViewContract.View<*>) {
        // Unchecked cast: passing any other kind of list view throws here.
        view = v as GoodCategoryManagerContract.View<*>
    }

    override fun dropView() {
        view = null
    }

    override fun loadData(index: Int) {
        // With no view attached, the whole load is skipped.
        view?.apply {
            // The query uses the view's categoryType and its materialTypeId, which may be null.
            lifecycleRequest(
                HttpApiService.api.categoryListNew(
                    categoryType,
                    materialTypeId()
                ),
                lifecycle
            )
                .subscribe(object : BaseObserver<Data<ArrayList<CategoryItem>>>() {
                    override fun fire(resp: Data<ArrayList<CategoryItem>>?) {
                        resp?.data?.let {
                            // A missing body or data list leaves the view untouched; this@apply is
                            // the view captured when loadData ran.
                            this@apply.getCategoryList(it)
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        super.onError(code, msg)
                        // Unlike the write calls, a failed load also tells the view to end its
                        // refresh state.
                        this@apply.refreshingFail()
                    }
                })
        }
    }

    override fun addCategory(categoryItem: CategoryItem) {
        // Children are numbered in list order before upload, so a list of three gets orderBy 1, 2
        // and 3.
        orderBy(categoryItem.childCategoryList)
        // Only the parent is stamped with the view's type and material id; children keep their
        // existing categoryType here, unlike in updateCategory.
        categoryItem.categoryType = view!!.categoryType
        categoryItem.materialTypeId = view!!.materialTypeId()
        HttpApiService.api
            .addCategory(categoryItem)
            .compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(view!!.lifecycle))
            .subscribe(object : BaseObserver<HttpResult<CategoryItem>>(view!!.context, true, true) {
                override fun fire(resp: HttpResult<CategoryItem>?) {
                    if (resp?.isSuccess == true) {
                        view?.addCategorySuccess()
                        // The item returned by the server is posted rather than the local one, so
                        // listeners see any fields the server filled in.
                        updateCategoryInMemory(EditCategoryItem(categoryItem = resp.data))
                    } else {
                        ViewUtils.showToast(resp?.msg)
                    }
                }
            })
    }

    override fun updateCategory(categoryItem: CategoryItem?) {
        // A null item skips this preparation but is still sent to updateCategory.
        categoryItem?.let {
            orderBy(it.childCategoryList)
            it.categoryType = view!!.categoryType
            // Children get the same categoryType as the parent, so the whole subtree is sent under
            // one type.
            it.childCategoryList?.forEach { c ->
                c.categoryType = view!!.categoryType
            }
        }
        HttpApiService.api
            .updateCategory(categoryItem)
            .compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(view!!.lifecycle))
            .subscribe(object : BaseObserver<HttpResult<*>>(view!!.context, true, true) {
                override fun fire(resp: HttpResult<*>?) {
                    resp?.apply {
                        if (isSuccess) {
                            // On success, the view and the EventBus both receive the local item as
                            // it was sent.
                            view!!.updateCategorySuccess(categoryItem)
                            updateCategoryInMemory(if (categoryItem == null) null else EditCategoryItem(categoryItem = categoryItem))
                        } else {
                            ViewUtils.showToast(msg)
                        }
                    }
                }
            })
    }

    /**
     * Mutates the items in place; a null list is ignored.
     */
    private fun orderBy(childCategoryList: List<CategoryItem>?) {
        childCategoryList?.let {
            for ((index, v) in it.withIndex()) {
                v.orderBy = index + 1
            }
        }
    }

    override fun updateOrderBy(list: List<CategoryItem>) {
        // An empty list sends nothing.
        if (list.isNullOrEmpty()) {
            return
        }
        // Without an attached view nothing is sent, since the type, material id, lifecycle and
        // context all come from it.
        if (view != null) {
            orderBy(list)
            var map = HashMap<String, Any>()
            map["categorys"] = list
            // categoryType goes out as a string, while a missing materialTypeId falls back to 0L.
            map["categoryType"] = view!!.categoryType.toString()
            view?.apply {
                map["materialTypeId"] = materialTypeId() ?: 0L
            }
            HttpApiService.api.updateOrderBy(map)
                .compose(HttpApiService.schedulersTransformer())
                .`as`(HttpApiService.autoDisposable(view!!.lifecycle))
                .subscribe(object : BaseObserver<HttpResult<*>>(view!!.context, true, true) {
                    override fun fire(resp: HttpResult<*>?) {
                        // Success needs no callback; only a failure surfaces, as a toast with the
                        // server message.
                        if (resp?.isSuccess != true) {
                            ViewUtils.showToast(resp?.msg)
                        }
                    }
                })
        }

    }

    override fun delCategory(delId: Long, parentItem: CategoryItem?, position: Int) {
        // Deletes by id under the view's category type.
        HttpApiService.api
            .delCategory(delId, view?.categoryType)
            .compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(view!!.lifecycle))
            .subscribe(object : BaseObserver<HttpResult<*>>(view!!.context, true, true) {
                override fun fire(resp: HttpResult<*>?) {
                    resp?.apply {
                        if (isSuccess) {
                            // position is the row the view removes; parentItem, if given, is
                            // posted so that listeners can refresh that parent.
                            view!!.delCategorySuccess(position)
                            updateCategoryInMemory(if (parentItem == null) null else EditCategoryItem(categoryItem = parentItem))
                        } else {
                            // Failures go to the view with the server code and message instead of
                            // a toast.
                            view!!.delCategoryFailed(code, msg)
                        }
                    }
                }
            })
    }

    /**
     * Broadcasts the changed category on the default EventBus for any subscriber; the presenter
     * keeps no copy of the list itself.
     */
    fun updateCategoryInMemory(item: EditCategoryItem?) {
        EventBus.getDefault().post(item)
    }
}
