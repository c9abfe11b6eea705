/*
 * Shows a three-level province, city and area picker whose levels load from the server one after
 * another. Loading provinces starts the chain. Picking a province clears the city and area wheels
 * and loads that province's cities, and picking a city clears the area wheel and loads its areas.
 * Settling on an area records all three choices, which the sure button hands to the listener.
 * While a request runs, the progress bar shows and the sure button is disabled; both reset when
 * the area list arrives or any request fails.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.ObservableSubscribeProxy;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.RegionWheelAdapter;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.RegionInfo;
import com.briralia.handshop.view.newwheel.BasePickerView;
import com.briralia.handshop.view.newwheel.PickerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SelectAddressDialog extends BaseDialogFragment implements BasePickerView.OnSelectedListener {

    @BindView(R.id.pickerViewProvince)
    PickerView<RegionInfo> pickerViewProvince;
    @BindView(R.id.pickerViewCity)
    PickerView<RegionInfo> pickerViewCity;
    @BindView(R.id.pickerViewArea)
    PickerView<RegionInfo> pickerViewArea;
    @BindView(R.id.pbLoading)
    ProgressBar            pbLoading;
    @BindView(R.id.btnSure)
    Button                 btnSure;
    /**
     * Optional defaults from setDefaultRegion. Each is consumed the first time its level is filled
     * and then set to null, so later reloads of that level start at position 0.
     */
    private RegionInfo province;
    private RegionInfo city;
    private RegionInfo area;

    /**
     * The last complete selection, set only when the area wheel reports a pick. Until then they
     * stay null and the sure button just dismisses.
     */
    private RegionInfo selectProvince;
    private RegionInfo selectCity;
    private RegionInfo selectArea;

    private OnSelectListener onSelectListener;

    public SelectAddressDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    /**
     * Must be called before the province list arrives to take effect. Each default is matched with
     * equals against the loaded list.
     */
    public SelectAddressDialog setDefaultRegion(RegionInfo province, RegionInfo city, RegionInfo area) {
        this.province = province;
        this.city = city;
        this.area = area;
        return this;
    }


    /**
     * Registers this dialog on all three wheels before starting the province load, so each loaded
     * level can trigger the next.
     */
    @Override
    protected void initView() {
        pickerViewProvince.setOnSelectedListener(this);
        pickerViewCity.setOnSelectedListener(this);
        pickerViewArea.setOnSelectedListener(this);

        loadData(pickerViewProvince);
    }


    /**
     * Sure reports the selection only when a listener is set and all three levels are chosen. It
     * dismisses in every case, as does cancel.
     */
    @OnClick({com.briralia.sswb.R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.briralia.sswb.R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                if (onSelectListener != null && selectProvince != null && selectCity != null && selectArea != null) {
                    onSelectListener.onSelect(selectProvince, selectCity, selectArea);
                }
                dismiss();
                break;
        }
    }


    /**
     * A fresh adapter is built on each call. When a real list lands on position 0, onSelected is
     * posted to the view's queue so the next level still loads. A null list, which is how a level
     * is cleared, posts nothing, so clearing a wheel does not start loads.
     */
    private void setAdapter(BasePickerView<RegionInfo> pickerView, List<RegionInfo> list, int selectedPosition) {
        if (pickerView != null) {
            pickerView.setAdapter(new RegionWheelAdapter(list));
            pickerView.setSelectedPosition(selectedPosition);
            if (list != null && selectedPosition == 0) {
                pickerView.post(() -> onSelected(pickerView, selectedPosition));
            }
        }
    }


    /**
     * Dispatches by which wheel changed. Clearing lower levels before loading keeps stale cities
     * or areas from showing under a new parent.
     */
    @Override
    public void onSelected(BasePickerView pickerView, int selectPosition) {
        switch (pickerView.getId()) {
            case R.id.pickerViewProvince:
                setAdapter(pickerViewCity, null, 0);
                setAdapter(pickerViewArea, null, 0);
                loadData(pickerViewCity);
                break;
            case R.id.pickerViewCity:
                setAdapter(pickerViewArea, null, 0);
                loadData(pickerViewArea);
                break;
            case R.id.pickerViewArea:
                selectProvince = pickerViewProvince.getSelectedItem();
                selectCity = pickerViewCity.getSelectedItem();
                selectArea = pickerViewArea.getSelectedItem();
                break;
        }
    }


    /**
     * Picks the endpoint by wheel id. City and area requests use the id of the item selected on
     * the level above, so that item must not be null. The parent is captured at request time so a
     * late reply can be checked against the current selection.
     */
    private void loadData(BasePickerView pickerView) {
        Observable observable = null;
        RegionInfo parent = null;
        switch (pickerView.getId()) {
            case R.id.pickerViewProvince:
                observable = HttpApiService.api.findProvinces();
                break;
            case R.id.pickerViewCity:
                parent = pickerViewProvince.getSelectedItem();
                observable = HttpApiService.api.findCities(parent.getId());
                break;
            case R.id.pickerViewArea:
                parent = pickerViewCity.getSelectedItem();
                observable = HttpApiService.api.findAreas(parent.getId());
                break;
        }
        final RegionInfo requestParent = parent;
        if (observable != null) {
            ((ObservableSubscribeProxy) observable.compose(HttpApiService.schedulersDataTransformer())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            pbLoading.setVisibility(View.VISIBLE);
                            btnSure.setEnabled(false);
                        }
                    })
                    .as(HttpApiService.autoDisposable(getLifecycle())))
                    .subscribe(new BaseObserver<Data<List<RegionInfo>>>(getContext(), false, true) {
                        @Override
                        protected void fire(Data<List<RegionInfo>> listData) throws Exception {
                            // A result for a parent that is no longer selected is dropped; the
                            // request for the current parent fills this level instead.
                            if (requestParent != null && requestParent != (pickerView.getId() == R.id.pickerViewCity
                                    ? pickerViewProvince : pickerViewCity).getSelectedItem()) {
                                return;
                            }
                            // Only the area level, the last in the chain, ends the loading state.
                            // Province and city results leave it on because the next level's load
                            // follows.
                            if (pickerView.getId() == R.id.pickerViewArea) {
                                pbLoading.setVisibility(View.GONE);
                                btnSure.setEnabled(true);
                            }
                            fillData(pickerView, listData.getData());
                        }

                        // Any failure ends the loading state and re-enables sure, even if the area
                        // list never arrived.
                        @Override
                        public void onError(int errorCode, String message) {
                            super.onError(errorCode, message);
                            pbLoading.setVisibility(View.GONE);
                            btnSure.setEnabled(true);
                        }
                    });
        }
    }


    /**
     * Takes this level's pending default, if any, and clears it so it applies once. The first list
     * entry equal to it becomes the start position. For example, a default equal to the third
     * entry gives position 2, and a default not in the list gives 0. The list must not be null
     * while a default is pending, since it is searched.
     */
    private void fillData(BasePickerView pickerView, List<RegionInfo> list) {
        RegionInfo regionInfo = null;
        switch (pickerView.getId()) {
            case R.id.pickerViewProvince:
                if (province != null) {
                    regionInfo = province;
                    province = null;
                }
                break;
            case R.id.pickerViewCity:
                if (city != null) {
                    regionInfo = city;
                    city = null;
                }
                break;
            case R.id.pickerViewArea:
                if (area != null) {
                    regionInfo = area;
                    area = null;
                }
                break;
        }

        int position = 0;
        if (regionInfo != null) {
            for (int i = 0; i < list.size(); i++) {
                if (regionInfo.equals(list.get(i))) {
                    position = i;
                    break;
                }
            }
        }

        setAdapter(pickerView, list, position);

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_address;
    }


    /**
     * Receives the three chosen levels in province, city, area order.
     */
    public interface OnSelectListener{
        void onSelect(RegionInfo province, RegionInfo city, RegionInfo area);
    }
}
