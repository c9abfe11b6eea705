package com.briralia.handshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.activity.BasicAct;
import com.briralia.handshop.helper.PageTrackerHelper;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.view.datastateview.DataStateView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates layoutId() into content, binds ButterKnife views, attaches the presenter
 * from getPresenter(), then runs beforeInit() and initView().
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    protected P mPresenter;
    protected ViewGroup content;
    protected boolean enableButerKnife = true;
    private Unbinder unbinder;

    protected int layoutId() {
        return 0;
    }

    protected abstract void initView();

    /**
     * Runs with the fragment's arguments (an empty bundle when there are none); the default
     * goes on to initView().
     */
    protected void initView(Bundle args) {
        initView();
    }

    protected P getPresenter() {
        return null;
    }

    protected void beforeInit() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutId() != 0) {
            View view = inflater.inflate(layoutId(), container, false);
            content = view instanceof ViewGroup ? (ViewGroup) view : null;
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (enableButerKnife) {
            unbinder = ButterKnife.bind(this, view);
        }
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.takeView(this);
        }
        beforeInit();
        initView(getArguments() != null ? getArguments() : new Bundle());
        // The host activity wired its own back before this fragment's view existed: a back the code gave no listener closes the screen.
        View back = view.findViewById(com.briralia.handshop.R.id.btn_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> requireActivity().onBackPressed());
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.dropView();
            mPresenter = null;
        }
        super.onDestroyView();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        stateView = null;
    }

    /**
     * @return true when the fragment consumed the back press
     */
    public boolean interceptBackPressed() {
        return false;
    }

    /**
     * Title the container activity shows when it was given none.
     */
    public String setActivityTitle() {
        return null;
    }

    public void onClickRetryLoad() {
    }

    /**
     * Tracking id of this page; null lets the tracker look the class up.
     */
    public Long pageId() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker();
        onVisible();
    }

    /**
     * Called each time the page comes to the front.
     */
    protected void onVisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTrackerHelper.onFragmentPagePause(this);
    }

    /**
     * Reports this page as shown; subclasses that track later override it.
     */
    protected void pageTracker() {
        PageTrackerHelper.onFragmentPageResume(this);
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Intent data) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
        }
    }

    /** Ends the loading state (setState(4)) once the data has come: the content shows again. */
    public void hideLoading() {
        if (stateView != null && stateView.getCurrentState().getState() == DataStateView.STATE_LOADING) {
            setState(DataStateView.STATE_CONTENT);
        }
    }

    /**
     * Closes the host screen without the finish animation of BasicAct.
     */
    public void close() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BasicAct) {
            ((BasicAct) activity).close();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The view with the given id in this fragment's content, null before the content exists. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return content == null ? null : (T) content.findViewById(id);
    }

    private DataStateView stateView;

    /** Shows a DataStateView state (loading, error, ...) over this fragment's content; retry calls onClickRetryLoad. */
    public void setState(int state) {
        if (stateView == null) {
            if (content == null) return;
            stateView = new DataStateView(requireContext());
            content.addView(stateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        stateView.setOnClickRetryListener(v -> onClickRetryLoad());
        stateView.setCurrentState(state);
    }

    /** Puts fragment into the child container containerId, replacing what is there. */
    public void replaceFragment(Fragment fragment, int containerId) {
        replaceFragment(fragment, containerId, null);
    }

    public void replaceFragment(Fragment fragment, int containerId, String tag) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }
}
