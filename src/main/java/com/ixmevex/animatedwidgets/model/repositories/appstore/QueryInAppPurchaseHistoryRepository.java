package com.ixmevex.animatedwidgets.model.repositories.appstore;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.animatedwidgets.util.validator.Assertion;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ixmevex.animatedwidgets.model.exceptions.BillingException;

import java.util.List;

/**
 * <code>QueryInAppPurchaseHistoryRepository</code>
 * This service queries the purchase history of a certain item and returns if it has been purchased or not.
 */
public class QueryInAppPurchaseHistoryRepository {

    private final static String TAG = "QueryInAppPRHistory";
    private final Context applicationContext;

    /**
     * Initializes a new instance of the <code>QueryInAppPurchaseHistoryRepository</code> class
     *
     * @param applicationContext the application context.
     */
    public QueryInAppPurchaseHistoryRepository(Context applicationContext) {
        Assertion.assertNotNull(applicationContext, "applicationContext");

        this.applicationContext = applicationContext;
    }

    /**
     * Returns if the user has bought a certain item or not.
     *
     * @param sku the sku to be checked.
     * @return a task with the purchase status of the sku.
     */
    public Task<AppStorePurchaseStatus> hasUserBoughtSku(final Sku sku) {

        // Each call builds and connects its own billing client, and the connection is ended once
        // the history response is handled or the query throws, so clients are never shared between
        // calls.
        Task<BillingClient> billingClientTask = createBillingClient();
        TaskCompletionSource<AppStorePurchaseStatus> purchasesTaskCompletionSource = new TaskCompletionSource<>();

        // A failed connection never reaches queryPurchaseHistory, so no endConnection is attempted
        // on that path; the caller gets the connection error wrapped with a Play Store message.
        billingClientTask
                .addOnSuccessListener(billingClient ->
                        queryPurchaseHistory(purchasesTaskCompletionSource, sku, billingClient))
                .addOnFailureListener(e ->
                        purchasesTaskCompletionSource.setException(
                                new BillingException("Failed to connect to the Play Store.", e)));

        return purchasesTaskCompletionSource.getTask();
    }

    /**
     * Creates the billing client that is used to make billing task
     *
     * @return A Task that contains the billing client once it is connected to the play store.
     */
    private Task<BillingClient> createBillingClient() {
        TaskCompletionSource<BillingClient> billingClientTaskCompletionSource = new TaskCompletionSource<>();
        // The builder needs both a purchases listener and pending purchases support to build; this
        // class only reads history, so purchase updates are ignored.
        BillingClient billingClient = BillingClient.newBuilder(this.applicationContext)
                .setListener((billingResult, list) -> {
                    // Purchase updates are not handled here.
                })
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                String debugMessage = billingResult.getDebugMessage();
                int billingResponseCode = billingResult.getResponseCode();
                // Any response other than OK fails the connection, so queryPurchaseHistory only
                // runs on a client whose setup succeeded.
                switch (billingResponseCode) {
                    case BillingClient.BillingResponseCode.OK:
                        billingClientTaskCompletionSource.trySetResult(billingClient);
                        break;
                    default:
                        billingClientTaskCompletionSource.trySetException(new BillingException("Cannot connect to the play store. billingResponseCode=" + billingResult.getDebugMessage()));
                        break;
                }
            }

            // A disconnect does not settle anything or reconnect; a query already sent depends on
            // its own callback for a result.
            @Override
            public void onBillingServiceDisconnected() {
                // Nothing to do when the connection is lost.
            }
        });

        return billingClientTaskCompletionSource
                .getTask();
    }

    /**
     * Query the history of the sku and return the status of the purchase (purchased or not).
     *
     * @param completer     completer.
     * @param sku           the sku to be checked.
     * @param billingClient the billing client reference.
     */
    private void queryPurchaseHistory(TaskCompletionSource<AppStorePurchaseStatus> completer, Sku sku, BillingClient billingClient) {
        try {
            // Only in-app products are queried, so a subscription with the same id is not counted
            // as bought.
            QueryPurchaseHistoryParams p = QueryPurchaseHistoryParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();

            billingClient
                    .queryPurchaseHistoryAsync(p, (billingResult, list) ->
                            handlePurchaseHistoryResponse(completer, sku, billingClient, billingResult, list));
        } catch (Exception ex) {
            // The callback that normally closes the client never runs if the query throws, so the
            // connection is ended here instead.
            completer.setException(new BillingException("Failed to check if the user bought the sku", ex));
            endBillingClientConnection(billingClient);
        }
    }

    /**
     * Handles when the query history response is received.
     *
     * @param completer     the task completion source
     * @param sku           the sku to check.
     * @param billingClient the billing client reference.
     * @param billingResult the response code.
     * @param list          the list with the purchase history collection.
     */
    private void handlePurchaseHistoryResponse(TaskCompletionSource<AppStorePurchaseStatus> completer, Sku sku, BillingClient billingClient, BillingResult billingResult, List<PurchaseHistoryRecord> list){

        // Any matching record in the history is enough for Purchased; nothing else about the
        // record is checked.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            PurchaseHistoryRecord purchase = findPurchase(sku, list);
            if (purchase == null) {
                completer.setResult(AppStorePurchaseStatus.NotPurchased);
            } else {
                completer.setResult(AppStorePurchaseStatus.Purchased);
            }
        } else {
            completer.setException(new BillingException("Failed to query purchases. response code: " + billingResult.getResponseCode()));
        }

        // Runs after both the OK and the error branch, so the client is closed whatever the query
        // returned.
        endBillingClientConnection(billingClient);
    }

    /**
     * Ends the connection with the billing client.
     *
     * @param billingClient the billing client.
     */
    private void endBillingClientConnection(BillingClient billingClient) {
        Validator.validateNotNull(billingClient, "billingClient");

        // Errors while closing are swallowed so they cannot replace the result already set.
        try {
            billingClient.endConnection();
        } catch (Exception ex) {
            // Failures while closing the connection are ignored.
        }
    }

    /**
     * Finds a raw purchase by comparing its sku.
     *
     * @param sku  the sku to compare with.
     * @param list the list in which it is required to compare the sku to.
     * @return PurchaseHistoryRecord that contains the sku (null if not found).
     */
    private PurchaseHistoryRecord findPurchase(Sku sku, List<PurchaseHistoryRecord> list) {
        Validator.validateNotNull(sku, "sku");

        // A null history list counts as NotPurchased, not as an error.
        if (list == null) {
            return null;
        }

        for (PurchaseHistoryRecord pr : list) {
            // A record can hold several product ids; it matches if any one of them equals the sku.
            if (containsProductId(sku, pr.getProducts())) {
                return pr;
            }
        }

        return null;
    }

    /**
     * Returns if a sku exists in a certain list.
     *
     * @param sku  the sku to check.
     * @param list the list to be checked.
     * @return true in case the sku exists in the given list. False in any other case.
     */
    private boolean containsProductId(Sku sku, List<String> list) {
        Validator.validateNotNull(sku, "sku");

        if (list == null) {
            return false;
        }

        for (String s : list) {
            // Comparison ignores case, so "Pro" and "pro" match.
            if (s.equalsIgnoreCase(sku.getValue())) {
                return true;
            }
        }

        return false;
    }
}
