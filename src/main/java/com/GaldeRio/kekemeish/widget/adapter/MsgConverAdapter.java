package com.GaldeRio.kekemeish.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.interfaces.OnItemClickListener;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the chat conversation list: the conversation's name, the text of its last message
 * (or what the helper makes of it), the time of that message and the unread count. Colours and
 * sizes come from the list's attributes; a size of 0 keeps the default.
 */
public class MsgConverAdapter extends RecyclerView.Adapter<MsgConverAdapter.ConversationHolder> {

    private final Context mContext;
    private final List<EMConversation> mConversations;
    private EaseConversationList.EaseConversationListHelper mHelper;
    private OnItemClickListener mOnItemClickListener;
    private int primaryColor = Color.BLACK;
    private int secondaryColor = Color.GRAY;
    private int timeColor = Color.GRAY;
    private int primarySize;
    private int secondarySize;
    private float timeSize;

    public MsgConverAdapter(Context context, List<EMConversation> conversations) {
        mContext = context;
        mConversations = conversations;
    }

    public void setCvsListHelper(EaseConversationList.EaseConversationListHelper helper) {
        mHelper = helper;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    /** Size of the name, in pixels. */
    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    /** Size of the message text, in pixels. */
    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    /** Size of the time, in pixels. */
    public void setTimeSize(float timeSize) {
        this.timeSize = timeSize;
    }

    @Override
    public int getItemCount() {
        return mConversations == null ? 0 : mConversations.size();
    }

    @Override
    public ConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationHolder(mContext);
    }

    @Override
    public void onBindViewHolder(final ConversationHolder holder, int position) {
        EMConversation conversation = mConversations.get(position);
        holder.name.setText(conversation.conversationId());
        int unread = conversation.getUnreadMsgCount();
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        List<EMMessage> messages = conversation.getAllMessages();
        EMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        if (last != null) {
            String secondary = mHelper != null ? mHelper.onSetItemSecondaryText(last) : null;
            holder.message.setText(TextUtils.isEmpty(secondary) ? describe(last) : secondary);
            holder.time.setText(formatTime(last.getMsgTime()));
        } else {
            holder.message.setText("");
            holder.time.setText("");
        }
        holder.name.setTextColor(primaryColor);
        holder.message.setTextColor(secondaryColor);
        holder.time.setTextColor(timeColor);
        if (primarySize != 0) {
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, primarySize);
        }
        if (secondarySize != 0) {
            holder.message.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondarySize);
        }
        if (timeSize != 0) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /** The text of a text message, or "[消息]" for the other kinds. */
    private String describe(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "[消息]";
    }

    /** "HH:mm" for a time of today, else "MM-dd" (or "yyyy-MM-dd" in an earlier year). */
    private String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    static class ConversationHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        ConversationHolder(Context context) {
            super(new LinearLayout(context));
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Math.round(70 * dp)));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Math.round(12 * dp), 0, Math.round(12 * dp), 0);
            row.setBackgroundColor(Color.WHITE);

            avatar = new ImageView(context);
            avatar.setImageResource(R.drawable.bg_default_headphoto);
            row.addView(avatar, new LinearLayout.LayoutParams(Math.round(46 * dp), Math.round(46 * dp)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(Math.round(10 * dp), 0, Math.round(10 * dp), 0);
            name = new TextView(context);
            name.setSingleLine();
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            texts.addView(name);
            message = new TextView(context);
            message.setSingleLine();
            message.setEllipsize(TextUtils.TruncateAt.END);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            texts.addView(message);
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            side.addView(time);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(Math.round(18 * dp));
            unread.setPadding(Math.round(4 * dp), 0, Math.round(4 * dp), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(9 * dp);
            badge.setColor(Color.RED);
            unread.setBackground(badge);
            LinearLayout.LayoutParams unreadParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, Math.round(18 * dp));
            unreadParams.topMargin = Math.round(6 * dp);
            unreadParams.gravity = Gravity.END;
            side.addView(unread, unreadParams);
            row.addView(side);
        }
    }
}
