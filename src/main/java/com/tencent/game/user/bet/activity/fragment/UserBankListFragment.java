/*
 * Lists the user's bound accounts of one type, bank cards or virtual wallets, in a RecyclerView
 * with a two-tab switcher and per-type bind limits. Selecting a tab sets currentType and calls
 * fetchData, which asks the presenter for that type's list. The presenter answers through
 * setUserBankList, which refills the banks list that the adapter reads directly. A system-config
 * callback decides whether the tab row shows and supplies both limits, and setMultSupport passes
 * the current limit to the adapter and recomputes editAble. Row clicks go to the BankOper host,
 * while the add row loads user info and opens the bank or wallet setup screen.
 */
package com.tencent.game.user.bet.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.game.R;
import com.tencent.game.base.BaseFragment;
import com.tencent.game.entity.UserBank;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.bet.activity.UserBankManagerActivity;
import com.tencent.game.user.bet.adapter.BaseViewHolder;
import com.tencent.game.user.bet.adapter.UserBankAdapter;
import com.tencent.game.user.bet.contract.UserBankListContract;
import com.tencent.game.user.bet.impl.UserBankListImpl;
import com.tencent.game.user.money.activity.DigitalWalletSetActivity;
import com.tencent.game.user.money.activity.UserBankSetActivity;
import com.tencent.game.util.ConstantManager;
import com.tencent.game.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserBankListFragment extends BaseFragment implements UserBankListContract.View{
    private UserBankAdapter<UserBank> adapter;
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned.
     */
    private List<UserBank> banks = new ArrayList<>();
    private UserBankListContract.Presenter mPresenter;
    private TabLayout tabLayout;
    private TextView btn_current;
    private BankOper bankOper;
    /**
     * Both limits stay 0 until the config callback parses them; with a limit of 0 the adapter
     * shows no add row, only the hint.
     */
    private int bankMax;
    private int usdtMax;
    private String currentType = UserBankManagerActivity.BANK;
    /**
     * Sent with every row click and recomputed in setMultSupport.
     */
    private boolean editAble = true;//是否可以编辑

    public void setBankOper(BankOper bankOper){
        this.bankOper = bankOper;
    }

    /**
     * Must run after onCreateView because it uses tabLayout. BANK is already the default, so only
     * other types switch to the second tab and refetch.
     */
    public void setType(String type) {
        if(!type.equals(UserBankManagerActivity.BANK)){
            currentType = type;
            tabLayout.getTabAt(1).select();
            fetchData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banklist,null);
        mPresenter = new UserBankListImpl(this);
        adapter = initAdapter();
        RecyclerView bank_list = view.findViewById(R.id.bank_list);
        bank_list.setLayoutManager(new LinearLayoutManager(getContext()));
        bank_list.setAdapter(adapter);
        // When is_virtual_open is not "1" the tab row is hidden and only the current type's list
        // stays reachable.
        ConstantManager.getInstance().getSystemConfig(getViewContext(),false,m->{
            boolean isShow = m.is_virtual_open != null && m.is_virtual_open.equals("1");
            view.findViewById(R.id.layout_bank_type).setVisibility(isShow? View.VISIBLE : View.GONE);

            // Limits are re-applied here because the config can arrive after the list has been
            // loaded.
            bankMax = Integer.parseInt(m.is_user_bank_bind_count);
            usdtMax = Integer.parseInt(m.is_user_virtual_bind_count);
            setMultSupport();
        });

        tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Indexed by tab position: tab 0 is BANK, tab 1 is VIRTUAL.
            String[] types = new String[]{UserBankManagerActivity.BANK,UserBankManagerActivity.VIRTUAL};
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentType = types[tab.getPosition()];
                fetchData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The initial load uses the default BANK type, since setType runs after the view is
        // created.
        fetchData();
        return view;
    }

    @Override
    public void fetchData() {
        mPresenter.getUserBankList(currentType);
    }

    @Override
    public void setUserBankList(List<UserBank> userBankList) {
        // Clearing and refilling keeps the adapter's reference to the list valid.
        banks.clear();
        banks.addAll(userBankList);
        setMultSupport();
        adapter.notifyDataSetChanged();
    }

    private void setMultSupport(){
        // Types other than BANK and VIRTUAL, such as DIRECT or YUBAO, get a limit of 0.
        int supportMax = 0;
        if (currentType.equals(UserBankManagerActivity.BANK)) {
            supportMax = bankMax;
        } else if (currentType.equals(UserBankManagerActivity.VIRTUAL)) {
            supportMax = usdtMax;
        }
        // The bank flag makes the adapter show the fixed bank hint instead of the formatted
        // virtual one.
        if(currentType.equals(UserBankManagerActivity.BANK)) {
            adapter.setSupportMore(supportMax, true);
        }else{
            adapter.setSupportMore(supportMax, false);
        }
        // Example: with a limit of 3, three accounts give true, and four give false, which the
        // host passes on to the edit screen.
        editAble = banks.size() <= supportMax;//没有超过绑定数量限制
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void setPresenter(UserBankListContract.Presenter presenter) {
        mPresenter = presenter;
    }
    private UserBankAdapter initAdapter(){
        return new UserBankAdapter<UserBank>(mContext,R.layout.item_expand_child4bank,banks) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Only data rows reach convert, so position is always below banks.size().
                UserBank bean = banks.get(position);

                // Labels follow the current tab; only bank card numbers are masked, and wallet
                // addresses are shown in full.
                boolean isBank = currentType.equals(UserBankManagerActivity.BANK);
                String accountText = isBank ? "收款账号：" : "钱包地址：";
                String bankText = isBank ? "开户银行：" : "收款币种：";
                String addressText = isBank ? "银行地址：" : "交易平台：";

                String cardNo = bean.getCardNo();
                holder.setText(R.id.bank_account, accountText + (isBank ? StringUtil.maskBankCard(cardNo) : cardNo));
                holder.setText(R.id.bankName, bankText + bean.getBankName());
                // An empty sub-address clears the text so a recycled row does not keep an earlier
                // address.
                if (TextUtils.isEmpty(bean.getSubAddress())) {
                    holder.setText(R.id.bankAddress, "");
                } else {
                    holder.setText(R.id.bankAddress, addressText + bean.getSubAddress());
                }
                holder.setViewVisibility(R.id.owner, View.GONE);
                holder.setViewVisibility(R.id.tv_remark, View.GONE);
                View relativeLayout = holder.itemView.findViewById(R.id.relativeLayout);
                // The listener keeps this row's account but reads editAble when clicked, so it
                // reflects the latest limit check.
                relativeLayout.setOnClickListener(v->{
                    if(bankOper != null){
                        bankOper.bankClick(bean, editAble);
                    }
                });
                // "Y" marks the default account and shows its badge.
                boolean isDefault = bean.getIsDefault().equals("Y");
                View default_view = holder.itemView.findViewById(R.id.tv_default);
                default_view.setVisibility(isDefault ? View.VISIBLE : View.GONE);
            }

            @Override
            public void addButtonClickLisitener(BaseViewHolder holder) {
                holder.itemView.findViewById(R.id.iv_add).setOnClickListener(
                        view -> {
                            // User info is fetched first because the setup screen receives it as
                            // "userInfoV0".
                            UserManager.getInstance().getUserInfo(null, null, m->{
                                Intent intent = new Intent(mContext, UserBankSetActivity.class);
                                if(!currentType.equals(UserBankManagerActivity.BANK)){
                                    intent.setClass(mContext, DigitalWalletSetActivity.class);
                                }
                                intent.putExtra("userInfoV0",m);
                                startActivity(intent);
                            });
                        }
                );
            }
        };
    }
    /**
     * Implemented by the host activity to receive the clicked account and the current editAble
     * flag.
     */
    public interface BankOper{
        public void bankClick(UserBank bank, boolean editAble);
    }
}
