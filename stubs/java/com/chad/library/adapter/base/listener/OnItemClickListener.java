// Stand-in for OnItemClickListener of BaseRecyclerViewAdapterHelper (com.chad.library), which no Maven
// registry here serves: told of a click on a row of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
