/*
 * Routes passenger operations between a local source and a remote source, both of which implement
 * PassengerDataSource. Most calls pass straight to the remote side. Login state, refresh time, the
 * balance version and the cached passenger lists go to the local side. Phone, password and
 * third-party logins attach a doOnNext to the remote result. For each emitted passenger, it writes
 * that passenger to the local side, saves the token, uuid and mobile through RetrofitRequestTool
 * into the held AppSchedulers, and posts MessageEvent(1) on the default EventBus. getPassenger
 * tries the local cache before the remote source, unless the remoteOnly flag is set.
 */
package anda.travel.passenger.data.passenger;

import anda.travel.network.RequestBean;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.event.MessageEvent;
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
import anda.travel.passenger.data.local.source.PassengerLocalSource;
import anda.travel.passenger.data.passenger.remote.PassengerRemoteSource;
import anda.travel.passenger.data.params.SaveInvoiceParams;
import anda.travel.utils.AppSchedulers;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Passenger数据提供者
 */
@Singleton
public class PassengerRepository implements PassengerDataSource {

    /**
     * Holds the injected PassengerRemoteSource, typed as the shared interface, and handles nearly
     * every network-style call.
     */
    private final PassengerDataSource remoteSource;

    /**
     * Holds the injected PassengerLocalSource. It decides isLoggedIn and receives every passenger
     * that the logins, getPassenger and refreshPassenger fetch.
     */
    private final PassengerDataSource localSource;

    private boolean remoteOnly = false;

    /**
     * Passed to every RetrofitRequestTool save call during login, so replacing it through
     * setPreferences changes where later logins store the token, uuid and mobile.
     */
    private AppSchedulers preferences;

    @Inject
    public PassengerRepository(PassengerLocalSource localSource,
                               PassengerRemoteSource remoteSource,
                               AppSchedulers preferences) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.preferences = preferences;
    }


    /**
     * Returns the same object that the login side effects write through.
     */
    public AppSchedulers getPreferences() {
        return preferences;
    }

    /**
     * Only affects logins whose doOnNext runs after this call, because each save reads the field
     * at that moment.
     */
    public void setPreferences(AppSchedulers preferences) {
        this.preferences = preferences;
    }

    @Override
    public Observable<String> verifyCode(int mode, String code) {
        return remoteSource.verifyCode(mode, code);
    }

    @Override
    public Observable<PassengerEntity> loginWithPhone(String mobile, String smsCode,
                                               Context context) {
        // The doOnNext work runs once per emitted passenger, before the subscriber's onNext. No
        // emission, such as on an error, means nothing is stored or posted.
        return remoteSource.loginWithPhone(mobile, smsCode, context)
                .doOnNext(passengerEntity -> {
                    // The passenger is written to the local source first, so the cache is filled
                    // before the event below is posted.
                    localSource.onPassengerUpdated(passengerEntity);
                    // The token, uuid and mobile all come from the passenger that the server
                    // returned, not from the method's arguments.
                    saveToken(passengerEntity.getToken());
                    RetrofitRequestTool.saveUuid(preferences, passengerEntity.getUuid());
                    RetrofitRequestTool.savePhone(preferences,
                            passengerEntity.getMobile());
                    // Posted last, after the cache and every stored value have been written.
                    EventBus.getDefault().post(new MessageEvent(1));
                });
    }

    /**
     * Shared by the three logins that store state, so they all save the token through the same
     * preferences object.
     */
    private void saveToken(String token) {
        RetrofitRequestTool.saveToken(preferences, token);
    }

    @Override
    public Observable<PassengerEntity> getPassenger() {
        // When not logged in, the Observable completes empty and neither source is asked.
        if (!isLoggedIn()) {
            return Observable.empty();
        } else if (remoteOnly) {
            // With remoteOnly set, the result is not written back to the local source here, unlike
            // the branch below.
            return remoteSource.getPassenger();
        } else {
            // Tried first; the remote source is only subscribed if this completes without a
            // non-null passenger.
            Observable<PassengerEntity> local = localSource.getPassenger();
            // A remote result is written into the local source. Errors are printed, and doOnError
            // still lets them reach the subscriber.
            Observable<PassengerEntity> remote = remoteSource.getPassenger()
                    .doOnNext(localSource::onPassengerUpdated)
                    .doOnError(throwable -> throwable.printStackTrace());

            // concat subscribes to remote only after local completes, and first keeps the first
            // non-null item. For example, if local emits null and completes, remote is asked, and
            // its passenger is emitted and cached. If neither side yields a non-null passenger,
            // RxJava 1's first signals NoSuchElementException.
            return Observable.concat(local, remote).first(passengerEntity -> passengerEntity != null);
        }
    }

    @Override
    public Observable<PassengerEntity> refreshPassenger() {
        // Always asks the remote source, regardless of remoteOnly or login state, and stores each
        // result in the local source.
        return remoteSource.refreshPassenger()
                .doOnNext(localSource::onPassengerUpdated);
    }

    /**
     * Intentionally empty here; this class updates the cache by calling
     * localSource.onPassengerUpdated directly.
     */
    @Override
    public void onPassengerUpdated(PassengerEntity passengerEntity) {

    }

    @Override
    public void clearLoginState() {
        // Both sources are cleared, remote first, so login state is dropped on each side.
        remoteSource.clearLoginState();
        localSource.clearLoginState();
    }

    @Override
    public boolean isLoggedIn() {
        // Login state is decided by the local source alone, and it gates getPassenger and
        // getUserToken.
        return localSource.isLoggedIn();
    }

    @Override
    public void setRemoteOnly(boolean remoteOnly) {
        this.remoteOnly = remoteOnly;
    }

    @Override
    public Observable<String> getUserToken() {
        // The token is fetched from the remote source only when the local source reports a login;
        // otherwise the Observable completes empty.
        if (isLoggedIn()) {
            return remoteSource.getUserToken();
        } else {
            return Observable.empty();
        }
    }

    @Override
    public Observable<String> fetchText(String path) {
        return remoteSource.fetchText(path);
    }

    @Override
    public Observable<String> submitDetails(HashMap<String, Object> params) {
        return remoteSource.submitDetails(params);
    }

    @Override
    public long getLastRefreshTime() {
        // The refresh time is read and written synchronously through the local source; this class
        // keeps no copy of it.
        return localSource.getLastRefreshTime();
    }

    @Override
    public void setLastRefreshTime(long time) {
        localSource.setLastRefreshTime(time);
    }

    @Override
    public Observable<List<CarTypeEntity>> getCarTypes(String serviceId) {
        return remoteSource.getCarTypes(serviceId);
    }

    @Override
    public Observable<String> createOrder(String serviceId, double latitude, double longitude, long estimateStartTime, long estimateEndTime, boolean immediately, AddressEntity startAddress, AddressEntity endAddress) {
        return remoteSource.createOrder(serviceId, latitude, longitude, estimateStartTime, estimateEndTime, immediately, startAddress, endAddress);
    }

    @Override
    public Observable<RequestBean> saveInvoice(SaveInvoiceParams saveInvoiceParam) {
        return remoteSource.saveInvoice(saveInvoiceParam);
    }

    @Override
    public Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(int currentPage) {
        return remoteSource.getInvoiceHistory(currentPage);
    }

    @Override
    public Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(int currentPage) {
        return remoteSource.getBalanceDetails(currentPage);
    }

    @Override
    public Observable<ArrayList<HomeAdEntity>> getHomeAds() {
        return remoteSource.getHomeAds();
    }

    @Override
    public Observable<UnReadMsgEntity> getUnreadMessages() {
        return remoteSource.getUnreadMessages();
    }

    @Override
    public Observable<UpgradeEntity> checkUpgrade(String type) {
        return remoteSource.checkUpgrade(type);
    }

    @Override
    public Observable<List<PassengerEntity>> getAllPassengers() {
        // The passenger list, saving and cache clearing are served by the local source only, with
        // no network call.
        return localSource.getAllPassengers();
    }

    @Override
    public void savePassenger(PassengerEntity passengerEntity) {
        localSource.savePassenger(passengerEntity);
    }

    @Override
    public void clearPassengerCache() {
        localSource.clearPassengerCache();
    }

    @Override
    public Observable<PassengerEntity> getCurrentPassenger() {
        // Reads the current passenger from the local source only; use getPassenger to fall back to
        // the remote source.
        return localSource.getCurrentPassenger();
    }

    @Override
    public void updatePassengerCache(PassengerEntity passengerEntity) {
        localSource.updatePassengerCache(passengerEntity);
    }

    @Override
    public Observable<RequestBean> buildUploadRequest(String imagePath) {
        return remoteSource.buildUploadRequest(imagePath);
    }

    @Override
    public Observable<RequestBean> buildRequestBean(int mode, String id, String nick, String url) {
        return remoteSource.buildRequestBean(mode, id, nick, url);
    }

    @Override
    public Observable<KinshipEntity> addKinship(String mobile, String remark, String type) {
        return remoteSource.addKinship(mobile, remark, type);
    }

    @Override
    public Observable<KinshipListEntity> getKinshipList() {
        return remoteSource.getKinshipList();
    }

    @Override
    public Observable<List<OrderEntity>> getOrdersByStatus(String status) {
        return remoteSource.getOrdersByStatus(status);
    }

    @Override
    public Observable<List<OrderEntity>> getOrderHistory(String status) {
        return remoteSource.getOrderHistory(status);
    }

    @Override
    public Observable<String> queryFare(String orderNo) {
        return remoteSource.queryFare(orderNo);
    }

    @Override
    public Observable<String> checkInvite(String inviteCode) {
        return remoteSource.checkInvite(inviteCode);
    }

    @Override
    public Observable<String> verifyAccount(String account, String accountName) {
        return remoteSource.verifyAccount(account, accountName);
    }

    @Override
    public Observable<String> requestSmsCode(String mobile, String smsType) {
        return remoteSource.requestSmsCode(mobile, smsType);
    }

    @Override
    public Observable<List<BankCardEntity>> getBankCards() {
        return remoteSource.getBankCards();
    }

    @Override
    public Observable<BankCardEntity> getBankCardDetail(HashMap<String, String> map) {
        return remoteSource.getBankCardDetail(map);
    }

    @Override
    public Observable<String> getAccountInfo(String accountNum) {
        return remoteSource.getAccountInfo(accountNum);
    }

    @Override
    public Observable<BankCardEntity> getBankCardByNo(String debitCardNumber) {
        return remoteSource.getBankCardByNo(debitCardNumber);
    }

    @Override
    public Observable<String> addBankCard(HashMap<String, String> map) {
        return remoteSource.addBankCard(map);
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypeList() {
        return remoteSource.getPayTypeList();
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypes(int rootType) {
        return remoteSource.getPayTypes(rootType);
    }

    @Override
    public Observable<String> submitPayment(HashMap<String, String> map) {
        return remoteSource.submitPayment(map);
    }

    @Override
    public Observable<String> getPaymentQrCode() {
        return remoteSource.getPaymentQrCode();
    }

    @Override
    public Observable<String> payByBalance(HashMap<String, String> params) {
        return remoteSource.payByBalance(params);
    }

    @Override
    public Observable<BankcardPayResult> payByBankcard(HashMap<String, String> params) {
        return remoteSource.payByBankcard(params);
    }

    @Override
    public Observable<String> cancelOrder(HashMap<String, String> params) {
        return remoteSource.cancelOrder(params);
    }

    @Override
    public Observable<BankcardPayResult> payByWallet(HashMap<String, String> params) {
        return remoteSource.payByWallet(params);
    }

    @Override
    public Observable<BankcardRechargeResult> rechargeByBankcard(String ID) {
        return remoteSource.rechargeByBankcard(ID);
    }

    @Override
    public long getBalanceVersion() {
        // The balance version lives only in the local source; this class keeps no copy.
        return localSource.getBalanceVersion();
    }

    @Override
    public void setBalanceVersion(long balanceVersion) {
        localSource.setBalanceVersion(balanceVersion);
    }

    @Override
    public Observable<List<CouponEntity>> getCoupons(String status) {
        return remoteSource.getCoupons(status);
    }

    @Override
    public Observable<AutoShareEntity> getAutoShareStatus() {
        return remoteSource.getAutoShareStatus();
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShare(int status, long earliestTime, long endTime) {
        return remoteSource.queryAutoShare(status, earliestTime, endTime);
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShareByTime(long given, long earliestTime) {
        return remoteSource.queryAutoShareByTime(given, earliestTime);
    }

    @Override
    public Observable<PassUrgentListEntity> getUrgentList() {
        return remoteSource.getUrgentList();
    }

    @Override
    public Observable<AutoShareEntity> updateAutoShare(String id, String token, int status, String animCode) {
        return remoteSource.updateAutoShare(id, token, status, animCode);
    }

    @Override
    public Observable<String> requestPasswordReset(String mobile) {
        return remoteSource.requestPasswordReset(mobile);
    }

    @Override
    public Observable<String> changeBindPhone(String oldMobile, String newMobile) {
        return remoteSource.changeBindPhone(oldMobile, newMobile);
    }

    @Override
    public Observable<String> updatePassenger(HashMap<String, Object> map) {
        return remoteSource.updatePassenger(map);
    }

    @Override
    public Observable<PartnerApplyEntity> getPartnerApplyStatus() {
        return remoteSource.getPartnerApplyStatus();
    }

    @Override
    public Observable<PassengerEntity> loginWithToken(String token) {
        // Forwards without the cache, token and event steps that loginWithPhone adds.
        return remoteSource.loginWithToken(token);
    }

    @Override
    public Observable<PassengerEntity> loginWithPassword(String mobile, String password, Context applicationContext) {
        // Repeats loginWithPhone's doOnNext step for step, so each successful password login
        // caches the passenger, stores the token, uuid and mobile, and posts the same event.
        return remoteSource.loginWithPassword(mobile, password, applicationContext)
                .doOnNext(passengerEntity -> {
                    localSource.onPassengerUpdated(passengerEntity);
                    saveToken(passengerEntity.getToken());
                    RetrofitRequestTool.saveUuid(preferences, passengerEntity.getUuid());
                    RetrofitRequestTool.savePhone(preferences,
                            passengerEntity.getMobile());
                    EventBus.getDefault().post(new MessageEvent(1));
                });
    }

    @Override
    public Observable<PassengerEntity> checkPhone(String phone) {
        // The password and phone-check calls below go to the remote source only and store nothing
        // locally.
        return remoteSource.checkPhone(phone);
    }

    @Override
    public Observable<PassengerEntity> setPassword(String password) {
        return remoteSource.setPassword(password);
    }

    @Override
    public Observable<PassengerEntity> changePassword(String oldPassword, String newPassword) {
        return remoteSource.changePassword(oldPassword, newPassword);
    }

    @Override
    public Observable<PassengerEntity> resetPassword(String phone, String password) {
        return remoteSource.resetPassword(phone, password);
    }

    @Override
    public Observable<PassengerEntity> loginWithTicket(String authTicket) {
        // The ticket, code and registration logins below forward to the remote source without
        // storing the token, uuid or mobile and without posting any event.
        return remoteSource.loginWithTicket(authTicket);
    }

    @Override
    public Observable<PassengerEntity> loginWithCode(String mobile, String smsCode) {
        return remoteSource.loginWithCode(mobile, smsCode);
    }

    @Override
    public Observable<PassengerEntity> registerPassenger(String mobile, String firstPassword) {
        return remoteSource.registerPassenger(mobile, firstPassword);
    }

    @Override
    public Observable<PassengerEntity> loginWithThird(String type, String token) {
        // Third-party login gets the same side effects as loginWithPhone and loginWithPassword.
        return remoteSource.loginWithThird(type, token)
                .doOnNext(passengerEntity -> {
                    localSource.onPassengerUpdated(passengerEntity);
                    saveToken(passengerEntity.getToken());
                    RetrofitRequestTool.saveUuid(preferences, passengerEntity.getUuid());
                    RetrofitRequestTool.savePhone(preferences,
                            passengerEntity.getMobile());
                    EventBus.getDefault().post(new MessageEvent(1));
                });
    }

    // 仓库层不做处理
    @Override
    public void reset() {
    }
}
