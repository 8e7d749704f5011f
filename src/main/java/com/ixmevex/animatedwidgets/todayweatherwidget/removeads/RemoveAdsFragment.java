/*
 * Hosts the remove-ads screen: it inflates the layout, builds the view wrapper and the presenter
 * through RemoveAdsInjection, and ties the presenter to the fragment lifecycle. The application
 * context is captured in onCreate and used in onCreateView. The presenter is started on every
 * resume and closes its app store connection in onDestroy.
 */
package com.ixmevex.animatedwidgets.todayweatherwidget.removeads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmevex.animatedwidgets.common.view.BaseFragment;
import com.ixmevex.weatherapp.R;

/**
 * The UI to remove the ads.
 */
public class RemoveAdsFragment extends BaseFragment {

    private static final String TAG = "UiSettingsFragment";
    /**
     * Assigned in onCreateView; onResume and onDestroy dereference it, so both rely on the view
     * having been created first.
     */
    private RemoveAdsContract.Presenter removeAdsPresenter;
    /**
     * Application context taken in onCreate, so it stays valid beyond the activity; onCreateView
     * depends on onCreate having filled it.
     */
    private Context context;

    /**
     * Entry point of this fragment.
     *
     * @return A new instance of {@link RemoveAdsFragment}.
     */
    public static RemoveAdsFragment newInstance() {
        Log.v(TAG, "~In newInstance");

        RemoveAdsFragment fragment = new RemoveAdsFragment();
        // The fragment takes no arguments, so the bundle stays empty.
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    private void setupRemoveAdsViewAndPresenter(final View view,
                                                final Context context) {
        Log.v(TAG, "setupRemoveAdsViewAndPresenter: ");
        RemoveAdsContract.View removeAdsView =
                RemoveAdsInjection.provideView(view, context, this);
        // Uses the field rather than the parameter; both hold the same context when called from
        // onCreateView.
        removeAdsPresenter = RemoveAdsInjection.providePresenter(this.context, removeAdsView);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreate");
        super.onCreate(savedInstanceState);
        // Only the application context is kept, not the activity itself.
        context = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        Log.v(TAG, "~In onCreateView");
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_remove_ads, container, false);
        setupRemoveAdsViewAndPresenter(view, context);
        return view;
    }

    @Override
    public void onResume() {
        Log.v(TAG, "~In onResume");
        super.onResume();
        // Starting on each resume repeats the purchase check whenever the screen returns to the
        // foreground, for example after the billing screen closes.
        removeAdsPresenter.start();
    }

    @Override
    public void onPause() {
        Log.v(TAG, "~In onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the presenter releases the app store connection when the
        // fragment goes away.
        removeAdsPresenter.endAppStoreConnection();
    }

}
