/*
 * Lists store accounts in a swipe-menu RecyclerView, showing each account's store name, avatar and
 * an animated delete icon. Tapping the icon opens that row's right-side swipe menu on the
 * RecyclerView passed to the constructor. If only one account remains, a toast asks the user to
 * keep at least one login account instead. The item count and bound data come straight from the
 * caller's list, so the caller must keep that list and the view in step.
 */
package com.GaldeRio.kekemeish.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.MyRecylerViewHolder;
import com.GaldeRio.kekemeish.bean.response.StoreListResponse;
import com.GaldeRio.kekemeish.utils.GlideImageLoader;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.CircleImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * @描述: 店铺账号列表适配器
 */
public class DeleteStoreListAdapter extends SwipeMenuAdapter<MyRecylerViewHolder> {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 数据源
     */
    private List<StoreListResponse.AccountManagerBodyDto> mDatas;

  
    /**
     * Used to open a row's swipe menu from code, so it must be the view this adapter is attached
     * to.
     */
    private SwipeMenuRecyclerView mRecycleView ;
      /**
     * 构造器
     * @param context 上下文
     * @param datas 数据源
     * @param recycleView 列表控件
     */
    public DeleteStoreListAdapter(Context context, List<StoreListResponse.AccountManagerBodyDto> datas , SwipeMenuRecyclerView recycleView) {
        mContext = context;
        this.mDatas = datas;
        this.mRecycleView = recycleView ;
        // Created here, before any content view is inflated.
        inflater= LayoutInflater.from(context);
    }

    /**
     * Inflating with a null parent means the item root's XML layout parameters are not applied
     * against the list.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        //设置页面UI
        return inflater.inflate(R.layout.adapter_store_list_item, null);
    }

    private LayoutInflater inflater ;
    @Override
    public MyRecylerViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        // The holder wraps the content view that the swipe adapter passes in.
        return new MyRecylerViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyRecylerViewHolder holder, int position) {
        //店铺头像
        CircleImageView imgStorePhoto = holder.getCircleView(R.id.img_store_photo) ;
        //删除按钮
        ImageView img_delete = holder.getImageView(R.id.img_delete);
        //店铺名称
        TextView tvStoreName = holder.getTextView(R.id.tv_store_name);
        //添加页面的item布局
        LinearLayout linear_add_content = holder.getLinearLayout(R.id.linear_add_content) ;

        StoreListResponse.AccountManagerBodyDto storeInfo = mDatas.get(position) ;

        // Name and avatar are set only when the account has a store object. The avatar URL is the
        // uploads prefix plus the store image path.
        if(storeInfo.getStore() != null){
            tvStoreName.setText(storeInfo.getStore().getStore_name());
            GlideImageLoader.getInstance().setImageVatar(mContext,imgStorePhoto,"http://img.example/images/uploads/" + storeInfo.getStore().getImg());
        }


        // Every row is forced into delete mode: the add-content block is hidden, and the delete
        // icon is shown, enabled, given its pressed image and given the cycling animation loaded
        // on each bind.
        linear_add_content.setVisibility(View.GONE);
        img_delete.setVisibility(View.VISIBLE);
        img_delete.setEnabled(true);
        img_delete.setImageResource(R.drawable.icon_delete_pressed);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.view_cycle);
        img_delete.setAnimation(animation);
        img_delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //如果只剩一个，提示至少保留一个登录账号
                if(mDatas.size() != 1){
                    // The list size is checked at tap time. With two accounts, the menu of the row
                    // at the bound position opens; with one, only the toast appears.
                    mRecycleView.smoothOpenRightMenu(position);
                }else {
                    ToastUtils.showShort("请至少保留一个登录账号");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Count comes directly from the shared list.
        return mDatas.size();
    }
}
