/*
 * Collects bank card details, lets the user pick bank, province and city from a picker screen, and
 * submits them to the server to add the card. onCreate binds the views, fills the holder name and
 * ID number from the current account when present, and loads the province and city list from a raw
 * JSON resource. Each chooser method starts the picker with its own request code, and
 * onActivityResult uses that code to decide which label to fill and, for a bank, which numeric
 * code and phone number to store. onClick validates the form, checks that the two card number
 * entries match, and then sends the request.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.BankPhone;
import com.sylevo.cp365.caibodata.FeedBackData;
import com.sylevo.cp365.caibodata.JsonCityData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import rx.functions.Action1;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    Context context;

    String userId;

    @Bind(R.id.recharge_bankname_tv)
    TextView tv_bankname;

    @Bind(R.id.recharge_banksheng_tv)
    TextView tv_banksheng;

    @Bind(R.id.recharge_bankshi_tv)
    TextView tv_bankshi;

    @Bind(R.id.recharge_textview_bankid)
    EditText bankidedittext;

    @Bind(R.id.recharge_textview_bankid_two)
    EditText bankidedittext_two;

    @Bind(R.id.recharge_textview_bankallname)
    EditText bankallnameedittext;

    @Bind(R.id.submit_bound)
    Button submit_bound;

    @Bind(R.id.internet_textview_bankiphone)
    TextView bankphone;

    @Bind(R.id.cardowner)
    EditText cardowner;

    @Bind(R.id.identity_card_number)
    EditText identity_card_number;

    Button backButton;

    /**
     * Order matters: the picker returns the chosen position, and bankCodeForIndex maps positions 0
     * to 16 of this 17-entry array to codes, so inserting or reordering names here needs the same
     * change in that switch.
     */
    String[] bankNames = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "国家开发银行",
            "中国进出口银行", "交通银行", "中信银行", "中国光大银行", "华夏银行", "中国民生银行", "广东发展银行",
            "平安银行", "招商银行", "兴业银行", "上海浦东发展银行", "中国邮政储蓄银行"};
    String[] provinceNames;
    String[] cityNames;

    /**
     * Set only when a bank is picked; holds the decimal string of the mapped code, for example
     * "102" for index 0, and is sent as-is in the add request.
     */
    String bankCode;
    int provinceIndex;

    String cardOwnerName;
    String idCardNumber;
    String provinceName;
    String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbankcard);
        ButterKnife.bind(this);

        context = this;

        // The holder name and ID number are prefilled only when the account already has non-empty
        // values; otherwise those inputs keep whatever the layout gives them.
        userId = CaiboApp.getInstance().getAccount().userId;
        if (!TextUtils.isEmpty(CaiboApp.getInstance().getAccount().trueName)) {
            cardOwnerName = CaiboApp.getInstance().getAccount().trueName;
            cardowner.setText(cardOwnerName);
        }
        if (!TextUtils.isEmpty(CaiboApp.getInstance().getAccount().userIdCardNo)) {
            idCardNumber = CaiboApp.getInstance().getAccount().userIdCardNo;
            identity_card_number.setText(idCardNumber);
        }

        // These two views are handled by onClick below, while the three chooser labels get their
        // clicks through the @OnClick bindings.
        bankphone.setOnClickListener(this);
        submit_bound.setOnClickListener(this);

        Gson gson = new Gson();
        // Province names are copied in list order, so a province's position in provinceNames
        // equals its index in cityData, which onActivityResult relies on to find its cities; a
        // read or parse failure is only printed.
        InputStream inJson = getResources().openRawResource(R.raw.citylist);
        try {
            String json = StringUtil.readStream(inJson);
            cityData = gson.fromJson(json, JsonCityData.class);

            provinceNames = new String[cityData.getCityList().size()];
            for (int i = 0; i < cityData.getCityList().size(); i++) {
                provinceNames[i] = cityData.getCityList().get(i).getProvinceName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.recharge_bankname_tv)
    public void chooseBankName() {
        // Request code 0 tells onActivityResult that the result is a bank choice; 1 and 2 below
        // mark province and city.
        startActivityForResult(ChoosePickViewActivity.newIntent(context, "", new ArrayList<>(Arrays.asList(bankNames))), 0);
    }

    @OnClick(R.id.recharge_banksheng_tv)
    public void chooseBankSheng() {
        startActivityForResult(ChoosePickViewActivity.newIntent(context, "", new ArrayList<>(Arrays.asList(provinceNames))), 1);
    }

    @OnClick(R.id.recharge_bankshi_tv)
    public void chooseBankShi() {
        // cityNames is filled only after a province result, so the city picker is refused with a
        // toast until the province label has text.
        if (!TextUtils.isEmpty(tv_banksheng.getText())) {
            startActivityForResult(ChoosePickViewActivity.newIntent(context, "", new ArrayList<>(Arrays.asList(cityNames))), 2);
        } else {
            showToast("请先选择省");
        }
    }

    /**
     * Starts empty and is replaced by the parsed resource in onCreate; both the province names and
     * each province's cities are read from it.
     */
    JsonCityData cityData = new JsonCityData();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only with RESULT_OK, so a cancelled picker leaves every field unchanged;
        // the picker returns the chosen text in "contents" and its position in "firstIndex", read
        // as 0 when absent.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            int firstIndex = data.getIntExtra("firstIndex", 0);
            tv_bankname.setText(TextUtils.isEmpty(data.getStringExtra("contents")) ? "" : data.getStringExtra("contents"));
            // The position, not the text, decides the code: picking index 4 gives 201, stored as
            // "201", and the same int looks up the bank's phone number shown in bankphone.
            bankCode = String.valueOf(bankCodeForIndex(firstIndex));
            bankphone.setText(BankPhone.GetBankPhone(bankCodeForIndex(firstIndex)));
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            tv_banksheng.setText(TextUtils.isEmpty(data.getStringExtra("contents")) ? "" : data.getStringExtra("contents"));
            provinceIndex = data.getIntExtra("firstIndex", 0);
            // Rebuilds cityNames from the chosen province's entry, using the returned position as
            // the index into cityData's list.
            cityNames = new String[cityData.getCityList().get(provinceIndex).getCityName().size()];
            for (int i = 0; i < cityData.getCityList().get(provinceIndex).getCityName().size(); i++) {
                cityNames[i] = cityData.getCityList().get(provinceIndex).getCityName().get(i);
            }
            // The first city is preselected so the city label never keeps a city from the previous
            // province; a province with no cities clears it.
            if (cityNames.length > 0) {
                tv_bankshi.setText(cityNames[0]);
            } else {
                tv_bankshi.setText("");
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            tv_bankshi.setText(TextUtils.isEmpty(data.getStringExtra("contents")) ? "" : data.getStringExtra("contents"));
        }
    }

    /**
     * Maps a picker position to its numeric bank code with a fixed switch: positions 0-3 give
     * 102-105, 4-5 give 201-202, 6-15 give 301-310 and 16 gives 403, while any other position,
     * such as 17, yields -1.
     */
    private static int bankCodeForIndex(int firstIndex) {
        int bankCode;
        switch (firstIndex) {
            case 0:
                bankCode = 102;
                break;
            case 1:
                bankCode = 103;
                break;
            case 2:
                bankCode = 104;
                break;
            case 3:
                bankCode = 105;
                break;
            case 4:
                bankCode = 201;
                break;
            case 5:
                bankCode = 202;
                break;
            case 6:
                bankCode = 301;
                break;
            case 7:
                bankCode = 302;
                break;
            case 8:
                bankCode = 303;
                break;
            case 9:
                bankCode = 304;
                break;
            case 10:
                bankCode = 305;
                break;
            case 11:
                bankCode = 306;
                break;
            case 12:
                bankCode = 307;
                break;
            case 13:
                bankCode = 308;
                break;
            case 14:
                bankCode = 309;
                break;
            case 15:
                bankCode = 310;
                break;
            case 16:
                bankCode = 403;
                break;
            default:
                bankCode = -1;
                break;
        }
        return bankCode;
    }

    @Override
    public void onClick(View view) {
        if (view.equals(submit_bound)) {
            // Trimmed text must be non-blank for bank, province, city, branch name and both card
            // number fields, while the holder name is only checked for emptiness without trimming;
            // any failure shows one generic dialog.
            if (tv_bankname.getText().toString().trim().equals("") ||
                    tv_banksheng.getText().toString().trim().equals("") ||
                    tv_bankshi.getText().toString().trim().equals("") ||
                    bankallnameedittext.getText().toString().trim().equals("") ||
                    bankidedittext.getText().toString().trim().equals("") ||
                    bankidedittext_two.getText().toString().trim().equals("") ||
                    TextUtils.isEmpty(cardowner.getText().toString())) {
                AlarmDialog dialog = new AlarmDialog(context, new IRespCallBack() {
                    @Override
                    public boolean onResult(int respCode) {
                        return true;
                    }
                }, "", "请填写完整的信息");
                dialog.show();
            } else {
                // The holder name, ID number, province and city are copied into fields here and
                // then passed to the add request below.
                cardOwnerName = cardowner.getText().toString();
                idCardNumber = identity_card_number.getText().toString();
                provinceName = tv_banksheng.getText().toString();
                cityName = tv_bankshi.getText().toString();
                // The two card numbers are compared untrimmed, so a trailing space in only one
                // entry counts as a mismatch.
                if (!bankidedittext.getText().toString().equals(bankidedittext_two.getText().toString())) {
                    AlarmDialog dialog = new AlarmDialog(context, new IRespCallBack() {
                        @Override
                        public boolean onResult(int respCode) {
                            return true;
                        }
                    }, "", "两次银行卡号输入不一致");
                    dialog.show();
                } else {
                    // The progress dialog opened here is closed in both the success and the error
                    // callback, so each path must keep its closeDialog call.
                    showDialog("正在联网，请稍后...");
                    bindObservable(mAppClient.addBankCard(userId, cardOwnerName, idCardNumber, bankCode, bankallnameedittext.getText().toString(), bankidedittext.getText().toString(), provinceName, cityName), new Action1() {
                                @Override
                                public void call(Object o) {
                                    FeedBackData data = (FeedBackData) o;
                                    closeDialog();
                                    // Only the code "0000" counts as success and closes the
                                    // screen; every other code shows the same failure toast and
                                    // keeps the form open for another try.
                                    if (data.code.equals("0000")) {
                                        showToast("添加银行卡成功");
                                        finish();
                                    } else {
                                        showToast("添加失败");
                                    }
                                }
                            },
                            new ErrorAction(AddBankCardActivity.this) {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    closeDialog();
                                }
                            });
                }
            }
        } else if (view.equals(bankphone)) {
            // Tapping the phone label dials the number shown for the chosen bank; when the label
            // is empty nothing happens.
            String phone = bankphone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                //调用系统方法拨电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        } else {
            if (view.equals(backButton)) {
                finish();
            }
        }
    }
}
