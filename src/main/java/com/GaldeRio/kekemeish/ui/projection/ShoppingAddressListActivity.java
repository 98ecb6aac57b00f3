/*
 * Lists the user's shipping addresses and either returns one to the caller or marks one as the
 * default. initStaticData reads the mode from the selectTag extra, requests the list and attaches
 * the adapter. The presenter answers through updateUI, which replaces the list contents. The add
 * button opens NewShoppingAddressActivity, and a result code of 201 reloads the list. Leaving by
 * the title bar or the back key finishes with result code 203.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.base.BaseApp;
import com.GaldeRio.kekemeish.bean.response.ShoppingAddressResponse;
import com.GaldeRio.kekemeish.decoupled.AddressContacts;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.presenter.AddressPresenterCompl;
import com.GaldeRio.kekemeish.ui.adapter.ShoppingAddressAdapter;
import com.GaldeRio.kekemeish.utils.Util;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingAddressListActivity extends BaseActivity<AddressPresenterCompl> implements AddressContacts.IAddressView,
        OnItemClickListener {

    private SwipeMenuRecyclerView recycleView;

    private List<ShoppingAddressResponse.ShippingAddressResponseDto> addressList;

    private ShoppingAddressAdapter adapter;
    private Button btn_add;

    /**
     * Mode from the caller. With 1, a tap returns the address. Any other value, including the
     * default 0 when the extra is missing, makes a tap set the default address.
     */
    private int selectTag = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shippingaddress_list;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new AddressPresenterCompl(this));
        setTitleBar(txtTitle, "地址列表", null);
        recycleView = findViewById(R.id.recycleView);
        btn_add = findViewById(R.id.btn_add);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        btn_add.setOnClickListener(this);
        txtTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(203);
                ShoppingAddressListActivity.this.finish();
            }
        });

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        if (intent.hasExtra("selectTag")) {
            selectTag = intent.getExtras().getInt("selectTag");
        }
        mPresenter.getAddressList();
        // addressList is the adapter's backing list, so it is only cleared and refilled, never
        // replaced.
        addressList = new ArrayList<>();
        adapter = new ShoppingAddressAdapter(this, addressList, recycleView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add:
                startActivityForResult(NewShoppingAddressActivity.class, 200);
                break;
        }
    }

    @Override
    public void updateUI(ShoppingAddressResponse addressResponse) {
        // The list is cleared even for a null response, so that case shows an empty list and
        // leaves the stored "address" value unchanged.
        addressList.clear();
        if (addressResponse != null) {
            if (addressResponse.getData() != null && addressResponse.getData().size() > 0) {
                addressList.addAll(addressResponse.getData());
                // Stores 1 under the "address" key when at least one address exists, and 0 when
                // the data is null or empty.
                BaseApp.putInt("address", 1);
            } else {
                BaseApp.putInt("address", 0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getSelectAddress(String... citySelected) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 triggers a reload; the request code is not checked.
        if (resultCode == 201) {
            mPresenter.getAddressList();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Util.disabledView(view);
        // In select mode the tapped entry is returned as the "addressList" extra with result code
        // 300.
        if (selectTag == 1) {
            Intent intent = new Intent();
            intent.putExtra("addressList", addressList.get(position));
            setResult(300, intent);
            finish();
        } else {
            // Otherwise the presenter is asked to set the default only when the entry's is_default
            // value is 2; a tap on any other entry does nothing.
            if (addressList != null && addressList.get(position).getIs_default() == 2) {
                mPresenter.setDefaultAddress(addressList.get(position).getId(), selectTag);
            }
        }

    }

    @Override
    public void onBackPressed() {
        setResult(203);
        finish();
    }


}
