/*
 * Assembles the dependencies for the first forgot-password screen and injects them into its
 * activity. The builder must receive the screen module and the application component; initialize
 * then chains providers so that the activity injector takes the API service and schedulers from
 * the application component and a presenter built from the module's view and the application's
 * passenger repository. No provider here caches its value: each get on the presenter provider
 * constructs a new presenter, and each application-backed provider asks the component again.
 */
package anda.travel.passenger.module.login.forget.step1;

import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.data.api.ApiService;
import anda.travel.passenger.data.passenger.PassengerRepository;
import anda.travel.utils.AppSchedulers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgetPwd1Component implements ForgetPwd1Component {
    private Provider<ApiService> dataSourceProvider;

    private Provider<AppSchedulers> schedulersProvider;

    private MembersInjector<ForgetPwd1Presenter> presenterMembersInjector;

    private Provider<ForgetPwd1Contract.View> viewProvider;

    private Provider<PassengerRepository> loginRepositoryProvider;

    private Provider<ForgetPwd1Presenter> presenterProvider;

    private MembersInjector<ForgetPwd1Activity> activityMembersInjector;

    private DaggerForgetPwd1Component(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created in dependency order: the presenter factory needs the members injector,
     * view and repository providers, and the activity injector needs the presenter provider, so
     * reordering would hand null providers to the factories.
     */
    private void initialize(final Builder builder) {
        this.dataSourceProvider =
                new Factory<ApiService>() {
                    // Each factory captures the application component when initialize runs, so it
                    // no longer reads the builder afterwards.
                    private final AppComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public ApiService get() {
                        // A null from the application component throws NullPointerException when
                        // get is called, not when the component is built.
                        return Preconditions.checkNotNull(applicationComponent.apiService(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.schedulersProvider =
                new Factory<AppSchedulers>() {
                    private final AppComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public AppSchedulers get() {
                        return Preconditions.checkNotNull(applicationComponent.appSchedulers(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The presenter injector sets only the schedulers, after the presenter factory has
        // constructed it.
        this.presenterMembersInjector =
                ForgetPwd1Presenter_MembersInjector.create(schedulersProvider);

        // The view is whatever the module the builder received was constructed with.
        this.viewProvider = ForgetPwd1Module_ProvideViewFactory.create(builder.module);

        this.loginRepositoryProvider =
                new Factory<PassengerRepository>() {
                    private final AppComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public PassengerRepository get() {
                        return Preconditions.checkNotNull(applicationComponent.passengerRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.presenterProvider =
                ForgetPwd1Presenter_Factory.create(
                        presenterMembersInjector, viewProvider, loginRepositoryProvider);

        this.activityMembersInjector =
                ForgetPwd1Activity_MembersInjector.create(
                        dataSourceProvider, schedulersProvider, presenterProvider);
    }

    @Override
    public void inject(ForgetPwd1Activity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ForgetPwd1Module module;

        private AppComponent applicationComponent;

        private Builder() {}

        /**
         * Both dependencies are required; build checks the module first and throws
         * IllegalStateException naming the missing one.
         */
        public ForgetPwd1Component build() {
            if (module == null) {
                throw new IllegalStateException(ForgetPwd1Module.class.getCanonicalName()
                        + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerForgetPwd1Component(this);
        }

        /**
         * A null argument throws at once rather than at build.
         */
        public Builder module(ForgetPwd1Module module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
