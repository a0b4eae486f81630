/*
 * Copies an AppSchedulers from the provider into a BaseActivity's protected field; each call asks
 * the provider again.
 */
package anda.travel.passenger.common;

import anda.travel.utils.AppSchedulers;

import javax.inject.Provider;

/**
 * Sets the injected fields that BaseActivity declares.
 */
public final class ActivityInjector {
  public static void injectAppSchedulers(BaseActivity instance, Provider<AppSchedulers> appSchedulersProvider) {
    instance.appSchedulers = appSchedulersProvider.get();
  }
}
