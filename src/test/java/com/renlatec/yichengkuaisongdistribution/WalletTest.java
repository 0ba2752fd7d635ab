package com.renlatec.yichengkuaisongdistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlatec.yichengkuaisongdistribution.activity.BindAccountActivity;
import com.renlatec.yichengkuaisongdistribution.activity.WalletActivity;
import com.renlatec.yichengkuaisongdistribution.activity.WithDrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    private static WalletActivity wallet() {
        WalletActivity wallet = Robolectric.setupActivity(WalletActivity.class);
        settle();
        return wallet;
    }

    @Test
    public void balanceAndRecords() {
        loginCourier();
        WalletActivity wallet = wallet();
        assertEquals("215.00", text(wallet.getWindow().getDecorView(), R.id.balance));
        RecyclerView records = wallet.findViewById(R.id.wallet_xrv);
        assertEquals(3, records.getAdapter().getItemCount());
        View withdrawal = row(records, 2);
        assertEquals("-100", text(withdrawal, R.id.item_balance_money));
        assertEquals("支出", text(withdrawal, R.id.item_balance_type));
        assertEquals("+300", text(row(records, 0), R.id.item_balance_money));
    }

    /** Opens the withdrawal screen from the wallet, with an Alipay account picked. */
    private static WithDrawActivity withdrawWithAccount() throws Exception {
        loginCourier();
        WalletActivity wallet = wallet();
        click(wallet, R.id.wallet_withdraw);
        WithDrawActivity withdraw = next(wallet);
        assertEquals("可用余额215.00元", text(withdraw.getWindow().getDecorView(), R.id.blance));
        type(withdraw, R.id.money_edt, "100");
        click(withdraw, R.id.commit_btn);
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());
        click(withdraw, R.id.select_account);
        Intent toAccount = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        BindAccountActivity account = next(withdraw);
        type(account, R.id.account_name_edt, "张三");
        type(account, R.id.account_no_edt, "zhang@example.com");
        click(account, R.id.account_commit_btn);
        shadowOf(withdraw).receiveResult(toAccount, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        assertEquals("张三", text(withdraw.getWindow().getDecorView(), R.id.account));
        return withdraw;
    }

    @Test
    public void withdrawalLowersBalance() throws Exception {
        WithDrawActivity withdraw = withdrawWithAccount();
        click(withdraw, R.id.commit_btn);
        assertEquals("提现申请成功，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.isFinishing());
        WalletActivity wallet = wallet();
        assertEquals("115.00", text(wallet.getWindow().getDecorView(), R.id.balance));
        RecyclerView records = wallet.findViewById(R.id.wallet_xrv);
        assertEquals(4, records.getAdapter().getItemCount());
        assertEquals("提现到支付宝", text(row(records, 3), R.id.item_balance_name));
    }

    @Test
    public void tooSmallAndOverBalanceRefused() throws Exception {
        WithDrawActivity withdraw = withdrawWithAccount();
        type(withdraw, R.id.money_edt, ".");
        click(withdraw, R.id.commit_btn);
        assertEquals("提现金额最少100元", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.money_edt, "99");
        click(withdraw, R.id.commit_btn);
        assertEquals("提现金额最少100元", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.money_edt, "300");
        click(withdraw, R.id.commit_btn);
        assertEquals("提现金额超过可用余额", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }
}
