/*
 * Turns each API call into an Rx observable that posts one encoded request and yields the parsed
 * reply. Public methods pass a reply type, a function name and named arguments to request, or to
 * userRequest when they must return null without a session. send builds and encodes the JSON, adds
 * the session path and maps transport errors, and parse reads the UTF-8 reply with Gson.
 * TextConverter under CaiboService delivers every raw reply as a TypedString. Nothing is sent
 * until the observable is subscribed, usually through subscribe.
 */
package com.sylevo.cp365.network;

import android.app.Activity;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.AttentionData;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.BankCardData;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.ChatListData;
import com.sylevo.cp365.caibodata.ConselorDirectionData;
import com.sylevo.cp365.caibodata.ConsultInfoData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.DrawMoneyData;
import com.sylevo.cp365.caibodata.FeedBackData;
import com.sylevo.cp365.caibodata.FindPassword;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.HttpBaseRemoteData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.MyAccountData;
import com.sylevo.cp365.caibodata.MyAttentionListData;
import com.sylevo.cp365.caibodata.PersonalCenterUserInfoData;
import com.sylevo.cp365.caibodata.PsyOrderListData;
import com.sylevo.cp365.caibodata.PsyTestCategoryList;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.ResetPwdData;
import com.sylevo.cp365.caibodata.ResultClass;
import com.sylevo.cp365.caibodata.RongCloud;
import com.sylevo.cp365.caibodata.SelectMessageData;
import com.sylevo.cp365.caibodata.SubmitPsyOrderData;
import com.sylevo.cp365.caibodata.SyncStepInfoData;
import com.sylevo.cp365.caibodata.TalkCounselorData;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.UpLoadInfo;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.UserDrawFeeData;
import com.sylevo.cp365.caibodata.exclution.MessageData;
import com.sylevo.cp365.caibodata.psycholodata.PsyCounselorCountData;
import com.sylevo.cp365.caibodata.psycholodata.PsyRealTimeInformationData;
import com.sylevo.cp365.caibodata.psycholodata.PsyRealTimeVideoData;
import com.sylevo.cp365.caibodata.psycholodata.PsyTestQuestionList;
import com.sylevo.cp365.caibodata.psycholodata.TzSearchPsyChologyData;
import com.sylevo.cp365.network.exception.ConversionThrowable;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServerErrorThrowable;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;
import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Client of the app's API. Every call posts one form field "data" through CaiboService: the
 * Base64 text of a JSON object holding the call's function name, its named arguments and the
 * common client fields. The reply is JSON text, parsed with Gson into the type the caller reads.
 * Calls that screens make for the logged-in user return null while no session is set (BaseActivity and
 * BaseFragment take null as "not logged in"); those that services and the IM glue subscribe to directly
 * are always sent, and without a session the server refuses them (SecurityThrowable).
 */
public class AppClient {

    /**
     * The one setting for the server address, read at every request. Launch and the tests point it
     * at the API stand-in they start; the default is a server on this machine.
     */
    private static String baseUrl = "http://127.0.0.1:8080";
    /**
     * Shared by every instance, so an AppClient created on its own (RongCloudEvent) is logged in too.
     */
    private static String sessionId;
    /**
     * Created on the first getInstance call and reused afterwards; AppModule.provideAppClient
     * hands out this same object. A plain new AppClient() is a separate object that still shares
     * the static baseUrl and sessionId.
     */
    private static AppClient instance;
    /**
     * Used both for the bytes of the request JSON and for decoding reply bytes, so the two sides
     * agree on the encoding.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Built once per instance in the constructor; every request from this instance goes through it
     * via send.
     */
    private final CaiboService service;
    /**
     * Serializes the request map in send and parses replies in parse and thirdLogin.
     */
    private final Gson gson = new Gson();

    public AppClient() {
        // The endpoint reads the static baseUrl on each request instead of copying it, so
        // setBaseUrl also redirects instances that already exist, the singleton included.
        // TextConverter makes every CaiboService reply arrive as a TypedString.
        service = new RestAdapter.Builder()
                .setEndpoint(new Endpoint() {
                    @Override
                    public String getUrl() {
                        return baseUrl;
                    }

                    @Override
                    public String getName() {
                        return "caibo";
                    }
                })
                .setConverter(new TextConverter())
                .build()
                .create(CaiboService.class);
    }

    /**
     * synchronized, so two threads making the first call at the same time still end up with one
     * instance.
     */
    public static synchronized AppClient getInstance() {
        if (instance == null) {
            instance = new AppClient();
        }
        return instance;
    }

    /**
     * No new adapter or client is needed: the next request from any instance goes to the new
     * address.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Writes the static field even though it is an instance method, so it changes the session for
     * every AppClient at once. Passing null makes each later userRequest-based call return null
     * until a new id is set.
     */
    public void setSessionId(String id) {
        sessionId = id;
    }

    /**
     * Returns the shared id; it is null while no session is set.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Runs the observable off the main thread for an activity or fragment and delivers on the main
     * thread while the owner lives. A null observable means "not logged in".
     */
    @SuppressWarnings("unchecked")
    public <T> Subscription subscribe(Observable<? extends T> observable, Object owner, Action1<T> onNext, Action1<Throwable> onError) {
        // A null observable is the gated calls' answer when no session is set. onError then runs
        // at once on the caller's thread and no Subscription exists, so a caller that later
        // unsubscribes must check the returned value for null.
        if (observable == null) {
            onError.call(new SecurityThrowable("您还未登录"));
            return null;
        }
        // The cast only narrows the declared element type to T, which holds because the observable
        // only emits values whose type is T or a subtype. newThread starts a fresh thread for each
        // subscription, so the request never runs on the caller's thread.
        Observable<T> source = ((Observable<T>) observable).subscribeOn(Schedulers.newThread());
        // Any owner that is not an Activity goes to bindFragment, so the owner must be an Activity
        // or a fragment. The binding keeps results away from a screen that has gone.
        source = owner instanceof Activity ? AppObservable.bindActivity((Activity) owner, source)
                : AppObservable.bindFragment(owner, source);
        // onNext and onError both run on the main thread, so they may touch views.
        return source.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    // ---------------------------------------------------------------- account

    public Observable<BaseData> insertMacCode() {
        // Carries only the function name and the common fields added in send, the device id among
        // them. It uses request, not userRequest, so it is sent with or without a session.
        return request(BaseData.class, "insertMacCode");
    }

    public Observable<LoginData> login(String username, String password, String cityCode) {
        // Not gated, so it works before any session exists. It does not call setSessionId itself.
        return request(LoginData.class, "login", "username", username, "password", password, "cityCode", cityCode);
    }

    /**
     * @param token the saved login token, encrypted with DefaultEncryption
     */
    public Observable<LoginData> loginBySession(String token, String cityCode) {
        // Not gated, like login; the token is passed through unchanged.
        return request(LoginData.class, "loginBySession", "token", token, "cityCode", cityCode);
    }

    /**
     * Any reply but "0000" fails with a ThirdLoginErrorThrowable carrying the raw JSON ("0205":
     * the account is not bound to a phone yet).
     */
    public Observable<ThirdLoginData> thirdLogin(String openId, String type, String cityCode) {
        // Goes through send directly instead of request, because success needs the code check
        // below as well as a parse.
        return send("thirdLogin", "openId", openId, "type", type, "cityCode", cityCode)
                .flatMap(new Func1<TypedString, Observable<ThirdLoginData>>() {
                    @Override
                    public Observable<ThirdLoginData> call(TypedString reply) {
                        String text = text(reply);
                        try {
                            ThirdLoginData data = gson.fromJson(text, ThirdLoginData.class);
                            // Success needs both a non-null parse and code "0000". Gson gives null
                            // for an empty reply, so that case, and any other code, ends in the
                            // error below. Example: a reply with code "0205" parses, fails the
                            // check and becomes the error's text.
                            if (data != null && "0000".equals(data.getCode())) {
                                return Observable.just(data);
                            }
                        } catch (JsonParseException e) {
                            // not a login: handed over as it is
                        }
                        // The whole reply text travels in the throwable, so the caller can read
                        // the code and any other fields itself.
                        return Observable.error(new ThirdLoginErrorThrowable(text));
                    }
                });
    }

    public Observable<AuthCodeData> getAuthCode(String phone, String smsType, String codeMode) {
        // Not gated, so it is sent even when no session exists.
        return request(AuthCodeData.class, "getAuthCode", "phone", phone, "smsType", smsType, "codeMode", codeMode);
    }

    public Observable<LoginData> register(String phone, String password, String code, String codeId, String inviteCode, String registerType) {
        // registerType is sent under the name sourceType, with "" for both loginSource and
        // thirdLoginId.
        return register(phone, password, code, codeId, inviteCode, registerType, "", "");
    }

    /**
     * Source type "3" binds the third-party account (loginSource, thirdLoginId) to the phone.
     */
    public Observable<LoginData> register(String phone, String password, String code, String codeId, String inviteCode,
                                          String sourceType, String loginSource, String thirdLoginId) {
        // Not gated. The eight fields follow "function" in the JSON, in the order written here.
        return request(LoginData.class, "register", "phone", phone, "password", password, "code", code, "codeId", codeId,
                "inviteCode", inviteCode, "sourceType", sourceType, "loginSource", loginSource, "thirdLoginId", thirdLoginId);
    }

    public Observable<FindPassword> findPassword(String mobile, String verifyCode, String verifyId, String newPassword) {
        // Not gated: it is sent even with no session.
        return request(FindPassword.class, "findPassword", "mobile", mobile, "verifyCode", verifyCode,
                "verifyId", verifyId, "newPassword", newPassword);
    }

    public Observable<ResetPwdData> changePassword(String userId, String oldPassword, String newPassword) {
        // Gated: it returns null with no session, and subscribe then reports it as not logged in.
        return userRequest(ResetPwdData.class, "changePassword", "userId", userId, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    /**
     * Ends the session on the server and here.
     */
    public Observable<BaseData> logout() {
        // request calls send at once, and send fixes the session path into the call it builds, so
        // this logout still carries the current session. Clearing sessionId first would send it
        // without one. From the next call on, gated methods return null, even before the logout
        // reply arrives.
        Observable<BaseData> observable = request(BaseData.class, "logout");
        sessionId = null;
        return observable;
    }

    /**
     * The raw reply: the callers parse it into RongTokenData themselves.
     */
    public Observable<TypedString> getRongToken(String userId, String userName, String headPicUrl) {
        // Goes through send without a session check, so it never returns null; callers parse the
        // raw text themselves.
        return send("getRongToken", "userId", userId, "userName", userName, "headPicUrl", headPicUrl);
    }

    public Observable<RongCloud> getRongCloudToken(String userId, String userName, String headPicUrl) {
        // Checks sessionId itself because getRongToken bypasses userRequest. With a session, the
        // raw reply is parsed into RongCloud, and a reply that does not parse becomes a
        // ParseThrowable.
        return sessionId == null ? null : getRongToken(userId, userName, headPicUrl).flatMap(new Func1<TypedString, Observable<RongCloud>>() {
            @Override
            public Observable<RongCloud> call(TypedString reply) {
                return parse(text(reply), RongCloud.class);
            }
        });
    }

    public Observable<LoginData> updateUserInfo(String userId, String userName, String userHeadPicUrl) {
        // Passes "" for the seven other fields, so only the name and head picture carry values.
        // The reply is read as LoginData instead of BaseData.
        return updateUser(LoginData.class, userId, userName, "", "", "", userHeadPicUrl, "", "", "", "");
    }

    /**
     * Empty arguments leave the stored value unchanged.
     */
    public Observable<BaseData> updateUserInfo(String userId, String userName, String nickName, String userRealName, String userSex,
                                               String userHeadPicUrl, String userAge, String height, String weight, String userIdCardNo) {
        return updateUser(BaseData.class, userId, userName, nickName, userRealName, userSex, userHeadPicUrl, userAge, height, weight, userIdCardNo);
    }

    /**
     * Shared by both updateUserInfo overloads, which differ only in the reply type; gated.
     */
    private <T> Observable<T> updateUser(Class<T> type, String userId, String userName, String nickName, String userRealName, String userSex,
                                         String userHeadPicUrl, String userAge, String height, String weight, String userIdCardNo) {
        return userRequest(type, "updateUserInfo", "userId", userId, "userName", userName, "nickName", nickName,
                "userRealName", userRealName, "userSex", userSex, "userHeadPicUrl", userHeadPicUrl, "userAge", userAge,
                "height", height, "weight", weight, "userIdCardNo", userIdCardNo);
    }

    public Observable<PersonalCenterUserInfoData> getUserInfo(String userId) {
        // Uses the same server function as getUserData but reads the reply into
        // PersonalCenterUserInfoData; both are gated.
        return userRequest(PersonalCenterUserInfoData.class, "getUserInfo", "userId", userId);
    }

    public Observable<UserData> getUserData(String userId) {
        // Sends the same request as getUserInfo and parses the reply into UserData instead.
        return userRequest(UserData.class, "getUserInfo", "userId", userId);
    }

    public Observable<BaseData> updateUserLocation(String userId, String longitude, String latitude, String address, String district,
                                                   String street, String streetNumber, String cityCode, String cityName, String province) {
        // Not gated, unlike most calls that take a userId, so it never returns null even with no
        // session.
        return request(BaseData.class, "updateUserLocation", "userId", userId, "longitude", longitude, "latitude", latitude,
                "address", address, "district", district, "street", street, "streetNumber", streetNumber,
                "cityCode", cityCode, "cityName", cityName, "province", province);
    }

    public Observable<SyncStepInfoData> syncStepInfo(String userId, String stepNum, String amount, String calorie, String stepDate) {
        // Also not gated, so it is sent with or without a session.
        return request(SyncStepInfoData.class, "syncStepInfo", "userId", userId, "stepNum", stepNum, "amount", amount,
                "calorie", calorie, "stepDate", stepDate);
    }

    public Observable<UpdateData> checkUpdate(String version) {
        // Not gated.
        return request(UpdateData.class, "checkUpdate", "version", version);
    }

    public Observable<HttpBaseRemoteData> submitFeedback(String userId, String content, String nickName, String mobile,
                                                         String clientType, String appType, String phoneModel, String osVersion) {
        // Gated.
        return userRequest(HttpBaseRemoteData.class, "submitFeedback", "userId", userId, "content", content, "nickName", nickName,
                "mobile", mobile, "clientType", clientType, "appType", appType, "phoneModel", phoneModel, "osVersion", osVersion);
    }

    // ---------------------------------------------------------------- counsellors and content

    public Observable<BannarData> getBanners() {
        // Not gated, like getRealTimeInformation, getCounselorCount and getRealTimeVideos below.
        return request(BannarData.class, "getBanners");
    }

    public Observable<PsyRealTimeInformationData> getRealTimeInformation() {
        return request(PsyRealTimeInformationData.class, "getRealTimeInformation");
    }

    public Observable<PsyCounselorCountData> getCounselorCount() {
        return request(PsyCounselorCountData.class, "getCounselorCount");
    }

    public Observable<PsyRealTimeVideoData> getRealTimeVideos(int pageNo) {
        // pageNo is an int, so Gson writes it as a JSON number, while String arguments go as JSON
        // strings. Example: page 2 gives "pageNo":2, not "pageNo":"2".
        return request(PsyRealTimeVideoData.class, "getRealTimeVideos", "pageNo", pageNo);
    }

    /**
     * @param type "1".."4" the rankings, "5" the counsellors for a one-key talk
     */
    public Observable<TalkCounselorData> getTalkCounselorList(int startRow, int endRow, String type) {
        // startRow and endRow are ints and go as JSON numbers. Example: 0 and 19 give
        // "startRow":0,"endRow":19.
        return request(TalkCounselorData.class, "getTalkCounselorList", "startRow", startRow, "endRow", endRow, "type", type);
    }

    /**
     * Verified counsellors whose name, title, department, specialities or city contain the keyword.
     */
    public Observable<TzSearchPsyChologyData> searchCounselor(String keyword) {
        // Not gated; the keyword is sent as given.
        return request(TzSearchPsyChologyData.class, "searchCounselor", "keyword", keyword);
    }

    public Observable<ConsultInfoData> getConsultInfo(String userId, String counselorId) {
        // Not gated, even though it takes a userId.
        return request(ConsultInfoData.class, "getConsultInfo", "userId", userId, "counselorId", counselorId);
    }

    /**
     * @param focus "1" follow, "0" unfollow
     */
    public Observable<AttentionData> setAttention(String counselorId, String userId, String focus) {
        // Gated.
        return userRequest(AttentionData.class, "setAttention", "counselorId", counselorId, "userId", userId, "focus", focus);
    }

    public Observable<MyAttentionListData> getMyAttentionList(String userId, String pageNo, String pageSize) {
        return userRequest(MyAttentionListData.class, "getMyAttentionList", "userId", userId, "pageNo", pageNo, "pageSize", pageSize);
    }

    public Observable<PsyTestCategoryList> getHealthTestFirstType() {
        return request(PsyTestCategoryList.class, "getHealthTestFirstType");
    }

    public Observable<PsyTestQuestionList> getHealthTestSecType(String categoryId) {
        return request(PsyTestQuestionList.class, "getHealthTestSecType", "categoryId", categoryId);
    }

    /**
     * @param dicType "7" the professional titles
     */
    public Observable<ConselorDirectionData> getDictionary(String dicType) {
        return request(ConselorDirectionData.class, "getDictionary", "dicType", dicType);
    }

    public Observable<ResultClass> submitIdentify(String userId, String realName, String idCardNo, String userSex, String userHeadPicUrl,
                                                  String nickName, String pictures, String pfsnlId, String goodAtId, String introduction,
                                                  String mobile, String province, String city, String otherInfo, String voiceConsultPrice,
                                                  String videoConsultPrice, String departmentId) {
        // Gated; the seventeen named fields are sent in the order listed.
        return userRequest(ResultClass.class, "submitIdentify", "userId", userId, "realName", realName, "idCardNo", idCardNo,
                "userSex", userSex, "userHeadPicUrl", userHeadPicUrl, "nickName", nickName, "pictures", pictures,
                "pfsnlId", pfsnlId, "goodAtId", goodAtId, "introduction", introduction, "mobile", mobile, "province", province,
                "city", city, "otherInfo", otherInfo, "voiceConsultPrice", voiceConsultPrice,
                "videoConsultPrice", videoConsultPrice, "departmentId", departmentId);
    }

    // ---------------------------------------------------------------- orders and money

    /**
     * @param serviceType "0" one-key talk, "1" a chosen counsellor
     * @param serviceMode "0" voice, "1" video
     */
    public Observable<SubmitPsyOrderData> submitPsyOrder(String userId, String serviceType, String counselorId, String serviceMode,
                                                         String price, String desc, String minutes, String picture1, String picture2,
                                                         String picture3, String picture4) {
        // Gated.
        return userRequest(SubmitPsyOrderData.class, "submitPsyOrder", "userId", userId, "serviceType", serviceType,
                "counselorId", counselorId, "serviceMode", serviceMode, "price", price, "desc", desc, "minutes", minutes,
                "picture1", picture1, "picture2", picture2, "picture3", picture3, "picture4", picture4);
    }

    /**
     * Vouchers of the user, rows startRow..endRow; with an order, those usable for it are marked.
     */
    public Observable<CouponsData> getCouponList(String userId, String startRow, String endRow, String voucherType, String status,
                                                 String serviceType, String roleCode, String orderId, String orderMoney) {
        // Gated; all nine filter fields are sent as given.
        return userRequest(CouponsData.class, "getCouponList", "userId", userId, "startRow", startRow, "endRow", endRow,
                "voucherType", voucherType, "status", status, "serviceType", serviceType, "roleCode", roleCode,
                "orderId", orderId, "orderMoney", orderMoney);
    }

    public Observable<CouponsData> getMyCoupons(String userId, String startRow, String endRow, String voucherType, String status,
                                                String serviceType, String roleCode, String orderId, String orderMoney) {
        // Sends the same request as getCouponList under another name.
        return getCouponList(userId, startRow, endRow, voucherType, status, serviceType, roleCode, orderId, orderMoney);
    }

    /**
     * Pays from the balance; "0502" when the balance is short.
     */
    public Observable<BaseData> payOrder(String userId, String orderId, String amount, String voucherId) {
        // Gated.
        return userRequest(BaseData.class, "payOrder", "userId", userId, "orderId", orderId, "amount", amount, "voucherId", voucherId);
    }

    public Observable<GetChargeOrderData> getChargeOrder(String userId, String orderId) {
        return userRequest(GetChargeOrderData.class, "getChargeOrder", "userId", userId, "orderId", orderId);
    }

    public Observable<PsyOrderListData> getPsyOrderList(String startRow, String endRow, String userId, String orderStatus,
                                                        String serviceType, String userType) {
        return userRequest(PsyOrderListData.class, "getPsyOrderList", "startRow", startRow, "endRow", endRow, "userId", userId,
                "orderStatus", orderStatus, "serviceType", serviceType, "userType", userType);
    }

    public Observable<BaseData> finishService(String userId, String orderId) {
        return userRequest(BaseData.class, "finishService", "userId", userId, "orderId", orderId);
    }

    public Observable<BaseData> completeService(String userId, String orderId) {
        // Sends the same request as finishService under another name.
        return finishService(userId, orderId);
    }

    public Observable<RechargeChannelData> getRechargeChannel(String channelGroup) {
        // Not gated.
        return request(RechargeChannelData.class, "getRechargeChannel", "channelGroup", channelGroup);
    }

    /**
     * @param payType "1" Alipay, "2" WeChat, "4" UnionPay, "6" LianLian
     */
    public Observable<ChargeData> recharge(String userId, String money, String payType, String payExtra) {
        // Gated.
        return userRequest(ChargeData.class, "recharge", "userId", userId, "money", money, "payType", payType, "payExtra", payExtra);
    }

    /**
     * The balance and the account history (payments, withdrawals), latest first.
     */
    public Observable<MyAccountData> getMyAccount(String userId) {
        return userRequest(MyAccountData.class, "getMyAccount", "userId", userId);
    }

    public Observable<BankCardData> getBankCardList(String userId) {
        return userRequest(BankCardData.class, "getBankCardList", "userId", userId);
    }

    public Observable<FeedBackData> addBankCard(String userId, String ownerName, String idCardNo, String bankCode, String bankAddress,
                                                String cardNumber, String province, String city) {
        return userRequest(FeedBackData.class, "addBankCard", "userId", userId, "ownerName", ownerName, "idCardNo", idCardNo,
                "bankCode", bankCode, "bankAddress", bankAddress, "cardNumber", cardNumber, "province", province, "city", city);
    }

    public Observable<UserDrawFeeData> getUserDrawFee(String userId) {
        return userRequest(UserDrawFeeData.class, "getUserDrawFee", "userId", userId);
    }

    public Observable<DrawMoneyData> drawMoney(String userId, String channel, String amount, String bankCode, String bankAddress,
                                               String cardNumber) {
        return userRequest(DrawMoneyData.class, "drawMoney", "userId", userId, "channel", channel, "amount", amount,
                "bankCode", bankCode, "bankAddress", bankAddress, "cardNumber", cardNumber);
    }

    // ---------------------------------------------------------------- messages, chat, uploads

    public Observable<MessageData> getMessageList(String userId, String startRow, String pageSize) {
        return userRequest(MessageData.class, "getMessageList", "userId", userId, "startRow", startRow, "pageSize", pageSize);
    }

    public Observable<FeedBackData> readMessage(String msgId) {
        return userRequest(FeedBackData.class, "readMessage", "msgId", msgId);
    }

    public Observable<BaseData> deleteMessage(String userId, String msgId) {
        return userRequest(BaseData.class, "deleteMessage", "userId", userId, "msgId", msgId);
    }

    public Observable<SelectMessageData> getMessageDetail(String msgId, String userId) {
        return userRequest(SelectMessageData.class, "getMessageDetail", "msgId", msgId, "userId", userId);
    }

    /**
     * A push message was opened.
     */
    public Observable<BaseData> markMessageClicked(String msgId) {
        // Not gated, so it is sent with or without a session.
        return request(BaseData.class, "markMessageClicked", "msgId", msgId);
    }

    public Observable<ChatListData> getChatList(String userId, String userType, String pageSize, String startRow) {
        return userRequest(ChatListData.class, "getChatList", "userId", userId, "userType", userType, "pageSize", pageSize,
                "startRow", startRow);
    }

    public Observable<BaseData> updateChatRead(String userId, String peerId, String userType, String msgType) {
        return userRequest(BaseData.class, "updateChatRead", "userId", userId, "peerId", peerId, "userType", userType, "msgType", msgType);
    }

    /**
     * @param userType "doctor" or "patient", the sender's side
     * @param msgType  "1" text, "2" voice, "3" image
     */
    public Observable<BaseData> uploadChatMessage(String chatId, String fromUserId, String toUserId, String userType, String content,
                                                  String msgType) {
        // Not gated, so it never returns null.
        return request(BaseData.class, "uploadChatMessage", "chatId", chatId, "fromUserId", fromUserId, "toUserId", toUserId,
                "userType", userType, "content", content, "msgType", msgType);
    }

    public Observable<UploadPicData> uploadPic(String filePath, String label, String code) {
        // Gated when called; the file itself is read only later, when the observable is
        // subscribed. uploadPicture below is gated the same way and differs only in its reply
        // type.
        return sessionId == null ? null : upload(UploadPicData.class, filePath, label, code);
    }

    public Observable<UpLoadInfo> uploadPicture(String filePath, String label, String code) {
        return sessionId == null ? null : upload(UpLoadInfo.class, filePath, label, code);
    }

    public Observable<UploadPicData> uploadImage(String filePath, String label, String code) {
        // Not gated. It sends the same request and reads the same reply type as uploadPic, just
        // without the session check; uploadVoice below is identical.
        return upload(UploadPicData.class, filePath, label, code);
    }

    public Observable<UploadPicData> uploadVoice(String filePath, String label, String code) {
        return upload(UploadPicData.class, filePath, label, code);
    }

    /**
     * The file goes Base64 in the request; the reply holds the URL it is served at. The file is read
     * when the observable is subscribed.
     */
    private <T> Observable<T> upload(final Class<T> type, final String filePath, final String label, final String code) {
        // defer runs the body on each subscription, so a second subscription reads the file again
        // and sees its current contents. A read failure becomes an error item instead of an
        // exception thrown from upload.
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                byte[] bytes;
                try {
                    RandomAccessFile file = new RandomAccessFile(filePath, "r");
                    try {
                        // The whole file is loaded into one array sized by its length in bytes.
                        bytes = new byte[(int) file.length()];
                        file.readFully(bytes);
                    } finally {
                        file.close();
                    }
                } catch (IOException e) {
                    // Any IOException, a missing file included, reaches the subscriber as a
                    // ConversionThrowable with the exception's message, and no request is sent.
                    return Observable.error(new ConversionThrowable(e.getMessage()));
                }
                // fileName is the last path segment, e.g. "dir/a.jpg" gives "a.jpg". The file is
                // Base64-encoded here, and send encodes the whole JSON again. So a 3,000-byte file
                // becomes 4,000 characters here and at least 5,336 in the posted data.
                return request(type, "uploadFile", "fileName", new File(filePath).getName(), "label", label, "code", code,
                        "file", Base64.encodeToString(bytes, Base64.NO_WRAP));
            }
        });
    }

    // ---------------------------------------------------------------- protocol

    private <T> Observable<T> userRequest(Class<T> type, String function, Object... args) {
        // sessionId is read when the method is called, not when the observable is subscribed; when
        // it is null, no request is built at all.
        return sessionId == null ? null : request(type, function, args);
    }

    private <T> Observable<T> request(final Class<T> type, String function, Object... args) {
        // Each request yields one reply, and flatMap swaps it for the parsed object or a
        // ParseThrowable.
        return send(function, args).flatMap(new Func1<TypedString, Observable<T>>() {
            @Override
            public Observable<T> call(TypedString reply) {
                return parse(text(reply), type);
            }
        });
    }

    private <T> Observable<T> parse(String text, Class<T> type) {
        try {
            // Gson returns null for empty text and throws JsonParseException, syntax errors
            // included, for malformed JSON. Both cases end in a ParseThrowable carrying the raw
            // reply. JSON with unknown or missing fields still parses.
            T data = gson.fromJson(text, type);
            if (data != null) {
                return Observable.just(data);
            }
        } catch (JsonParseException e) {
            // falls through: the raw text goes to the error action
        }
        return Observable.error(new ParseThrowable(text));
    }

    /**
     * Builds the request from the function, the named arguments (name, value, ...) and the common
     * client fields, and maps transport failures to the app's throwables.
     */
    private Observable<TypedString> send(String function, Object... args) {
        // LinkedHashMap keeps insertion order, so the JSON lists function first, then the
        // arguments as passed, then the common fields.
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("function", function);
        // Arguments come as name, value pairs, and an odd count leaves the last item unpaired and
        // skipped. Example: ("a", 1, "b") sends only a=1. Each name must be a String or the cast
        // throws ClassCastException. A repeated name keeps its first position but takes the later
        // value.
        for (int i = 0; i + 1 < args.length; i += 2) {
            json.put((String) args[i], args[i + 1]);
        }
        // Reads the app object on every request for the device id, version name and channel.
        CaiboApp app = CaiboApp.getInstance();
        json.put("callback", NetContract.clientName);
        json.put("source", "android_users_counselor_001");
        json.put("mac", app.getDeviceUniqueId());
        json.put("version", app.getVersionName());
        json.put("sid", app.getChannel());
        json.put("newversion", "44");
        // The JSON is turned into UTF-8 bytes, then into Base64 without line breaks, so the form
        // field is a single line of ASCII.
        String data = Base64.encodeToString(gson.toJson(json).getBytes(UTF8), Base64.NO_WRAP);
        // With no session the path part is empty; with id S it is ";jsessionid=S". The value is
        // fixed when send is called, not when the observable is subscribed.
        String sessionPath = sessionId == null ? "" : ";jsessionid=" + sessionId;
        // Retrofit errors are translated here, before they reach request, so subscribers see the
        // app's throwables instead.
        return service.getCaiboResponse(sessionPath, data, false)
                .onErrorResumeNext(new Func1<Throwable, Observable<TypedString>>() {
                    @Override
                    public Observable<TypedString> call(Throwable throwable) {
                        return Observable.error(map(throwable));
                    }
                });
    }

    private static Throwable map(Throwable throwable) {
        // Errors that are not a RetrofitError pass through unchanged.
        if (!(throwable instanceof RetrofitError)) {
            return throwable;
        }
        RetrofitError error = (RetrofitError) throwable;
        switch (error.getKind()) {
            case NETWORK:
                return new NetErrorThrowable(error.getMessage());
            case CONVERSION:
                return new ConversionThrowable(error.getMessage());
            case HTTP:
                // A 401 becomes a SecurityThrowable whatever the body says. Any other status
                // becomes a ServerErrorThrowable with the status and reason, e.g. status 500 with
                // reason "Internal Server Error" gives "500 Internal Server Error".
                if (error.getResponse().getStatus() == 401) {
                    return new SecurityThrowable("登录已失效，请重新登录");
                }
                return new ServerErrorThrowable(error.getResponse().getStatus() + " " + error.getResponse().getReason());
            default:
                // Remaining kinds, such as UNEXPECTED, go on as the RetrofitError itself.
                return error;
        }
    }

    private static String text(TypedString reply) {
        // TextConverter stored the body as a TypedString, and decoding its bytes with UTF-8 gives
        // back the text that was read.
        return new String(reply.getBytes(), UTF8);
    }

    /**
     * Hands the reply body over as text.
     */
    static class TextConverter implements Converter {
        /**
         * Returns a TypedString whatever type is requested, so CaiboService results must be read
         * as TypedString. An IOException while reading becomes a ConversionException, which
         * Retrofit reports as a CONVERSION error; map then turns it into a ConversionThrowable.
         */
        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            try {
                InputStream in = body.in();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until the end of the stream. Decoding waits until the
                // whole body is collected, so a multi-byte UTF-8 character split across two chunks
                // still decodes correctly.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // Always decodes as UTF-8, whatever charset the response declares.
                return new TypedString(out.toString("UTF-8"));
            } catch (IOException e) {
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            // Any object sent as a body becomes its String.valueOf text, so null becomes "null".
            return new TypedString(String.valueOf(object));
        }
    }
}
