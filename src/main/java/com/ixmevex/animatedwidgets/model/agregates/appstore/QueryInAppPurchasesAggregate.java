/*
 * Turns the purchase history repository's status for a sku into a boolean task, for callers that
 * only need to know whether it was bought.
 */
package com.ixmevex.animatedwidgets.model.agregates.appstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ixmevex.animatedwidgets.model.repositories.appstore.AppStorePurchaseStatus;
import com.ixmevex.animatedwidgets.model.repositories.appstore.QueryInAppPurchaseHistoryRepository;
import com.ixmevex.animatedwidgets.model.repositories.appstore.Sku;
import com.ixmevex.animatedwidgets.util.validation.Validator;

/**
 * Asks the app store whether a product is in the user's purchase history.
 */
public class QueryInAppPurchasesAggregate {
    private final QueryInAppPurchaseHistoryRepository queryInAppPurchaseHistoryRepository;

    QueryInAppPurchasesAggregate(
            QueryInAppPurchaseHistoryRepository queryInAppPurchaseHistoryRepository) {
        Validator.validateNotNull(queryInAppPurchaseHistoryRepository,
                "queryInAppPurchaseHistoryRepository");
        this.queryInAppPurchaseHistoryRepository = queryInAppPurchaseHistoryRepository;
    }

    /**
     * Fails with the store's error when the history cannot be read.
     */
    public Task<Boolean> hasBoughtSku(Sku sku) {
        // onSuccessTask runs the mapping only when the repository task succeeds, and any status
        // other than Purchased maps to false. A failed repository task skips the mapping, and the
        // returned task fails with the same exception.
        return queryInAppPurchaseHistoryRepository.hasUserBoughtSku(sku).onSuccessTask(
                status -> Tasks.forResult(status == AppStorePurchaseStatus.Purchased));
    }
}
