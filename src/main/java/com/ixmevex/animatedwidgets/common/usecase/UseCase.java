/*
 * Contract for callback-based use cases taking a UseCaseParams, implemented by BaseUseCase.
 */
package com.ixmevex.animatedwidgets.common.usecase;

public interface UseCase<Result, Params extends UseCaseParams> {

    void executeAsync(UseCaseCallback<Result> useCaseCallback, Params params);

}
