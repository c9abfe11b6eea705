/*
 * Base screen that shows subclass-supplied fragments in a swipeable pager with a sliding tab
 * strip. initView asks the subclass for fragments and tab names, builds the adapter, links the
 * tabs to the pager and forwards each page selection to onSelectedPage. setFragments can later
 * swap in new fragments, but only after initView has created the adapter.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.view.FixedViewPager;
import com.briralia.handshop.view.MSlidingTabLayout;
import com.briralia.sswb.R;

import java.util.List;

public abstract class ViewPagerAct extends BasicAct<IPresenter> {

    @BindView(R.id.viewPager)
    FixedViewPager viewPager;
    @BindView(R.id.tablayout)
    MSlidingTabLayout tablayout;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    ContentPagerAdapter contentPagerAdapter;

    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.activity_viewpager;
    }

    @Override
    protected void initView() {
        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), getFragments(), getTabNames());
        viewPager.setAdapter(contentPagerAdapter);
        tablayout.setViewPager(viewPager);

        viewPager.setViewPagerCallback(new FixedViewPager.ViewPagerCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onSelectedPage(position);
            }
        });

    }

    public void setFragments(List<Fragment> list) {
        contentPagerAdapter.setFragments(list);
    }

    public Fragment getCurrentFragment() {
        return contentPagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * Empty hook; subclasses override it to react when a page is selected.
     */
    public void onSelectedPage(int position) {
    }

    public abstract List<Fragment> getFragments();

    public abstract List<String> getTabNames();


    public static class ContentPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;
        private List<Fragment> list;
        List<String> tabNames;

        public ContentPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> tabNames) {
            super(fm);
            this.fm = fm;
            this.list = list;
            this.tabNames = tabNames;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the tab names, so the fragment list must be at least as
            // long, or getItem throws for the missing positions.
            return tabNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every item makes notifyDataSetChanged rebuild all pages,
            // which is how setFragments shows a new list.
            return POSITION_NONE;//通知FragmentPagerAdapter数据有变化
        }

        public void setFragments(List<Fragment> list) {
            //先将之前的全部移除
            if (null != this.list) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.list) {
                    ft.remove(f);
                }
                ft.commit();
                // FragmentPagerAdapter reuses a fragment it already added, found by a tag built
                // from the pager id and position, instead of calling getItem. Running the removals
                // now keeps that lookup from finding the old fragments during the rebuild.
                fm.executePendingTransactions();
            }
            // tabNames is kept, so the page count stays the same.
            this.list = list;
            notifyDataSetChanged();
        }
    }

}
