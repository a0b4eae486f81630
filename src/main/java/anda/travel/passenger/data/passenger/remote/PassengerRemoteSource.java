/*
 * Implements the passenger data source by turning each remote call into an ApiService request and
 * returning that request's Observable. Most methods pass their arguments through unchanged.
 * createOrder and saveInvoice first build a map, serializing address and invoice objects to JSON
 * strings with fastjson. buildUploadRequest wraps a file path as a multipart part. The methods for
 * device-kept state return Observable.empty(), 0 or false, or do nothing.
 */
package anda.travel.passenger.data.passenger.remote;

import anda.travel.network.RequestBean;
import anda.travel.network.RetrofitUtil;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.entity.AddressEntity;
import anda.travel.passenger.data.entity.AutoShareEntity;
import anda.travel.passenger.data.entity.BalanceDetailEntity;
import anda.travel.passenger.data.entity.BankCardEntity;
import anda.travel.passenger.data.entity.BankcardPayResult;
import anda.travel.passenger.data.entity.BankcardRechargeResult;
import anda.travel.passenger.data.entity.CarTypeEntity;
import anda.travel.passenger.data.entity.CouponEntity;
import anda.travel.passenger.data.entity.HistoryInvoiceEntity;
import anda.travel.passenger.data.entity.HomeAdEntity;
import anda.travel.passenger.data.entity.KinshipEntity;
import anda.travel.passenger.data.entity.KinshipListEntity;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.PartnerApplyEntity;
import anda.travel.passenger.data.entity.PassUrgentListEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.entity.PayTypeEntity;
import anda.travel.passenger.data.entity.UnReadMsgEntity;
import anda.travel.passenger.data.entity.UpgradeEntity;
import anda.travel.passenger.data.params.SaveInvoiceParams;
import anda.travel.passenger.data.passenger.PassengerDataSource;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Server side of the passenger data source. What only the device keeps (login state, caches,
 * history) is the local source's: here it is empty.
 */
public class PassengerRemoteSource implements PassengerDataSource {

    /**
     * This is the class's only field, shared by every forwarding method.
     */
    private final ApiService api;

    @Inject
    public PassengerRemoteSource(ApiService api) {
        this.api = api;
    }

    @Override
    public Observable<String> verifyCode(int mode, String code) {
        return api.verifyCode(mode, code);
    }

    /**
     * Maps phone login onto the API's loginByCode call, sending only the mobile and SMS code.
     */
    @Override
    public Observable<PassengerEntity> loginWithPhone(String mobile, String smsCode, Context context) {
        return api.loginByCode(mobile, smsCode);
    }

    @Override
    public Observable<PassengerEntity> loginWithTicket(String authTicket) {
        return api.loginByTicket(authTicket);
    }

    /**
     * Sends the mobile and SMS code to the API's checkResetCode endpoint and emits the passenger
     * it returns.
     */
    @Override
    public Observable<PassengerEntity> loginWithCode(String mobile, String smsCode) {
        return api.checkResetCode(mobile, smsCode);
    }

    /**
     * Sends the mobile together with firstPassword to the API's register call.
     */
    @Override
    public Observable<PassengerEntity> registerPassenger(String mobile, String firstPassword) {
        return api.register(mobile, firstPassword);
    }

    /**
     * Passes type and token unchanged to loginByThird.
     */
    @Override
    public Observable<PassengerEntity> loginWithThird(String type, String token) {
        return api.loginByThird(type, token);
    }

    @Override
    public Observable<PassengerEntity> checkPhone(String phone) {
        return api.checkPhone(phone);
    }

    @Override
    public Observable<PassengerEntity> setPassword(String password) {
        return api.setPassword(password);
    }

    @Override
    public Observable<PassengerEntity> changePassword(String oldPassword, String newPassword) {
        return api.changePassword(oldPassword, newPassword);
    }

    @Override
    public Observable<PassengerEntity> resetPassword(String phone, String password) {
        return api.resetPassword(phone, password);
    }

    /**
     * Does nothing; the flag has no effect on this source.
     */
    @Override
    public void setRemoteOnly(boolean isRemoteOnly) {
    }

    @Override
    public Observable<PassengerEntity> getPassenger() {
        return api.getPassenger();
    }

    /**
     * Calls the same api.getPassenger as getPassenger, so a refresh here is the same request as a
     * plain read.
     */
    @Override
    public Observable<PassengerEntity> refreshPassenger() {
        return api.getPassenger();
    }

    /**
     * Ignores the update, because this side stores no passenger.
     */
    @Override
    public void onPassengerUpdated(PassengerEntity passengerEntity) {
    }

    @Override
    public Observable<String> getUserToken() {
        return api.getUserToken();
    }

    @Override
    public Observable<String> fetchText(String path) {
        return api.fetchText(path);
    }

    @Override
    public Observable<String> submitDetails(HashMap<String, Object> params) {
        return api.submitDetails(params);
    }

    /**
     * Always returns 0, and the setter below stores nothing. Any elapsed-time test, such as
     * current time minus the last refresh being greater than an interval, therefore always passes.
     */
    @Override
    public long getLastRefreshTime() {
        return 0;
    }

    @Override
    public void setLastRefreshTime(long time) {
    }

    @Override
    public Observable<List<CarTypeEntity>> getCarTypes(String serviceId) {
        return api.getCarTypes(serviceId);
    }

    /**
     * Unlike most methods here, this one builds a form map from its arguments instead of
     * forwarding them directly.
     */
    @Override
    public Observable<String> createOrder(String serviceId, double latitude, double longitude,
                                          long estimateStartTime, long estimateEndTime, boolean immediately,
                                          AddressEntity startAddress, AddressEntity endAddress) {
        // The map ends up with eight keys. The doubles, longs and boolean are boxed as Double,
        // Long and Boolean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceId", serviceId);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("estimateStartTime", estimateStartTime);
        map.put("estimateEndTime", estimateEndTime);
        map.put("immediately", immediately);
        // Each address is sent as a JSON text string rather than a nested object, so the request
        // map contains only scalars and strings.
        map.put("startAddress", JSON.toJSONString(startAddress));
        map.put("endAddress", JSON.toJSONString(endAddress));
        return api.createOrder(map);
    }

    @Override
    public Observable<RequestBean> saveInvoice(SaveInvoiceParams saveInvoiceParam) {
        HashMap<String, Object> map = new HashMap<>();
        // The whole params object becomes one JSON string stored under the single key "invoice".
        map.put("invoice", JSON.toJSONString(saveInvoiceParam));
        return api.saveInvoice(map);
    }

    /**
     * Forwards the page number unchanged with no bounds check, so a 0 or negative page reaches the
     * API as given.
     */
    @Override
    public Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(int currentPage) {
        return api.getInvoiceHistory(currentPage);
    }

    /**
     * Passes currentPage through unchanged, the same way as the invoice history query.
     */
    @Override
    public Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(int currentPage) {
        return api.getBalanceDetails(currentPage);
    }

    @Override
    public Observable<ArrayList<HomeAdEntity>> getHomeAds() {
        return api.getHomeAds();
    }

    @Override
    public Observable<UnReadMsgEntity> getUnreadMessages() {
        return api.getUnreadMessages();
    }

    @Override
    public Observable<UpgradeEntity> checkUpgrade(String type) {
        return api.checkUpgrade(type);
    }

    /**
     * Observable.empty() emits no items and completes at once, so subscribers receive only
     * onCompleted.
     */
    @Override
    public Observable<List<PassengerEntity>> getAllPassengers() {
        return Observable.empty();
    }

    /**
     * The next four methods do nothing, because this source keeps no passenger cache or login
     * state.
     */
    @Override
    public void savePassenger(PassengerEntity passengerEntity) {
    }

    @Override
    public void clearPassengerCache() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void clearLoginState() {
    }

    /**
     * Completes without emitting anything, like getAllPassengers.
     */
    @Override
    public Observable<PassengerEntity> getCurrentPassenger() {
        return Observable.empty();
    }

    @Override
    public void updatePassengerCache(PassengerEntity passengerEntity) {
    }

    /**
     * Returns false whatever login calls came before, since no state is stored.
     */
    @Override
    public boolean isLoggedIn() {
        return false;
    }

    /**
     * Wraps the single file as a multipart part under the field name "file". It takes element 0 of
     * the one-element array the helper returns. No check is made here that imagePath exists.
     */
    @Override
    public Observable<RequestBean> buildUploadRequest(String imagePath) {
        return api.upload(RetrofitUtil.getRequestParts("file", new File[]{new File(imagePath)})[0]);
    }

    /**
     * Sends mode, id, nick and url to the API's bindAccount call.
     */
    @Override
    public Observable<RequestBean> buildRequestBean(int mode, String id, String nick, String url) {
        return api.bindAccount(mode, id, nick, url);
    }

    /**
     * Passes mobile, remark and type unchanged to addKinship.
     */
    @Override
    public Observable<KinshipEntity> addKinship(String mobile, String remark, String type) {
        return api.addKinship(mobile, remark, type);
    }

    @Override
    public Observable<KinshipListEntity> getKinshipList() {
        return api.getKinshipList();
    }

    /**
     * Both order queries take a status string but call different endpoints: getOrdersByStatus
     * here, getOrderHistory below.
     */
    @Override
    public Observable<List<OrderEntity>> getOrdersByStatus(String status) {
        return api.getOrdersByStatus(status);
    }

    @Override
    public Observable<List<OrderEntity>> getOrderHistory(String status) {
        return api.getOrderHistory(status);
    }

    @Override
    public Observable<String> queryFare(String orderNo) {
        return api.queryFare(orderNo);
    }

    @Override
    public Observable<String> checkInvite(String inviteCode) {
        return api.checkInvite(inviteCode);
    }

    @Override
    public Observable<String> verifyAccount(String account, String accountName) {
        return api.verifyAccount(account, accountName);
    }

    /**
     * Forwards to the API's sendSmsCode with the mobile and smsType.
     */
    @Override
    public Observable<String> requestSmsCode(String mobile, String smsType) {
        return api.sendSmsCode(mobile, smsType);
    }

    @Override
    public Observable<List<BankCardEntity>> getBankCards() {
        return api.getBankCards();
    }

    /**
     * This map and the ones in the bank card and payment calls below go to the API as given. The
     * caller chooses their keys and no JSON encoding is applied.
     */
    @Override
    public Observable<BankCardEntity> getBankCardDetail(HashMap<String, String> map) {
        return api.getBankCardDetail(map);
    }

    @Override
    public Observable<String> getAccountInfo(String accountNum) {
        return api.getAccountInfo(accountNum);
    }

    @Override
    public Observable<BankCardEntity> getBankCardByNo(String debitCardNumber) {
        return api.getBankCardByNo(debitCardNumber);
    }

    @Override
    public Observable<String> addBankCard(HashMap<String, String> map) {
        return api.addBankCard(map);
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypeList() {
        return api.getPayTypeList();
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypes(int rootType) {
        return api.getPayTypes(rootType);
    }

    @Override
    public Observable<String> submitPayment(HashMap<String, String> map) {
        return api.submitPayment(map);
    }

    @Override
    public Observable<String> getPaymentQrCode() {
        return api.getPaymentQrCode();
    }

    @Override
    public Observable<String> payByBalance(HashMap<String, String> params) {
        return api.payByBalance(params);
    }

    @Override
    public Observable<BankcardPayResult> payByBankcard(HashMap<String, String> params) {
        return api.payByBankcard(params);
    }

    @Override
    public Observable<String> cancelOrder(HashMap<String, String> params) {
        return api.cancelOrder(params);
    }

    @Override
    public Observable<BankcardPayResult> payByWallet(HashMap<String, String> params) {
        return api.payByWallet(params);
    }

    /**
     * Forwards the ID string unchanged to rechargeByBankcard.
     */
    @Override
    public Observable<BankcardRechargeResult> rechargeByBankcard(String ID) {
        return api.rechargeByBankcard(ID);
    }

    /**
     * Always returns 0, and the setter stores nothing, so any balance version comparison sees 0.
     */
    @Override
    public long getBalanceVersion() {
        return 0;
    }

    @Override
    public void setBalanceVersion(long balanceVersion) {
    }

    @Override
    public Observable<List<CouponEntity>> getCoupons(String status) {
        return api.getCoupons(status);
    }

    @Override
    public Observable<AutoShareEntity> getAutoShareStatus() {
        return api.getAutoShareStatus();
    }

    /**
     * Forwards status, earliestTime and endTime as given. The time values are passed through
     * without any conversion.
     */
    @Override
    public Observable<AutoShareEntity> queryAutoShare(int status, long earliestTime, long endTime) {
        return api.queryAutoShare(status, earliestTime, endTime);
    }

    /**
     * Forwards given and earliestTime unchanged to queryAutoShareByTime.
     */
    @Override
    public Observable<AutoShareEntity> queryAutoShareByTime(long given, long earliestTime) {
        return api.queryAutoShareByTime(given, earliestTime);
    }

    @Override
    public Observable<PassUrgentListEntity> getUrgentList() {
        return api.getUrgentList();
    }

    @Override
    public Observable<AutoShareEntity> updateAutoShare(String id, String token, int status, String animCode) {
        return api.updateAutoShare(id, token, status, animCode);
    }

    @Override
    public Observable<String> requestPasswordReset(String mobile) {
        return api.requestPasswordReset(mobile);
    }

    @Override
    public Observable<String> changeBindPhone(String oldMobile, String newMobile) {
        return api.changeBindPhone(oldMobile, newMobile);
    }

    /**
     * Unlike createOrder, this sends the caller's map directly, without serializing any of its
     * values.
     */
    @Override
    public Observable<String> updatePassenger(HashMap<String, Object> map) {
        return api.updatePassenger(map);
    }

    @Override
    public Observable<PartnerApplyEntity> getPartnerApplyStatus() {
        return api.getPartnerApplyStatus();
    }

    @Override
    public Observable<PassengerEntity> loginWithToken(String token) {
        return api.loginByToken(token);
    }

    /**
     * Calls loginByPassword with only the mobile and password.
     */
    @Override
    public Observable<PassengerEntity> loginWithPassword(String mobile, String password, Context applicationContext) {
        return api.loginByPassword(mobile, password);
    }
}
