/*
 * Builds the order-management screen: a header with today's sales, a four-column grid of order
 * counts, and two fixed menu lists. All three lists are drawn by one adapter class with two
 * layouts. initView sets up the lists and shows zero counts, and each onResume fetches statistics,
 * after which updateView replaces the grid items. One click listener serves all three lists and
 * picks a destination by matching the tapped item's name against the label constants, so grid and
 * menu entries with the same label open the same page.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.activity.FreightSettingActivity;
import com.briralia.handshop.activity.OrderManagerActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.adapter.BaseMultiItemAdapter;
import com.briralia.handshop.helper.ClickEventTrackerHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单 - 页面
 */
public class YCOrderFragment extends BaseFragment {

    @BindView(com.briralia.handshop.R.id.tvSalesToday)
    TextView tvSalesToday;
    @BindView(com.briralia.handshop.R.id.rvShopStatistics)
    RecyclerView rvShopStatistics;
    @BindView(com.briralia.handshop.R.id.rvOrderMenu)
    RecyclerView rvOrderMenu;
    @BindView(com.briralia.handshop.R.id.rvOtherMenu)
    RecyclerView rvOtherMenu;
    @BindView(com.briralia.handshop.R.id.layoutOpenPayTips)
    View layoutOpenPayTips;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.bottom_line)
    View bottomLine;

    MenuAdapter shopStatisticsAdapter;
    MenuAdapter orderMenuAdapter;
    MenuAdapter otherMenuAdapter;
    @BindView(R.id.btnPlaceOrder)
    TextView btnPlaceOrder;

    /**
     * Chooses a row layout from each item's type: type 1 shows a count above its label, and type 2
     * shows a menu title with a divider. Items of any other type get no text set in convert.
     */
    class MenuAdapter extends BaseMultiItemAdapter<MenuItem, BaseViewHolder> {
        public static final int ITEM_TYPE1 = 1;
        public static final int ITEM_TYPE2 = 2;

        public MenuAdapter(List<MenuItem> data) {
            super(data);
            addItemType(ITEM_TYPE1, com.briralia.handshop.R.layout.item_order_statistics);
            addItemType(ITEM_TYPE2, com.briralia.handshop.R.layout.item_order_menu);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            switch (item.getItemType()) {
                case ITEM_TYPE1:
                    helper.setText(R.id.tvAmount, item.getAmount() + "")
                            .setText(R.id.tvName, item.getName());
                    break;
                case ITEM_TYPE2:
                    // The divider shows on every row but the last. With two menu rows, position 0
                    // is below 1, so its divider shows, while position 1 hides its divider. The
                    // single freight row never shows one.
                    helper.setText(R.id.tvTitle, item.getName())
                            .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < getData().size() - 1);
                    break;
            }
        }
    }

    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.fragment_order;
    }

    /**
     * These labels are both the displayed text and the keys the click listener switches on, so
     * editing one changes which page its row opens. They must stay compile-time constants to be
     * usable as case labels.
     */
    final String salesOrder = "销售订单";
    final String purchaseOrders = "采购订单";
    final String waitReceivable = "待收款";
    final String waitingForDelivery = "待发货";
    final String orderCancel = "已取消";
    final String linkElectronicOrder = "关联电子面单";
    final String connectPrinter = "连接打印机";
    final String freightSetting = "邮费设置";

    @Override
    protected void initView() {
        // Uses the host activity's title when the host is an OrderManagerActivity with a non-empty
        // title, and otherwise keeps this default label.
        String title = "订单管理";
        if(getActivity() instanceof  OrderManagerActivity){
            OrderManagerActivity orderManagerActivity = (OrderManagerActivity) getActivity();
            if(!TextUtils.isEmpty(orderManagerActivity.title)){
                title = orderManagerActivity.title;
            }
        }

        txtTitle.setText(title);
        // Hides the place-order button, the bottom line and the pay-tips layout; their bindings
        // remain set but they are not shown on this screen.
        ViewUtils.setGone(findViewById(R.id.btnPlaceOrder), bottomLine,
                findViewById(com.briralia.handshop.R.id.layoutOpenPayTips));

        // Four columns fit the four statistics that updateView adds, giving a single row.
        rvShopStatistics.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Starts empty; its items come only from updateView.
        shopStatisticsAdapter = new MenuAdapter(null);
        rvShopStatistics.setAdapter(shopStatisticsAdapter);

        rvOrderMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        orderMenuAdapter = new MenuAdapter(null);
        rvOrderMenu.setAdapter(orderMenuAdapter);
        List<MenuItem> lisrOrderMenu = new ArrayList<>();
        lisrOrderMenu.add(new MenuItem(salesOrder, MenuAdapter.ITEM_TYPE2));
        lisrOrderMenu.add(new MenuItem(purchaseOrders, MenuAdapter.ITEM_TYPE2));
        orderMenuAdapter.setNewData(lisrOrderMenu);

        rvOtherMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        otherMenuAdapter = new MenuAdapter(null);
        rvOtherMenu.setAdapter(otherMenuAdapter);
        List<MenuItem> lisrOtherMenu = new ArrayList<>();
        lisrOtherMenu.add(new MenuItem(freightSetting, MenuAdapter.ITEM_TYPE2));
        otherMenuAdapter.setNewData(lisrOtherMenu);

        // Shared by all three adapters, it reads the tapped item from whichever adapter raised the
        // click. A name that matches no case does nothing.
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = (MenuItem) adapter.getItem(position);
                switch (item.getName().toString()) {
                    case salesOrder:
                        WebActivity.start(getActivity(), WebUrlHelper.getSaleOrderList(0), salesOrder);
                        ClickEventTrackerHelper.onEvent("order_sales");
                        break;
                    case purchaseOrders:
                        WebActivity.start(getActivity(), WebUrlHelper.getPurchaseOrderList(0), purchaseOrders);
                        ClickEventTrackerHelper.onEvent("order_purchase");
                        break;
                    case waitReceivable:
                        // The three status entries open the sales list with status arguments 1, 2
                        // and 5 and keep the sales-order page title, while the plain sales entry
                        // passes 0.
                        WebActivity.start(getActivity(), WebUrlHelper.getSaleOrderList(1), salesOrder);
                        ClickEventTrackerHelper.onEvent("order_cancel");
                        break;
                    case waitingForDelivery:
                        WebActivity.start(getActivity(), WebUrlHelper.getSaleOrderList(2), salesOrder);
                        ClickEventTrackerHelper.onEvent("order_pending_deliver_goods");
                        break;
                    case orderCancel:
                        WebActivity.start(getActivity(), WebUrlHelper.getSaleOrderList(5), salesOrder);
                        ClickEventTrackerHelper.onEvent("order_cancel");
                        break;
                    case freightSetting:
                        // Freight setting is the only entry that opens a native screen instead of
                        // a web page.
                        ViewUtils.startActivity(new Intent(getActivity(), FreightSettingActivity.class), getActivity());
                        ClickEventTrackerHelper.onEvent("module_carrige_manage");
                        break;
                }
            }
        };
        orderMenuAdapter.setOnItemClickListener(onItemClickListener);
        otherMenuAdapter.setOnItemClickListener(onItemClickListener);
        shopStatisticsAdapter.setOnItemClickListener(onItemClickListener);
        // Fills the grid with zeros so the four entries are visible and clickable before the first
        // response arrives.
        updateView(0, 0, 0, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the counts refresh after the user returns from an order
        // page.
        getOrderStatistics();
    }

    private void getOrderStatistics() {
        // The request is tied to the fragment's lifecycle, and only the success path is handled
        // here; a failed request never calls updateView, so the previous counts stay.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getOrderStatistics(), getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode data) throws Exception {
                // The Jackson tree is turned into text and reparsed as org.json so optInt can be
                // used. A missing or non-numeric key yields 0, so a body without cancel shows a
                // cancelled count of 0.
                JSONObject result = new JSONObject(data.toString());
                updateView(result.optInt("todaySales"), result.optInt("orderNumber"), result.optInt("payment"), result.optInt("send"), result.optInt("cancel"));

            }
        });
    }

    /**
     * Rebuilds the whole grid on each call instead of updating counts, in the fixed order sales,
     * awaiting payment, awaiting shipment, cancelled. todaySales goes to the header through the
     * price formatter.
     */
    private void updateView(int todaySales, int orderNumber, int payment, int send, int cancel) {
        tvSalesToday.setText(StringUtil.getRMBPrice(todaySales));
        List<MenuItem> listStatistics = new ArrayList<>();
        listStatistics.add(new MenuItem(salesOrder, orderNumber, MenuAdapter.ITEM_TYPE1));
        listStatistics.add(new MenuItem(waitReceivable, payment, MenuAdapter.ITEM_TYPE1));
        listStatistics.add(new MenuItem(waitingForDelivery, send, MenuAdapter.ITEM_TYPE1));
        listStatistics.add(new MenuItem(orderCancel, cancel, MenuAdapter.ITEM_TYPE1));
        shopStatisticsAdapter.setNewData(listStatistics);
    }

    /**
     * Receives clicks on the pay-tips layout, which initView hides.
     */
    @OnClick(R.id.layoutOpenPayTips)
    public void onViewClicked() {
    }
}
