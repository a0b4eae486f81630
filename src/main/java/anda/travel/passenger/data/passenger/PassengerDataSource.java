/*
 * Declares the passenger operations: login and registration variants, the current passenger and
 * its cache, orders, invoices, wallet, bank-card and balance payments, coupons, ride sharing and
 * password management. Most of them return RxJava 1 Observables. A few synchronous accessors
 * handle login state, refresh time, the balance version and the cache. PassengerRepository
 * implements this interface by holding a local and a remote implementation of the same interface
 * and routing each call to one of them. There, the synchronous state methods go to the local side
 * and most network-style calls go to the remote side.
 */
package anda.travel.passenger.data.passenger;

import anda.travel.network.RequestBean;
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

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 乘客数据操作接口
 */

public interface PassengerDataSource {

    /**
     * 校验验证码
     */
    Observable<String> verifyCode(int mode, String code);

    /**
     * 使用手机号登录
     */
    Observable<PassengerEntity> loginWithPhone(String mobile, String smsCode, Context context);

    /**
     * 使用票据登录
     */
    Observable<PassengerEntity> loginWithTicket(String authTicket);

    /**
     * In PassengerRepository this goes straight to the remote source, without the cache, token and
     * event steps that loginWithPhone adds.
     */
    Observable<PassengerEntity> loginWithCode(String mobile, String smsCode);

    /**
     * 注册乘客
     */
    Observable<PassengerEntity> registerPassenger(String mobile, String firstPassword);

    /**
     * In PassengerRepository a passenger emitted here gets the same follow-up as loginWithPhone:
     * it is cached locally, the token, uuid and mobile are stored, and an event is posted.
     */
    Observable<PassengerEntity> loginWithThird(String type, String token);

    /**
     * In PassengerRepository this flag only changes getPassenger, which then skips the local cache
     * and asks the remote source alone.
     */
    void setRemoteOnly(boolean isRemoteOnly);

    /**
     * 获取当前乘客
     */
    Observable<PassengerEntity> getPassenger();

    /**
     * 更新乘客
     */
    Observable<PassengerEntity> refreshPassenger();

    /**
     * 乘客信息更新时调用
     */
    void onPassengerUpdated(PassengerEntity passengerEntity);

    /**
     * PassengerRepository returns an empty Observable when no passenger is logged in, and
     * otherwise asks the remote source.
     */
    Observable<String> getUserToken();

    /**
     * Forwarded unchanged to the remote source by PassengerRepository, with the path passed as
     * given.
     */
    Observable<String> fetchText(String path);

    /**
     * The params map is handed to the remote source as is; PassengerRepository adds no keys.
     */
    Observable<String> submitDetails(HashMap<String, Object> params);

    /**
     * 获取上次更新时间
     */
    long getLastRefreshTime();

    /**
     * 设置最后更新时间
     */
    void setLastRefreshTime(long time);

    /**
     * 获取车型
     */
    Observable<List<CarTypeEntity>> getCarTypes(String serviceId);

    /**
     * 创建订单
     */
    Observable<String> createOrder(String serviceId, double latitude, double longitude,
                            long estimateStartTime, long estimateEndTime, boolean immediately,
                            AddressEntity startAddress, AddressEntity endAddress);

    /**
     * 保存发票
     */
    Observable<RequestBean> saveInvoice(SaveInvoiceParams saveInvoiceParam);

    /**
     * Paged by currentPage; PassengerRepository forwards the page number to the remote source
     * unchanged.
     */
    Observable<ArrayList<HistoryInvoiceEntity>> getInvoiceHistory(int currentPage);

    /**
     * 获取余额明细
     */
    Observable<ArrayList<BalanceDetailEntity>> getBalanceDetails(int currentPage);

    /**
     * 获取首页广告
     */
    Observable<ArrayList<HomeAdEntity>> getHomeAds();

    /**
     * Always served by the remote source in PassengerRepository, with no local cache in between.
     */
    Observable<UnReadMsgEntity> getUnreadMessages();

    /**
     * 获取版本升级提示
     */
    Observable<UpgradeEntity> checkUpgrade(String type);

    /**
     * 获取所有乘客
     */
    Observable<List<PassengerEntity>> getAllPassengers();

    /**
     * 保存乘客到缓存
     */
    void savePassenger(PassengerEntity passengerEntity);

    /**
     * 清除乘客缓存
     */
    void clearPassengerCache();

    /**
     * PassengerRepository implements this as a no-op, so calling it there clears nothing.
     */
    void reset();

    /**
     * 清空登录状态
     */
    void clearLoginState();

    /**
     * 获取当前登录的乘客
     */
    Observable<PassengerEntity> getCurrentPassenger();

    /**
     * 更新缓存中的乘客信息
     */
    void updatePassengerCache(PassengerEntity passengerEntity);

    /**
     * 检测用户是否已经登录
     */
    boolean isLoggedIn();

    /**
     * Forwarded to the remote source with the image path as given.
     */
    Observable<RequestBean> buildUploadRequest(String imagePath);

    /**
     * All four arguments are forwarded to the remote source unchanged.
     */
    Observable<RequestBean> buildRequestBean(int mode, String id, String nick, String url);

    /**
     * Forwarded to the remote source; the result is not written to any local cache.
     */
    Observable<KinshipEntity> addKinship(String mobile, String remark, String type);

    /**
     * Served by the remote source only, so each subscription asks the remote side again.
     */
    Observable<KinshipListEntity> getKinshipList();

    /**
     * 根据订单状态获取订单
     */
    Observable<List<OrderEntity>> getOrdersByStatus(String status);

    /**
     * 获取历史订单
     */
    Observable<List<OrderEntity>> getOrderHistory(String status);

    /**
     * 获取预估车费
     */
    Observable<String> queryFare(String orderNo);

    /**
     * 校验邀请码
     */
    Observable<String> checkInvite(String inviteCode);

    /**
     * 校验提现账户
     */
    Observable<String> verifyAccount(String account, String accountName);

    /**
     * 请求code
     */
    Observable<String> requestSmsCode(String mobile, String smsType);

    /**
     * 获取银行卡
     */
    Observable<List<BankCardEntity>> getBankCards();

    /**
     * 获取银行卡详情
     */
    Observable<BankCardEntity> getBankCardDetail(HashMap<String, String> map);

    /**
     * 获取账户信息
     */
    Observable<String> getAccountInfo(String accountNum);

    /**
     * 获取银行卡信息
     */
    Observable<BankCardEntity> getBankCardByNo(String debitCardNumber);

    /**
     * 添加银行卡
     */
    Observable<String> addBankCard(HashMap<String, String> map);

    /**
     * 获取付款方式
     */
    Observable<List<PayTypeEntity>> getPayTypeList();

    /**
     * 获取充值相关
     */
    Observable<List<PayTypeEntity>> getPayTypes(int rootType);

    /**
     * 提交支付
     */
    Observable<String> submitPayment(HashMap<String, String> map);

    /**
     * 获取付款码
     */
    Observable<String> getPaymentQrCode();

    /**
     * 余额支付
     */
    Observable<String> payByBalance(HashMap<String, String> params);

    /**
     * 银行卡付款
     */
    Observable<BankcardPayResult> payByBankcard(HashMap<String, String> params);

    /**
     * 取消订单
     */
    Observable<String> cancelOrder(HashMap<String, String> params);

    /**
     * 钱包支付
     */
    Observable<BankcardPayResult> payByWallet(HashMap<String, String> params);

    /**
     * 银行卡充值
     */
    Observable<BankcardRechargeResult> rechargeByBankcard(String ID);

    /**
     * 获取balance version
     */
    long getBalanceVersion();

    /**
     * 保存balance version
     */
    void setBalanceVersion(long balanceVersion);

    /**
     * The status string is passed through to the remote source as the filter.
     */
    Observable<List<CouponEntity>> getCoupons(String status);

    /**
     * Remote-only in PassengerRepository, like the other ride-sharing queries below.
     */
    Observable<AutoShareEntity> getAutoShareStatus();

    /**
     * 获取拼车数据
     */
    Observable<AutoShareEntity> queryAutoShare(int status, long earliestTime, long endTime);

    /**
     * Both times are forwarded to the remote source unchanged.
     */
    Observable<AutoShareEntity> queryAutoShareByTime(long given, long earliestTime);

    /**
     * Forwarded to the remote source with no arguments.
     */
    Observable<PassUrgentListEntity> getUrgentList();

    /**
     * 更新拼车状态
     */
    Observable<AutoShareEntity> updateAutoShare(String id, String token, int status, String animCode);

    /**
     * Forwarded to the remote source with the mobile as given; unlike the login methods, nothing
     * is stored locally.
     */
    Observable<String> requestPasswordReset(String mobile);

    /**
     * 更换绑定手机号
     */
    Observable<String> changeBindPhone(String oldMobile, String newMobile);

    /**
     * 更新乘客个人信息
     */
    Observable<String> updatePassenger(HashMap<String, Object> map);

    /**
     * Forwarded to the remote source and not cached.
     */
    Observable<PartnerApplyEntity> getPartnerApplyStatus();

    /**
     * In PassengerRepository this forwards to the remote source without caching the passenger or
     * storing its token, uuid or mobile.
     */
    Observable<PassengerEntity> loginWithToken(String token);

    /**
     * In PassengerRepository this has the same side effects as loginWithPhone. The mobile is passed
     * on as is.
     */
    Observable<PassengerEntity> loginWithPassword(String mobile, String password, Context applicationContext);

    /**
     * The passenger registered under the mobile; an error when there is none.
     */
    Observable<PassengerEntity> checkPhone(String phone);

    /**
     * Sets the password of the logged-in passenger.
     */
    Observable<PassengerEntity> setPassword(String password);

    /**
     * Changes the logged-in passenger's password; the old one must match.
     */
    Observable<PassengerEntity> changePassword(String oldPassword, String newPassword);

    /**
     * Sets a new password for the mobile after its reset code was checked.
     */
    Observable<PassengerEntity> resetPassword(String phone, String password);
}
