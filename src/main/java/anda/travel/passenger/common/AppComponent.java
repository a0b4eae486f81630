/*
 * Dagger component over AppModule in the Singleton scope: it hands out the ApiService,
 * AppSchedulers and PassengerRepository, and fills the injected fields of MainActivity and
 * ProtocolActivity.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.passenger.module.home.MainActivity;
import anda.travel.passenger.module.login.protocol.ProtocolActivity;
import anda.travel.utils.AppSchedulers;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    ApiService apiService();

    AppSchedulers appSchedulers();

    PassengerRepository passengerRepository();

    void inject(MainActivity activity);

    void inject(ProtocolActivity activity);
}
