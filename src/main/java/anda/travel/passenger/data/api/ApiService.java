/*
 * Declares the passenger server's HTTP endpoints for Retrofit, which builds the implementation in
 * AppModule. Every call is a POST to a path relative to the server_url base and returns a cold
 * Observable, so nothing is sent until it is subscribed, and each subscription sends again. The
 * envelope converter returns the data field converted to the declared type, or the whole
 * RequestBean where that is the type; a non-200 code reaches onError as RequestError.
 */
package anda.travel.passenger.data.api;

import anda.travel.network.RequestBean;
import anda.travel.passenger.data.entity.AutoShareEntity;
import anda.travel.passenger.data.entity.BalanceDetailEntity;
import anda.travel.passenger.data.entity.BankCardEntity;
import anda.travel.passenger.data.entity.BankcardPayResult;
import anda.travel.passenger.data.entity.BankcardRechargeResult;
import anda.travel.passenger.data.entity.CarTypeEntity;
import anda.travel.passenger.data.entity.CouponEntity;
import anda.travel.passenger.data.entity.CustomEntity;
import anda.travel.passenger.data.entity.FeedbackEntity;
import anda.travel.passenger.data.entity.HistoryInvoiceEntity;
import anda.travel.passenger.data.entity.HomeAdEntity;
import anda.travel.passenger.data.entity.HomeOrderEntity;
import anda.travel.passenger.data.entity.KinshipEntity;
import anda.travel.passenger.data.entity.KinshipListEntity;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.PartnerApplyEntity;
import anda.travel.passenger.data.entity.PassUrgentListEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.PayTypeEntity;
import anda.travel.passenger.data.entity.TagEntity;
import anda.travel.passenger.data.entity.UnReadMsgEntity;
import anda.travel.passenger.data.entity.UpgradeEntity;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The passenger server's endpoints; each reply comes in the RequestBean envelope.
 */
public interface ApiService {

    /**
     * Form-encoded calls send each Field as a form pair, converting ints and longs to their string
     * form; a null Field value is left out of the body rather than sent empty. Field names are the
     * server's parameter keys, so renaming one changes the request.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<String> sendSmsCode(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("passenger/verifyCode")
    Observable<String> verifyCode(@Field("mode") int mode, @Field("code") String code);

    /**
     * A refusal from the server arrives as RequestError with its msg, never as an empty
     * PassengerEntity, because the converter throws before reading data.
     */
    @FormUrlEncoded
    @POST("passenger/loginByCode")
    Observable<PassengerEntity> loginByCode(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("passenger/loginByPassword")
    Observable<PassengerEntity> loginByPassword(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("passenger/loginByTicket")
    Observable<PassengerEntity> loginByTicket(@Field("ticket") String ticket);

    @FormUrlEncoded
    @POST("passenger/loginByToken")
    Observable<PassengerEntity> loginByToken(@Field("token") String token);

    /**
     * The Java parameter token is sent under the key thirdToken; the server sees the key, not the
     * parameter name.
     */
    @FormUrlEncoded
    @POST("passenger/loginByThird")
    Observable<PassengerEntity> loginByThird(@Field("type") String type, @Field("thirdToken") String token);

    @FormUrlEncoded
    @POST("passenger/checkResetCode")
    Observable<PassengerEntity> checkResetCode(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("passenger/register")
    Observable<PassengerEntity> register(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("passenger/checkPhone")
    Observable<PassengerEntity> checkPhone(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("passenger/setPassword")
    Observable<PassengerEntity> setPassword(@Field("password") String password);

    @FormUrlEncoded
    @POST("passenger/changePassword")
    Observable<PassengerEntity> changePassword(@Field("oldPassword") String oldPassword, @Field("password") String password);

    @FormUrlEncoded
    @POST("passenger/resetPassword")
    Observable<PassengerEntity> resetPassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Calls with no parameters leave out FormUrlEncoded, because Retrofit rejects a form-encoded
     * method that has no Field or FieldMap.
     */
    @POST("passenger/info")
    Observable<PassengerEntity> getPassenger();

    @POST("passenger/token")
    Observable<String> getUserToken();

    /**
     * With FieldMap each entry becomes one form field; unlike a single Field, Retrofit throws
     * IllegalArgumentException for a null map, a null key or a null value.
     */
    @FormUrlEncoded
    @POST("passenger/update")
    Observable<String> updatePassenger(@FieldMap Map<String, Object> map);

    @POST("partner/status")
    Observable<PartnerApplyEntity> getPartnerApplyStatus();

    @FormUrlEncoded
    @POST("passenger/details")
    Observable<String> submitDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("passenger/requestReset")
    Observable<String> requestPasswordReset(@Field("mobile") String mobile);

    /**
     * The new number goes under mobile and the old one under oldMobile.
     */
    @FormUrlEncoded
    @POST("passenger/changeMobile")
    Observable<String> changeBindPhone(@Field("oldMobile") String oldMobile, @Field("mobile") String newMobile);

    /**
     * Declared as RequestBean, so the caller gets code, msg and data straight from the envelope;
     * the success check still runs first.
     */
    @FormUrlEncoded
    @POST("passenger/bind")
    Observable<RequestBean> bindAccount(@Field("mode") int mode, @Field("id") String id,
                                        @Field("nick") String nick, @Field("url") String url);

    /**
     * Multipart upload of one prebuilt part; the Part annotation must carry no name, because the
     * MultipartBody.Part supplies its own.
     */
    @Multipart
    @POST("upload")
    Observable<RequestBean> upload(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("text")
    Observable<String> fetchText(@Field("path") String path);

    @FormUrlEncoded
    @POST("app/upgrade")
    Observable<UpgradeEntity> checkUpgrade(@Field("type") String type);

    /**
     * The full generic Type is passed to fastjson, so each element of data is mapped into the
     * entity class.
     */
    @POST("home/ads")
    Observable<ArrayList<HomeAdEntity>> getHomeAds();

    @POST("message/unread")
    Observable<UnReadMsgEntity> getUnreadMessages();

    @FormUrlEncoded
    @POST("car/types")
    Observable<List<CarTypeEntity>> getCarTypes(@Field("serviceId") String serviceId);

    @FormUrlEncoded
    @POST("order/create")
    Observable<String> createOrder(@FieldMap Map<String, Object> map);

    @POST("order/home")
    Observable<HomeOrderEntity> getHomeOrder();

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<String> cancelOrder(@FieldMap Map<String, String> map);

    /**
     * Both order-list calls post the status string as given; a null status sends no field at all.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<List<OrderEntity>> getOrdersByStatus(@Field("status") String status);

    @FormUrlEncoded
    @POST("order/history")
    Observable<List<OrderEntity>> getOrderHistory(@Field("status") String status);

    @FormUrlEncoded
    @POST("order/fare")
    Observable<String> queryFare(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("invoice/save")
    Observable<RequestBean> saveInvoice(@FieldMap Map<String, Object> map);

    /**
     * The page number goes out as the nowPage field, as in getBalanceDetails below.
     */
    @FormUrlEncoded
    @POST("invoice/history")
    Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(@Field("nowPage") int page);

    @FormUrlEncoded
    @POST("balance/details")
    Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(@Field("nowPage") int page);

    @FormUrlEncoded
    @POST("kinship/add")
    Observable<KinshipEntity> addKinship(@Field("mobile") String mobile, @Field("remark") String remark,
                                         @Field("type") String type);

    @POST("kinship/list")
    Observable<KinshipListEntity> getKinshipList();

    @FormUrlEncoded
    @POST("invite/check")
    Observable<String> checkInvite(@Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("account/verify")
    Observable<String> verifyAccount(@Field("account") String account, @Field("accountName") String accountName);

    @FormUrlEncoded
    @POST("account/info")
    Observable<String> getAccountInfo(@Field("accountNum") String accountNum);

    @POST("bankcard/list")
    Observable<List<BankCardEntity>> getBankCards();

    @FormUrlEncoded
    @POST("bankcard/detail")
    Observable<BankCardEntity> getBankCardDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bankcard/byNo")
    Observable<BankCardEntity> getBankCardByNo(@Field("cardNo") String cardNo);

    @FormUrlEncoded
    @POST("bankcard/add")
    Observable<String> addBankCard(@FieldMap Map<String, String> map);

    @POST("pay/types")
    Observable<List<PayTypeEntity>> getPayTypeList();

    @FormUrlEncoded
    @POST("pay/typesByRoot")
    Observable<List<PayTypeEntity>> getPayTypes(@Field("rootType") int rootType);

    /**
     * Payment and bank-card calls take String-to-String maps, so numeric values must already be
     * strings when they are put in.
     */
    @FormUrlEncoded
    @POST("pay/submit")
    Observable<String> submitPayment(@FieldMap Map<String, String> map);

    @POST("pay/qrcode")
    Observable<String> getPaymentQrCode();

    @FormUrlEncoded
    @POST("pay/balance")
    Observable<String> payByBalance(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pay/bankcard")
    Observable<BankcardPayResult> payByBankcard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pay/wallet")
    Observable<BankcardPayResult> payByWallet(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("recharge/bankcard")
    Observable<BankcardRechargeResult> rechargeByBankcard(@Field("id") String id);

    @FormUrlEncoded
    @POST("coupon/list")
    Observable<List<CouponEntity>> getCoupons(@Field("status") String status);

    @POST("autoShare/status")
    Observable<AutoShareEntity> getAutoShareStatus();

    /**
     * Times are sent as long values written in decimal; this interface does not fix their unit.
     */
    @FormUrlEncoded
    @POST("autoShare/query")
    Observable<AutoShareEntity> queryAutoShare(@Field("status") int status, @Field("earliestTime") long earliestTime,
                                               @Field("endTime") long endTime);

    @FormUrlEncoded
    @POST("autoShare/queryByTime")
    Observable<AutoShareEntity> queryAutoShareByTime(@Field("given") long given, @Field("earliestTime") long earliestTime);

    @FormUrlEncoded
    @POST("autoShare/update")
    Observable<AutoShareEntity> updateAutoShare(@Field("id") String id, @Field("shareToken") String token,
                                                @Field("status") int status, @Field("animCode") String animCode);

    @POST("urgent/list")
    Observable<PassUrgentListEntity> getUrgentList();

    /**
     * The data field comes back as a fastjson JSONObject, leaving key lookup to the caller.
     */
    @POST("config")
    Observable<JSONObject> getConfig();

    @FormUrlEncoded
    @POST("feedback/tags")
    Observable<List<TagEntity>> getFeedbackTags(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("feedback/custom")
    Observable<List<CustomEntity>> getCustomList(@FieldMap Map<String, String> map);

    /**
     * Integer values in this map are sent as decimal strings, under the same null rules as other
     * FieldMap calls.
     */
    @FormUrlEncoded
    @POST("feedback/list")
    Observable<List<FeedbackEntity>> getFeedbackList(@FieldMap Map<String, Integer> map);

    @FormUrlEncoded
    @POST("feedback/submit")
    Observable<String> submitFeedback(@FieldMap Map<String, String> map);

    /**
     * Shares the path of submitFeedback but as multipart: the map goes into the URL query string,
     * and each element of the files array becomes its own part, such as those built by
     * RetrofitUtil.getRequestParts. An empty array leaves no parts, and OkHttp refuses to build a
     * multipart body with none.
     */
    @Multipart
    @POST("feedback/submit")
    Observable<String> submitFeedbackWithFiles(@QueryMap Map<String, String> map, @Part MultipartBody.Part[] files);

    /**
     * Like the other calls without parameters, these send no body fields and carry only the token
     * header added by the client.
     */
    @POST("feedback/hotTags")
    Observable<List<TagEntity>> getHotTags();

    @POST("feedback/commonTags")
    Observable<List<TagEntity>> getCommonTags();

    @POST("feedback/recentTags")
    Observable<List<TagEntity>> getRecentTags();

    @POST("feedback/allTags")
    Observable<ArrayList<TagEntity>> getAllTags();
}
