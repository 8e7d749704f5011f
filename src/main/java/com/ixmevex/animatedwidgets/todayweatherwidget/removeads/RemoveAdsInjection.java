/*
 * Wires the remove-ads screen together: provideView wraps the fragment's layout in a
 * RemoveAdsView, and providePresenter builds a RemoveAdsPresenter around that view and a
 * RemoveAdsUseCase. The use case is assembled from an in-app purchases aggregate and three app
 * store use cases, all obtained from the same context. The presenter's constructor hands itself to
 * the view, so provideView must run before providePresenter. Nothing is kept between calls in this
 * class, so each presenter gets its own newly built use case.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.removeads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixmevex.animatedwidgets.common.appstore.AppStoreInjection;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromAppStoreUseCase;
import com.ixmevex.animatedwidgets.common.appstore.HasUserBoughtRemoveAdsFromSettingsUseCase;
import com.ixmevex.animatedwidgets.common.appstore.SetUserBoughtRemoveAdsInSettingsUseCase;
import com.ixmevex.animatedwidgets.model.agregates.appstore.AppStoreAggregateInjection;
import com.ixmevex.animatedwidgets.model.agregates.appstore.InAppPurchasesAggregate;
import com.ixmevex.animatedwidgets.todayweatherwidget.removeads.usecases.RemoveAdsUseCase;
import com.ixmevex.animatedwidgets.util.ui.ViewUtils;

import static com.ixmevex.animatedwidgets.util.validation.Assertion.assertNotNull;

class RemoveAdsInjection {

    private static final String TAG = "RemoveAdsInjection";

    static RemoveAdsContract.Presenter providePresenter(final Context context,
                                                        RemoveAdsContract.View view) {
        Log.v(TAG, "providePresenter: ");

        // Fails early with the label "context" before any collaborator is built from it.
        assertNotNull(context, "context");

        return new RemoveAdsPresenter(context,
                view,
                provideRemoveAdsUseCase(context));
    }

    static RemoveAdsContract.View provideView(final View fragmentTopLevelView,
                                              final Context context,
                                              final Fragment fragment) {
        // A new ViewUtils is created for every view instead of being shared.
        ViewUtils viewUtils = new ViewUtils();
        return new RemoveAdsView(fragmentTopLevelView, context, fragment, viewUtils);
    }

    private static RemoveAdsUseCase provideRemoveAdsUseCase(final Context context) {
        Log.v(TAG, "provideRemoveAdsUseCase: ");
        assertNotNull(context, "applicationContext");

        // Supplies the purchase flow and the app store connection that the presenter later
        // launches and ends.
        final InAppPurchasesAggregate inAppPurchasesAggregate =
                AppStoreAggregateInjection.proviInAppPurchasesAggregate(context);

        // Asks the app store directly whether remove-ads was bought; the presenter uses this only
        // when the settings flag is not set.
        final HasUserBoughtRemoveAdsFromAppStoreUseCase hasUserBoughtFromAppStoreUseCase =
                AppStoreInjection.provideHasUserBoughtRemoveAdsFromAppStoreUseCase(context);

        // Reads the purchase flag kept in settings, which the presenter checks first.
        final HasUserBoughtRemoveAdsFromSettingsUseCase hasUserBoughtFromSettingsUseCase =
                AppStoreInjection.provideHasUserBoughtRemoveAdsFromSettingsUseCase(context);

        // Writes the purchase flag into settings once a purchase is confirmed or found in the app
        // store.
        final SetUserBoughtRemoveAdsInSettingsUseCase setUserBoughtInSettingsUseCase =
                AppStoreInjection.provideSetUserBoughtRemoveAdsInSettingsUseCase(context);

        return new RemoveAdsUseCase(inAppPurchasesAggregate,
                hasUserBoughtFromAppStoreUseCase,
                hasUserBoughtFromSettingsUseCase,
                setUserBoughtInSettingsUseCase);
    }
}
