/*
 * Lets the user add a new bank card or edit an existing one, using one form for both. The static
 * start overloads choose the mode through the "type" extra: 1 for add, 2 for edit. In edit mode
 * they also pass the existing card, and onCreate copies its values into the form. The bank and the
 * city come back from picker screens through onActivityResult, and the card-number field regroups
 * its digits in fours as the user types. On submit the input is validated, the add or edit request
 * is sent, and a successful reply notifies listeners on EventBus and closes the screen.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.selectcity.SelectCityActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.BankList;
import com.galvenix.shb.bean.BankTypeList;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.StringFormatUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 添加/修改银行卡
 */
public class EditBankActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private TitleViewSimple titleView;
    @ViewInject(R.id.bank_name)
    private TextView bankNameText;//银行名称
    @ViewInject(R.id.bank_city)
    private TextView bankCityText;//开户城市
    @ViewInject(R.id.bank_no)
    private EditText bankNoEdit;//开户行
    @ViewInject(R.id.bank_cardno)
    private EditText cardNoEdit;//开户卡号
    @ViewInject(R.id.bank_username)
    private EditText userNameEdit;//开户人姓名
    @ViewInject(R.id.ll_become_customers)
    private LinearLayout becomeCustomersLayout;

    /**
     * Mode flag: 1 adds a card and 2 edits one. It selects the title, the request that is sent and
     * the success toast.
     */
    private int type=1;
    /**
     * Holds the card being edited; it is set only when type is 2, and submitUpdateBank reads its
     * id.
     */
    private BankList.BankBean bankBean=null;
    /**
     * Bank id sent as "bankSupportId". It is copied from the edited card or from the bank picker's
     * result, and stays 0 in add mode until a bank is picked.
     */
    private long bankSupportId;

    /**
     * Opens the form in add mode with empty fields.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditBankActivity.class);
          intent.putExtra("type",1);
        context.startActivity(intent);
    }

    /**
     * Opens the form in edit mode; the card travels as a Serializable extra and is read back in
     * loadIntentData.
     */
    public static void start(Context context,BankList.BankBean bankBean) {
        Intent intent = new Intent(context, EditBankActivity.class);
        intent.putExtra("type",2);
        intent.putExtra("bankBean",bankBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank);
        x.view().inject(this);
        // Must run after view injection, because it writes into the injected views, and before
        // setupTitle, which reads the type it sets.
        loadIntentData();
        setupTitle();
        setupCardNoWatcher();
    }

    /**
     * Falls back to add mode when the "type" extra is missing, and fills the form only for type 2.
     */
    private void loadIntentData() {
        Intent intent=getIntent();
        if(intent!=null){
            type=intent.getIntExtra("type",1);
            if(type==2){
                bankBean= (BankList.BankBean) intent.getSerializableExtra("bankBean");
                bankNameText.setText(""+bankBean.getBankName());
                bankCityText.setText(""+bankBean.getBankCity());
                bankNoEdit.setText(""+bankBean.getBankBranch());
                // The stored card number is shown already grouped, so it looks the same as numbers
                // the card watcher formats.
                cardNoEdit.setText(StringFormatUtils.formatBankCard(bankBean.getBankNumber()));
                userNameEdit.setText(bankBean.getCardName());
                bankSupportId=bankBean.getBankSupportId();
            }
        }
    }

    private void setupTitle() {
        titleView.setType(0);
        if(type==1){
            titleView.setTitle("添加银行卡");
        }else{
            titleView.setTitle("修改银行卡");
        }
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * Regroups the card number as "1234 5678 9012 3456 7" while the user types. The listener calls
     * setText on its own field, which fires the same callbacks again, so the formatting flag lets
     * only the outer pass rewrite the text.
     */
    private void setupCardNoWatcher(){
        cardNoEdit.addTextChangedListener(new TextWatcher() {
            // Length of the text before the change and after it; formatting starts only when these
            // differ.
            int lastLength = 0 ,currentLength=0 ;
            // Re-entry guard: true while a rewrite is pending. The nested onTextChanged caused by
            // setText flips it to false, so the nested afterTextChanged skips formatting.
            boolean formatting = false;
            int cursorPos = 0;
            private char[] charBuffer;
            // Working copy of the new text, rebuilt on each change: cleared in beforeTextChanged
            // and refilled in onTextChanged.
            private StringBuffer digits = new StringBuffer();
            // Number of spaces in the text before the change, used to move the cursor past any
            // spaces the regrouping adds.
            int spaceCount = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                currentLength = s.length();
                digits.append(s.toString());
                // Formatting is asked for only when the length changed and there are more than
                // three characters. For example, typing the fifth digit of "1234" gives length 5,
                // so the text is regrouped; the nested call that setText causes flips the flag
                // back to false.
                if(currentLength!=lastLength&&currentLength>3&&!formatting){
                    formatting = true;
                } else {
                    formatting = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
                if(digits.length()>0) {
                    digits.delete(0, digits.length());
                }
                // Counted on the old text so it can be compared with the spaces inserted after the
                // edit.
                spaceCount=0;
                for(int i=0;i<s.length();i++){
                    if(s.charAt(i)==' '){
                        spaceCount++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    // Cursor position in the unformatted text, read before the text is replaced so
                    // it can be shifted afterwards.
                    cursorPos = cardNoEdit.getSelectionEnd();
                    // remove all spaces before re-inserting them every four digits
                    for(int i=0;i<digits.length();){
                        if(digits.charAt(i)==' '){
                            digits.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }

                    // The loop bound grows as spaces are inserted, so the positions 4, 9, 14 and
                    // 19 already count the earlier spaces. "12345678" becomes "1234 5678": the
                    // bound grows to 9, so no trailing space is added, and exactly four digits get
                    // none. At most four spaces are inserted, so any digits past the twentieth are
                    // not grouped.
                    int insertCount = 0;
                    for(int i=0;i<digits.length();i++) {
                        if(i==4||i==9||i==14||i==19) {

                            digits.insert(i, ' ');
                            insertCount++;
                        }
                    }

                    // If regrouping added spaces, the cursor moves right by that many. For
                    // example, typing the fifth digit: 0 spaces before, 1 inserted, so the cursor
                    // moves from 5 to 6, past the new space.
                    if(insertCount>spaceCount) {
                        cursorPos = cursorPos + (insertCount-spaceCount);
                    }
                    charBuffer = new char[digits.length()];
                    digits.getChars(0, digits.length(), charBuffer, 0);
                    String str = digits.toString();
                    // Clamps the cursor into the new text so setSelection always gets a valid
                    // index.
                    if (cursorPos > str.length()) {
                        cursorPos = str.length();
                    } else if (cursorPos < 0) {
                        cursorPos = 0;
                    }
                    cardNoEdit.setText(str);
                    Editable etext = cardNoEdit.getText();
                    Selection.setSelection(etext, cursorPos);
                    // Cleared after setText so the next keystroke starts a fresh formatting pass.
                    formatting = false;
                }
            }
        });
    }

    /**
     * 选择银行卡
     * @param view
     */
    @Event(2131297399)
    private void selectBankClick(View view){
        SelectBankActivity.start(this);
    }

    /**
     * 选择城市
     * @param view
     */
    @Event(2131297400)
    private void selectCityClick(View view){
        SelectCityActivity.start(this);
    }

    /**
     * 添加银行卡到账户
     * @param view
     */
    @Event(2131297169)
    private void addBankClick(View view) {
        // Nothing is sent unless every field passes; the mode then picks the add or the edit
        // request.
        if(validateInput()){
            if(type==1){
                submitAddBank();
            }else{
                submitUpdateBank();
            }
        }

    }

    /**
     * Builds the add request from the form fields. The card number keeps its inner grouping
     * spaces, because trim removes only leading and trailing whitespace.
     */
    private void submitAddBank() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        map.put("cardName", userNameEdit.getText().toString().trim());
        map.put("bankSupportId", bankSupportId);
        map.put("bankCard", cardNoEdit.getText().toString().trim());
        map.put("bankBranch", bankNoEdit.getText().toString().replaceAll("",""));
        map.put("bankCity", bankCityText.getText().toString().trim());
        ServiceApi.insertBankcard(map, addCallback);
        ProgressDlg.show(this, "添加银行卡...");
        // The layout stays unclickable while the request is pending; the callback's onFinished
        // makes it clickable again.
        becomeCustomersLayout.setClickable(false);
    }

    private void submitUpdateBank() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        // The edit request names the existing card by the id of the card passed in at start.
        map.put("id", bankBean.getId());
        map.put("bankSupportId", bankSupportId);
        map.put("cardName", userNameEdit.getText().toString().trim());
        map.put("bankCard", cardNoEdit.getText().toString().trim());
        map.put("bankBranch", bankNoEdit.getText().toString().replaceAll("",""));
        map.put("bankCity", bankCityText.getText().toString().trim());
        ServiceApi.editBankcard(map, updateCallback);
        ProgressDlg.show(this, "修改中...");
        becomeCustomersLayout.setClickable(false);
    }

    /**
     * Handles the add reply. A body with code "0" counts as success, code "-1" shows the server's
     * message, and an empty body, any other code or a transport error shows a generic failure
     * toast.
     */
    CommonCallback<String> addCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("添加失败");
            } else {
                LogUtil.i("result:" + result);
                Return r = new Gson().fromJson(result, Return.class);
                if (r != null && "0".equals(r.getCode())) {
                    onDataLoaded(null);
                } else if (r != null && "-1".equals(r.getCode())) {
                    ToastUtils.showShort(r.getMsg());
                }  else {
                    ToastUtils.showShort("添加失败");
                }
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("添加失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Runs when the request ends however it ended, so the layout becomes clickable and the
            // dialog is dismissed even after an error.
            becomeCustomersLayout.setClickable(true);
            ProgressDlg.dismissCurrent(EditBankActivity.this);
        }
    };

    /**
     * Same reply handling as addCallback, with the edit-mode failure text.
     */
    CommonCallback<String> updateCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("修改失败");
            } else {
                LogUtil.i("result:" + result);
                Return r = new Gson().fromJson(result, Return.class);
                if (r != null && "0".equals(r.getCode())) {
                    onDataLoaded(null);
                }else if (r != null && r != null && "-1".equals(r.getCode())) {
                    ToastUtils.showShort(r.getMsg());
                } else {
                    ToastUtils.showShort("修改失败");
                }
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("修改失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            becomeCustomersLayout.setClickable(true);
            ProgressDlg.dismissCurrent(EditBankActivity.this);
        }
    };
    @Override
    protected <T> void onDataLoaded(List<T> data) {
        super.onDataLoaded(data);
        // Posts an IntHolder(203) event on the default EventBus so that subscribers can react to
        // the changed card list, then shows the toast that matches the mode and closes the screen.
        EventBus.getDefault().post(new IntHolder(203));
        if(type==1){
            ToastUtils.showSuccessToast(this, "添加成功");//吐司
        }else{
            ToastUtils.showSuccessToast(this, "修改成功");//吐司
        }

        finish();
    }

    /**
     * Checks fields in display order and stops at the first failure, showing its toast. The card
     * number is only required to be non-empty; its length and digits are not checked here.
     */
    private boolean validateInput(){
        String bankName=bankNameText.getText().toString().trim();
        String bankCity=bankCityText.getText().toString().trim();
        String bankNo=bankNoEdit.getText().toString().trim();
        String cardNo=cardNoEdit.getText().toString().trim();
        String userName=userNameEdit.getText().toString().trim();
        if(TextUtils.isEmpty(bankName)){
            ToastUtils.showShort("请选择银行");
            return false;
        }
        if(TextUtils.isEmpty(bankCity)){
            ToastUtils.showShort("请选择开户城市");
            return false;
        }
        if(TextUtils.isEmpty(bankNo)){
            ToastUtils.showShort("请添加开户行");
            return false;
        }
        // Limits after trimming: the branch name may have at most 15 characters, so 16 fails.
        if(bankNo.length()>15){
            ToastUtils.showShort("开户行不能超过15个字");
            return false;
        }
        if(TextUtils.isEmpty(cardNo)){
            ToastUtils.showShort("请输入卡号");
            return false;
        }
        if(TextUtils.isEmpty(userName)){
            ToastUtils.showShort("请输入持卡人姓名");
            return false;
        }
        // The cardholder name may have at most 10 characters after trimming.
        if(userName.length()>10){
            ToastUtils.showShort("持卡人姓名不能超过10个字");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results are handled only when the request and result codes match the picker and
        // data is present; otherwise the form is left as it is.
        if (requestCode == 100 && resultCode == 1111 && data != null) {//选择城市
            String cityname = data.getStringExtra("select_city");
            bankCityText.setText(cityname);
        }
        if (requestCode == 150 && resultCode == 151 && data != null) {//选择银行卡
            BankTypeList.BankType bankType= (BankTypeList.BankType) data.getSerializableExtra("bankType");
            bankNameText.setText(bankType.getBankName());
            // The picked bank's id replaces any id loaded from the edited card, so the request
            // sends the bank shown on screen.
            bankSupportId=bankType.getId();
        }
    }

}
