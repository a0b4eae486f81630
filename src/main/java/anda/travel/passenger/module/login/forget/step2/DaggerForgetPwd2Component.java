/*
 * Builds the object graph for the password-reset code screen. The builder collects a
 * ForgetPwd2Module and an AppComponent, build() rejects either one if it is missing, and the
 * private constructor wires every provider once in initialize. Three anonymous factories read
 * ApiService, AppSchedulers and PassengerRepository from the AppComponent, and the module supplies
 * the View. These feed the presenter factory, and inject places its result, the API service and
 * the schedulers into the activity.
 */
package anda.travel.passenger.module.login.forget.step2;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.AppSchedulers;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerForgetPwd2Component implements ForgetPwd2Component {

    private Provider<ApiService> apiService;

    private Provider<AppSchedulers> appSchedulers;

    private MembersInjector<ForgetPwd2Presenter> presenterMembersInjector;

    private Provider<ForgetPwd2Contract.View> view;

    private Provider<PassengerRepository> codeRepository;

    private Provider<ForgetPwd2Presenter> presenterProvider;

    private MembersInjector<ForgetPwd2Activity> activityMembersInjector;

    private DaggerForgetPwd2Component(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is assigned before any factory that captures it, because those
     * factories store the reference they are given. Moving presenterProvider above codeRepository
     * would hand the presenter factory a null provider.
     */
    private void initialize(final Builder builder) {

        this.apiService = new Factory<ApiService>() {

            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ApiService get() {
                // Nothing is cached: every get asks the AppComponent again, and a null answer
                // throws here instead of reaching the activity.
                return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
            }

        };

        this.appSchedulers = new Factory<AppSchedulers>() {

            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AppSchedulers get() {
                return Preconditions.checkNotNull(appComponent.appSchedulers(), "Cannot return null from a non-@Nullable component method");
            }

        };

        this.presenterMembersInjector = ForgetPwd2Presenter_MembersInjector.create(appSchedulers);

        this.view = ForgetPwd2Module_ProvideViewFactory.create(builder.module);

        this.codeRepository = new Factory<PassengerRepository>() {

            private final AppComponent appComponent = builder.appComponent;

            @Override
            public PassengerRepository get() {
                return Preconditions.checkNotNull(appComponent.passengerRepository(), "Cannot return null from a non-@Nullable component method");
            }

        };

        // Unscoped, so each get builds a fresh presenter with its AppSchedulers injected; inject
        // asks for one per activity.
        this.presenterProvider = ForgetPwd2Presenter_Factory.create(presenterMembersInjector, view, codeRepository);

        this.activityMembersInjector = ForgetPwd2Activity_MembersInjector.create(apiService, appSchedulers, presenterProvider);
    }

    @Override
    public void inject(ForgetPwd2Activity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {

        private ForgetPwd2Module module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies are required, and a missing one throws IllegalStateException naming
         * its type instead of failing later inside a provider.
         */
        public ForgetPwd2Component build() {
            if (module == null) {
                throw new IllegalStateException(ForgetPwd2Module.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerForgetPwd2Component(this);
        }

        public Builder module(ForgetPwd2Module module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
