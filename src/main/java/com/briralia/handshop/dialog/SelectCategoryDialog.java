/*
 * A deprecated dialog that fetches the category list, shows it as text on a wheel, submits the
 * chosen category for review, and reports the outcome as a Boolean through ParamCallBack. builder
 * sends the request and, on success, builds the dialog and calls show(result, callback). The wheel
 * works with strings, so the choice is kept as toString text and mapped back to an item on submit.
 * An empty result shows a warning and disables submit.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.CategoryItem;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.view.date.DatePickerView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SelectCategoryDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The loaded categories, set only when show gets a non-empty list. Submit relies on this to
     * resolve the chosen text.
     */
    private List<CategoryItem> mCategoryInfos;
    /**
     * Text of the current wheel choice. It starts at the first item, so submitting without
     * scrolling picks item 0.
     */
    private String curSelValue;

    /**
     * Only stores the context; setHeightAndWidth uses it to convert dp to pixels.
     */
    public SelectCategoryDialog(Context context) {
        this.context = context;
    }

    private DatePickerView mDatePickerView;
    private ParamCallBack<Boolean> mParamCallBack;
    private View btnCancel;
    private Button btnSubmit;
    private ImageView imgWarn;
    private TextView txtEmpty;
    private TextView txtHint;

    @Override
    protected void initView() {
        mDatePickerView = (DatePickerView) findViewById(R.id.select_category);
        btnCancel = findViewById(com.briralia.sswb.R.id.btn_cancel);
        btnSubmit = (Button) findViewById(R.id.btn_reset_submit);
        imgWarn = (ImageView) findViewById(R.id.img_warn);
        txtEmpty = (TextView) findViewById(R.id.txt_empty);
        txtHint = (TextView) findViewById(R.id.txt_hint);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        mDatePickerView.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String value) {
                curSelValue = value;
            }
        });
        
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is fixed at 320dp in pixels; the height is left as the window already had it.
        lp.width = DesityUtil.dp2px(context, 320);
        dialogWindow.setAttributes(lp);
    }
    
    /**
     * create() runs before any view field is used, and the dialog is shown only after its content
     * is filled.
     */
    public void show(List<CategoryItem> result, ParamCallBack<Boolean> mParamCallBack){
        create();
        this.mParamCallBack = mParamCallBack;
        if(!DataUtil.listIsNull(result)){
            mCategoryInfos = result;
            txtHint.setVisibility(View.VISIBLE);
            mDatePickerView.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            int size = result.size();
            curSelValue = result.get(0).toString();
            for(int i = 0; i < size; i++){
                CategoryItem categoryItem = result.get(i);
                list.add(categoryItem.toString());
            }
            mDatePickerView.setData(list);
        }else{
            btnSubmit.setEnabled(false);
            imgWarn.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.VISIBLE);
        }
        show();
    }
    
    /**
     * The dialog exists only after the request succeeds. No dialog is built on failure.
     */
    public static void builder(Context context , ParamCallBack<Boolean> mParamCallBack){
        HttpApiService.createRequest(HttpApiService.api.getXcxCategoryInfo())
                .subscribe(new RequestObserver<List<CategoryItem>>(context, true) {
                    @Override
                    public void onSucceed(List<CategoryItem> result) {
                        SelectCategoryDialog dialog = new SelectCategoryDialog(context);
                        dialog.show(result, mParamCallBack);
                    }

                });
    }

    /**
     * Submit does nothing when no categories were loaded or no item matches the chosen text. In
     * that case the dialog stays open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.briralia.sswb.R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_reset_submit:
                if(!DataUtil.listIsNull(mCategoryInfos)){
                    CategoryItem mCategoryItem = getSelectCategory(curSelValue);
                    if(mCategoryItem != null){
                        // The callback gets true on success and false on failure.
                        HttpApiService.createRequest(HttpApiService.api.submitCategoryForReview(mCategoryItem))
                                .subscribe(new RequestObserver<JsonNode>(getContext(), true, true) {
                                    @Override
                                    public void onSucceed(JsonNode result) {
                                        if(mParamCallBack != null){
                                            mParamCallBack.onCall(true);
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode, String message) {
                                        if(mParamCallBack != null){
                                            mParamCallBack.onCall(false);
                                        }
                                    }
                                });
                        // Dismisses right after sending the request, without waiting for the
                        // reply.
                        this.dismiss();
                    }
                }

                break;
        }
    }

    /**
     * Returns the first item whose toString equals the given text, or null. Two items with the
     * same text always resolve to the earlier one.
     */
    private CategoryItem getSelectCategory(String curSelValue) {
        CategoryItem mCategoryItem = null;
        int size = mCategoryInfos.size();
        for(int i = 0; i < size; i++){
            CategoryItem item = mCategoryInfos.get(i);
            if(item.toString().equals(curSelValue)){
                mCategoryItem = item;
                break;
            }
        }
        return mCategoryItem;
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_category;
    }

}
