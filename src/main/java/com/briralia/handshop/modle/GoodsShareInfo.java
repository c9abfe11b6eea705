package com.briralia.handshop.modle;

import java.math.BigDecimal;
import java.util.List;

/**
 * What a goods share sends: the goods (or its id), the pictures or video, the text, and where it goes
 * (shareTo 1 chat, 2 timeline, 3 community; mediaType 1 pictures, otherwise video).
 */
public class GoodsShareInfo {
    /** Folder (with trailing separator) the goods share pictures are prepared in. */
    public static final String shareImagePath = com.briralia.handshop.utils.FileUtils.wechatSharePath();

    public Goods goods;
    public Long goodsId;
    public boolean shareDirectly;
    public boolean shareSingleIcon;
    public int shareType;
    public int shareTo;
    public int mediaType = 1;
    public String couponId;
    public BigDecimal couponMoney;
    public List<String> shareImages;
    public String desc;
    public String videoPath;
    public String videoUrl;
    public String logoImgPath;
    public String shopqrImgPath;
}
