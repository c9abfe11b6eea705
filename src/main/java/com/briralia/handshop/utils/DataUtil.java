/*
 * Static helpers used across the app for null-safe checks, number parsing and comparison, small
 * list and map edits, URL and file-type lookups, and text formatting. Numeric strings go through
 * BigDecimal, so the methods that parse them throw NumberFormatException on non-numeric text
 * instead of returning false. Status integers follow one convention throughout: 2 means yes or on
 * and 1 means no or off. getStatus and getSwitchState produce that convention and isYes reads it.
 * Many methods take boxed values and treat null as empty, zero or a default chosen by the caller.
 */
package com.briralia.handshop.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DataUtil {

    /**
     * 判断内容是否为空
     */
    public static boolean isEmptyNumber(String num) {

        // Null and empty text return true before parsing; other text must be a number, so "0.00"
        // returns true and "abc" throws NumberFormatException.
        if (TextUtils.isEmpty(num)) {
            return true;
        }

        BigDecimal bigDecimal = new BigDecimal(num);
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
            return true;
        }
        num.replaceAll("</{0,1}a[\\W\\w+]{0,}?>", "");
        return false;
    }

    public static boolean isNumber(String num) {
        // Accepts an optional minus, digits, and an optional dot with more digits: "-3.14" and
        // "12." match, ".5" and "+1" do not.
        return !TextUtils.isEmpty(num) && num.matches("-?[0-9]+\\.?[0-9]*");
    }

    /**
     * 判断内容是否超过设置的上限
     */
    public static boolean isOverMaxLimit(String value, String limit) {
        boolean resultFlag = false;
        // Inclusive: a value equal to the limit counts as over, so ("100", "100") returns true.
        if (new BigDecimal(value).compareTo(new BigDecimal(limit)) >= 0) {
            resultFlag = true;
        }
        return resultFlag;
    }

    public static boolean isOverMinLimit(String value, String limit) {
        boolean resultFlag = false;
        // Also inclusive: a value equal to the limit counts as at or below it.
        if (new BigDecimal(value).compareTo(new BigDecimal(limit)) <= 0) {
            resultFlag = true;
        }
        return resultFlag;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean stringIsNull(String str) {
        // Text made only of whitespace counts as empty.
        return str == null || "".equals(str.trim());
    }

    /**
     * 判断数组是否为空
     */
    public static boolean arrayIsNull(Object[] array) {
        return array == null || array.length <= 0;
    }

    /**
     * 判断列表是否为空
     */
    public static boolean listIsNull(List list) {
        return list == null || list.size() <= 0;
    }

    /**
     * 列表是否为空,空返回0
     */
    public static int getListSize(List list) {
        return listIsNull(list) ? 0 : list.size();
    }

    public static boolean mapIsNull(Map map) {

        return map == null || map.size() <= 0;
    }

    /**
     * 从字符串中数组中找到指定字符串的位置
     */
    public static int getIndex(String[] arr, String str) {
        // Returns the first matching index; an empty array, a blank str or no match gives -1.
        if (!arrayIsNull(arr) && !stringIsNull(str)) {
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].equals(str)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 找到列表中指定数据的位置
     */
    public static int getIndex(List<String> list, String str) {
        if (!listIsNull(list) && !stringIsNull(str)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(str)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 两个字符串数组去重（删除重复数据）
     */
    public static void deleteRepeat(List srcLab, List dstLab) {
        // Each element of srcLab removes only the first equal element of dstLab, so src [a] with
        // dst [a, a] leaves dst [a].
        for (Object lab : srcLab) {
            if (dstLab.contains(lab)) {
                dstLab.remove(lab);
            }
        }
    }

    /**
     * Base64加密
     */
    public static String encodeBase64(String str) {
        // Encodes the bytes of the platform default charset; Base64.DEFAULT does not set NO_WRAP,
        // so the result contains line breaks.
        return stringIsNull(str) ? "" : new String(Base64.encode(str.getBytes(), Base64.DEFAULT));
    }

    /**
     * 生成一个大于等于minNum小于等于maxNum的随机数(minNum < maxNum
     */
    public static int random(int minNum, int maxNum) {
        Random rd = new Random();
        // The bound passed to nextInt is the number of values in the range: (1, 3) gives
        // nextInt(3), which is 0 to 2, plus 1, so 1 to 3; equal bounds always return minNum.
        return rd.nextInt(maxNum - minNum + 1) + minNum;
    }

    /**
     * 是否为空字符串，null返回 true，其他的，转成BigDecimal跟BigDecimal.ZERO比较
     */
    public static boolean isZero(String data) {
        // Non-numeric text throws NumberFormatException; "0.0" and "-0" both count as zero.
        return TextUtils.isEmpty(data) || new BigDecimal(data).compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * 是否为空值，null返回 true，其他的，跟BigDecimal.ZERO比较
     */
    public static boolean isZero(BigDecimal data) {
        return data == null || data.compareTo(BigDecimal.ZERO) == 0;
    }

    public static int integerToInt(Integer arg) {
        return arg == null ? 0 : arg;
    }

    public static long getLongValue(Long arg) {
        return arg == null ? 0 : arg;
    }



    public static boolean isZero(Integer data) {
        return data == null || data == 0;
    }

    public static boolean isZero(Long data) {
        return data == null || data == 0;
    }

    public static boolean isZero(Float data) {
        // Compared as a primitive, so both 0.0f and -0.0f count as zero.
        return data == null || data == 0;
    }

    public static <T> Observable<T> getErrorObservable(String text) {
        return Observable.error(new AppException(text));
    }

    /**
     * @deprecated <br>
     * 容易误以为返回 true 代表开启状态,请使用,{@code isYes()}
     */
    @Deprecated
    public static boolean isOpen(Integer data) {
        // Same test as isYes(Integer).
        return data != null && data == 2;
    }

    public static boolean isYes(Integer data) {
        return data != null && data == 2;
    }

    public static boolean isYes(String data) {
        boolean flag;
        try {
            // Null or non-numeric text raises NumberFormatException, which maps to false; only
            // text that parses to 2 gives true.
            flag = DataUtil.isYes(Integer.parseInt(data));
        } catch (NumberFormatException e) {
            flag = false;
        }
        return flag;

    }

    public static int getStatus(Integer status) {
        // Maps 2 to 2, and null or any other value to 1.
        return getSwitchState(status != null && status == 2);
    }

    public static long toLong(Long params) {
        if (params == null) {
            return 0l;
        }
        return params;
    }

    public static Integer toInt(String value){
        if(TextUtils.isEmpty(value)){
            return null;
        }
        // Empty text gives null rather than 0; non-numeric text throws NumberFormatException.
        return Integer.valueOf(value);
    }

    // Returns an int despite its name; null gives 0.
    public static int toLong(Integer params) {
        if (params == null) {
            return 0;
        }
        return params;
    }

    public static int getStatus(Integer status, int openNum) {
        if (status == null) {
            // Only null takes the caller's value; 2 gives 2 and everything else gives 1.
            return openNum;
        }
        return getSwitchState(status == 2);
    }

    public static BigDecimal changeF2Y(String value) {
        return StringUtil.changeF2Y(value);
    }

    /**
     * 金额接口返回 Integer,转换为元
     *
     * @param value 接口返回的‘分’
     */
    public static BigDecimal changeF2Y(Integer value) {
        // Null is passed on as a null string, and StringUtil.changeF2Y decides how to handle it.
        String inputValue = value == null ? null : String.valueOf(value);
        return changeF2Y(inputValue);
    }



    public static String getNumberValue(String value) {
        if (stringIsNull(value)) {
            return null;
        }
        // Drops every non-digit, minus signs and dots included: "a1-2.3" gives "123"; null or
        // blank input returns null.
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(value);
        return m.replaceAll("").trim();
    }

    public static int jsonNodeToInt(JsonNode jsonNode) {
        // Null gives 0, and for non-numeric nodes asInt falls back to its own default of 0.
        return jsonNode == null ? 0 : jsonNode.asInt();
    }

    /**
     * 比较两个Long值是否相等
     */
    public static boolean equals(Long left, Long right) {
        // Null-safe: two nulls are equal, and one null against a value is not.
        if (left != null && right != null) {
            return left.equals(right);
        } else {
            return left == null && right == null;
        }
    }

    /**
     * 比较两个Integer值是否相等
     */
    public static boolean equals(Integer left, Integer right) {
        if (left != null && right != null) {
            return left.equals(right);
        } else {
            return left == null && right == null;
        }
    }

    /**
     * 比较两个Float值是否相等
     */
    public static boolean equals(Float left, Float right) {
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
        if (left != null && right != null) {
            return left.equals(right);
        } else {
            return left == null && right == null;
        }
    }

    /**
     * 两个Float 比较
     */
    public static int compare(Float big, Float small) {
        // Equal values, two nulls included, give 0; otherwise only the sign of the BigDecimal
        // comparison is kept, as 1 or -1.
        if (equals(big, small)) {
            return 0;
        }
        return BigDecimalUtil.toBigDecimal(big)
                .compareTo(BigDecimalUtil.toBigDecimal(small)) > 0 ? 1 : -1;
    }

    /**
     * 两个Long 比较;
     * method :返回 1 值 big > small,-1 值small > big
     */
    public static int compare(Long big, Long small) {
        if (equals(big, small)) {
            return 0;
        }
        return BigDecimalUtil.toBigDecimal(big)
                .compareTo(BigDecimalUtil.toBigDecimal(small)) > 0 ? 1 : -1;
    }

    /**
     * 两个Integer 比较;
     * method :返回 1 值 big > small,-1 值small > big
     */
    public static int compare(Integer big, Integer small) {
        if (equals(big, small)) {
            return 0;
        }
        return BigDecimalUtil.toBigDecimal(big)
                .compareTo(BigDecimalUtil.toBigDecimal(small)) > 0 ? 1 : -1;
    }

    public static float getSizeInMB(long sizeInBytes) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        df.applyPattern("0.0");
        // Bytes to megabytes, rounded to one decimal by DecimalFormat's default half-even mode:
        // 1,572,864 bytes gives 1.5.
        float sizeInMB = sizeInBytes / 1024f / 1024f;
        // The US locale already writes a dot, so the comma replacement only guards the parse back
        // to float.
        String strSize = df.format(sizeInMB).replaceAll(",", ".");
        return Float.valueOf(strSize);
    }

    public static List<String> getAvailableUrls(List<String> src, int count) {
        List<String> dst = new ArrayList<>();
        // Empty entries are skipped and not counted; for a positive count the loop stops as soon
        // as dst holds count URLs, each rewritten by ImageProxy.makeHttpUrl.
        if (!listIsNull(src)) {
            for (String url : src) {
                if (!TextUtils.isEmpty(url)) {
                    url = ImageProxy.makeHttpUrl(url);
                    dst.add(url);
                }
                if (dst.size() == count) {
                    break;
                }
            }
        }
        return dst;
    }

    public static void addValue(Map<String, String> map, String key, String value) {
        // Null maps, empty keys and empty values are ignored rather than stored.
        if (map != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    public static String makeHttpUrl(String url) {
        // Looks for "http" anywhere in the text, not only as a prefix; anything without it is
        // treated as a path under Config.ossBaseUrl.
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            return Config.ossBaseUrl + url;
        }
        return url;
    }

    public static String getVideoUri(List<String> fileLocalUrlList) {
        if (DataUtil.listIsNull(fileLocalUrlList)) {
            return null;
        }

        // Returns the first entry whose type, as FileHeaderParser reads it from the name, is
        // listed in VIDEO_TYPES; entries with no detectable type are skipped.
        for (String uri : fileLocalUrlList) {
            String fileType = FileHeaderParser.getFileTypeByFileName(uri);
            if (TextUtils.isEmpty(fileType)) {
                continue;
            }
            for (String type : FileHeaderParser.VIDEO_TYPES) {
                if (type.equals(fileType)) {
                    return uri;
                }
            }
        }
        return null;
    }

    public static long getDefaultValue(Long value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static int getDefaultValue(Integer value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static String getMainImageUrl(List<String> imgUrl) {
        return listIsNull(imgUrl) ? "http://aaaa" : imgUrl.get(0);
    }

    /**
     * 非重复添加
     */
    public static <T> boolean arrayNotRepeatAdd(List<T> list, T data) {
        if (list != null) {
            // An element already present keeps its position but is replaced by the new object, so
            // [a, b, c] with an equal b2 becomes [a, b2, c]; a new element is appended. Returns
            // false only for a null list.
            int index = list.indexOf(data);
            list.remove(data);
            if (index < 0) {
                list.add(data);
            } else {
                list.add(index, data);
            }
            return true;
        }
        return false;
    }

    public static <T> List<T> arrayNotRepeatAdd(List<T> list, List<T> datas) {
        // Merges into list in place. A new list is created only when list is null.
        List<T> result = list == null ? new ArrayList<>() : list;
        // Returns early, with no copy, when datas is null, is the same list, or is already fully
        // contained.
        if (datas == null || result == datas || result.containsAll(datas)) {
            return result;
        }
        for (T item : datas) {
            // Each item goes through the single-element merge, so items equal to existing ones
            // replace them in place and new ones are appended in datas order.
            arrayNotRepeatAdd(result, item);
        }
        return result;
    }

    public static <T> ArrayList<T> toArrayList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static Long getLongExtra(Intent intent, String name) {
        if (intent == null || TextUtils.isEmpty(name)) {
            return null;
        }
        long value = intent.getLongExtra(name, 0l);
        // Missing extras read as 0, and zero and negative values are both returned as null.
        if (value <= 0) {
            return null;
        }
        return value;
    }

    public static <V> void append(Map<String, V> map, String key, V value) {
        if (map != null && key != null && value != null) {
            map.put(key, value);
        }
    }

    public static long parseLong(String text) {
        long result = 0;
        try {
            // Null, non-numeric or overflowing text all yield 0, which cannot be told apart from
            // "0".
            result = Long.parseLong(text);
        } catch (Exception ignored) {

        }
        return result;
    }

    public static String trim(String word) {
        if (!TextUtils.isEmpty(word)) {
            // Removes whitespace everywhere, not only at the ends: " a b\n" becomes "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(word);
            word = m.replaceAll("");
        }
        return word;
    }

    public static String getStringValue(Integer value, String def) {
        // Zero is treated like null and replaced by def.
        return isZero(value) ? def : String.valueOf(value);
    }

    public static String getStringValue(Long value, String def) {
        return isZero(value) ? def : String.valueOf(value);
    }

    public static String num2TenThousand(Integer number, String word) {
        return num2TenThousand(number == null ? null : Long.valueOf(number), word);
    }

    public static String num2TenThousand(Long number, String word) {
        if (number == null) {
            return "0";
        }
        String result;
        // Numbers below ten thousand, negatives included, are returned as they are.
        if (number < 10000) {
            //如果小于一万，直接返回结果
            result = String.valueOf(number);
        } else {
            //大于等于一万返回 like 1.5万
            String tmp = "" + number / 10000;
            // Keeps the thousands digit and truncates: 15,300 gives "1.5" plus word, 19,999 gives
            // "1.9", and 10,999 gives "1" with no decimal.
            long mantissa = (number % 10000) / 1000;
            if (mantissa > 0) {
                tmp += "." + mantissa;
            }
            result = tmp + word;

        }
        return result;
    }

    public static String stringValueOf(Long number){
        // Zero yields null, as null itself does.
        return isZero(number) ? null : String.valueOf(number);
    }

    public static String getValue(Integer number){
        return isZero(number) ? "0" : String.valueOf(number);
    }

    public static String getValue(Long number){
        return isZero(number) ? "0" : String.valueOf(number);
    }

    public static int checkDefaultInt(int value) {
        // Only -1 becomes 0; other negatives pass through unchanged.
        return value == -1 ? 0 : value;
    }

    public static String emptyIfNull(String value) {
        return (value == null) ? "" : value;
    }

    /**
     * true 转成 2
     * 其他值转成 1
     */
    public static int getStatus(boolean status) {
        // Same mapping as getSwitchState.
        return status ? 2 : 1;
    }

    /**
     * true 转成 2
     * 其他值转成 1
     */
    public static int getSwitchState(boolean status){
        return status ? 2 : 1;
    }

}
