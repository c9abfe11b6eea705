/*
 * The view supplies the category type and material type id, and it receives each result through
 * its own callback. List loading comes from ListViewContract. delCategory takes a row position
 * alongside the id and parent item, and delCategorySuccess reports a position. A failed delete
 * arrives as a code and a message instead.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.CategoryItem;

import java.util.List;

/** Two-level category management: list, add, edit, reorder and delete categories of one type. */
public interface GoodCategoryManagerContract {

    interface View<D> extends ListViewContract.View<D> {
        int getCategoryType();

        Long materialTypeId();

        void getCategoryList(List<CategoryItem> list);

        void addCategorySuccess();

        void updateCategorySuccess(CategoryItem item);

        void delCategorySuccess(int position);

        void delCategoryFailed(int code, String msg);

        void updateOrderBySuc();
    }

    interface Presenter extends ListViewContract.Presenter {
        void addCategory(CategoryItem categoryItem);

        void updateCategory(CategoryItem categoryItem);

        void updateOrderBy(List<CategoryItem> list);

        void delCategory(long delId, CategoryItem parentItem, int position);
    }
}
