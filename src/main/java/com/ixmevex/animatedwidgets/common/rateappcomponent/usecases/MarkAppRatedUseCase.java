/*
 * Use case that marks the app as rated in the rate-app aggregate on the given executor and
 * completes its Task with null.
 */
package com.ixmevex.animatedwidgets.common.rateappcomponent.usecases;

import com.ixmevex.animatedwidgets.common.usecase.BaseUseWithTask;
import com.ixmevex.animatedwidgets.model.agregates.rateapp.RateAppAggregate;
import com.ixmevex.animatedwidgets.util.validation.Validator;

import java.util.concurrent.Executor;

public class MarkAppRatedUseCase extends BaseUseWithTask<Void> {

    private final RateAppAggregate rateAppAggregate;

    /**
     * Package-private; RateAppUseCasesInjector checks the executor, and this constructor checks
     * the aggregate.
     */
    MarkAppRatedUseCase(final RateAppAggregate rateAppAggregate, final Executor executor) {
        super(executor);
        Validator.validateNotNull(rateAppAggregate, "rateAppAggregate");
        this.rateAppAggregate = rateAppAggregate;
    }

    @Override
    protected Void execute() {
        this.rateAppAggregate.markAppRated();
        return null;
    }
}
