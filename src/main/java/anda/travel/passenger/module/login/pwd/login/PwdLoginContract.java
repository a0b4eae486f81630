/*
 * Pairs the password-login View callbacks with a Presenter whose only own call is login(phone,
 * pass).
 */
package anda.travel.passenger.module.login.pwd.login;

import anda.travel.passenger.common.base.BasePresenter;
import anda.travel.passenger.common.base.BaseView;

/**
 * 密码登录Contract,继承自passenger模块的BaseView、BasePresenter
 */
public interface PwdLoginContract {
  /**
   * 密码登录页面的View
   */
  interface View extends BaseView<Presenter> {
    /**
     * 关闭这个页面
     */
    void finishPage();
    /**
     * 当用户账户被禁用后弹出一个对话框
     */
    void showForbiddenDialog(String message);

    /**
     * 绑定推送别名
     */
    void bindPushAlias(String name);

    /**
     * The presenter calls this after a login whose passenger result has getSetPassword() other
     * than 1.
     */
    void openPasswordPage();
  }

  interface Presenter extends BasePresenter {
    /**
     * The presenter checks the phone itself before any request, because this can be reached
     * without the fragment's button checks.
     */
    void login(String phone, String pass);
  }
}
