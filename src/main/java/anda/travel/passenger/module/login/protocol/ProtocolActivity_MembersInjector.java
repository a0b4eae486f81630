/*
 * Gives a ProtocolActivity the AppSchedulers preferences object: first through ActivityInjector
 * for the inherited field, then into its own preferences field. A null activity throws
 * NullPointerException.
 */
package anda.travel.passenger.module.login.protocol;

import anda.travel.passenger.common.ActivityInjector;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtocolActivity_MembersInjector implements MembersInjector<ProtocolActivity> {
  private final Provider<AppSchedulers> preferencesProvider;

  public ProtocolActivity_MembersInjector(Provider<AppSchedulers> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ProtocolActivity> create(Provider<AppSchedulers> preferencesProvider) {
    return new ProtocolActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(ProtocolActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectAppSchedulers(instance, preferencesProvider);
    // Direct assignment needs preferences to be visible from this package; the provider is called
    // once for each field.
    instance.preferences = preferencesProvider.get();
  }
}
