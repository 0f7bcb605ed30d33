/*
 * Shows AccountDB rows, each with a masked account name and an icon for its type, and passes taps
 * on a row or on its delete view to a single operateListener. setList replaces the whole list and
 * redraws every row.
 */
package com.beltador.pcsdktp.paperlogin;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltador.gamelib.utils.StringUtils;
import com.beltador.pcsdktp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored accounts, a row each: tapping a row selects it, its delete control deletes it.
 */
public class AccountHisAdapter extends RecyclerView.Adapter<AccountHisAdapter.AccountVH> {

    /**
     * Starts empty, so getItemCount is 0 before setList; setList keeps the caller's list object,
     * so later edits to it need another setList to be shown.
     */
    private List<AccountDB> mList = new ArrayList<>();
    /**
     * Has to be set before a row can be tapped, because the click handlers call it directly.
     */
    private operateListener mListener;

    public void setList(List<AccountDB> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setListener(operateListener listener) {
        mListener = listener;
    }

    @Override
    public AccountVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout is looked up by name at run time; attachToRoot is false because the
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceHelper.getLayout(viewGroup.getContext(), "item_account_his"), viewGroup, false);
        return new AccountVH(v);
    }

    @Override
    public void onBindViewHolder(AccountVH holder, int position) {
        final AccountDB db = mList.get(position);
        holder.mAccount.setText(StringUtils.dimAccount(db.getAccount()));
        // account types: 1 = phone, 2 = email, 3 = guest
        switch (db.getAccountType()) {
            case 1:
                holder.mType.setImageResource(R.mipmap.account_phone);
                break;
            case 2:
                holder.mType.setImageResource(R.mipmap.account_email);
                break;
            case 3:
                holder.mType.setImageResource(R.mipmap.account_guest);
                break;
            default:
                // Clears the icon so a recycled holder does not keep the previous row's icon.
                holder.mType.setImageDrawable(null);
                break;
        }
        // Listeners are set again on every bind so that a recycled row reports the AccountDB now
        // bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.select(db);
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.delete(db);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface operateListener {
        void select(AccountDB db);

        void delete(AccountDB db);
    }

    static class AccountVH extends RecyclerView.ViewHolder {
        private final ImageView mType;
        private final TextView mAccount;
        private final View mDelete;

        private AccountVH(View itemView) {
            super(itemView);
            mType = itemView.findViewById(ResourceHelper.getId(itemView.getContext(), "item_account_type_iv"));
            mAccount = itemView.findViewById(ResourceHelper.getId(itemView.getContext(), "item_account_tv"));
            mDelete = itemView.findViewById(ResourceHelper.getId(itemView.getContext(), "item_delete_tv"));
        }
    }
}
