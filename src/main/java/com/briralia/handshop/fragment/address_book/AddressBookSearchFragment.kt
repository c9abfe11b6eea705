/*
 * Shows address-book search results: the outer search fragment names and creates a result
 * fragment, and that fragment runs the search and fills a three-row-type list. For a non-empty
 * keyword, the contact query and the message-history query are zipped into one list, with a header
 * before each section that has results. That list goes to SearchResultAdapter, which draws
 * headers, contacts and chat-history rows and highlights the keyword inside names. Tapping a
 * contact or a history row opens the chat for its conversation. The adapter's searchKey must be
 * set before the list is refreshed so that rows are highlighted with the current keyword.
 */
package com.briralia.handshop.fragment.address_book

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChatAct
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.SearchFragment
import com.briralia.handshop.helper.MessageHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.address_book.SearchMsgHistory
import com.briralia.handshop.modle.address_book.SearchResultHeader
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class AddressBookSearchFragment : SearchFragment() {

    /**
     * The tag is the result fragment's simple class name, so it stays tied to the class that
     * getfragment creates.
     */
    override fun getSearchTag(): String {
        return SearchResultFragment::class.java.simpleName
    }

    override fun getfragment(): SearchResultFragment {
        return SearchResultFragment()
    }

    override fun initView() {
        super.initView()
        // The non-null assertion requires the view to exist by now and to contain viewTopLine;
        // otherwise it throws.
        getView()?.findViewById<View>(R.id.viewTopLine)!!.visibility = View.GONE
    }

    class SearchResultFragment : ListViewFragment<MultiItemEntity, IPresenter<*>>(),
        BaseQuickAdapter.OnItemClickListener {
        override fun initView() {
            super.initView()
            // Both paging and pull-to-refresh are off, so the list changes only when a new search
            // replaces it.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
        }

        override fun startSearch(keyWord: String?, imgFingerprints: String?) {
            super.startSearch(keyWord, imgFingerprints)
            // A null or empty keyword issues no query here.
            if (!TextUtils.isEmpty(keyWord)) {
                lifecycleNor(
                    // Merge matching contacts and chat history into one list, each section with a header
                    Observable.zip(
                        MessageHelper.queryContactByKeyword(keyWord!!),
                        MessageHelper.queryMessageByKeyWord(keyWord),
                        BiFunction<List<Conversation>, List<SearchMsgHistory>, List<MultiItemEntity>> { contactList, msgHistoryList ->
                            val list = arrayListOf<MultiItemEntity>()
                            // The contacts header always has index 0. Example: 2 contacts and 3
                            // histories give [header 0, 2 contacts, header 1, 3 histories]. No
                            // contacts and 3 histories give [header 0, 3 histories].
                            if (!DataUtil.listIsNull(contactList)) {
                                list.add(SearchResultHeader(0, "联系人"))
                                list.addAll(contactList)
                            }
                            // The history header's index depends on whether the list is still
                            // empty at this point. The adapter reads that index to decide whether
                            // the header gets a top margin.
                            if (!DataUtil.listIsNull(msgHistoryList)) {
                                list.add(
                                    SearchResultHeader(
                                        if (list.isEmpty())
                                            0
                                        else
                                            1, "聊天记录"
                                    )
                                )
                                list.addAll(msgHistoryList)
                            }
                            list
                        }
                    ).compose(HttpApiService.schedulersTransformer()), lifecycle
                ).subscribe(object : BaseObserver<List<MultiItemEntity>>() {
                    override fun fire(value: List<MultiItemEntity>) {
                        super.fire(value)
                        (adapter as? SearchResultAdapter)?.searchKey = keyWord.toString()
                        refreshing(value)
                    }
                })
            }
        }

        override fun getAdapter(): SearchResultAdapter {
            // Each adapter created here registers this fragment as its item-click listener.
            return SearchResultAdapter().also { it.setOnItemClickListener(this) }
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // getItem can return null, and header items match no branch, so tapping either does
            // nothing.
            val item = adapter?.getItem(position)
            when (item) {
                is Conversation -> ChatAct.startFromConver(requireContext(), item)
                is SearchMsgHistory -> {
                    // A history row with no conversation is ignored rather than opening an empty
                    // chat.
                    item.conversation?.let {
                        ChatAct.startFromConver(requireContext(), it)
                    }
                }
            }
        }

        /**
         * Returning false keeps the list from loading on resume, so only startSearch fills it.
         */
        override fun loadDataOnResume(): Boolean {
            return false
        }
    }

    class SearchResultAdapter(data: List<MultiItemEntity>? = null) :
        BaseMultiItemAdapter<MultiItemEntity, BaseViewHolder>(data) {

        /**
         * These values select the layout registered in init. Each row's type comes from its
         * MultiItemEntity item type.
         */
        companion object {
            const val ITEM_TYPE_CHAT_HISTORY = 1
            const val ITEM_TYPE_CONTACTS = 2
            const val ITEM_TYPE_HEADER = 3
        }

        /**
         * convert reads this field on every bind, so it must hold the keyword that produced the
         * current data.
         */
        var searchKey = ""

        init {
            addItemType(ITEM_TYPE_HEADER, R.layout.item_address_book_search_header)
            addItemType(ITEM_TYPE_CONTACTS, R.layout.item_address_book_search_contacts)
            addItemType(ITEM_TYPE_CHAT_HISTORY, R.layout.item_address_book_search_chat_history)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            item?.let {
                // Both the view type and the item's class must agree. If a row's item has an
                // unexpected class, that row stays unbound.
                when (helper.itemViewType) {
                    ITEM_TYPE_HEADER -> {
                        if (item is SearchResultHeader) {
                            helper.getView<TextView>(R.id.tvHeader).also { tvHeader ->
                                tvHeader.setText(item.title)
                                (tvHeader.layoutParams as RecyclerView.LayoutParams).also {
                                    // A header that follows an earlier section gets a 10dp top
                                    // gap. The first header sits flush with the top.
                                    if (item.headerIndex != 0) {
                                        it.topMargin = DesityUtil.dip2px(10f)
                                    } else {
                                        it.topMargin = 0
                                    }
                                }
                            }
                        }
                    }

                    ITEM_TYPE_CONTACTS -> {
                        if (item is Conversation) {
                            ImageProxy.loadOssTumbnail(
                                item.headUrl,
                                helper.getView(com.briralia.sswb.R.id.imgHead),
                                45,
                                45,
                                defaultId = R.drawable.icon_default_head_corner
                            )
                            // The name is split on the keyword, and each piece is HTML-encoded and
                            // rejoined with the encoded keyword in a blue font tag. Example:
                            // "banana" with key "an" splits to ["b","","a"] and shows "b", two
                            // blue "an", then "a". The split is case-sensitive.
                            ViewUtils.setHtmlText(
                                helper.getView(com.briralia.sswb.R.id.tvNickName),
                                item.nickname.split(searchKey).joinToString(
                                    "<font color='#477BF5'>${TextUtils.htmlEncode(searchKey)}</font>"
                                ) { TextUtils.htmlEncode(it) }
                            )
                        }
                    }

                    ITEM_TYPE_CHAT_HISTORY -> {
                        if (item is SearchMsgHistory) {
                            ImageProxy.loadOssTumbnail(
                                item.headUrl,
                                helper.getView(com.briralia.sswb.R.id.imgHead),
                                45,
                                45,
                                defaultId = R.drawable.icon_default_head_corner
                            )
                            // History rows highlight the keyword in the nickname the same way
                            // contact rows do.
                            ViewUtils.setHtmlText(
                                helper.getView(com.briralia.sswb.R.id.tvNickName),
                                item.nickName.split(searchKey).joinToString(
                                    "<font color='#477BF5'>${TextUtils.htmlEncode(searchKey)}</font>"
                                ) { TextUtils.htmlEncode(it) }
                            )
                            // The description shows the matching-message count in blue followed by
                            // fixed text. The time shows only the date, in yyyy-MM-dd format.
                            helper.setText(
                                com.briralia.sswb.R.id.tvDes,
                                TextSpanHelper.newInstance()
                                    .append(
                                        item.aboutMsgCount.toString(),
                                        TextSpanHelper.createForegroundColorSpan("#477BF5")
                                    ).append(
                                        "条相关聊天记录"
                                    ).build()
                            ).setText(
                                com.briralia.sswb.R.id.tvTime, item.msgTime.formatDateTime("yyyy-MM-dd")
                            )
                        }
                    }
                }
            }
        }
    }
}
