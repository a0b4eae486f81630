/*
 * Supplies the PasswordContract.View given to its constructor, so the presenter receives the
 * activity that built the component.
 */
package anda.travel.passenger.module.login.pwd;

import dagger.Module;
import dagger.Provides;

@Module
public class PasswordModule {
    private PasswordContract.View view;

    public PasswordModule(PasswordContract.View view) {
        this.view = view;
    }

    @Provides
    PasswordContract.View provideView() {
        return view;
    }
}
