/*
 * Holds one order or cart entry parsed from JSON by Jackson, and also serves as a row in the
 * adapter library's expandable multi-type lists. Order and its nested GoodsInfo, AttrInfo and
 * OrderAmount each answer getItemType. Order returns its stored itemType field, GoodsInfo and
 * OrderAmount return fixed constants, and AttrInfo inherits GoodsInfo's. Unknown JSON properties
 * are skipped and empty values are left out on writing, while selection, enable and layout state
 * stays out of JSON through JsonIgnore. equals and hashCode key AttrInfo rows on attribute ids
 * plus productId, and every other row on cartId plus the itemType field.
 */
package com.briralia.handshop.modle;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.utils.DataUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Order extends AbstractExpandableItem<MultiItemEntity> implements Serializable, Cloneable, SelectItem {

    /**
     * A JsonIgnore on a field drops the whole property in Jackson, so id and the other ignored
     * fields below stay out of JSON even though their public getters and setters carry no
     * annotation.
     */
    @JsonIgnore
    private String id;
    @JsonIgnore
    private int index;
    @JsonIgnore
    private String name;
    @JsonIgnore
    private String imgUrl;
    /**
     * Read by getItemType, equals and hashCode. GoodsInfo and OrderAmount override getItemType, so
     * for them this field only takes part in equals and hashCode, not in the reported row type.
     */
    @JsonIgnore
    private int itemType = ITEM_TYPE_ORDER_INFO;

    public static final int GOODS_STATUS_DELETED = 1;
    public static final int GOODS_STATUS_OFF_LINE = 2;
    public static final int GOODS_STATUS_SKUS_DELETED = 3;
    public static final int GOODS_STATUS_SKUS_MISSING = 4;
    public static final int GOODS_STATUS_DISABLE = 5;
    public static final int GOODS_STATUS_SOLDOUT = 6;
    public static final int GOODS_STATUS_NO_PRICE = 7;
    public static final int GOODS_STATUS_NO_STOCK = 8;
    public static final int GOODS_STATUS_NUMBER_LACK = 9;


    /**
     * Row types returned by getItemType: 1 is Order's default, 2 comes from GoodsInfo and
     * AttrInfo, and 3 from OrderAmount. 4 and 5 appear only when setItemType assigns them to a
     * plain Order.
     */
    public static final int ITEM_TYPE_ORDER_INFO = 1;
    public static final int ITEM_TYPE_ORDER_GOODS = 2;
    public static final int ITEM_TYPE_ORDER_AMOUNT = 3;
    public static final int ITEM_TYPE_ORDER_MANAGER = 4;
    public static final int ITEM_TYPE_ORDER_TOTAL = 5;
    @JsonIgnore
    private String supplyUnit;
    @JsonIgnore
    private boolean isSelected;
    /**
     * isEnable, enableOrder and enableSelected start true, so a freshly built or parsed row is
     * enabled until code clears them, while isSelected starts false.
     */
    @JsonIgnore
    private boolean isEnable = true;
    @JsonIgnore
    private boolean enableOrder = true;
    @JsonIgnore
    private Order botItem;
    @JsonIgnore
    private boolean enableSelected = true;


    /**
     * from and fromValue have no JsonIgnore, so they are read from and written to JSON. Being
     * boxed, they stay null when absent, and NON_EMPTY then omits them on output.
     */
    private Integer from;
    private Long fromValue;

    public Order getBotItem() {
        return botItem;
    }

    public void setBotItem(Order botItem) {
        this.botItem = botItem;
    }

    public Integer getFrom() {
        return from;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public Long getFromValue() {
        return fromValue;
    }

    public void setFromValue(Long fromValue) {
        this.fromValue = fromValue;
    }

    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isEnableSelected() {
        return enableSelected;
    }

    public void setEnableSelected(boolean enableSelected) {
        this.enableSelected = enableSelected;
    }

    public boolean isEnableOrder() {
        return enableOrder;
    }

    public void setEnableOrder(boolean enableOrder) {
        this.enableOrder = enableOrder;
    }

    public static final String DISABLE_ORDER_ID = "0";

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    private String cartId;

    public List<GoodsInfo> getProducts() {
        return products;
    }

    public void setProducts(List<GoodsInfo> products) {
        this.products = products;
    }
   
    private List<GoodsInfo> products;

    /**
     * Stores the flag that isSelected reads back; JsonIgnore on both the field and the getter
     * keeps selection out of JSON.
     */
    @Override
    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @JsonIgnore
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @JsonIgnore
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    private String orgName;
    private List<GoodsInfo> orderProducts;
    private Long orgId;
    private String customerRemark;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<GoodsInfo> getOrderProducts() {
        return orderProducts;
    }

    public void setOrderProducts(List<GoodsInfo> orderProducts) {
        this.orderProducts = orderProducts;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    @JsonIgnore
    private int productCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonIgnore
    private int level;
    @JsonIgnore
    private boolean expanded;
    /**
     * level, expanded and subItems are excluded from JSON; getLevel below returns a constant 0 for
     * every row whatever level holds.
     */
    @JsonIgnore
    protected List<MultiItemEntity> subItems;


    /**
     * freight and amount are boxed, so they stay null when missing from JSON; no unit conversion
     * happens in this class.
     */
    private Integer freight;
    private Long amount;
    @JsonIgnore
    private List<AttrInfo> goodList;
    private AddressInfo sender;
    private AddressInfo receipt;

    public Integer getFreight() {
        return freight;
    }

    public void setFreight(Integer freight) {
        this.freight = freight;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public List<AttrInfo> getGoodList() {//SKU信息
        return goodList;
    }

    public void setGoodList(List<AttrInfo> goodList) {//SKU信息
        this.goodList = goodList;
    }

    public AddressInfo getSender() {//发货人信息
        return sender;
    }

    public void setSender(AddressInfo sender) {//发货人信息
        this.sender = sender;
    }

    public AddressInfo getReceipt() {//收货人信息
        return receipt;
    }

    public void setReceipt(AddressInfo receipt) {//收货人信息
        this.receipt = receipt;
    }

    private String orderNO;

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    @JsonIgnore
    private List<AttrInfo> goodsList;

    public List<AttrInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<AttrInfo> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Always reports ITEM_TYPE_ORDER_AMOUNT, whatever setItemType stored. The stored field still
     * feeds equals and hashCode, so two OrderAmount rows with the same cartId match only if their
     * itemType fields agree.
     */
    public static class OrderAmount extends Order implements Serializable, MultiItemEntity {
        @Override
        public int getItemType() {
            return ITEM_TYPE_ORDER_AMOUNT;
        }
    }

    /**
     * Public so callers outside the class hierarchy can copy rows; delegates to the superclass
     * clone. Cloneable is declared on Order, as Object.clone requires, and GoodsInfo, AttrInfo and
     * OrderAmount inherit it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Falls back to "件" when supplyUnit is null or empty: null or "" returns "件", while "箱" is
     * returned unchanged. The field itself keeps the raw value.
     */
    public String getSupplyUnit() {
        return TextUtils.isEmpty(supplyUnit) ? "件" : supplyUnit;
    }

    public void setSupplyUnit(String supplyUnit) {
        this.supplyUnit = supplyUnit;
    }

    /**
     * Among the classes in this file, this changes the reported row type only for a plain Order,
     * since the others override getItemType. For any non-AttrInfo row it still changes equals and
     * hashCode.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * A product row inside an order, carrying name, image, quantity, prices, status and attribute
     * lists on top of every inherited Order field; it reports ITEM_TYPE_ORDER_GOODS.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @Deprecated
    public static class GoodsInfo extends Order implements Serializable {
        private String mainImgUrl;
        private String productName;
        private Integer quantity;
        private Long productId;
        private Integer price;
        private Integer buyingPrice;
        private List<AttrInfo> itemList;

        /**
         * isExpandDesc and isLastItem are per-row view state; both the fields and their getters
         * carry JsonIgnore, so they never reach JSON.
         */
        @JsonIgnore
        private boolean isExpandDesc;//是否展开商品描述
        @JsonIgnore
        private boolean isLastItem;
        private List<AttrInfo> productItems;

        private Integer status;

        public Integer getBuyingPrice() {
            return buyingPrice;
        }

        public void setBuyingPrice(Integer buyingPrice) {
            this.buyingPrice = buyingPrice;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
        @JsonIgnore
        public boolean isLastItem() {
            return isLastItem;
        }

        public void setLastItem(boolean lastItem) {
            isLastItem = lastItem;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getMainImgUrl() {
            return mainImgUrl;
        }

        public void setMainImgUrl(String mainImgUrl) {
            this.mainImgUrl = mainImgUrl;
        }

        public Long getProductId() {
            return productId;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public List<AttrInfo> getItemList() {//商品属性
            return itemList;
        }

        public void setItemList(List<AttrInfo> itemList) {//SKU属性
            this.itemList = itemList;
        }

        @JsonIgnore
        public boolean isExpandDesc() {
            return isExpandDesc;
        }

        public void setExpandDesc(boolean expandDesc) {
            isExpandDesc = expandDesc;
        }

        public List<AttrInfo> getProductItems() {
            return productItems;
        }

        public void setProductItems(List<AttrInfo> productItems) {
            this.productItems = productItems;
        }

        /**
         * Fixed to ITEM_TYPE_ORDER_GOODS. AttrInfo inherits this override, so attribute rows
         * report the goods type as well.
         */
        @Override
        public int getItemType() {
            return ITEM_TYPE_ORDER_GOODS;
        }
    }

    /**
     * One SKU combination of up to three attribute name and id pairs, plus its own price. Equality
     * ignores the names and the price and is decided in Order.equals by the three ids and
     * productId.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public static class AttrInfo extends GoodsInfo implements Serializable, Cloneable, MultiItemEntity {

        private String firstAttrName;
        private String secondAttrName;
        private String thirdAttrName;
        private Integer firstAttrId;
        private Integer secondAttrId;
        private Integer thirdAttrId;
        /**
         * This price field hides GoodsInfo's, and getPrice and setPrice are overridden to use it.
         * For an AttrInfo, the GoodsInfo price field is therefore not touched through these
         * accessors, and Jackson writes the JSON price property into this field through the
         * overriding setter.
         */
        private Integer price;

        public String getThirdAttrName() {
            return thirdAttrName;
        }

        public void setThirdAttrName(String thirdAttrName) {
            this.thirdAttrName = thirdAttrName;
        }

        public Integer getThirdAttrId() {
            return thirdAttrId;
        }

        public void setThirdAttrId(Integer thirdAttrId) {
            this.thirdAttrId = thirdAttrId;
        }

        @Override
        public Integer getPrice() {
            return price;
        }
        @Override
        public void setPrice(Integer price) {
            this.price = price;
        }
        public Integer getFirstAttrId() {
            return firstAttrId;
        }

        public void setFirstAttrId(Integer firstAttrId) {
            this.firstAttrId = firstAttrId;
        }

        public Integer getSecondAttrId() {
            return secondAttrId;
        }

        public void setSecondAttrId(Integer secondAttrId) {
            this.secondAttrId = secondAttrId;
        }

        public String getFirstAttrName() {
            return firstAttrName;
        }

        public void setFirstAttrName(String firstAttrName) {
            this.firstAttrName = firstAttrName;
        }

        public String getSecondAttrName() {
            return secondAttrName;
        }



        public void setSecondAttrName(String secondAttrName) {
            this.secondAttrName = secondAttrName;
        }

        /**
         * GoodsInfo does not override equals, so this reaches Order.equals, whose AttrInfo branch
         * compares attribute ids and productId; Order.hashCode hashes the same four values.
         */
        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Lists only this class's own fields; productId, quantity and the inherited Order fields
         * are left out.
         */
        @Override
        public String toString() {
            return "AttrInfo{" +
                    "firstAttrName='" + firstAttrName + '\'' +
                    ", secondAttrName='" + secondAttrName + '\'' +
                    ", thirdAttrName='" + thirdAttrName + '\'' +
                    ", firstAttrId=" + firstAttrId +
                    ", secondAttrId=" + secondAttrId +
                    ", thirdAttrId=" + thirdAttrId +
                    ", price=" + price +
                    '}';
        }
    }

    /**
     * An AttrInfo only equals another AttrInfo, and an object that is not an Order never equals.
     * Every other pair is matched by cartId and the stored itemType field.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so null and any non-Order object return false before any
        // cast.
        if (!(o instanceof Order)) {
            return false;
        }

        // An AttrInfo on either side only matches another AttrInfo.
        if (o instanceof AttrInfo) {
            if (!(this instanceof AttrInfo)) {
                return false;
            }
            AttrInfo newItem = (AttrInfo) o;
            AttrInfo oldItem = (AttrInfo) this;
            // Names, price and quantity take no part. For example, two AttrInfo rows with
            // firstAttrId 1, secondAttrId 2, thirdAttrId 3 and productId 10 are equal even when
            // their prices differ.
            return DataUtil.equals(oldItem.getFirstAttrId(), newItem.getFirstAttrId())
                    && DataUtil.equals(oldItem.getSecondAttrId(), newItem.getSecondAttrId())
                    && DataUtil.equals(newItem.getThirdAttrId(), oldItem.getThirdAttrId())
                    && DataUtil.equals(oldItem.getProductId(), newItem.getProductId());
        } else {
            // Together with the check above, this means a non-AttrInfo row never equals an
            // AttrInfo, whichever side is the receiver.
            if (this instanceof AttrInfo) {
                return false;
            }
            Order order = (Order) o;
            // TextUtils.equals treats two null cartIds as equal. So two GoodsInfo rows with no
            // cartId and the default field value 1 are equal, even though both report type 2 from
            // getItemType.
            return TextUtils.equals(cartId, order.getCartId()) && itemType == order.itemType;
        }
    }

    @Override
    public String toString() {
        return "Order{" +
                "cartId='" + cartId + '\'' +
                ", itemType='" + itemType + '\'' +
                '}';
    }

    /**
     * Built from the same fields that equals compares: the three attribute ids and productId for an
     * AttrInfo, and cartId with the stored itemType field for every other row.
     */
    @Override
    public int hashCode() {
        // Objects.hash accepts null elements, so missing ids or a missing cartId still hash. The
        // two branches mirror equals, so rows that are equal get equal hashes.
        if (this instanceof AttrInfo) {
            AttrInfo item = (AttrInfo) this;
            return Objects.hash(item.getFirstAttrId(), item.getSecondAttrId(), item.getThirdAttrId(), item.getProductId());
        }
        return Objects.hash(cartId, itemType);
    }

    @Override
    public int getLevel() {
        // Every row, including each subclass here, reports level 0 to the expandable adapter.
        return 0;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    /**
     * Sender or receiver contact for an order, holding name, phone and address strings; it does
     * not extend Order and carries no JSON annotations of its own.
     */
    public static class AddressInfo implements Serializable {
        private String name;
        private String phone;
        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
