package anda.travel.passenger.module.login.pwd;

import dagger.Module;
import dagger.Provides;

@Module
public class PasswordModule {
    /**
     * Holds the activity as the presenter's view for as long as the component lives.
     */
    private PasswordContract.View2 view;

    public PasswordModule(PasswordContract.View2 view) {
        this.view = view;
    }

    @Provides
    PasswordContract.View2 provideView() {
        return view;
    }
}
