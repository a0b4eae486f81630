/*
 * Holds the passenger's session state in memory and keeps a short history of other passengers.
 * There are two separate passenger slots. onPassengerUpdated and clearLoginState set the one that
 * getPassenger emits. updatePassengerCache sets the one that getCurrentPassenger emits. Login
 * state is worked out from a token that RetrofitRequestTool reads from and saves to localCache.
 * The passenger history is loaded lazily from localCache under HISTORY_PASSENGER_KEY, kept in
 * memory, and written back in full on every save.
 */
package anda.travel.passenger.data.local.source;

import anda.travel.network.RequestBean;
import anda.travel.network.RetrofitRequestTool;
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
import anda.travel.passenger.data.passenger.PassengerDataSource;
import anda.travel.passenger.data.params.SaveInvoiceParams;
import anda.travel.utils.AppSchedulers;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class PassengerLocalSource implements PassengerDataSource {

    /**
     * Storage key under which the passenger history list is read from and written to localCache.
     */
    public static final String HISTORY_PASSENGER_KEY = "UserLocalSource#HISTORY_PASSENGER";

    /**
     * Passenger emitted by getPassenger and whose mobile savePassenger compares against; null
     * until onPassengerUpdated runs and again after clearLoginState.
     */
    private PassengerEntity currentPassenger;
    /**
     * Passenger emitted by getCurrentPassenger; set only through updatePassengerCache and
     * untouched by logout.
     */
    private PassengerEntity defaultPassenger;

    private long lastRefreshTime;

    private long balanceVersion;

    /**
     * Copy of the token taken on the last isLoggedIn call, set back to null by onLogout.
     */
    private String token;

    /**
     * Null means the history has not been loaded from localCache yet; once loaded, readers use
     * this list instead of the stored copy.
     */
    private List<PassengerEntity> historyPassengers;

    /**
     * Passed to RetrofitRequestTool for the token and used directly for the history list's getList
     * and putList calls.
     */
    private AppSchedulers localCache;

    @Inject
    public PassengerLocalSource(AppSchedulers localCache) {
        this.localCache = localCache;
    }

    @Override
    public Observable<PassengerEntity> getPassenger() {
        // Emits whatever currentPassenger holds at subscription build time, which is null before
        // onPassengerUpdated or after clearLoginState.
        return Observable.just(currentPassenger);
    }

    @Override
    public void clearLoginState() {
        // The token is dropped first, so isLoggedIn returns false straight after; defaultPassenger
        // and the history list are left as they are.
        onLogout();
        currentPassenger = null;
    }

    @Override
    public void onPassengerUpdated(PassengerEntity entity) {
        this.currentPassenger = entity;
    }

    @Override
    public Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(int page) {
        return null;
    }


    @Override
    public Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(int page) {
        return null;
    }

    @Override
    public Observable<RequestBean> saveInvoice(SaveInvoiceParams saveInvoiceParam) {
        return null;
    }

    @Override
    public void setRemoteOnly(boolean remoteOnly) {
        /*We don't handle this.*/
    }

    @Override
    public boolean isLoggedIn() {
        // The token is read again on every call rather than taken from the field, so a token saved
        // elsewhere through RetrofitRequestTool is seen at once.
        token = RetrofitRequestTool.getToken(localCache);
        // Both a null and a zero-length token count as logged out.
        return !TextUtils.isEmpty(token);
    }

    @Override
    public long getLastRefreshTime() {
        // The refresh time is held in memory only. It reads 0 until setLastRefreshTime is called.
        return lastRefreshTime;
    }

    @Override
    public void setLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    /**
     * Public but not part of the interface; clearLoginState calls it, and it clears only the
     * token, not the passenger fields.
     */
    public void onLogout() {
        token = null;
        // Saving null makes the next isLoggedIn read an empty token and return false.
        RetrofitRequestTool.saveToken(localCache, null);
    }

    @Override
    public long getBalanceVersion() {
        // The balance version is held in memory only, and starts at 0.
        return balanceVersion;
    }

    @Override
    public void setBalanceVersion(long version) {
        balanceVersion = version;
    }

    @Override
    public Observable<PassengerEntity> registerPassenger(String mobile, String firstPassword) {
        return null;
    }

    @Override
    public Observable<String> requestSmsCode(String mobile, String smsType) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> loginWithPassword(String mobile, String password, Context applicationContext) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> loginWithPhone(String mobile, String smsCode, Context context) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> refreshPassenger() {
        return null;
    }

    @Override
    public Observable<UpgradeEntity> checkUpgrade(String type) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> loginWithCode(String mobile, String smsCode) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> loginWithThird(String type, String token) {
        return null;
    }

    @Override
    public Observable<String> verifyCode(int mode, String code) {
        return null;
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypeList() {
        return null;
    }


    @Override
    public Observable<PassengerEntity> loginWithToken(String token) {
        return null;
    }

    @Override
    public Observable<String> getUserToken() {
        return null;
    }

    @Override
    public Observable<String> getPaymentQrCode() {
        return null;
    }

    @Override
    public Observable<List<PayTypeEntity>> getPayTypes(int rootType) {
        return null;
    }

    @Override
    public Observable<String> payByBalance(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<BankcardPayResult> payByBankcard(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<BankcardPayResult> payByWallet(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<List<CarTypeEntity>> getCarTypes(String serviceId) {
        return null;
    }

    @Override
    public Observable<List<OrderEntity>> getOrderHistory(String status) {
        return null;
    }

    @Override
    public Observable<List<BankCardEntity>> getBankCards() {
        return null;
    }

    @Override
    public Observable<String> submitPayment(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<String> fetchText(String path) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> loginWithTicket(String authTicket) {
        return null;
    }

    @Override
    public Observable<String> cancelOrder(HashMap<String, String> params) {
        return null;
    }

    @Override
    public Observable<List<OrderEntity>> getOrdersByStatus(String status) {
        return null;
    }

    @Override
    public Observable<UnReadMsgEntity> getUnreadMessages() {
        return null;
    }

    @Override
    public Observable<PassUrgentListEntity> getUrgentList() {
        return null;
    }

    @Override
    public Observable<String> submitDetails(HashMap<String, Object> params) {
        return null;
    }

    @Override
    public Observable<String> checkInvite(String inviteCode) {
        return null;
    }

    @Override
    public Observable<String> queryFare(String orderNo) {
        return null;
    }

    @Override
    public Observable<PartnerApplyEntity> getPartnerApplyStatus() {
        return null;
    }

    @Override
    public Observable<String> createOrder(String serviceId, double latitude, double longitude, long estimateStartTime, long estimateEndTime, boolean immediately, AddressEntity startAddress, AddressEntity endAddress) {
        return null;
    }

    @Override
    public Observable<KinshipEntity> addKinship(String mobile, String remark, String type) {
        return null;
    }

    @Override
    public Observable<KinshipListEntity> getKinshipList() {
        return null;
    }

    @Override
    public Observable<List<CouponEntity>> getCoupons(String status) {
        return null;
    }

    @Override
    public Observable<AutoShareEntity> updateAutoShare(String id, String token, int status, String animCode) {
        return null;
    }

    @Override
    public Observable<String> getAccountInfo(String accountNum) {
        return null;
    }

    @Override
    public Observable<String> updatePassenger(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<List<PassengerEntity>> getAllPassengers() {
        // Once the list is in memory, later calls skip localCache entirely.
        if (historyPassengers != null) {
            return Observable.just(historyPassengers);
        }
        // If localCache has no list, the field stays null, so the next call tries the load again.
        historyPassengers = localCache.getList(HISTORY_PASSENGER_KEY, PassengerEntity.class);
        if (historyPassengers != null) {
            return Observable.just(historyPassengers);
        } else {
            // An empty observable completes without emitting, so subscribers get no list at all
            // rather than an empty one.
            return Observable.empty();
        }

    }

    /**
     * Puts the passenger at the top of the history, keeping at most 10 entries.
     * The current passenger is never added.
     */
    @Override
    public void savePassenger(PassengerEntity passenger) {
        // Loads the stored history first, so the save adds to earlier entries instead of
        // overwriting them.
        if (historyPassengers == null) {
            historyPassengers = localCache.getList(HISTORY_PASSENGER_KEY, PassengerEntity.class);
        }
        if (historyPassengers == null) {
            // With no stored history, this save starts a new list.
            historyPassengers = new ArrayList<>();
        }

        // currentPassenger must already be set by onPassengerUpdated, because its mobile is read
        // here; entries are matched by mobile number only.
        if (passenger.getMobile().equals(currentPassenger.getMobile())) {
            return;
        }

        // Drops any earlier entry with the same mobile, so a passenger saved again moves to the
        // top instead of appearing twice.
        for (int i = 0; i < historyPassengers.size(); i++) {
            if (passenger.getMobile().equals(historyPassengers.get(i).getMobile())) {
                historyPassengers.remove(i);
            }
        }

        // Worked example: the history [A, B, C] with B saved again becomes [A, C] after the loop,
        // then [B, A, C].
        historyPassengers.add(0, passenger);

        // Only one entry is added per call, so a list that held 10 now holds 11, and removing
        // index 10 drops the oldest entry.
        if (historyPassengers.size() > 10) {
            historyPassengers.remove(10);
        }

        // The whole list is written back after each save, so the stored copy matches memory.
        localCache.putList(HISTORY_PASSENGER_KEY, historyPassengers);

    }

    @Override
    public void clearPassengerCache() {
        // Nulling the field makes the next getAllPassengers or savePassenger read localCache
        // again, and that read finds the null just stored.
        historyPassengers = null;
        localCache.putList(HISTORY_PASSENGER_KEY, null);
    }

    @Override
    public Observable<PassengerEntity> getCurrentPassenger() {
        // An unset default passenger gives an empty observable that completes without an item.
        if (defaultPassenger != null) {
            return Observable.just(defaultPassenger);
        } else {
            return Observable.empty();
        }
    }

    @Override
    public void updatePassengerCache(PassengerEntity passenger) {
        // Only getCurrentPassenger reads this value; it does not change currentPassenger, so
        // getPassenger still emits the other slot.
        this.defaultPassenger = passenger;
    }

    @Override
    public Observable<ArrayList<HomeAdEntity>> getHomeAds() {
        return null;
    }

    @Override
    public Observable<String> requestPasswordReset(String mobile) {
        return null;
    }

    @Override
    public Observable<BankCardEntity> getBankCardByNo(String debitCardNumber) {
        return null;
    }

    @Override
    public Observable<BankCardEntity> getBankCardDetail(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<String> addBankCard(HashMap<String, String> map) {
        return null;
    }

    @Override
    public Observable<BankcardRechargeResult> rechargeByBankcard(String ID) {
        return null;
    }

    @Override
    public Observable<String> changeBindPhone(String oldMobile, String newMobile) {
        return null;
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShare(int status, long earliestTime, long endTime) {
        return null;
    }

    @Override
    public Observable<AutoShareEntity> queryAutoShareByTime(long given, long earliestTime) {
        return null;
    }

    @Override
    public Observable<AutoShareEntity> getAutoShareStatus() {
        return null;
    }

    @Override
    public Observable<String> verifyAccount(String account, String accountName) {
        return null;
    }

    @Override
    public Observable<RequestBean> buildRequestBean(int mode, String id, String nick, String url) {
        return null;
    }

    @Override
    public Observable<RequestBean> buildUploadRequest(String imagePath) {
        return null;
    }

    @Override
    public void reset() {
    }

    @Override
    public Observable<PassengerEntity> checkPhone(String phone) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> setPassword(String password) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> changePassword(String oldPassword, String newPassword) {
        return null;
    }

    @Override
    public Observable<PassengerEntity> resetPassword(String phone, String password) {
        return null;
    }
}
