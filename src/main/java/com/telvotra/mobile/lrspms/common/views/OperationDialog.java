/*
 * Shows a dialog that lists strings in a vertical RecyclerView, one row per string, and passes
 * each row tap to a listener the caller supplies. The constructor only stores the context, list
 * and listener. The views are built later in onCreate: it inflates the layout, then initView
 * creates the adapter, then setListener attaches the listener. That order must hold, because
 * setListener uses the adapter that initView assigns.
 */
package com.telvotra.mobile.lrspms.common.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.mobile.lrspms.R;

import java.util.List;

public class OperationDialog extends AlertDialog {

    private RecyclerView mRvOperation;

    /**
     * Rows shown by the adapter; the list is handed to it in initView rather than kept in sync
     * separately.
     */
    private List<String> mStrings;

    private Context mContext;

    private View.OnClickListener mOnClickListener;

    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;

    public OperationDialog(
            Context context,
            List<String> strings,
            BaseQuickAdapter.OnItemClickListener onItemClickListener
    ) {

        super(context);

        mStrings = strings;

        mContext = context;

        mOnItemClickListener = onItemClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_operation);

        initView();

        setListener();
    }

    private void initView() {

        mRvOperation = findViewById(R.id.rv_operation);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvOperation.setLayoutManager(linearLayoutManager);

        // Each row inflates item_dialog_operation, and convert writes the string at that position
        // into tv_item_operation, so a list of three strings gives three rows in list order.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_operation, mStrings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                helper.setText(R.id.tv_item_operation, item);
            }
        };

        mRvOperation.setAdapter(mAdapter);
    }


    private void setListener() {

        // Must run after initView, since mAdapter is still null before it; the click callback gets
        // the adapter and the tapped position.
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }
}
