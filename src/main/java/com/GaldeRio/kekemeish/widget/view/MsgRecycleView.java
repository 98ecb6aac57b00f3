/*
 * Shows chat conversations in a swipe-menu RecyclerView. The constructors read colours and text
 * sizes from the EaseConversationList style attributes. init(list, helper) then builds a
 * MsgConverAdapter with that style, the helper and any item click listener. refresh asks a Handler
 * to call notifyDataSetChanged later, on the thread the view was built on. setOnItemClickListener
 * has to come before init, because the listener reaches only an adapter created after it is set.
 */
package com.GaldeRio.kekemeish.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.GaldeRio.kekemeish.widget.adapter.MsgConverAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MsgRecycleView  extends SwipeMenuRecyclerView {

    public interface EaseConversationListHelper {
        String onSetItemSecondaryText(EMMessage lastMessage);
    }

    /**
     * The what code of the single message the handler acts on.
     */
    protected final int MSG_REFRESH_ADAPTER_DATA = 0;
    protected Context context;
    protected int primaryColor;
    protected int secondaryColor;
    protected int timeColor;
    protected int primarySize;
    protected int secondarySize;
    protected float timeSize;



    protected MsgConverAdapter adapter;
    protected List<EMConversation> conversations = new ArrayList<EMConversation>();
    protected List<EMConversation> passedListRef = null;
    private EaseConversationList.EaseConversationListHelper conversationListHelper;
    private OnItemClickListener onItemClickListener;

    public MsgRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public MsgRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Indices 0 to 5 are positions within the EaseConversationList styleable. Unset sizes stay
        // 0, and unset colours fall back to the list colour resources.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
        primaryColor = ta.getColor(0, getResources().getColor(R.color.list_itease_primary_color));
        secondaryColor = ta.getColor(1, getResources().getColor(R.color.list_itease_secondary_color));
        timeColor = ta.getColor(2, getResources().getColor(R.color.list_itease_secondary_color));
        primarySize = ta.getDimensionPixelSize(3, 0);
        secondarySize = ta.getDimensionPixelSize(4, 0);
        timeSize = ta.getDimension(5, 0);

        // Returns the pooled TypedArray; its values have already been copied into fields.
        ta.recycle();
    }

    public void init(List<EMConversation> conversationList){
        init(conversationList, null);
    }

    public void init(List<EMConversation> conversationList, EaseConversationList.EaseConversationListHelper helper){
        conversations = conversationList;
        // A null helper keeps the one set earlier through setConversationListHelper.
        if(helper != null){
            conversationListHelper = helper;
        }
        //传入上下文和数据集合
        adapter = new MsgConverAdapter(context, conversationList);
        if(onItemClickListener != null)
            adapter.setOnItemClickListener(onItemClickListener);

        //设置帮助类
        adapter.setCvsListHelper(conversationListHelper);
        adapter.setPrimaryColor(primaryColor);
        adapter.setPrimarySize(primarySize);
        adapter.setSecondaryColor(secondaryColor);
        adapter.setSecondarySize(secondarySize);
        adapter.setTimeColor(timeColor);
        adapter.setTimeSize(timeSize);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Created without a Looper argument, so its messages run on the thread that constructed the
     * view.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_REFRESH_ADAPTER_DATA:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void refresh(){
        // Calls made while a refresh is still queued collapse into that one, so a burst of calls
        // triggers a single notifyDataSetChanged.
        if(!handler.hasMessages(MSG_REFRESH_ADAPTER_DATA)){
            handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
        }
    }

    public void setConversationListHelper(EaseConversationList.EaseConversationListHelper helper){
        // Stored for the next init; an adapter that already exists keeps its old helper.
        conversationListHelper = helper;
    }


}
